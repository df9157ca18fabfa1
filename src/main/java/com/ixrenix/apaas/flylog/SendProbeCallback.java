/*
 * Supplies a probe on demand for FlyLog to send.
 */
package com.ixrenix.apaas.flylog;

import com.ixrenix.apaas.flylog.probe.IProbe;

public interface SendProbeCallback {
    IProbe cb();
}

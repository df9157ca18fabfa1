/*
 * Produces one flat string map, the shape AliSLSService.addLog accepts.
 */
package com.ixrenix.apaas.flylog.probe;

import java.util.Map;

public interface IProbe {
    Map<String, String> make();
}

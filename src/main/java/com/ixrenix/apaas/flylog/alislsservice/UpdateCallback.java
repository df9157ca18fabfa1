/*
 * Receives refreshed credentials, and a null token leaves the current ones in use.
 */
package com.ixrenix.apaas.flylog.alislsservice;

public interface UpdateCallback {

    void cb(SLSToken token);

}

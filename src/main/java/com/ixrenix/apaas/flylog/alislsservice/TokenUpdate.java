/*
 * Fetches new credentials and must report them through cb to finish a refresh.
 */
package com.ixrenix.apaas.flylog.alislsservice;

public interface TokenUpdate {

    void update(UpdateCallback cb);

}

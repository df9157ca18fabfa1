/*
 * Holds account fields shared by every probe: Probe.make merges this map into each record. make
 * returns the live map, not a copy.
 */
package com.ixrenix.apaas.flylog.probe;

import java.util.HashMap;
import java.util.Map;

public class AccountProbe implements IProbe {

    public static AccountProbe info = new AccountProbe();

    private HashMap infos = new HashMap();

    public void set(String key, String value) {
        infos.put(key, value);
    }

    @Override
    public Map<String, String> make() {
        return infos;
    }

}

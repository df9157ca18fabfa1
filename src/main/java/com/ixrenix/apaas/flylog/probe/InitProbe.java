/*
 * Builds the "init" record describing device, operating system, ROM, app, carrier, whether this is
 * the first install, and the library version. Probe.make adds the common identity fields and
 * serializes this map to a JSON string under "properties". Entries go into a LinkedHashMap, so the
 * JSON keeps this listed order.
 */
package com.ixrenix.apaas.flylog.probe;

import com.ixrenix.apaas.flylog.utils.AppInfo;
import com.ixrenix.apaas.flylog.utils.DeviceInfo;
import com.ixrenix.apaas.flylog.utils.IdMaker;
import com.ixrenix.apaas.flylog.utils.NetworkInfo;
import com.ixrenix.apaas.flylog.utils.sphelper.SPHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitProbe extends Probe {

    /**
     * Reads the stored flag with a default of true and writes false the first time. The first call
     * after install returns true and every later call returns false, even a second properties()
     * call on the same probe.
     */
    private boolean firstInstall() {
        boolean v = SPHelper.getBoolean("flylog", "firstInstall", true);
        if (v) SPHelper.putBoolean("flylog", "firstInstall", false);
        return v;
    }

    @Override
    Map<String, Object> properties() {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
        properties.put("terminalid", IdMaker.terminalId());
        properties.put("system", DeviceInfo.getSystem());
        properties.put("systemver", DeviceInfo.getSystemVer());
        properties.put("manufacturer", DeviceInfo.getManufacturer());
        properties.put("devicever", DeviceInfo.getDeviceVer());
        properties.put("devicecode", DeviceInfo.getDeviceCode());
        properties.put("rom", DeviceInfo.getRom());
        properties.put("romver", DeviceInfo.getRomVer());
        properties.put("client", AppInfo.getClient());
        properties.put("clientver", AppInfo.getClientVer());
        properties.put("appid", AppInfo.getAppId());
        properties.put("carrier", NetworkInfo.getOperator());
        properties.put("firstinstall", firstInstall());
        properties.put("flylogver", "1.9");
        return properties;
    }

    @Override
    String type() {
        return "init";
    }

}

/*
 * Base for every record. It takes both timestamps when the probe object is built, and make then
 * assembles the common id, device and app fields. Next come the shared account fields, then the
 * subclass type and properties serialized to JSON.
 */
package com.ixrenix.apaas.flylog.probe;

import com.ixrenix.apaas.flylog.utils.AnchoredClock;
import com.ixrenix.apaas.flylog.utils.AppInfo;
import com.ixrenix.apaas.flylog.utils.DeviceInfo;
import com.ixrenix.apaas.flylog.utils.IdMaker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

abstract class Probe implements IProbe {

    /**
     * Captured at construction rather than in make, so the record carries the time the event was
     * created, even if it is sent later.
     */
    private long epochNanos = AnchoredClock.clock.getNowNS();
    private long time = AnchoredClock.clock.getNow();
    private AccountProbe accountInfo = AccountProbe.info;

    @Override
    public Map<String, String> make() {
        LinkedHashMap<String, String> info = new LinkedHashMap<String, String>();
        info.put("time", String.valueOf(this.time));
        info.put("epochnanos", String.valueOf(this.epochNanos));
        info.put("type", this.type());
        info.put("installid", IdMaker.installId());
        info.put("anonymousid", DeviceInfo.getDeviceCode());
        info.put("terminalid", IdMaker.terminalId());
        info.put("devicever", DeviceInfo.getDeviceVer());
        info.put("systemver", DeviceInfo.getSystemVer());
        info.put("manufacturer", DeviceInfo.getManufacturer());
        info.put("client", AppInfo.getClient());
        info.put("appid", AppInfo.getAppId());
        info.put("clientver", AppInfo.getClientVer());
        try {
            // Account entries go in after the common fields, so an account key with the same name,
            // such as "client", overwrites the device or app value.
            info.putAll(accountInfo.make());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jso;
            // The record map holds only strings, so properties are flattened into one JSON string.
            // If serialization throws an Error or Exception, its text is wrapped in a small JSON
            // object instead.
            jso = new JSONObject(properties());
            info.put("properties", jso.toString());
        } catch (Error e) {
            e.printStackTrace();
            info.put("properties", String.format("{\"error\": \"%s\"}", e));
        } catch (Exception e) {
            e.printStackTrace();
            info.put("properties", String.format("{\"exception\": \"%s\"}", e));
        }
        return info;
    }

    abstract String type();

    abstract Map<String, Object> properties();
}

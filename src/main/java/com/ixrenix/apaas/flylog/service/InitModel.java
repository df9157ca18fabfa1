/*
 * Holds the parsed init response: an enable flag, which optBoolean makes false when the key is
 * absent, and an SLSConfig built from the nested "config" object's credential strings and
 * expiration.
 */
package com.ixrenix.apaas.flylog.service;

import com.ixrenix.apaas.flylog.alislsservice.SLSConfig;

import org.json.JSONObject;

public class InitModel {
    private boolean enable = false;
    private SLSConfig config = null;

    InitModel(JSONObject json) {
        this.enable = json.optBoolean("enable");
        // Without a "config" object, configJson is null and the next line throws; initSdk catches
        // that and passes null to its callback.
        JSONObject configJson = json.optJSONObject("config");
        this.config = new SLSConfig(
                configJson.optString("accessKeyId"),
                configJson.optString("accessKeySecret"),
                configJson.optString("securityToken"),
                configJson.optLong("expiration")
        );
    }

    public boolean getEnable() {
        return this.enable;
    }

    public SLSConfig getConfig() {
        return this.config;
    }
}

/*
 * Copies the credential fields of a token-refresh response. The opt* defaults make a missing
 * string "" and a missing expiration 0, so absent keys do not make construction fail.
 */
package com.ixrenix.apaas.flylog.service;

import com.ixrenix.apaas.flylog.alislsservice.SLSToken;

import org.json.JSONObject;

public class SLSTokenModel {
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private long expiration = 0;

    SLSTokenModel(JSONObject jsonObject) {
        this.accessKeyId = jsonObject.optString("accessKeyId");
        this.accessKeySecret = jsonObject.optString("accessKeySecret");
        this.securityToken = jsonObject.optString("securityToken");
        this.expiration = jsonObject.optLong("expiration");
    }

    /**
     * Builds a new SLSToken from the stored fields on every call.
     */
    public SLSToken getSLSToken() {
        return new SLSToken(
                accessKeyId,
                accessKeySecret,
                securityToken,
                expiration);
    }
}

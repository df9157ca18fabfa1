/*
 * Holds the same four values as SLSConfig, delivered by a TokenUpdate through UpdateCallback.
 * setToken applies the key pair and token.
 */
package com.ixrenix.apaas.flylog.alislsservice;

public class SLSToken {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private long expiration;

    public SLSToken(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    String getAccessKeyId() {
        return accessKeyId;
    }

    String getAccessKeySecret() {
        return accessKeySecret;
    }

    String getSecurityToken() {
        return securityToken;
    }

    long getExpiration() {
        return expiration;
    }
}

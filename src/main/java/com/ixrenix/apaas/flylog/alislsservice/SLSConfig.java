/*
 * Holds the access key pair, security token and expiration that AliSLSService.setConfig applies.
 * No setters exist, and the getters are package-private.
 */
package com.ixrenix.apaas.flylog.alislsservice;

public class SLSConfig {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private long expiration;

    public SLSConfig(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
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

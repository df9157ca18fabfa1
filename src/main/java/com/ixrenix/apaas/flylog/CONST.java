/*
 * Names the preferences file and the keys that hold the stored client version and install markers.
 */
package com.ixrenix.apaas.flylog;

public class CONST {
    public static final String spName="flylog";
    public static final String spkey_clientVer="clientVer";
    public static final String spKey_installId="installId";
    public static final String spKey_firstInstall="firstInstall";
    public static final String spKey_anonymousId="anonymousId";
}

/*
 * Computes the MD5 digest of a string as lowercase hex, using the platform MessageDigest.
 */
package com.welbera.arcu2b.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex characters, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte argument, %02x formats the value as unsigned. So byte -1 gives "ff"
                // and 10 gives "0a", always two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps a checked exception that is
            // not expected.
            throw new IllegalStateException(e);
        }
    }
}

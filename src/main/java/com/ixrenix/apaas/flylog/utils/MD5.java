/*
 * Hex-encodes the MD5 digest of a string as 32 lowercase characters, two per byte, or returns ""
 * when MD5 is unavailable.
 */
package com.ixrenix.apaas.flylog.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class MD5 {
    static String make(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] array = md.digest(data.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // Masking with 0xFF turns a signed byte into 0–255: byte -1 becomes 255, giving
                // "ff", and byte 10 becomes "a", padded to "0a" so every byte takes two
                // characters.
                String s = Integer.toHexString(array[i] & 0xFF);
                if (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

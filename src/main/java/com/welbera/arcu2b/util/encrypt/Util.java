package com.welbera.arcu2b.util.encrypt;

/**
 * Hex helpers for the SM2 keys and signatures, which travel as hex strings.
 */
public class Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Parses hex text (either case) into bytes, e.g. "0aFF" gives {0x0A, (byte) 0xFF}. null gives
     * an empty array; an odd length or a non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToByte(String hex) {
        if (hex == null) return new byte[0];
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + hex);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Uppercase hex, two characters per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String byteToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}

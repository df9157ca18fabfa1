package com.welbera.arcu2b.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转换. The server works in fen (分) as integer strings; the screens work in yuan (元).
 */
public class AmountUtils {

    /** 元转分: "12.50" gives "1250", "7" gives "700" (half-up below one fen). */
    public static String yuan2Fen(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** 分转元: "1250" gives "12.50", "5" gives "0.05"; null or empty gives "". */
    public static String fen2Yuan(String fen) {
        if (fen == null || fen.isEmpty()) return "";
        return new BigDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Whole number without decimals, e.g. "12" or "12.0" gives "12"; null or empty gives "0". */
    public static String formatToScale0(String number) {
        if (number == null || number.isEmpty()) return "0";
        return new BigDecimal(number).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}

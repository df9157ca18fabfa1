package com.welbera.arcu2b.util;

public class MathUtils {

    /** 校验手机号: 11 digits starting with 13-19, e.g. "13812345678". */
    public static boolean checkTel(String tel) {
        return tel != null && tel.matches("^1[3-9]\\d{9}$");
    }
}

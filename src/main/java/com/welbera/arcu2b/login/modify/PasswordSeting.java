package com.welbera.arcu2b.login.modify;

import java.math.BigDecimal;

/** 密码和金额的输入校验. Password length (8 to 20) is checked by the callers. */
public class PasswordSeting {

    /** 密码须同时包含字母和数字 */
    public boolean checkPassword(String password) {
        return password != null && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    /** 金额须为大于零的数字, e.g. "0.01" and "7." pass, "0.00" and "." fail. */
    public boolean isNumeric(String amount) {
        return amount != null && amount.matches("\\d+(\\.\\d*)?") && new BigDecimal(amount).signum() > 0;
    }
}

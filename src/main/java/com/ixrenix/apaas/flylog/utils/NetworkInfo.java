/*
 * Reads the SIM operator code through TelephonyManager and maps a set of numeric codes to fixed
 * display labels. Any other code comes back as the raw string, and an empty code returns "".
 */
package com.ixrenix.apaas.flylog.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkInfo {
    public static String getOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationContext.context.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取网络运营商信息
        String operator = telephonyManager.getSimOperator();
        if (!TextUtils.isEmpty(operator)) {
            // The code is compared as an integer, so the cases below match whole numeric values.
            switch (Integer.valueOf(operator)) {
                case 46000:
                case 46002:
                case 46004:
                case 46007:
                case 46008:
                    return "中国移动";
                case 46001:
                case 46006:
                case 46009:
                    return "中国联通";
                case 46003:
                case 46005:
                    return "中国电信";
                // This separate case returns the same label as the group above it.
                case 46011:
                    return "中国电信";
                case 46020:
                    return "中国铁通";
                default:
                    return operator;
            }
        }
        return "";
    }
}

/*
 * Signs and verifies strings with SM2 using the keys of the current LocalUser, and keeps an
 * 8-digit trace number in AppSharedPref. getTraceNo only reads and formats the stored value.
 * Moving to the next number needs a separate call to increaseTraceNo.
 */
package com.welbera.arcu2b.pay;

import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.AppSharedPref;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.encrypt.Util;
import com.welbera.arcu2b.util.encrypt.sm2.SM2SignVO;
import com.welbera.arcu2b.util.encrypt.sm2.SM2SignVerUtils;

import java.util.Locale;

/**
 * 帮助类
 */
public class TransHelper {

    private static final String TAG = "TransHelper";

    /**
     * Returns null when no user is loaded. Otherwise it hex-decodes the user's private key, signs
     * the bytes of sourceData in the platform default charset, and returns the soft form of the
     * signature; the hard form is only logged.
     */
    public static String sm2Sign(String sourceData) throws Exception {
        LocalUser user = (LocalUser) UserRepository.getInstance().getUser().getValue();
        if (user == null) return null;

        SM2SignVO sm2sign = SM2SignVerUtils.Sign2SM2(
                Util.hexToByte(user.getAppPriKey()), sourceData.getBytes());
        LogUtils.LOGD(TAG, "signForHard: " + sm2sign.getSm2_signForHard());
        return sm2sign.getSm2_signForSoft();
    }

    /**
     * Returns false when no user is loaded. Otherwise it checks the hex-decoded sign against
     * sourceData using the service public key.
     */
    public static boolean sm2Verify(String sourceData, String sign) {
        LocalUser user = (LocalUser) UserRepository.getInstance().getUser().getValue();
        if (user == null) return false;

        SM2SignVO sm2sign = SM2SignVerUtils.VerifySignSM2(
                Util.hexToByte(user.getServicePubKey()), sourceData.getBytes(),
                Util.hexToByte(sign));
        LogUtils.LOGD(TAG, "isVerify: " + sm2sign.isVerify());
        return sm2sign.isVerify();
    }

    public static String getTraceNo() {
        long traceNo = new AppSharedPref().getTraceNo();
        // Zero-pads to 8 digits, for example 42 becomes "00000042". The increaseTraceNo limit
        // keeps stored values within 8 digits.
        String fTraceNo = String.format(Locale.CHINA, "%08d", traceNo);
        LogUtils.LOGD(TAG, "fTraceNo = " + fTraceNo);
        return fTraceNo;
    }

    public static void increaseTraceNo() {
        AppSharedPref pref = new AppSharedPref();
        // Example: a stored 99999999 becomes 100000000, which reaches 10^8, so 1 is stored
        // instead.
        long traceNo = pref.getTraceNo() + 1;
        // trace number wraps back to 1 once it exceeds 8 digits
        if (traceNo >= Math.pow(10, 8))
            traceNo = 1;
        pref.setTraceNo(traceNo);
    }
}

package com.welbera.arcu2b.util.encrypt.sm2;

/**
 * Result of an SM2 sign or verify. signForSoft is the hex of the DER-encoded (r,s), the form the
 * server takes; signForHard is the hex of r||s, 32 bytes each, the form hardware modules use.
 */
public class SM2SignVO {

    private String sm2_signForSoft;
    private String sm2_signForHard;
    private boolean verify;

    public String getSm2_signForSoft() {
        return sm2_signForSoft;
    }

    public String getSm2_signForHard() {
        return sm2_signForHard;
    }

    public boolean isVerify() {
        return verify;
    }

    void setSign(String soft, String hard) {
        this.sm2_signForSoft = soft;
        this.sm2_signForHard = hard;
    }

    void setVerify(boolean verify) {
        this.verify = verify;
    }
}

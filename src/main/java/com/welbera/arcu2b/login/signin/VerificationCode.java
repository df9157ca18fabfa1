/*
 * Mutable holder pairing a verification code string with a byte array for its picture; the
 * constructor and setters store the given array reference as is, without copying it.
 */
package com.welbera.arcu2b.login.signin;

public class VerificationCode {
    public static final String KEY_RANDOM_CODE = "RANDOMCODEKEY";
    private String randomCode;
    private byte[] pic;

    public VerificationCode(String randomCode, byte[] pic) {
        this.randomCode = randomCode;
        this.pic = pic;
    }


    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public byte[] getPic() {
        return pic;
    }

    public void setPic(byte[] pic) {
        this.pic = pic;
    }

}

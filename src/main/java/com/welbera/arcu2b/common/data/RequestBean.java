/*
 * Request envelope that wraps a payload with fixed sysId "003" and keyType "01". xwRegId and sign
 * are set after construction.
 */
package com.welbera.arcu2b.common.data;

public class RequestBean<T> {

    private String sysId = "003";
    private String keyType = "01";
    private T data;
    private String xwRegId;
    private String sign;

    public String getXwRegId() {
        return xwRegId;
    }

    public void setXwRegId(String xwRegId) {
        this.xwRegId = xwRegId;
    }

    public RequestBean(T data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}

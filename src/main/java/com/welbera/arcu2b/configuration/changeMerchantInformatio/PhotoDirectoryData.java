package com.welbera.arcu2b.configuration.changeMerchantInformatio;

/**
 * Reply of /merchant/savePic and /merchant/update: respCode "00" is success; for an upload, data
 * is the stored picture's relative path.
 */
public class PhotoDirectoryData {
    private String respCode;
    private String respMsg;
    private String data;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PhotoDirectoryData{respCode='" + respCode + "', respMsg='" + respMsg + "', data='" + data + "'}";
    }
}

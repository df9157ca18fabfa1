package com.ixrenix.ipush.core.http.response;

import com.google.gson.annotations.JsonAdapter;

/**
 * The server's answer envelope: status 1 means success, data is kept as its raw JSON text.
 */
public class CommonResponse {
    private int status;
    private String msg = "";
    @JsonAdapter(RawStrAdapter.class)
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}

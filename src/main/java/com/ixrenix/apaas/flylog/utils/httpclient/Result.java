/*
 * Read-only view of a JSON reply that exposes its "result" flag and its "data" value, treating a
 * null object as a failure.
 */
package com.ixrenix.apaas.flylog.utils.httpclient;

import org.json.JSONObject;

public class Result {

    private JSONObject jsonObject = null;

    Result(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public boolean result() {
        if (this.jsonObject == null) {
            return false;
        } else {
            // optBoolean gives false when "result" is missing or not a boolean.
            return this.jsonObject.optBoolean("result");
        }
    }

    public Object data() {
        if (this.jsonObject == null) {
            return null;
        } else {
            return this.jsonObject.opt("data");
        }
    }

    static Result fail() {
        return new Result((JSONObject) null);
    }
}

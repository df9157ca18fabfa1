/*
 * Stand-in for the Huawei HMS Push SDK, which no registry serves here. There is no HMS Core to
 * ask, so getToken creates the push token locally: a random UUID-based token per app id, kept
 * in the app's SharedPreferences file "hms_stand_in" (key "token:<appId>") and returned again
 * on later calls, as the real token stays stable. Like the real call it returns the token
 * directly and throws ApiException when it cannot (empty app id or scope).
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    /** Status code of the ApiException thrown for an empty app id or scope. */
    public static final int ERROR_ARGUMENTS_INVALID = 1;

    private static final String PREFS = "hms_stand_in";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID, "appId and scope are required");
        }
        synchronized (HmsInstanceId.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String key = "token:" + appId;
            String token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "")
                        + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}

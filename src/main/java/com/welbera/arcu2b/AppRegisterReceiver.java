/*
 * Each time the broadcast arrives, it creates an IWXAPI instance from the receiving context and
 * registers the app ID with it, without reading the intent.
 */
package com.welbera.arcu2b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegisterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null, false);
        wxapi.registerApp("WX_APP_ID_PLACEHOLDER");
    }
}

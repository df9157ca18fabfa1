/*
 * Receives WeChat OpenSDK callbacks: onCreate and onNewIntent hand each incoming intent to the
 * IWXAPI, which calls back onReq or onResp. A successful response of type 1 yields an
 * authorization code, and the static aBoolean flag routes that code either to a new LoginActivity
 * or onto the default EventBus. Any other response, and every request, just closes the activity.
 */
package com.welbera.arcu2b.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler { // 微信登陆
    private IWXAPI api;
    private static final String TAG = "WXEntryActivity";
    /**
     * Static, so it defaults to false and keeps its value across instances; onResp reads it to
     * route the code.
     */
    public static boolean aBoolean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /*
    * 接收到数据的方法
    * */

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    /*
    * 响应消息的方法
    * */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only error fields and the type are logged; the code itself is never written out.
        LogUtils.LOGD(TAG, String.format(Locale.CHINA, "errCode = %d, errStr = %s, type = %d", baseResp.errCode, baseResp.errStr, baseResp.getType()));
        // The cast is reached only for ERR_OK responses of type 1; any other response finishes the
        // activity without reading a code.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.getType() == 1) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
            String code = sendAuthResp.code;
            LogUtils.LOGD(TAG, "code received");
            boolean b = aBoolean;
            // When true, LoginActivity gets the code in the "code" extra and this activity stays
            // open; when false, the bare String is posted, so EventBus subscribers receive it by
            // type, and the activity closes.
            if (b) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            } else if (!b) {
                EventBus.getDefault().post(code);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
    }
}

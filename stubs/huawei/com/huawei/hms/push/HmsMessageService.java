/*
 * Stand-in for the Huawei HMS Push SDK, which no registry serves here: the base of the app's
 * push service. As with the real service, the push side starts it with an Intent, and it calls
 * the method the app overrides.
 *
 * Intent contract (startService / Robolectric's buildService(cls, intent)):
 *   action  "com.huawei.push.action.MESSAGING_EVENT"
 *   extra   "hms_type" (String):
 *     "new_token" -> onNewToken(extra "token" (String))
 *     "message"   -> onMessageReceived(RemoteMessage) with extra "data" (String)
 * Each start is handled on the main thread and then the start id is released (stopSelf).
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TYPE = "hms_type";
    public static final String TYPE_NEW_TOKEN = "new_token";
    public static final String TYPE_MESSAGE = "message";

    private static final String TAG = "HmsPushStandIn";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                String type = intent.getStringExtra(EXTRA_TYPE);
                if (TYPE_NEW_TOKEN.equals(type)) {
                    onNewToken(intent.getStringExtra("token"));
                } else if (TYPE_MESSAGE.equals(type)) {
                    onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
                } else {
                    Log.w(TAG, "ignoring event of unknown type " + type);
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}

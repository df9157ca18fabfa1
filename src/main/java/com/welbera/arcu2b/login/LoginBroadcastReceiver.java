/*
 * On every broadcast it receives, it logs the user out through UserRepository, clears the stored
 * preferences and starts LoginActivity. The extra passed to LoginActivity marks the launch as a
 * user update.
 */
package com.welbera.arcu2b.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.MySharedPreferences;

public class LoginBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "LoginBroadcastReceiver";

    MySharedPreferences mySharedPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.LOGD(TAG, "-----------------onReceive----------------");

        mySharedPreferences = new MySharedPreferences(context);

        // The logout runs before the preferences are cleared and before the login screen starts.
        UserRepository.getInstance().logout();
        MySharedPreferences.clear();

        Intent i = new Intent(context, LoginActivity.class);
        // NEW_TASK is required because a receiver's Context is not an Activity, and startActivity
        // from it fails without this flag.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(LoginActivity.EXTRA_IS_UPDATE_USER, true);
        context.startActivity(i);
    }
}

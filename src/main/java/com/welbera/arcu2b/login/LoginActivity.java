/*
 * Login screen that inflates its view binding, asks for the notification-policy permission,
 * registers itself with SysApplication and blocks screen capture. A WeChat login code arrives
 * through onNewIntent and is passed to LoginViewModel. The static needAlarm flag decides whether a
 * Back or Home press closes every activity through SysApplication.
 */
package com.welbera.arcu2b.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.common.ui.ToastShowWindow;
import com.welbera.arcu2b.databinding.ActivityLoginBinding;
import com.welbera.arcu2b.util.LogUtils;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Intent extra key for the WeChat authorization code read in onNewIntent.
     */
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_IS_UPDATE_USER = "isUpdateUser";

    private LoginViewModel loginViewModel;
    private ActivityLoginBinding binding;

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     */
    public static Boolean needAlarm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        // The result is ignored; onCreate continues whether or not the permission is already
        // granted.
        checkPermission();

		SysApplication.getInstance().addActivity(this);

        // Created in onCreate, so it is already set when onNewIntent runs on this existing
        // instance.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // FLAG_SECURE stops screenshots and screen recording and hides the window content in the
        // recent-apps view.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Below Android M this always returns true. Otherwise, if the notification policy permission is
     * missing, it requests it and the notification listener binding with request code 102 and
     * returns false. The binding is a system-only permission that no app holds, so it is not checked.
     */
    public Boolean checkPermission(){
        Boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY ) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
            if (!hasPermission) {
                // Request code 102 is what a permission result handler would match on.
                this.requestPermissions(new String[]{Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                        Manifest.permission.ACCESS_NOTIFICATION_POLICY}, 102);
            }
        }
        return hasPermission;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtils.LOGD(TAG, "-----------------onNewIntent-----------------");

        String code = intent.getStringExtra(EXTRA_CODE);
        // Intents without a code extra are ignored, so only a WeChat login callback starts a login
        // here.
        if (code != null) {
            loginViewModel.loginByWechat(code);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // A repeat count of 0 acts only on the first press of a held key. With needAlarm true,
            // exit() runs and then super.onKeyDown still handles the key.
            if ((event.getRepeatCount() == 0) && (needAlarm)) {
                SysApplication.getInstance().exit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a ToastShowWindow anchored to the given view, with the given title and message.
     */
    private void showResult(View view, String title, String message) {
        new ToastShowWindow(this, title, message)
                .show(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
    }
}

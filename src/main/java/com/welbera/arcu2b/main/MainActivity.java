/*
 * Hosts the bottom-navigation tabs. onCreate first asks the view model whether a user is logged
 * in, and if not it starts the login screen for a result; a canceled result finishes this
 * activity. It then inflates the layout, links the bottom bar to the navigation host's controller
 * and registers an app id with the WeChat open SDK. Back presses go to the mall or analysis
 * fragment through their static members before the double-press exit check, and the volume keys
 * drive the music stream.
 */
package com.welbera.arcu2b.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SysApplication;
import com.welbera.arcu2b.databinding.ActivityMainBinding;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.main.analysis.AnalysisFragment;
import com.welbera.arcu2b.main.mall.MallFragment;
import com.welbera.arcu2b.util.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    /**
     * Request code for the login screen; onActivityResult matches it to tell login results apart
     * from other results.
     */
    public static final int REQUEST_CODE_LOGIN = 0x01;

    private ActivityMainBinding binding;
    private MainViewModel viewModel;
    private BottomNavigationView navigationView;
    /**
     * Time in milliseconds of the last Back press that showed the exit toast. It starts at 0, so
     * the first press always falls outside the window.
     */
    public static long mBackPressedTime;
    public static final int EXIT_DELAY_TIME = 2000;
    private Toast mtoast;
    /**
     * Set by getTitleBarHeight to the status bar height in pixels, and 0 until onCreate has run
     * it.
     */
    public static int titleBarHeight = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        navigationView = findViewById(R.id.navigation_home);
        SysApplication.getInstance().addActivity(this);
        // Starting the login screen does not stop onCreate, so the main layout below is still
        // built behind it.
        checkLogin();
        getTitleBarHeight();

        // Binding for view
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The host fragment lives in the layout just set, so this lookup has to come after
        // setContentView.
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavigationUI.setupWithNavController(binding.navView, navController);

        // setting for wechat
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void checkLogin() {
        boolean isLogin = viewModel.checkLogin();
        if (!isLogin) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.LOGD(TAG, "requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Only a canceled login closes the main screen; any other result code leaves it open.
            if (resultCode == RESULT_CANCELED) {
                // exit this activity
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Returning true consumes the key, so the default handling does not also change
                // the volume; FLAG_SHOW_UI shows the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                //按下返回键触发的事件
                if (event.getRepeatCount() == 0) {
                    LogUtils.LOGD(TAG, "返回键Back键测试");
                    // While the mall flag is set, Back goes to the mall page instead of the exit
                    // logic; on the Analysis tab, it goes back a page while the page can.
                    if (MallFragment.currentInde) {
                        MallFragment.clickBack(keyCode, event);
                    } else if (binding.navView.getSelectedItemId() != R.id.navigation_analysis
                            || !AnalysisFragment.clickBack(keyCode, event)) {
                        // Example: with mBackPressedTime at 10000, a press at 11500 is 1500 ms
                        // later, which is within 2000, so the app exits. A press at 12500 is 2500
                        // ms later, so the toast shows again and the time resets to 12500.
                        long timeMilles = System.currentTimeMillis();
                        if (timeMilles - mBackPressedTime > EXIT_DELAY_TIME) {
                            mtoast = Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT);
                            mtoast.show();
                            mBackPressedTime = timeMilles;
                        } else {
                            // mBackPressedTime is static and can be set by an earlier instance, so
                            // this instance may reach the exit branch without having made a toast.
                            if (mtoast != null) {
                                mtoast.cancel();
                            }
                            SysApplication.getInstance().exit();
                        }
                    }
                    // The event is consumed even when a fragment handled it, so the default Back
                    // behavior never finishes the activity.
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.LOGD(TAG, "-----------------onNewIntent-----------------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG, "----------------onDestroy------------------");
    }

    /**
     * Looks up the platform dimension named status_bar_height; an identifier of 0 means it was not
     * found, and the result stays 0. The log prints the previous stored value before it is
     * replaced.
     */
    public int getTitleBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.LOGD(TAG, "requestCode =   = " + titleBarHeight);
        titleBarHeight = statusBarHeight;
        return statusBarHeight;
    }
}

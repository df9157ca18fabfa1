/*
 * Sets up app-wide services when a process starts. onCreate stores the application context for the
 * static getContext and registers the lifecycle handler. It then records location-SDK privacy
 * consent and creates the speech utility. Push setup runs only if shouldInit finds that this is
 * the main process. The push callback publishes its ID in the static xwRegId, which stays null
 * until then.
 */
package com.welbera.arcu2b;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import androidx.appcompat.app.AppCompatDelegate;

import com.amap.api.location.AMapLocationClient;
import com.iflytek.cloud.SpeechUtility;
import com.welbera.arcu2b.login.signin.NewsLifecycleHandler;
import com.welbera.arcu2b.util.AppExecutors;
import com.welbera.arcu2b.util.DebuggerUtils;
import com.welbera.arcu2b.util.LogUtils;
import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.IPushUserAuth;
import com.ixrenix.ipush.core.exp.IPushTracer;

import java.sql.DriverManager;
import java.util.List;

/**
 * 说明: 应用APPLICATION,管理全局资源
 */
public class MyApplication extends Application {
    public static AppExecutors executors = new AppExecutors();         //全局线程池
    /**
     * This is assigned in onCreate, so getContext returns null if it is called before the
     * Application has been created.
     */
    private static Context context;                                  //全局上下文对象
    public static String xwRegId;
    /**
     * The push server address comes from a system property and falls back to the default string
     * when the property is unset.
     */
    private final String address = System.getProperty("arcu2b.mqtt", "ssl://mpush.example:1883") ;

    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new NewsLifecycleHandler(getString(R.string.sDEN))
                .setUnnoticeActivity("StartActivity")
                .setDestroyedActivity("LoginActivity", "MainActivity"));

        //隐私声明
        AMapLocationClient.updatePrivacyShow(context,true,true);
        AMapLocationClient.updatePrivacyAgree(context,true);

        // 应用程序入口处调用,避免手机内存过小,杀死后台进程后通过历史intent进入Activity造成SpeechUtility对象为null
        // 设置你申请的应用appid
        SpeechUtility.createUtility(MyApplication.this, "appid=IFLYTEK_APP_ID_PLACEHOLDER");

        // onCreate runs again in every process the app starts, so this check keeps push setup out
        // of the secondary processes.
        if (shouldInit()) {
            LogUtils.LOGD(TAG, "begin init sdk");
            initSDK();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        DebuggerUtils.checkDebuggableInNotDebugModel(getContext());
    }

    public static Context getContext() {
        return context;
    }
    private void initSDK() {
        // 初始化iPushClient
        IPushUserAuth.setAuth(this, true);
        LogUtils.LOGD(TAG, "logid=" + IPushTracer.getLocalLogId(this));
        IPushTracer.traceEnable = true;

        // The client is initialised with the application context and the address field, and its
        // results come back through the listener callbacks below.
        IPushClient.init(context, address, new IPushEventListener() {
            @Override
            public void onReceiveXwId(String xwId) {
                IPushClient.getEnableChannels();
                IPushClient.getCurrentChannel();
                DriverManager.println(xwId);
                // This static field lets other classes read the ID once it has arrived, and a
                // later callback overwrites it.
                xwRegId=xwId;
                LogUtils.LOGD(TAG, "xwRegId=" + xwId);
                IPushClient.getChannelRegId(context);
            }

            @Override
            public void failedHandler(int errCode, Exception ex) {
                DriverManager.println("code=" + errCode);
                DriverManager.println(ex.getMessage());
            }
        });
    }

    // 仅在主进程中初始化推送SDK
    private boolean shouldInit() {
        // The check looks for this process's pid in the running-process list and requires that
        // entry's name to equal the app's default process name.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // For example, in a process started as "app:remote" the pid matches but the name
            // differs from "app", so no entry matches and the method returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}

package com.welbera.arcu2b;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 管理打开的Activity, 用于完全退出应用. Not the Application class (that is MyApplication). Activities
 * are held weakly, so destroyed ones are dropped without a remove call.
 */
public class SysApplication {

    private static final SysApplication instance = new SysApplication();
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    private SysApplication() {
    }

    public static SysApplication getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 结束所有Activity并退出进程 */
    public synchronized void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        Process.killProcess(Process.myPid());
    }
}

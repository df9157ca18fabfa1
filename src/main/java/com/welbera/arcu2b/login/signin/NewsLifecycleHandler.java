package com.welbera.arcu2b.login.signin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 应用切到后台时提示用户 (anti-hijack notice). When the last started activity stops and the app goes
 * to the background, the message is shown unless that activity is in the unnoticed list. An
 * activity that is finishing counts only when it is in the destroyed list, and then the message
 * shows once it is destroyed. Activities are matched by simple class name.
 */
public class NewsLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final String message;
    private final Set<String> unnoticeActivities = new HashSet<>();
    private final Set<String> destroyedActivities = new HashSet<>();
    private int startedCount = 0;

    public NewsLifecycleHandler(String message) {
        this.message = message;
    }

    public NewsLifecycleHandler setUnnoticeActivity(String... activityNames) {
        unnoticeActivities.addAll(Arrays.asList(activityNames));
        return this;
    }

    public NewsLifecycleHandler setDestroyedActivity(String... activityNames) {
        destroyedActivities.addAll(Arrays.asList(activityNames));
        return this;
    }

    private void notice(Activity activity) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        String name = activity.getClass().getSimpleName();
        if (startedCount == 0 && !activity.isChangingConfigurations() && !activity.isFinishing()
                && !unnoticeActivities.contains(name)) {
            notice(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (startedCount == 0 && !activity.isChangingConfigurations()
                && destroyedActivities.contains(name) && !unnoticeActivities.contains(name)) {
            notice(activity);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}

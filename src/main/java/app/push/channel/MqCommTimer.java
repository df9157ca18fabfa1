/*
 * Keeps one static table of pending timeout tasks, keyed by operation string and guarded by one
 * static lock, so every instance sees the same entries. cancelTimer cancels and removes a task. A
 * firing TimeoutTask calls its callback only if its key is still in the table, then removes it.
 * Both paths hold syncLock, so a cancel and a firing for the same key cannot both act.
 */
package app.push.channel;

import android.content.Context;

import app.trace.IPushLogHelper;
import com.ixrenix.ipush.core.exp.IPushTracer;
import ipush.core.model.enums.LogType;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * 超时计时器控制器
 */
public class MqCommTimer {
    public static final Object syncLock = new Object();
    /**
     * A plain HashMap, so each read and write shown here is done while holding syncLock.
     */
    public static final Map<String, TimeoutTask> timers = new HashMap<>();

    public void cancelTimer(String op) {
        IPushTracer.sd("IPushMqCommTimer", IPushLogHelper.logBiz("MqCommTimerCtrl", LogType.PUB_COMM, "cancel operation: " + op + " timer"));
        synchronized (syncLock) {
            if (timers.containsKey(op)) {
                TimeoutTask task = timers.get(op);
                if (task != null) {
                    // Cancelling stops a task that has not run yet. Removing the key also stops a
                    // run that is already waiting on the lock, because run checks the key first.
                    task.cancel();
                }
                timers.remove(op);
            }
        }
    }

    /**
     * 超时回调接口
     */
    public interface TimeoutCallback {
        void onTimeout(Context context, String op);
    }

    /**
     * 超时任务
     */
    public static class TimeoutTask extends TimerTask {
        public final Context context;
        public final String topic;
        public final TimeoutCallback callback;

        public TimeoutTask(Context context, String op, TimeoutCallback callback) {
            this.context = context;
            this.topic = op;
            this.callback = callback;
        }

        @Override
        public void run() {
            synchronized (syncLock) {
                IPushTracer.sd("IPushMqCommTimer", IPushLogHelper.logBiz("MqCommTimerCtrl", LogType.PUB_COMM, "operation: " + topic + " time out"));
                // A cancelled key is gone from the table, so a late run does nothing. The callback
                // runs while the lock is held, and Java monitors are reentrant, so it can call
                // cancelTimer itself.
                if (timers.containsKey(topic)) {
                    callback.onTimeout(context, topic);
                    timers.remove(topic);
                }
            }
        }
    }
}

package ipush.mq.connection;

import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.client.MqttPingSender;
import org.eclipse.paho.mqttv5.client.internal.ClientComms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.mq.IPushMqService;

/**
 * Drives keep-alive pings from AlarmManager broadcasts. Each broadcast holds a partial wake lock
 * until the ping completes or fails.
 */
public class AlarmPingSender implements MqttPingSender {

    public AlarmPingSender self;
    public BroadcastReceiver receiver;
    public PendingIntent pendingIntent;
    public IPushMqService service;
    public volatile boolean registered = false;
    public ClientComms client;

    public AlarmPingSender(IPushMqService service) {
        // Only the service is checked here. The client arrives later through init(ClientComms).
        if (service == null) {
            throw new IllegalArgumentException(
                    "Neither service nor client can be null.");
        }
        this.service = service;
        self = this;
    }

    // BroadcastReceiver that will receive alarm Intents and acquire a wake lock.
    public class WakeLockReceiver extends BroadcastReceiver {

        public PowerManager.WakeLock wakelock;
        // A unique identifier for Wakelock/Alarm Intent associated with a
        // client
        public final String wakeLockAction = "IPushMqService.wakeLock.action."
                + self.client.getClient().getClientId();

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hold a wake lock until the ping has finished.

            PowerManager pm = (PowerManager) service
                    .getSystemService(Context.POWER_SERVICE);
            wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    wakeLockAction);
            // 10 × 60 × 1000 = 600000 ms. The lock expires on its own if no callback ever releases
            // it.
            wakelock.acquire(10 * 60 * 1000L /* 10 minutes */);

            // Assign new callback to keep-alive ping request
            ClientComms aClient = client;
            MqttActionListener pingCallback = new MqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Success. Release lock(s) here so that it's
                    // released when the ping response is received.
                    wakelock.release();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken,
                                      Throwable exception) {
                    IPushTracer.d("IPushAlarmPingSender",
                            IPushLogHelper.logService("IPushAlarmPingSender", LogType.COMMON,
                                            "Check for activity Failed. Release lock("
                                                    + wakeLockAction + "):"
                                                    + exception.getMessage()));
                    wakelock.release();
                }

            };

            // Send failures are handled by the client instead of being thrown out of onReceive.
            Object token = aClient.checkForActivity(pingCallback);
            // Release wakelock if it is still held by the client. The
            // wakelock is released when the ping request returns from
            // the server through the pingCallback. If it doesn't get
            // released, it means that the ping request was not sent to
            // the server and we should release it here.
            if ((token == null) && (wakelock.isHeld())) {
                wakelock.release();
            }
        }
    }

    @Override
    public void init(ClientComms aClient) {
        this.client = aClient;
        this.receiver = new WakeLockReceiver();
    }

    @Override
    public void start() {
        String action = "IPushMqService.pingSender." + client.getClient().getClientId();
        IPushTracer.d("IPushAlarmPingSender",
                IPushLogHelper.logService("IPushAlarmPingSender", LogType.COMMON, "Register alarmreceiver to MqttService" + action));
        // The receiver filter and the PendingIntent use the same action string, so the alarm
        // reaches this receiver.
        service.registerReceiver(receiver, new IntentFilter(action));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the existing PendingIntent for the
            // same action. FLAG_IMMUTABLE exists only from API 23.
            pendingIntent = PendingIntent.getBroadcast(service, 0, new Intent(
                    action), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(service, 0, new Intent(
                    action), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The first ping is scheduled as soon as the sender starts.
        schedule(client.getKeepAlive());
        registered = true;
    }

    @Override
    public void stop() {
        IPushTracer.d("IPushAlarmPingSender",
                IPushLogHelper.logService("IPushAlarmPingSender", LogType.COMMON,
                        "Unregister alarmreceiver to MqttService" + client.getClient().getClientId()));
        // Does nothing unless started, so stopping twice is harmless.
        if (registered) {
            if (pendingIntent != null) {
                AlarmManager alarmManager = (AlarmManager) service
                        .getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            }

            registered = false;
            try {
                service.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                //Ignore unregister errors.
            }
        }
    }

    @Override
    public void schedule(long delayInMilliseconds) {
        // An absolute wall-clock time for RTC_WAKEUP. For example, a delay of 60000 fires one
        // minute after now, and changing the clock moves it.
        long nextAlarmInMilliseconds = System.currentTimeMillis()
                + delayInMilliseconds;
        AlarmManager alarmManager = (AlarmManager) service
                .getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // In SDK 23 and above, dosing will prevent setExact, setExactAndAllowWhileIdle will force
            // the device to run this task whilst dosing.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarmInMilliseconds, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextAlarmInMilliseconds, pendingIntent);
        } else {
            // Before API 19, set() already fires at the exact time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarmInMilliseconds, pendingIntent);
        }
    }
}

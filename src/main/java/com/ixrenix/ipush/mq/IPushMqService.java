/*
 * Keeps one MQTT v5 connection for the push client and turns string events into calls on a single
 * listener. The binder made in onCreate is what clients get from onBind, and mqClient and
 * serviceListener are public fields that outside code fills. If either is missing when needed,
 * getMqClient or dispatchEvent calls shutdown. shutdown disconnects, releases the service from
 * IPushClient and stops it, and its body runs at most once per instance.
 */
package com.ixrenix.ipush.mq;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.trace.IPushLogHelper;
import ipush.core.model.enums.LogType;
import ipush.mq.connection.MqConnection;
import ipush.mq.connection.MqServiceBinder;
import ipush.mq.connection.MqServiceListener;
import ipush.mq.connection.SemaphoreCallback;

import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.exp.IPushTracer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class IPushMqService extends Service {

    public MqConnection mqClient;
    public MqServiceBinder binder;
    public MqServiceListener serviceListener;

    /**
     * Volatile so the unlocked first check in shutdown sees a true set by another thread; it is
     * never reset to false.
     */
    public volatile boolean stopping = false;

    /**
     * 开始断开连接
     */
    public void disconnect() {
        if (mqClient == null) {
            return;
        }
        IPushTracer.sd("IPushMqService", IPushLogHelper.logService("IPushMqService", LogType.REG, "ipush mq service disconnect"));
        // The connection is read once into a local, so the teardown below works on one object
        // while mqClient is cleared at the end.
        MqConnection connection = mqClient;
        if (connection.client != null) {
            try {
                Semaphore semaphore = new Semaphore(0);
                // 清除回调
                MqttAsyncClient client = connection.client;
                // The callback is removed before disconnecting, so the old callback gets no events
                // while the client is torn down.
                client.setCallback(null);
                connection.pingSender.stop();
                if (connection.client.isConnected()) {
                    connection.client.disconnect(null, new SemaphoreCallback(connection, semaphore));
                } else {
                    // Releasing here when not connected lets the wait below return at once instead
                    // of timing out.
                    semaphore.release();
                }
                // 关闭客户端
                MqttAsyncClient closing = client;
                closing.close();
                connection.client = null;
                // Waits at most 5 seconds for the disconnect callback; the timeout result is
                // ignored, so the method goes on either way.
                try {
                    // 最多等待5秒完成断开
                    semaphore.tryAcquire(5L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when an MqttException was caught, so a later getMqClient sees null and
        // shuts the service down.
        mqClient = null;
    }

    public final MqConnection getMqClient() {
        MqConnection client = mqClient;
        // With no connection the service stops itself, and the caller still gets null.
        if (client == null)
            shutdown();
        return client;
    }

    /**
     * 关闭service
     */
    public final void shutdown() {
        // Double-checked: the unlocked test skips the lock once stopping is set, and the locked
        // test keeps two racing callers from both tearing down.
        if (!stopping) {
            synchronized (this) {
                if (!stopping) {
                    IPushTracer.se("IPushMqService", IPushLogHelper.logService("IPushMqService", LogType.COMMON, "ipush mq service has recreated.stop self"));
                    stopping = true;
                    disconnect();
                    IPushClient.release(this);
                    stopSelf();
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IPushTracer.d("IPushMqService", IPushLogHelper.logService("IPushMqService", LogType.REG, "ipush mq service has created"));
        binder = new MqServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 分发事件到监听器
     *
     * @param event 事件id
     * @param bd    携带数据
     */
    @SuppressWarnings("unchecked")
    public void dispatchEvent(String event, Bundle bd) {
        MqServiceListener l = serviceListener;
        if (l == null) {
            // With no listener no event can be delivered, so the service stops instead.
            shutdown();
            return;
        }

        // Unknown event names fall through and are ignored.
        switch (event) {
            case "RECONNECT_COMPLETED":
                l.onStatusResult(this, true, null);
                break;

            // 连接失败
            case "CONNECT_FAILED":
                // These cases read "EXCEPTIONS" from bd, so bd must not be null; a missing string
                // gives an Exception with a null message.
                l.onReconnectResult(this, false, new Exception(bd.getString("EXCEPTIONS")));
                break;

            // 连接成功
            case "CONNECT_SUCCESS":
                l.onReconnectResult(this, true, null);
                break;

            case "DISCONNECTED":
                l.onInitFailed(this, new Exception(bd.getString("EXCEPTIONS")));
                break;

            // MQ 错误
            case "MQ_ERRORS":
                l.onError(this, new Exception(bd.getString("EXCEPTIONS")));
                break;

            // 消息投递完成
            case "DELIVERY_COMPLETE":
                ArrayList<UserProperty> result = new ArrayList<>();
                // USER_PROPERTY holds a JSON array of UserProperty; when it is absent the listener
                // gets an empty list, not null.
                if (bd.getString("USER_PROPERTY") != null) {
                    Type type = new TypeToken<ArrayList<UserProperty>>() {
                    }.getType();
                    result.addAll((Collection<? extends UserProperty>) new Gson().fromJson(bd.getString("USER_PROPERTY"), type));
                }
                l.onSubscriptionResult(bd.getInt("MESSAGE_ID"), result);
                break;
        }
    }

}

/*
 * Connects to an MQTT v5 broker through a bound background service, publishes request/response
 * operations and matches replies to them. register derives a SHA-1 password from the app id, a
 * timestamp and an optional secret, configures the shared transport and binds the service.
 * publishOperation sends a QoS 1 message tagged with reqId and reqType and arms a 5-second
 * timeout. ResponseHandler wraps the caller's callback: delivery records the in-flight id, replies
 * pass type, duplicate and id checks before being forwarded, and timeouts clear that state. State
 * shared with callbacks is guarded by syncLock; the duplicate-id map is guarded by idLock.
 */
package app.push.channel;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ipush.mq.connection.PushServiceBinder;
import core.channel.MqClientCallbackImpl;
import ipush.core.model.enums.LogType;
import core.channel.MqClientCallbackImpl.MqCallback;
import ipush.core.task.BackgroundTask;
import app.trace.CodedException;
import app.trace.IPushLogHelper;
import app.trace.SdkException;
import app.trace.ThirdPartyException;
import ipush.core.sdk.json.JsonConverter;

import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;
import com.ixrenix.ipush.core.utils.StringUtil;
import com.ixrenix.ipush.mq.IPushMqService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class CommClient {
    /**
     * Ids of delivered messages whose topic is not a command type; an entry leaves when a matching
     * pendingIds-type reply or a timeout for that id arrives.
     */
    public ArrayList<String> orphanIds = new ArrayList<>();
    /**
     * Guards currentOperationId, commandTypes, pendingIds and orphanIds inside ResponseHandler
     * callbacks.
     */
    public final Object syncLock = new Object();
    /**
     * Response types handled as a single in-flight command: onOperation requires their reply id to
     * equal currentOperationId, and onDelivered treats a topic found here as starting that
     * command.
     */
    public final List<String> commandTypes = new ArrayList<>();

    /**
     * Response types accepted without matching currentOperationId; they only need to pass the
     * duplicate check.
     */
    public final List<String> pendingIds = new ArrayList<>();
    public final ReentrantLock idLock = new ReentrantLock();
    /**
     * Maps each recently accepted reply id to the time it was first seen; each entry is removed 60
     * seconds later on the main thread.
     */
    public final ConcurrentHashMap<String, Long> dedupeIds = new ConcurrentHashMap<>();
    public final Handler mainHandler;
    /**
     * Id of the one command awaiting a reply; the empty string means none, and onOperation ignores
     * command replies while it is empty.
     */
    public String currentOperationId;

    public final PushServiceBinder transport = new PushServiceBinder();

    public final MqCommTimer responseHandler = new MqCommTimer();

    /**
     * Daemon timer shared by every instance, so pending timeouts never keep the process alive and
     * all share one timer thread.
     */
    private static final Timer operationTimer = new Timer(true);

    public final IdFilter idFilter ;
    public ResponseHandler responder;

    /**
     * Decides, off the main thread, whether an incoming message's request id is passed to the
     * delegate.
     */
    public interface IdFilter {
        boolean accept(String id);
    }


    public CommClient(IdFilter idFilter) {
        this.idFilter = idFilter;
        // Bound to the main looper, so dedupe expiry callbacks run on the main thread whichever
        // thread called checkUniqueId.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.currentOperationId = "";
        clearSeenIds();
        commandTypes.clear();
        pendingIds.clear();
    }

    /**
     * Only prepares the shared transport: options, callback, client id and server URI, then starts
     * and binds the service if none is bound yet. It also replaces responder, which
     * publishOperation's timeout callback uses, so this must run before any publish times out.
     */
    public void register(Context context, MqCallback callback)  throws Exception  {
        String secret;

        if (StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.app_secret") != null) {
            secret = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.app_secret");
        } else {
            secret = "";
        }
        String time = String.valueOf(System.currentTimeMillis());
        // The password is the lowercase hex SHA-1 of appId + timestamp + secret. The same
        // timestamp is sent as the "timestamp" extra so the server can recompute it. Without the
        // secret meta-data an empty secret is used.
        String temp = ChannelManager.appId + time + secret;


        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 encodes each character as one byte, so the digest input has exactly one byte
        // per character.
        byte[] source = temp.getBytes("iso-8859-1");
        sha1.update(source, 0, source.length);
        byte[] tmpStr = sha1.digest();
        StringBuilder builder = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, giving a 40-character password from
        // the 20-byte SHA-1. Example: byte 0xAF gives high = 10 → 'a' and low = 15 → 'f', so "af".
        for (byte b:tmpStr
        ) {
            //字节高4位
            int high = (b >>> 4) & 0x0f;
            builder.append((char) (high >= 0 && high <= 9 ? '0' + high : 'a' + high - 10));
            //字节低4位
            int low = b & 0x0f;
            builder.append((char) (low >= 0 && low <= 9 ? '0' + low : 'a' + low - 10));
        }

        String password = builder.toString();

        // Broker URI comes from the "ipush" preferences under "base_url", or the empty string if
        // it was never stored.
        String url = context.getSharedPreferences("ipush", Context.MODE_PRIVATE).getString("base_url","");
        IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("IPushClient2", LogType.REG, "client uri is " + url));
        Map<String, String> params = new HashMap<>();
        params.put("name", ChannelManager.appId);
        params.put("timestamp", time);
        params.put("id", ChannelManager.topic);
        // The params map is only serialized for this trace line.
        IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("IPushClient2", LogType.REG, new JsonConverter().toJson(params)));
        List<UserProperty> extras = new ArrayList<>();
        extras.add(new UserProperty("timestamp", time));
        PushServiceBinder publisher = transport;
        MqClientCallbackImpl impl = new MqClientCallbackImpl(responder = new ResponseHandler(callback));
        MqttConnectionOptions options = new MqttConnectionOptions();
        publisher.options = options;
        options.setUserName(ChannelManager.appId);
        options.setPassword(password.getBytes(StandardCharsets.UTF_8));
        options.setCleanStart(true);
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(60);
        options.setUserProperties(extras);
        publisher.callback = impl;
        publisher.clientId = ChannelManager.topic;
        publisher.serverUri = url;
        // The application context keeps the service and binding independent of the caller's
        // lifetime; startService keeps it running after unbinding, and BIND_AUTO_CREATE creates it
        // if needed.
        if (publisher.service == null) {
            Intent intent = new Intent(context.getApplicationContext(), IPushMqService.class);
            context.getApplicationContext().startService(intent);
            context.getApplicationContext().bindService(intent, publisher.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }



    /**
     * Throws if no service is bound; returns null when the service's client throws
     * NullPointerException, which is logged instead of propagated.
     */
    public IMqttToken subscribe(String topic) throws Exception {
        IPushMqService service = transport.service;
        if (service == null) {
            throw new Exception("mqservice has not been init");
        }
        IMqttToken token = null;
        try {
            token = service.getMqClient().subscribe(topic);

        }
        catch (NullPointerException exp) {
            IPushTracer.se("IPushMqService", IPushLogHelper.logService("IPushMqService", LogType.COMMON, "ipush service var npe,recreated:subscribe"));
        }

        return token;
    }

    public class ResponseHandler implements MqCallback {
        public MqCallback delegate;

        public ResponseHandler(MqCallback del) {
            delegate = del;
        }

        @Override
        public void onOperation(Context context, String rId, String cType, CommonResponse resp) {
            // Replies are filtered under the lock; the delegate is called outside it, and only for
            // replies that pass every check.
            synchronized (syncLock) {
                IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("ClientCommMgr", LogType.PUB_COMM, "onOperation current: " + currentOperationId + " respId: " + rId));
                if (commandTypes.contains(cType)) {
                    if (currentOperationId.isEmpty()) {
                        IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("ClientCommMgr", LogType.PUB_COMM, rId + " not be called,current operation is null"));

                        return;
                    }
                    // checkUniqueId records the id before the match check below, so a non-matching
                    // id is also remembered for 60 seconds. A null id skips dedupe but then fails
                    // the equals check.
                    if (rId != null && !checkUniqueId(rId)) {
                        IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("ClientCommMgr", LogType.PUB_COMM, "operation id " + rId + " is not unique "));

                        return;
                    }



                    if(!currentOperationId.equals(rId))
                    {
                        IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("ClientCommMgr", LogType.PUB_COMM, "operation id " + rId + " not match " + currentOperationId  ));

                        return;
                    }
                    // Cancelling the timer stops a late timeout for an answered request, and
                    // clearing the id lets the next delivered command be matched.
                    responseHandler.cancelTimer(rId);
                    currentOperationId = "";
                } else if (pendingIds.contains(cType)) {
                    if (rId != null && !checkUniqueId(rId)) {
                        IPushTracer.sd("IPushComm", IPushLogHelper.logBiz("ClientCommMgr", LogType.PUB_COMM, "operation id " + rId + " is not unique"));
                        return;
                    }
                    responseHandler.cancelTimer(rId);
                    orphanIds.remove(rId);
                }  else {
                    // Replies of any other type are dropped without reaching the delegate.
                    return;
                }
            }
            delegate.onOperation(context, rId, cType, resp);
        }

        @Override
        public void onConnected(Context context) {
            delegate.onConnected(context);
        }

        @Override
        public void onReconnected() {
            delegate.onReconnected();
        }


        @Override
        public void onMessage(Context context, String topic, String reqId) {
            // The filter result is an autoboxed Boolean produced in doInBackground; the delegate
            // runs from onPostExecute only when it is true. reqId is captured directly.
            new BackgroundTask() {
                @Override
                public void onPreExecute() {

                }


                @Override
                public Object doInBackground(Object[] strings) {
                    return idFilter.accept(reqId);
                }

                @Override
                public void onPostExecute(Object accept) {
                    if ((Boolean) accept) {
                        delegate.onMessage(context, topic, reqId);
                    }
                }
            }.execute(new String[]{reqId});
        }

        @Override
        public void onDelivered(String messageId, String topic) {
            synchronized (syncLock) {
                // A command topic makes this message the current operation, replacing any earlier
                // one; other topics are queued as orphans for onOperation and onError to find.
                if (commandTypes.contains(topic)) {
                    currentOperationId = messageId;
                } else {
                    orphanIds.add(messageId);
                }
            }

            delegate.onDelivered(messageId, topic);
        }

        @Override
        public void onError(Context context, CodedException sdkException) {
            // An SdkException comes from the publish timeout; the cause's message is read as the
            // request id, whose tracking is cleared before a ThirdPartyException carrying that id
            // is reported. Other exceptions are forwarded unchanged.
            if (sdkException instanceof SdkException) {
                String reqId = sdkException.cause.getMessage();
                synchronized (syncLock) {
                    if (orphanIds.contains(reqId)) {
                        orphanIds.remove(reqId);
                    } else if (reqId.equals(currentOperationId)) {

                        currentOperationId = "";
                    }
                }
                //操作超时处理
                delegate.onError(context, new ThirdPartyException(new Exception("操作超时,消息id:" + reqId)));
            } else {
                delegate.onError(context, sdkException);
            }
        }
    }


    /**
     * Returns null once the message is published and its timeout scheduled; the error string is
     * returned only when transport is null.
     */
    public String publishOperation(Context context, String regMstType, String regOperation, String regringId) {


        MqttMessage msg = new MqttMessage();
        // QoS 1 is MQTT's at-least-once delivery level.
        msg.setQos(1);

        MqttProperties props = new MqttProperties();
        List<UserProperty> extras = new ArrayList<>();
        if (regringId == null) {
            // A null id gets a random UUID; the same id tags the message and keys the timeout
            // task.
            regringId = UUID.randomUUID().toString();

        }
        extras.add(new UserProperty("reqId", regringId));
        extras.add(new UserProperty("reqType", regMstType));
        props.setUserProperties(extras);
        msg.setProperties(props);
        msg.setPayload(regOperation.getBytes(StandardCharsets.UTF_8));
        IPushTracer.sd("IPushComm", IPushLogHelper.logService("ClientCommMgr", LogType.PUB_COMM, "发布消息:  reqType: " + regMstType + " reqId: " + regringId));
        if (transport != null) {
            transport.publish("ipush/mo/operation", msg);
        } else {
            return "请先初始化sdk";
        }
        MqCommTimer.TimeoutCallback timeoutCallback = new MqCommTimer.TimeoutCallback() {
            @Override
            public void onTimeout(Context context, String reason) {
                // A timeout goes through responder rather than the raw callback, so
                // ResponseHandler clears the tracked id before reporting the error.
                responder.onError(context, new SdkException(new Exception(reason)));

            }
        };
        IPushTracer.sd("IPushMqCommTimer", IPushLogHelper.logBiz("MqCommTimerCtrl", LogType.PUB_COMM, "init operation: " + regringId + " timer"));
        //登记 5 秒后触发的超时任务
        synchronized (MqCommTimer.syncLock) {
            MqCommTimer.TimeoutTask task = new MqCommTimer.TimeoutTask(context, regringId, timeoutCallback);
            // Keyed by request id, the same key onOperation passes to cancelTimer when the reply
            // arrives.
            MqCommTimer.timers.put(regringId, task);
            operationTimer.schedule(task, 5000L);
            return null;
        }
    }

    /**
     * Same contract as subscribe: throws without a bound service, returns null after a caught
     * NullPointerException.
     */
    public IMqttToken unsubscribe(String topic[]) throws Exception {
        IPushMqService service = transport.service;
        if (service == null) {
            throw new Exception("mqservice has not been init");
        }
        IMqttToken token = null;
        try {
            token = service.getMqClient().unsubscribe(topic);

        } catch (NullPointerException exp) {
            IPushTracer.se("IPushMqService", IPushLogHelper.logService("IPushMqService", LogType.COMMON, "ipush service var npe,recreated:unsubscribe"));
        }

        return token;
    }

    /**
     * True only the first time an id is seen within 60 seconds. Example: id "a" at 0 s → true, at
     * 30 s → false, after the 60 s removal → true again. Also false if the lock is not taken
     * within 1 second or the wait is interrupted.
     */
    public boolean checkUniqueId(String id) {
        try {
            // The lock makes the containsKey-then-put pair atomic, which the concurrent map alone
            // does not.
            if (idLock.tryLock(1, TimeUnit.SECONDS)) {
                try {
                    if (dedupeIds.containsKey(id)) {
                        IPushTracer.sd("IPushComm", IPushLogHelper.logService("ClientCommMgr", LogType.COMMON, "收到重复id: " + id));
                        return false;
                    }
                    dedupeIds.put(id, System.currentTimeMillis());
                    mainHandler.postDelayed(() -> {
                        dedupeIds.remove(id);
                        IPushTracer.sd("IPushComm", IPushLogHelper.logService("ClientCommMgr", LogType.COMMON, "移除id: " + id));
                    }, 60_000);
                    return true;
                } finally {
                    idLock.unlock();
                }
            }
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void clearSeenIds() {
        // Removal callbacks already posted still run; removing an absent key does nothing.
        dedupeIds.clear();
    }

}

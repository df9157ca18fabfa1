/*
 * Implements a push client that an app drives through the PushChannel methods and that a
 * connection drives back through the MqCallback methods. registerWithListener normalises and
 * stores the broker URL, resets the shared ChannelManager state, and builds the id tracker, the
 * wrapped listener and the message dispatcher. It then calls connectMqtt, which creates the
 * CommClient, queues the registration steps and command callbacks, and passes this object to the
 * connection as its callback. After that, onConnected subscribes to the command topic and starts
 * the first step, onOperation routes server responses, and onMessage acknowledges and dispatches
 * pushes. Most shared state is static in ChannelManager, while this instance holds the connection,
 * tracker and context, which release clears. RegCallback finishes registration by publishing
 * device state, marking initialization done and re-sending cached messages.
 */
package app.push.channel;

import ipush.cache.MsgCache;
import ipush.core.sdk.json.JsonConverter;
import ipush.mq.connection.PushServiceBinder;
import app.trace.CodedException;
import app.trace.IPushLogHelper;
import app.trace.NetworkException;
import app.trace.ServerException;
import app.push.device.DeviceUtil;
import app.push.notify.PushMessageDispatcher;
import core.channel.MqClientCallbackImpl.MqCallback;
import core.channel.XwIdTracker;
import ipush.core.model.enums.ActionType;
import ipush.core.model.enums.LogType;
import ipush.core.model.enums.RegStep;
import ipush.core.task.BackgroundTask;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.ixrenix.extension.BadgeUtil;
import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.biz.DeviceInfo;
import com.ixrenix.ipush.core.biz.StateInfo;
import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.data2.IPushCustomMsg;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;
import com.ixrenix.ipush.core.utils.StringUtil;

import org.eclipse.paho.mqttv5.common.MqttMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Serves both as the app-facing PushChannel and as the MqCallback that receives connection events,
 * because connectMqtt passes this same object to connection.register.
 */
public class IPushClientImpl implements core.channel.PushChannel, MqCallback {
    private static final String TAG = "IPushClientImpl4";

    /**
     * Set in registerWithListener. onMessage copies it to a local and skips dispatch while it is
     * null.
     */
    public PushMessageDispatcher messageDispatcher;
    /**
     * Null until connectMqtt runs and again after release. RegCallback checks it before re-sending
     * cached messages.
     */
    public CommClient connection;
    /**
     * The failure handling throughout this class tests this for null, so setting it to null in
     * release moves later failures onto the broadcast branch.
     */
    public XwIdTracker xwIdTracker;
    /**
     * Most methods use this stored application context instead of the context they are passed.
     */
    public Context appContext;

    @Override
    public void registerWithListener(Context context, String baseUrl, IPushEventListener eventListener) {
        // The application context lives as long as the process, and it is kept both on this
        // instance and in the static MsgCache.context.
        appContext = context.getApplicationContext();
        MsgCache.context = appContext;

        // The tracer gets the raw baseUrl, before the scheme handling below rewrites it.
        IPushTracer.init(appContext, baseUrl);

        IPushTracer.d(TAG, IPushLogHelper.logBiz(
                "IPushClient2",
                LogType.COMMON,
                "start v4"
        ));

        IPushTracer.recordActionIn(TAG, null, "初始化IPush", IPushLogHelper.logBiz(
                TAG,
                LogType.REG,
                "步骤1:初始化IPush"));

        // Reads ChannelManager.deviceId before the ChannelManager reset further down in this
        // method.
        BadgeUtil.init(appContext, ChannelManager.deviceId);

        String url;
        if (baseUrl.startsWith("http://")) {
            url = baseUrl.substring(baseUrl.lastIndexOf("http://") + 7);
        } else if (baseUrl.startsWith("https://")){
            url = baseUrl.substring(baseUrl.lastIndexOf("https://") + 8);
        } else {
            url = baseUrl;
        }

        // the scheme check looks at the url as it was passed in
        if (!baseUrl.startsWith("tcp://") && !baseUrl.startsWith("ssl://")) {
            url = "tcp://" + url;
        }

        // Preferences file "ipush" opened with mode 0 (private). A missing entry reads as "".
        String oldUrl = appContext.getSharedPreferences("ipush", 0).getString("base_url", "");

        // The stored URL is replaced, and the stored xw_reg_id is blanked, whenever the normalised
        // URL differs from the stored one, which includes a first run with nothing stored.
        // commit() writes synchronously, and its boolean result is ignored here.
        if (oldUrl == null || oldUrl.isEmpty() || !Objects.equals(oldUrl, url)) {
            appContext.getSharedPreferences("ipush", 0).edit().putString("base_url", url).commit();
            appContext.getSharedPreferences("ipush", 0).edit().putString("xw_reg_id", "").commit();
        }

        // Clears static registration state, channel instances and callbacks, so a repeated
        // registerWithListener starts from empty lists before connectMqtt refills them.
        ChannelManager.reset();
        ChannelManager.channelInstances.clear();
        ChannelManager.callbacks.clear();
        // This device code becomes the last segment of the command topic in onConnected and goes
        // into the DeviceInfo built by RegCallback.
        ChannelManager.topic = DeviceUtil.instance.getDeviceCode(appContext, false);

        Handler handler = new Handler(Looper.getMainLooper());

        xwIdTracker = new XwIdTracker();
        // Failure paths and RegCallback read the listener from xwIdTracker.eventListener, so they
        // see this wrapper built on a main-looper Handler, not the raw app listener.
        xwIdTracker.eventListener = new HandlerEventListener(this, handler, eventListener);

        messageDispatcher = new PushMessageDispatcher();

        IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(
                TAG,
                LogType.REG,
                "步骤1:初始化IPush结束"), Boolean.TRUE);

        // Runs last because its failure branch reads xwIdTracker and its callbacks use the
        // dispatcher, so both must already exist.
        connectMqtt();
    }

    /**
     * Any exception in the body takes the shared failure split with code -300. This includes a
     * missing app id or key, and on the init branch the client releases itself.
     */
    public final void connectMqtt() {
        IPushTracer.recordActionIn(TAG, "连接smqtt", IPushLogHelper.logBiz(
                TAG,
                LogType.REG,
                "步骤2:开始连接MQTT"));

        try {
            // Called before the step channels are appended to ChannelManager.channels below.
            ChannelManager.initChannels();

            String appId = StringUtil.INSTANCE.getMetaData(appContext, "com.ixrenix.ipush.app_id");

            // A missing app_id aborts before anything is stored. The value is read once for this
            // check and again to store it.
            if (appId == null) {
                throw new Exception("IPUSH ID not exist");
            }

            // app_id and app_key later go into topics and request bodies.
            ChannelManager.appId = StringUtil.INSTANCE.getMetaData(appContext, "com.ixrenix.ipush.app_id");

            String appKey = StringUtil.INSTANCE.getMetaData(appContext, "com.ixrenix.ipush.app_key");

            if (appKey == null) {
                // Because the cause-only constructor takes its message from the cause's
                // toString(), the text reported to the listener is "java.lang.Exception: IPUSH KEY
                // not exist".
                throw new Exception(new Exception("IPUSH KEY not exist"));
            }

            ChannelManager.appKey = StringUtil.INSTANCE.getMetaData(appContext, "com.ixrenix.ipush.app_key");

            // The lambda is the duplicate check CommClient runs on incoming payloads: it parses
            // the payload's msgId and returns connection.checkUniqueId for it. The lambda reads
            // the field when it runs, so if release has nulled it, the resulting exception lands
            // in the catch and the check returns false, as does any parse failure.
            connection = new CommClient(payload -> {
                try {

                    JsonConverter converter = new JsonConverter();
                    IPushCustomMsg customMsg = converter.fromJson(payload, IPushCustomMsg.class);

                    return connection.checkUniqueId(customMsg.getMsgId());
                } catch (Exception e) {
                    IPushTracer.se(TAG,IPushLogHelper.logBiz(
                            "IPushClient2",
                            LogType.MSG_ARRIVED,
                            "notify msg exp: " + e.getMessage()
                    ));
                    return false;
                }
            });

            // These type strings match the codes switched on in onOperation ("3", "4", "5") and
            // passed to publishOperation ("2", "5"), so they must stay in step with those places.
            List<String> commands = Arrays.asList("0", "1", "2", "3");

            connection.commandTypes.addAll(commands);

            // Registered in the connection's pendingIds list, separate from the command type list
            // above.
            List<String> pending = Arrays.asList("4", "5");

            connection.pendingIds.addAll(pending);

            // Steps are queued in this order: support list, reg id lookup, own channel,
            // third-party channel. All four share one connection and tracker, onConnected starts
            // the GET_SUPPORT_LIST step, and onReconnected finds the own-channel step by its
            // action.
            SupportListOperation supportListOperation = new SupportListOperation(connection, xwIdTracker);
            ChannelManager.channels.add(supportListOperation);
            ChannelManager.channels.add(new GetRegIdStep(connection, xwIdTracker));
            ChannelManager.channels.add(new SelfDevelopedChannel(connection, xwIdTracker));
            // This RegCallback forwards final success or failure to the tracker's wrapped
            // listener, not to the raw app listener.
            ChannelManager.channels.add(new ThirdPartyChannel(connection, xwIdTracker, new RegCallback(
                    appContext, ChannelManager.DeliveryMode.NORMAL, xwIdTracker.eventListener
            )));

            TopicSubscribeHandler topicSubscribeHandler = new TopicSubscribeHandler(connection);
            // onOperation looks these up by ActionType through findCallback for type codes "3", "4"
            // and "5".
            ChannelManager.callbacks.add(topicSubscribeHandler);
            ChannelManager.callbacks.add(new BindAliasHandler(connection));
            ChannelManager.callbacks.add(new ClickEventHandler(connection));

            // Comes after the channel and callback lists are filled, because the callbacks this
            // registers (onConnected, onOperation) read those lists.
            connection.register(appContext, this);
        } catch (Exception e) {
            IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(
                    TAG,
                    LogType.REG,
                    "步骤2:连接MQTT失败 " + e.getMessage()), Boolean.FALSE);

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + e.getMessage()));

            MsgCache.reset();

            // Before initialization finishes, and while a tracker exists, a failure goes to the
            // app listener with code -300 and the client releases itself through release(). Once
            // initialized, or after a release has cleared the tracker, it is broadcast as a
            // CHANNEL_CONNECTION result instead. Every catch in this class uses the same split.
            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                // Reports the failure as a CHANNEL_CONNECTION command result with
                // ErrorCode.ERROR.value and the exception's message.
                ChannelManager.sendCommandResult(appContext, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, e.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, e);
                }

                // release nulls xwIdTracker and connection, so any later failure takes the
                // broadcast branch above.
                release(appContext);
            }
        }
    }

    /**
     * Ignores ctx and dispatches CLICK_EVENT with the message id through ChannelManager using the
     * stored context.
     */
    @Override
    public void reportClickEvent(Context ctx, String msgId) {
        try {
            ChannelManager.dispatchMessage(ActionType.CLICK_EVENT, appContext, msgId);
        } catch (Exception e) {
            e.printStackTrace();
            // The listener receives this wrapper, whose message puts a retry prompt before the
            // original message, rather than the caught exception.
            Exception error = new Exception("无法上报点击事件,请重试: " + e.getMessage());

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + error.getMessage()));

            MsgCache.reset();

            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                ChannelManager.sendCommandResult(appContext, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, error.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, error);
                }

                release(appContext);
            }
        }
    }

    /**
     * Dispatches BIND_ALIAS with the alias, and handles failure the same way as reportClickEvent.
     */
    @Override
    public void bindAlias(Context ctx, String alias) {
        try {
            ChannelManager.dispatchMessage(ActionType.BIND_ALIAS, appContext, alias);
        } catch (Exception e) {
            e.printStackTrace();
            Exception error = new Exception("无法绑定别名,请重试: " + e.getMessage());

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + error.getMessage()));

            MsgCache.reset();

            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                ChannelManager.sendCommandResult(appContext, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, error.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, error);
                }

                release(appContext);
            }
        }
    }

    @Override
    public ArrayList<String> getEnableChannels() {
        return ChannelManager.availableChannels;
    }

    @Override
    public void subscribeTopic(int code) {
        // The Boolean tells the SUBSCRIBE handler which call the pair came from: true here, false
        // in unsubscribeTopic.
        Pair<Integer, Boolean> target = new Pair<>(code, true);
        try {
            ChannelManager.dispatchMessage(ActionType.SUBSCRIBE, appContext, target);
        } catch (Exception e) {
            e.printStackTrace();
            Exception error = new Exception("无法订阅主题,请重试: " + e.getMessage());

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + error.getMessage()));

            MsgCache.reset();

            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                ChannelManager.sendCommandResult(appContext, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, error.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, error);
                }

                release(appContext);
            }
        }
    }

    @Override
    public void unsubscribeTopic(int code) {
        Pair<Integer, Boolean> target = new Pair<>(code, false);
        try {
            ChannelManager.dispatchMessage(ActionType.SUBSCRIBE, appContext, target);
        } catch (Exception e) {
            e.printStackTrace();
            Exception error = new Exception("无法取消订阅主题,请重试: " + e.getMessage());

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + error.getMessage()));

            MsgCache.reset();

            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                ChannelManager.sendCommandResult(appContext, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, error.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, error);
                }

                release(appContext);
            }
        }
    }

    @Override
    public void release(Context ctx) {
        IPushTracer.d(TAG, IPushLogHelper.logBiz(
                "IPushClient2",
                LogType.COMMON,
                "ipush release res"));

        ChannelManager.reset();

        if (xwIdTracker != null) {
            // Clearing eventListener detaches the listener from the tracker object itself, not just
            // from this reference.
            xwIdTracker.eventListener = null;
        }

        // From here on, every failure branch in this class broadcasts instead of calling the
        // listener.
        xwIdTracker = null;

        if (connection != null) {
            PushServiceBinder publisher = connection.transport;
            if (publisher != null) {
                // The service is unbound through the stored application context before the
                // transport is disconnected. Both steps are skipped when the connection has no
                // transport.
                appContext.getApplicationContext().unbindService(publisher.serviceConnection);
                publisher.disconnect();
            }
        }

        connection = null;
    }

    @Override
    public String getPassThroughRegId(Context context) {
        // Id of the default brand's channel instance, or null when none is registered.
        return ChannelManager.channelInstances.get(ChannelManager.deviceId) == null ? null : ChannelManager.channelInstances.get(ChannelManager.deviceId).getChannelName();
    }

    @Override
    public String getCurrentChannel() {
        return ChannelManager.selectedBrand;
    }

    @Override
    public String getChannelRegId(Context context) {
        return ChannelManager.channelInstances.containsKey(ChannelManager.selectedBrand) ?
                ChannelManager.channelInstances.get(ChannelManager.selectedBrand).getChannelName() : null;
    }

    @Override
    public void onError(Context ctx, CodedException error) {
        IPushTracer.d(TAG, IPushLogHelper.logBiz(
                "IPushClient2",
                LogType.COMMON,
                "ipush sdk on error : " + error.code + " msg: " + error.cause.getMessage()));

        MsgCache.reset();

        if (xwIdTracker == null || ChannelManager.initialized) {
            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "error publish to broadcast"));
            ChannelManager.sendCommandResult(ctx, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, error.cause.getMessage());
        } else {
            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "error publish to init processor"));

            IPushEventListener eventListener = xwIdTracker.eventListener;

            if (eventListener != null) {
                eventListener.failedHandler(error.code, error.cause);
            }

            release(ctx);
        }
    }

    @Override
    public void onOperation(Context context, String messageId, String type, CommonResponse response) {
        try {
            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.REG,
                    String.format("处理消息：%s, 服务返回状态: %d", type, response.getStatus())));

            // a response for the running registration step goes to that step
            if (ChannelManager.currentChannel != null && Objects.equals(type, ChannelManager.currentChannel.getChannelCode())) {
                ChannelManager.currentChannel.handleResponse(context, response);
                return;
            }

            // If findCallback has no handler for an action, the resulting exception is caught
            // below and takes the -300 failure split.
            switch (type) {
                case "3":
                    ChannelManager.findCallback(ActionType.SUBSCRIBE).onCommandResult(appContext, messageId, type, response);
                    break;
                case "4":
                    ChannelManager.findCallback(ActionType.BIND_ALIAS).onCommandResult(appContext, messageId, type, response);
                    break;
                case "5":
                    ChannelManager.findCallback(ActionType.CLICK_EVENT).onCommandResult(appContext, messageId, type, response);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + e.getMessage()));

            MsgCache.reset();

            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                ChannelManager.sendCommandResult(context, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, e.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, e);
                }

                release(context);
            }
        }
    }

    @Override
    public void onConnected(Context ctx) {
        // Command topic is "ipush/mt/operation/<appId>/<device code>".
        String topic = "ipush/mt/operation/" + ChannelManager.appId +"/" + ChannelManager.topic;
        boolean result = true;
        try {
            IPushTracer.sd(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.REG,
                    "等待命令 topic 订阅: " + topic));

            // Blocks for up to 5000 ms. Any exception from the subscribe or the wait, a timeout
            // included, marks the subscription as failed.
            connection.subscribe(topic).waitForCompletion(5000L);
            IPushTracer.sd(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.REG,
                    "命令 topic 订阅成功: " + topic));
        } catch (Exception e) {
            e.printStackTrace();
            IPushTracer.se(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.REG,
                    String.format("命令 topic 订阅失败: %s, %s", topic, e.getMessage() + "|" + e.getCause())));
            result = false;
        }

        if (result) {
            IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(
                    TAG,
                    LogType.REG,
                    "步骤2:连接MQTT成功,已注册初始化订阅"), Boolean.TRUE);

            // Starts the first step only when no step is running, so a repeated onConnected does
            // not restart registration partway through.
            if (ChannelManager.currentChannel == null) {
                try {
                    // A failure to start the step is handled like the other catches, with code
                    // -300.
                    ChannelManager.startChannel(RegStep.GET_SUPPORT_LIST, appContext);
                } catch (Exception e) {
                    IPushTracer.d(TAG, IPushLogHelper.logBiz(
                            "IPushClient2",
                            LogType.COMMON,
                            "ipush sdk on error : -300 msg: " + e.getMessage()));

                    MsgCache.reset();

                    if (xwIdTracker == null || ChannelManager.initialized) {
                        IPushTracer.d(TAG, IPushLogHelper.logBiz(
                                "IPushClient2",
                                LogType.COMMON,
                                "error publish to broadcast"));
                        ChannelManager.sendCommandResult(appContext, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, e.getMessage());
                    } else {
                        IPushTracer.d(TAG, IPushLogHelper.logBiz(
                                "IPushClient2",
                                LogType.COMMON,
                                "error publish to init processor"));

                        IPushEventListener eventListener = xwIdTracker.eventListener;

                        if (eventListener != null) {
                            eventListener.failedHandler(-300, e);
                        }

                        release(appContext);
                    }
                }
            }
        } else {
            IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(
                    TAG,
                    LogType.REG,
                    "步骤2:连接MQTT失败,初始化订阅失败"), Boolean.FALSE);

            // Failure to subscribe is turned into an exception here, so it can follow the same
            // split as a thrown error.
            Exception error = new Exception("初始化订阅失败");

            IPushTracer.d(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush sdk on error : -300 msg: " + error.getMessage()));

            MsgCache.reset();

            if (xwIdTracker == null || ChannelManager.initialized) {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to broadcast"));
                ChannelManager.sendCommandResult(ctx, "CHANNEL_CONNECTION", ErrorCode.ERROR.value, error.getMessage());
            } else {
                IPushTracer.d(TAG, IPushLogHelper.logBiz(
                        "IPushClient2",
                        LogType.COMMON,
                        "error publish to init processor"));

                IPushEventListener eventListener = xwIdTracker.eventListener;

                if (eventListener != null) {
                    eventListener.failedHandler(-300, error);
                }

                release(ctx);
            }
        }
    }

    @Override
    public void onReconnected() {
        IPushTracer.sd(TAG, IPushLogHelper.logBiz(
                "IPushClient2",
                LogType.COMMON,
                "ipush sdk on reconnect"));

        if (ChannelManager.initialized) {
            IPushTracer.sd(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.COMMON,
                    "ipush re subscribe"));

            try {
                RegStep targetStep = RegStep.REG_OWN_CHANNEL;
                PushChannel targetChannel = null;

                // Takes the first queued channel whose action is REG_OWN_CHANNEL.
                for (PushChannel channel : ChannelManager.channels) {
                    if (channel.getAction() == targetStep) {
                        targetChannel = channel;
                        break;
                    }
                }

                // If no channel matched, or the match has another type, the cast or the call
                // throws, and the catch below only prints the stack trace.
                SelfDevelopedChannel channel = (SelfDevelopedChannel) targetChannel;

                channel.subscribeTopics();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDelivered(String messageID, String msg) {
    }

    @Override
    public void onMessage(Context ctx, String messageID, String msg) {
        try {
            JsonConverter converter = new JsonConverter();
            IPushCustomMsg customMsg = converter.fromJson(msg, IPushCustomMsg.class);
            sendStateReport(customMsg.getMsgId());

            PushMessageDispatcher dispatcher = messageDispatcher;
            if (dispatcher != null) {
                dispatcher.dispatchMessage(ctx, msg);
            }

        } catch (Exception e) {
            IPushTracer.sd(TAG, IPushLogHelper.logBiz(
                    "IPushClient2",
                    LogType.MSG_ARRIVED,
                    "parse msg failed:" + e.getMessage() + "|" + e.getCause()));
        }
    }

    /**
     * Publishes {"msgId", "status": 1000, "message": "success", "timestamp"} at QoS 1 to
     * "ipush/mo/stateReport/<appId>". A failed publish is only printed.
     */
    public final void sendStateReport(String msgId) {
        JsonConverter converter = new JsonConverter();

        MqttMessage packet = new MqttMessage();
        packet.setQos(1);

        final Map<String, Object> payload = new HashMap<>();
        payload.put("msgId", msgId);
        payload.put("status", 1000);
        payload.put("message", "success");
        payload.put("timestamp", System.currentTimeMillis());
        // The payload is the map serialised to JSON and encoded as UTF-8. Its timestamp is epoch
        // milliseconds taken when the report is built.
        packet.setPayload(converter.toJson(payload).getBytes(StandardCharsets.UTF_8));

        final String topic = "ipush/mo/stateReport/" + ChannelManager.appId;

        IPushTracer.sd(TAG, IPushLogHelper.logService(
                "ClientCommMgr",
                LogType.PUB_COMM,
                "发布状态反馈消息: " + converter.toJson(payload) + " reqType: response 1000 msgId: " + msgId
        ));

        try {
            // Publishes straight on the transport. If connection or transport is null, the
            // exception is caught and printed like any publish failure.
            connection.transport.publish(topic, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getThroughChannel() {
        return "";
    }

    /**
     * A non-static inner class, so it calls the enclosing client's release, connection and
     * appContext directly. Its listener field is a separate reference, so it still reaches the
     * listener after release clears the tracker's copy.
     */
    public class RegCallback implements IPushEventListener {
        public Context context;
        /**
         * Key used both to find the channel instance and to mark it in
         * ChannelManager.channelReady.
         */
        public String channelRegId;
        public IPushEventListener listener;

        public RegCallback(Context context, ChannelManager.DeliveryMode deliveryMode, IPushEventListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onReceiveXwId(String xwId) {
            new BackgroundTask<Object, Pair<Boolean, CodedException>>() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public Pair<Boolean, CodedException> doInBackground(Object[] objects) {
                    Pair<Boolean, CodedException> rs;
                    try {
                        // With no instance under channelRegId, get returns null, the call throws,
                        // and the catch releases the client and reports a NetworkException.
                        String channelDeviceId = ChannelManager.channelInstances.get(channelRegId).getChannelName();

                        // A null or empty channel name yields a ServerException without releasing
                        // the client, unlike the thrown-exception path below.
                        if (channelDeviceId != null && !channelDeviceId.isEmpty()) {
                            // The brand is lower-cased with Locale.ROOT so the result does not
                            // depend on the device language; under a Turkish locale, for instance,
                            // "I" would not become "i".
                            DeviceInfo info = new DeviceInfo(
                                    1,
                                    ChannelManager.topic,
                                    Build.VERSION.RELEASE,
                                    Build.BRAND.toLowerCase(Locale.ROOT),
                                    Build.MODEL
                            );

                            StateInfo stateInfo = new StateInfo(
                                    ChannelManager.appId,
                                    ChannelManager.appKey,
                                    ChannelManager.clientId,
                                    channelDeviceId,
                                    channelRegId,
                                    0,
                                    41,
                                    info
                            );

                            // Operation type "2" carries the state info with no publish id. Its
                            // return value is ignored here, while the "5" path below logs a
                            // non-null return as a failure.
                            connection.publishOperation(appContext, "2", new JsonConverter().toJson(stateInfo), null);

                            ChannelManager.channelReady.put(channelRegId, true);
                            rs = new Pair<>(true, null);
                        } else {
                            rs = new Pair<>(false, new ServerException(new Exception("can't get channel reg id")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A thrown exception releases the client through release before the
                        // failure is returned to onPostExecute.
                        release(context);
                        // release has already nulled connection at this point, so the replay block
                        // in onPostExecute is skipped for this result.
                        rs = new Pair<>(false, new NetworkException(e));
                    }

                    return rs;
                }

                @Override
                public void onPostExecute(Pair<Boolean, CodedException> result) {
                    IPushTracer.d(TAG, IPushLogHelper.logBiz(
                            "IPushClient2",
                            LogType.REG,
                            "binding result: " + result.first));

                    // Locks on this callback instance. Only the first result seen while not
                    // initialized reaches the listener, and both branches set initialized so later
                    // results are ignored.
                    synchronized (RegCallback.this) {
                        if (!ChannelManager.initialized) {
                            if (!result.first) {
                                ChannelManager.initialized = true;
                                IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(
                                        "IPushClient2",
                                        LogType.REG,
                                        "步骤6:厂商渠道注册失败 " + result.second.code), Boolean.FALSE);

                                // Normalises the error: a code of 0 reaches the listener as -1,
                                // and a missing cause is replaced by a generic binding exception.
                                listener.failedHandler(result.second.code == 0 ? -1 : result.second.code, result.second.cause == null ? new Exception("can't bind ipush service") : result.second.cause);
                            } else {
                                ChannelManager.initialized = true;
                                IPushTracer.recordActionOut(TAG, IPushLogHelper.logBiz(
                                        "IPushClient2",
                                        LogType.REG,
                                        "步骤6:厂商渠道注册成功 " + xwId), Boolean.TRUE);

                                listener.onReceiveXwId(xwId);
                            }
                        }
                    }

                    // Cached messages are re-sent whenever initialization is marked and a
                    // connection is held, including after a failed binding.
                    if (ChannelManager.initialized && connection != null) {
                        // Builds an operation "5" request from the app credentials, client id and
                        // the cached msgId, and publishes it under the given publish id. A
                        // non-null return from publishOperation is logged as a failure.
                        ThreeStringCallback callback = (pubId, cachedXwId, msgId) -> {
                            Map<String, String> reqData = new HashMap<>();
                            reqData.put("appId", ChannelManager.appId);
                            reqData.put("appKey", ChannelManager.appKey);
                            reqData.put("xwRegId", ChannelManager.clientId);
                            reqData.put("msgId", msgId);

                            String data = connection.publishOperation(context, "5", new JsonConverter().toJson(reqData), pubId);

                            if (data != null) {
                                IPushTracer.sd(TAG, IPushLogHelper.logBiz(
                                        "IPushClient2",
                                        LogType.REG,
                                        String.format("处理消息：%s\n%s", "5", "failed:" + data)));
                            }
                        };

                        // cached messages are re-sent under fresh ids
                        Map<String, CachedMessage> reSend = new HashMap<>();
                        // String literals are interned, so this locks one JVM-wide object shared
                        // with any other code that synchronises on the literal "MSG_CACHE".
                        synchronized ("MSG_CACHE") {
                            try {
                                // Loads the cache, removes its old keys from the "MSG_CACHE"
                                // store, then saves every entry back under a new random UUID.
                                // Example: {a: (x1, m1)} is stored again as {uuid1: (x1, m1)}.
                                HashMap<String, CachedMessage> msgCache = (HashMap<String, CachedMessage>) MsgCache.load(context);

                                StringUtil.INSTANCE.removeAll(context, "MSG_CACHE", new ArrayList<>(msgCache.keySet()));

                                for (String id : msgCache.keySet()) {
                                    String pubID = UUID.randomUUID().toString();

                                    IPushTracer.sd("MSG_CACHE", "swap cached msg id " + id + " to new: " + pubID);

                                    reSend.put(pubID, new CachedMessage(
                                            msgCache.get(id).xwId,
                                            msgCache.get(id).msgId
                                    ));
                                }

                                MsgCache.save(context, reSend);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Publishing happens after the lock is released, one operation per entry,
                        // each using its new UUID as the publish id.
                        for (String id : reSend.keySet()) {
                            callback.onResult(id, reSend.get(id).xwId, reSend.get(id).msgId);
                        }
                    }
                }
            }.execute();
        }

        @Override
        public void failedHandler(int code, Exception err) {
            release(context);
            listener.failedHandler(code, err);
        }
    }
}

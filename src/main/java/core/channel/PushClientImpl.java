/*
 * Registers this device with a push server and with vendor push channels, then reports the binding
 * outcome to the caller's listener. registerWithListener records the server address, resets shared
 * state and starts RegisterTask, which reads the app id and key from manifest metadata, fetches
 * the supported channels and a registration id, and connects the chosen vendor channel plus, when
 * it differs, a pass-through channel. Each connection reports back through a BindingListener that
 * submits the phone state and marks that channel bound. The static appId, appKey, deviceId and
 * xwRegId are shared by the task, the listeners and the click, alias and unsubscribe calls, so
 * those calls depend on registration having filled them.
 */
package core.channel;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.biz.DeviceInfo;
import com.ixrenix.ipush.core.biz.StateInfo;
import com.ixrenix.ipush.core.biz.SupportChannelResp;
import com.ixrenix.ipush.core.data.ErrorCode;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;
import com.ixrenix.ipush.core.utils.StringUtil;

import net.jalvovia.HttpJsonClient;
import net.jalvovia.exception.DataParseException;
import ipush.core.sdk.json.JsonConverter;
import app.trace.CodedException;
import app.trace.IPushLogHelper;
import app.trace.NetworkException;
import app.trace.ServerException;
import app.trace.ThirdPartyException;
import app.push.biz.SdkBizRequest;
import ipush.core.model.enums.LogType;
import ipush.core.util.params.ParamsHolder;
import ipush.core.task.BackgroundTask;
import app.push.device.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PushClientImpl implements PushChannel {
    /**
     * Filled from manifest metadata by RegisterTask; static, so every instance and the static
     * helpers read the same value.
     */
    public static String appId;
    public static String appKey;
    /**
     * Set in registerWithListener before RegisterTask starts, because the server id request and
     * the submitted DeviceInfo both use it.
     */
    public static String deviceId;
    /**
     * Brand code handed to ChannelRegistry.selectChannel when picking the vendor channel.
     */
    public static final String sdkTag = DeviceUtil.instance.getBrandCode();
    /**
     * Reset to false at each registration and set true under the instance lock once a binding
     * result has been passed to the user listener, so later binding results are only logged.
     */
    public static volatile boolean initCompleted = false;
    /**
     * Starts null, is set to an empty string when the server address changes, and is filled by
     * RegisterTask from preferences or the server.
     */
    public static String xwRegId;
    /**
     * Shared server client; registerWithListener sets its baseUrl, which doUnsubscribe also reads
     * for its own request.
     */
    public static final SdkBizRequest serverApi = new SdkBizRequest();

    /**
     * Returns the text decorated by IPushLogHelper with this class label and the V2 log type;
     * callers pass the result to IPushTracer.
     */
    public static String formatLog(String log) {
        return IPushLogHelper.logBiz("IPushClientImpl", LogType.V2, log);
    }

    /**
     * context, holder and listener must be assigned before execute, as registerWithListener does.
     * doInBackground returns null when the channel connection was started, or a CodedException
     * naming the step that stopped it.
     */
    public class RegisterTask extends BackgroundTask {
        public Context context;
        public XwIdTracker holder;
        public IPushEventListener listener;

        @Override
        public Object doInBackground(Object[] params) {
            CodedException result;
            try {
                IPushTracer.d("IPushClient", formatLog("begin register push platform"));
                // Runs before any lookup in ChannelRegistry.channels below; registerWithListener
                // cleared that map just before starting this task.
                ChannelRegistry.initChannels();
                IPushTracer.d("IPushClient", formatLog("platform registration successfully"));
                // A missing app id or app key ends the task with a ThirdPartyException and no
                // server call.
                if (StringUtil.INSTANCE.getMetaData(this.context, "com.ixrenix.ipush.app_id") != null) {
                    appId = StringUtil.INSTANCE.getMetaData(this.context, "com.ixrenix.ipush.app_id");
                    if (StringUtil.INSTANCE.getMetaData(this.context, "com.ixrenix.ipush.app_key") != null) {
                        appKey = StringUtil.INSTANCE.getMetaData(this.context, "com.ixrenix.ipush.app_key");
                        IPushTracer.d("IPushClient", formatLog("confirm appid: " + appId + " appkey: ******"));
                        // The supported channel list and the pass-through channel name both come
                        // from this one response.
                        SupportChannelResp resp = serverApi.getSupportChannelList(appId, appKey, 1, 41);
                        List supportChannelList = resp.getSupportChannelList();
                        if (supportChannelList != null && !supportChannelList.isEmpty()) {
                            IPushTracer.d("IPushClient", formatLog("support channels: " + supportChannelList));
                            // A stored id is reused; only an empty or missing one leads to a
                            // server request with the device id.
                            String localXwRegId = this.context.getSharedPreferences("ipush", 0).getString("xw_reg_id", "");
                            xwRegId = localXwRegId;
                            if (localXwRegId != null && !localXwRegId.isEmpty()) {
                                IPushTracer.sd("IPushClient", formatLog("get ipush id from local: " + xwRegId));
                            } else {
                                xwRegId = serverApi.getXwRegId(appId, appKey, 1, 41, deviceId);
                                IPushTracer.sd("IPushClient", formatLog("get ipush id from server: ") + xwRegId);
                            }
                            String currentXwRegId = xwRegId;
                            if (currentXwRegId != null && !currentXwRegId.isEmpty()) {
                                // commit writes synchronously, so reportClickSync, which reads the
                                // id from preferences, sees it afterwards.
                                this.context.getSharedPreferences("ipush", 0).edit().putString("xw_reg_id", xwRegId).commit();
                                this.holder.xwId = xwRegId;
                                IPushTracer.d("IPushClient", formatLog("begin confirm channels"));
                                // The pair holds the chosen channel name first and its
                                // ChannelClient second; the client is connected at the end of this
                                // branch.
                                Pair pair = ChannelRegistry.selectChannel(this.context, sdkTag, resp.getSupportChannelList());
                                ChannelRegistry.currentVendor = (String) pair.first;
                                IPushTracer.d("IPushClient", formatLog("manu channels: " + ChannelRegistry.currentVendor + " passThroughChannel: " + resp.getPassThroughChannel()));
                                if (resp.getPassThroughChannel() != null) {
                                    String passThroughChannel = resp.getPassThroughChannel();
                                    Pair passThroughPair;
                                    try {
                                        passThroughPair = new Pair<>(passThroughChannel, (ChannelClient) ChannelRegistry.channels.get(passThroughChannel));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        throw e;
                                    }
                                    // If passThroughChannel is absent from the map, the pair holds
                                    // a null client and the connect call below throws, which the
                                    // outer catch turns into a NetworkException.
                                    ChannelRegistry.lastVendor = (String) passThroughPair.first;
                                    // The pass-through channel needs its own registration only when it differs from the vendor channel
                                    if (!Objects.equals(ChannelRegistry.currentVendor, ChannelRegistry.lastVendor)) {
                                        // The pass-through channel gets its own tracker carrying
                                        // the same registration id and a listener tagged
                                        // PASS_THROUGH, so its binding is recorded separately from
                                        // the vendor channel.
                                        BindingListener passThroughListener = new BindingListener(ChannelRegistry.PushType.PASS_THROUGH, ChannelRegistry.lastVendor, this.listener);
                                        XwIdTracker passThroughTracker = new XwIdTracker();
                                        passThroughTracker.xwId = xwRegId;
                                        passThroughTracker.eventListener = passThroughListener;
                                        IPushTracer.d("IPushClient", formatLog("begin register through channel: " + ChannelRegistry.lastVendor));
                                        ((ChannelClient) passThroughPair.second).connect(this.context, passThroughTracker);
                                    }
                                }
                                // Picks the type sent with the phone state: COMMON when one
                                // channel serves both roles, for example both names "a", otherwise
                                // NORMAL, which also covers an empty lastVendor.
                                if (!ChannelRegistry.lastVendor.isEmpty() && Objects.equals(ChannelRegistry.lastVendor, ChannelRegistry.currentVendor)) {
                                    this.holder.eventListener = new BindingListener(ChannelRegistry.PushType.COMMON, ChannelRegistry.currentVendor, this.listener);
                                    IPushTracer.d("IPushClient", formatLog("begin register common channel: " + ChannelRegistry.currentVendor));
                                } else {
                                    this.holder.eventListener = new BindingListener(ChannelRegistry.PushType.NORMAL, ChannelRegistry.currentVendor, this.listener);
                                    IPushTracer.d("IPushClient", formatLog("begin register notify channel: " + ChannelRegistry.currentVendor));
                                }
                                ((ChannelClient) pair.second).connect(this.context, this.holder);
                                result = null;
                            } else {
                                // Reached when neither preferences nor the server produced a
                                // registration id.
                                result = new ThirdPartyException(new Exception("user not register"));
                            }
                        } else {
                            result = new ThirdPartyException(new Exception("no support channel available"));
                        }
                    } else {
                        result = new ThirdPartyException(new Exception("IPUSH KEY not exist"));
                    }
                } else {
                    result = new ThirdPartyException(new Exception("IPUSH ID not exist"));
                }
            } catch (Exception e) {
                // Every exception from any step, including server or parsing errors, is reported
                // as a NetworkException.
                result = new NetworkException(e);
            }
            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            // Null means registration got as far as connecting the channel, and later outcomes
            // arrive through BindingListener instead.
            CodedException result = (CodedException) o;
            if (result != null) {
                IPushTracer.d("IPushClient", PushClientImpl.formatLog("got an exception: " + result.code + " msg:" + result.cause.getMessage()));
            }
            // For failures before the channel was chosen this is still the
            // MainThreadEventListener; after it, the BindingListener, which posts to the main
            // thread.
            if (result != null && this.holder != null && this.holder.eventListener != null) {
                this.holder.eventListener.failedHandler(result.code, result.cause);
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Runs on the caller's thread up to execute; the network work happens in RegisterTask. Calling
     * it again starts a fresh registration with cleared channels and a reset initCompleted.
     */
    @Override
    public void registerWithListener(Context context, String baseUrl, IPushEventListener listener) {
        IPushTracer.init(context, baseUrl);
        IPushTracer.d("IPushClient", formatLog("start v2"));
        try {
            // The stored address is compared with the new one to decide whether the stored
            // registration id still applies.
            String localBaseUrl = context.getSharedPreferences("ipush", 0).getString("base_url", "");
            serverApi.baseUrl = baseUrl;
            // A changed server address invalidates the stored registration id
            if (localBaseUrl == null || localBaseUrl.isEmpty() || !Objects.equals(localBaseUrl, baseUrl)) {
                context.getSharedPreferences("ipush", 0).edit().putString("base_url", baseUrl).commit();
                xwRegId = "";
                context.getSharedPreferences("ipush", 0).edit().putString("xw_reg_id", "").commit();
            }
            IPushTracer.d("IPushClient", formatLog("set sdk client url: " + baseUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset before the task starts so a new binding result can reach the user listener again.
        initCompleted = false;
        ChannelRegistry.channels.clear();
        deviceId = DeviceUtil.instance.getDeviceCode(context, true);
        IPushTracer.sd("IPushClient", formatLog("get device id : " + deviceId));
        Handler uiHandler = new Handler(Looper.getMainLooper());
        XwIdTracker holder = new XwIdTracker();
        // Until RegisterTask replaces it, failures reported through this holder go to the user
        // listener via a main-thread handler.
        holder.eventListener = new MainThreadEventListener(this, uiHandler, listener);
        RegisterTask registerTask = new RegisterTask();
        registerTask.context = context;
        registerTask.holder = holder;
        registerTask.listener = listener;
        registerTask.execute();
    }

    /**
     * A blocking call, run on its own thread by unsubscribeTopic. Nothing happens when xwRegId is
     * null. Any failure, including a non-success status, is only printed, so the caller gets no
     * result.
     */
    public static void doUnsubscribe(int mode) {
        String regId = xwRegId;
        if (regId != null) {
            SdkBizRequest sdkBizRequest = serverApi;
            String currentAppId = appId;
            String currentAppKey = appKey;
            try {
                ParamsHolder holder = new ParamsHolder();
                // Registration id, message type, app id and app key are sent as one JSON body
                // built by ParamsHolder.
                holder.params.put("xwRegId", regId);
                holder.params.put("msgType", Integer.valueOf(mode));
                holder.params.put("appId", currentAppId);
                holder.params.put("appKey", currentAppKey);
                String post = new HttpJsonClient().postJson(sdkBizRequest.baseUrl + "/msgType/unsubscribe", holder.toJson(), new HashMap<>());
                CommonResponse res = new JsonConverter().fromJson(post, CommonResponse.class);
                // Status 1 is the only success case; the data is logged and the method returns.
                if (res.getStatus() == 1) {
                    String data = res.getData() != null ? res.getData() : null;
                    IPushTracer.sd("IccBizRequest", formatLog("unsubscribeTopic: " + holder + " result: " + data));
                    return;
                }
                // An empty server message is replaced with a fixed message; the exception thrown
                // next is caught below and only printed.
                String msg = res.getMsg().isEmpty() ? "网络请求失败,数据无法被解析" : res.getMsg();
                throw new DataParseException(res.getStatus(), new Throwable(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the registration id from preferences and the app id and key from metadata, not from
     * the static fields, so it needs a stored id rather than a registration in this process. Both
     * outcomes go to ChannelRegistry.sendCommandResult under REPORT_CLICK_EVENT, with a reason
     * added to the JSON on error.
     */
    public static void reportClickSync(String msgId, Context context) {
        HashMap data = new HashMap<>();
        data.put("msgId", msgId);
        try {
            String previousXwId = context.getSharedPreferences("ipush", 0).getString("xw_reg_id", "");
            String appId2 = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.app_id");
            String appKey2 = StringUtil.INSTANCE.getMetaData(context, "com.ixrenix.ipush.app_key");
            // A missing or empty stored id, or missing metadata, becomes an exception, which the
            // catch turns into an ERROR command result.
            if (previousXwId == null || previousXwId.isEmpty() || appId2 == null || appKey2 == null) {
                throw new Exception("请先初始化sdk");
            }
            serverApi.reportClickEvent(previousXwId, msgId, appId2, appKey2);
            IPushTracer.d("IPushClient", formatLog("report click aciton: " + msgId));
            ChannelRegistry.sendCommandResult(context, "REPORT_CLICK_EVENT", ErrorCode.SUCCESS.value, new JsonConverter().toJson(data));
        } catch (Exception e) {
            data.put("reason", e.getMessage());
            ChannelRegistry.sendCommandResult(context, "REPORT_CLICK_EVENT", ErrorCode.ERROR.value, new JsonConverter().toJson(data));
        }
    }

    /**
     * Uses the static fields on a new thread; a null id only prints an exception and sends no
     * command result, unlike reportClickSync.
     */
    public static void reportClickAsync(final String msgId) {
        new Thread(() -> {
            try {
                String regId = xwRegId;
                if (regId != null) {
                    serverApi.reportClickEvent(regId, msgId, appId, appKey);
                    IPushTracer.d("IPushClient", formatLog("report click aciton: " + msgId));
                    return;
                }
                throw new Exception("请先初始化sdk");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void release(Context context) {
    }

    @Override
    public void reportClickEvent(Context context, final String msgId) {
        // Runs the blocking reportClickSync off the caller's thread.
        new Thread(() -> reportClickSync(msgId, context)).start();
    }

    @Override
    public void bindAlias(Context context, String alias) {
        // The outcome is reported as a BIND_ALIAS command result: SUCCESS with an empty payload,
        // or ERROR with the exception text.
        new Thread(() -> {
            try {
                String regId = xwRegId;
                if (regId != null) {
                    serverApi.bindAlias(regId, alias, appId, appKey, String.valueOf(41));
                    IPushTracer.d("IPushClient", formatLog("try to bind alias: " + alias));
                    ChannelRegistry.sendCommandResult(context, "BIND_ALIAS", ErrorCode.SUCCESS.value, "");
                    return;
                }
                throw new Exception("请先初始化sdk");
            } catch (Exception e) {
                e.printStackTrace();
                ChannelRegistry.sendCommandResult(context, "BIND_ALIAS", ErrorCode.ERROR.value, e.toString());
            }
        }).start();
    }

    @Override
    public String getChannelRegId(Context context) {
        // Returns null when no client is registered under the current vendor name; otherwise the
        // client's getChannelName result.
        if (!ChannelRegistry.channels.containsKey(ChannelRegistry.currentVendor)) {
            return null;
        }
        return ChannelRegistry.channels.get(ChannelRegistry.currentVendor).getChannelName();
    }

    @Override
    public String getPassThroughRegId(Context context) {
        // Same lookup as getChannelRegId but keyed by the pass-through name, returning null when
        // the map holds no client for it.
        if (ChannelRegistry.channels.get(ChannelRegistry.lastVendor) == null) {
            return null;
        }
        return ChannelRegistry.channels.get(ChannelRegistry.lastVendor).getChannelName();
    }

    @Override
    public String getCurrentChannel() {
        return ChannelRegistry.currentVendor;
    }

    @Override
    public ArrayList<String> getEnableChannels() {
        return ChannelRegistry.availableChannels;
    }

    @Override
    public String getThroughChannel() {
        return ChannelRegistry.lastVendor;
    }

    @Override
    public void unsubscribeTopic(final int code) {
        // Runs the blocking doUnsubscribe on a new thread; the caller gets no result.
        new Thread(() -> doUnsubscribe(code)).start();
    }

    @Override
    public void subscribeTopic(int code) {
    }

    /**
     * One instance per connected channel. regId holds the channel name from ChannelRegistry and is
     * the key used in channels and channelStatus; listener is the user's listener.
     */
    public class BindingListener implements IPushEventListener {
        public ChannelRegistry.PushType channelType;
        public String regId;
        public IPushEventListener listener;
        public Handler UIHandler = new Handler(Looper.getMainLooper());

        public BindingListener(ChannelRegistry.PushType channelType, String regId, IPushEventListener listener) {
            this.channelType = channelType;
            this.regId = regId;
            this.listener = listener;
        }

        @Override
        public void failedHandler(final int code, final Exception exp) {
            // Failures go straight to the user listener on the main thread, without the
            // initCompleted check that onReceiveXwId applies.
            this.UIHandler.post(() -> this.listener.failedHandler(code, exp));
        }

        @Override
        public void onReceiveXwId(final String xwId) {
            // Submits the phone state in the background, then decides on the result whether the
            // user should be told.
            new BackgroundTask() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public Object doInBackground(Object[] o) {
                    try {
                        // The channel's own name comes from its client; a null or empty value
                        // fails with a ServerException before any server call.
                        String channelName = ChannelRegistry.channels.get(BindingListener.this.regId).getChannelName();
                        if (channelName == null || channelName.isEmpty()) {
                            return new Pair(false, new ServerException(new Exception("can't get channel reg id")));
                        }
                        DeviceInfo deviceInfo = new DeviceInfo(1, PushClientImpl.deviceId, Build.VERSION.RELEASE, Build.BRAND.toLowerCase(Locale.ROOT), Build.MODEL);
                        // Carries the app credentials, the shared registration id, the channel
                        // name, the channel key, this listener's type code and the device details.
                        StateInfo stateInfo = new StateInfo(PushClientImpl.appId, PushClientImpl.appKey, PushClientImpl.xwRegId, channelName, BindingListener.this.regId, BindingListener.this.channelType.code, 41, deviceInfo);
                        PushClientImpl.serverApi.submitPhoneState(stateInfo);
                        // A channel is marked bound only after the state submission returned
                        // without an exception.
                        ChannelRegistry.channelStatus.put(BindingListener.this.regId, true);
                        return new Pair(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new Pair(false, new NetworkException(e));
                    }
                }

                @Override
                public void onPostExecute(Object obj) {
                    // first is success; second is the CodedException, null on success.
                    Pair<Boolean, CodedException> t = (Pair) obj;
                    IPushTracer.d("IPushClient", "binding result: " + t.first);
                    IPushEventListener userListener = BindingListener.this.listener;
                    boolean success = t.first;
                    CodedException bizException = t.second;
                    // Locks the outer client so results from the vendor and pass-through channels
                    // are handled one at a time against initCompleted.
                    synchronized (PushClientImpl.this) {
                        if (initCompleted) {
                            IPushTracer.sd("IPushClient", formatLog("func wont be call because init completed(duplicated)"));
                        } else if (!success) {
                            initCompleted = true;
                            IPushTracer.d("IPushClient", formatLog("func callback to user failed " + bizException.code + " exp:" + bizException.cause.getMessage()));
                            // A code of 0 is reported as -1 and a null cause as a fixed exception,
                            // so the user always gets a nonzero code and an exception.
                            userListener.failedHandler(bizException.code == 0 ? -1 : bizException.code, bizException.cause == null ? new Exception("can't bind xw push service") : bizException.cause);
                        } else if (!ChannelRegistry.lastVendor.isEmpty() && !Objects.equals(ChannelRegistry.lastVendor, ChannelRegistry.currentVendor)) {
                            // Both the vendor and the pass-through channel have to be bound before the user is notified
                            HashMap<String, Boolean> status = ChannelRegistry.channelStatus;
                            // Example: vendor "a" bound and pass-through "b" not yet, so this
                            // waits; when "b" finishes, both entries exist and the user receives
                            // the id.
                            if (status.get(ChannelRegistry.lastVendor) == null || status.get(ChannelRegistry.currentVendor) == null) {
                                IPushTracer.d("IPushClient", formatLog("waiting for another channel binding"));
                            } else {
                                initCompleted = true;
                                IPushTracer.d("IPushClient", formatLog("binding completed,callback to user"));
                                userListener.onReceiveXwId(xwId);
                            }
                        } else {
                            initCompleted = true;
                            IPushTracer.d("IPushClient", formatLog("binding completed,callback to user"));
                            userListener.onReceiveXwId(xwId);
                        }
                    }
                }
            }.execute();
        }
    }
}

/*
 * Holds process-wide push-channel state in static fields and routes work among vendor clients.
 * initChannels creates an instance of each class in channelClasses by reflection and stores it in
 * channelInstances. selectChannel must run after initChannels, because it only considers names
 * present there: it narrows the server's channel list to those names, records them in
 * availableChannels, and returns the device's brand client only when that client reports itself
 * available. startChannel and dispatchMessage scan the shared channels and callbacks lists under
 * each list's own lock, matching by registration step or action type. reset clears the
 * configuration fields and channels but leaves callbacks, channelInstances and availableChannels
 * as they are.
 */
package app.push.channel;

import core.channel.ChannelClient;
import app.push.device.DeviceUtil;
import ipush.core.model.enums.ActionType;
import ipush.core.model.enums.RegStep;
import ipush.core.registrar.mi.MiPushRegistrar;
import app.push.huawei.HuaweiPushRegistrar;
import push.vendor.meizu.MeizuRegistrar;
import push.vendor.oppo.OppoRegistrar;
import push.vendor.vivo.VivoChannel;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.ixrenix.ipush.core.biz.SupportChannelResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelManager {
    /**
     * Registered channels; startChannel holds this list's monitor while it iterates.
     */
    public static final List<PushChannel> channels = new ArrayList<>();
    /**
     * Callbacks matched by getTarget; dispatchMessage and findCallback lock this list while they
     * scan it.
     */
    public static final List<ChannelCallback> callbacks = new ArrayList<>();
    public static String appId = null;
    public static String appKey = null;
    public static String clientId = null;
    public static String topic = null;
    public static int retryCount = 0;
    public static volatile boolean initialized = false;
    public static volatile PushChannel currentChannel;
    /**
     * Brand code computed once when the class loads: one of the five vendor keys, or "manufacturer
     * brand" in lowercase for any other device.
     */
    public static final String deviceId = DeviceUtil.instance.getBrandCode();
    public static SupportChannelResp supportResp = null;
    public static HashMap<String, ChannelClient> channelInstances = new HashMap<>();
    /**
     * Maps each of the five codes that getBrandCode can return to the class that initChannels
     * instantiates; a class needs a public no-argument constructor and must implement
     * ChannelClient, or its entry is skipped.
     */
    public static HashMap<String, Class> channelClasses = new HashMap<String, Class>() {{
        put("XIAOMI", MiPushRegistrar.class);
        put("OPPO", OppoRegistrar.class);
        put("VIVO", VivoChannel.class);
        put("HUAWEI", HuaweiPushRegistrar.class);
        put("MEIZU", MeizuRegistrar.class);
    }};
    public static String selectedBrand = "";
    public static final ArrayList<String> availableChannels = new ArrayList<>();
    public static String channelName = "";
    public static final HashMap<String, Boolean> channelReady = new HashMap<>();

    public enum DeliveryMode {
        NORMAL(0),
        PASS_THROUGH(1),
        COMMON(2);

        public int code;

        DeliveryMode(int code) {
            this.code = code;
        }
    }

    /**
     * Returns the fields to their declared defaults so that initialization can run again;
     * initialized is volatile, so other threads see the false value at once.
     */
    public static void reset() {
        appId = null;
        appKey = null;
        clientId = null;
        topic = null;
        retryCount = 0;
        initialized = false;
        supportResp = null;
        channels.clear();
        currentChannel = null;
    }

    public static void initChannels() throws Exception {
        // A class that fails to instantiate is logged and skipped, so channelInstances can end up
        // with fewer than five entries.
        for (Map.Entry<String, Class> entry : channelClasses.entrySet()) {
            try {
                channelInstances.put(entry.getKey(), (ChannelClient) entry.getValue().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only an empty map is fatal; channelInstances is never cleared here, so entries from an
        // earlier call remain and are overwritten by key.
        if (channelInstances.isEmpty()) {
            throw new Exception("无法初始化任何通道");
        }
    }

    public static Pair<String, ChannelClient> selectChannel(
            Context context, final String brand, final List<String> channelNames) throws
            Exception {
        try {
            String tempBrand;
            // Unknown brands, such as "foo bar" from getBrandCode, fall back to the default case
            // key, so that client is tried instead.
            switch (brand) {
                case "XIAOMI":
                case "HUAWEI":
                case "OPPO":
                case "VIVO":
                case "MEIZU":
                    tempBrand = brand;
                    break;
                default:
                    tempBrand = "XIAOMI";
                    break;
            }
            final String finalBrand = tempBrand;
            ArrayList<String> channelNameList = new ArrayList<>();
            // Keeps only the server-supplied names that have an instance, in their given order; a
            // null channelNames or brand throws, and the exception is logged and rethrown.
            for (String s : channelNames) {
                if (channelInstances.containsKey(s)) {
                    channelNameList.add(s);
                }
            }
            availableChannels.clear();
            availableChannels.addAll(channelNameList);
            // Returns the brand's pair only if the server listed it, it was instantiated and
            // isAvailable returns true; in every other case the result is null, and the other
            // listed channels are not tried in its place.
            if (channelNameList.contains(finalBrand)
                    && channelInstances.get(finalBrand) != null
                    && channelInstances.get(finalBrand).isAvailable(context)) {
                return new Pair<>(finalBrand, channelInstances.get(finalBrand));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public static void startChannel(RegStep regStep, Context context) throws Exception {
        synchronized (channels) {
            // Cleared first so that a step with no matching channel leaves currentChannel null; if
            // several channels match, each one registers in list order and the last one stays
            // current.
            currentChannel = null;
            for (PushChannel channel : channels) {
                if (channel.getAction() == regStep) {
                    currentChannel = channel;
                    currentChannel.register(context);
                }
            }
        }
    }

    public static <T> void dispatchMessage(ActionType actionType, Context context,
                                           T message) throws Exception {
        synchronized (callbacks) {
            for (ChannelCallback callback : callbacks) {
                // Every callback with this action type receives the message, in list order; an
                // exception from one callback stops the loop and propagates, so later callbacks
                // never see the message.
                if (callback.getTarget() == actionType) {
                    callback.onMessage(context, message);
                }
            }
        }
    }

    /**
     * Returns only the first match; when nothing matches it throws instead of returning null.
     */
    public static ChannelCallback findCallback(ActionType actionType) throws Exception {
        synchronized (callbacks) {
            for (ChannelCallback callback : callbacks) {
                if (callback.getTarget() == actionType) {
                    return callback;
                }
            }
        }
        throw new Exception("no user action");
    }

    /**
     * Puts msgId under the "command" extra and passes the package-scoped permission as
     * receiverPermission, so only receivers that hold that permission get the intent.
     */
    public static void sendCommandResult(Context context,
                                         String msgId, int code, String message) {
        Intent intent = new Intent();
        intent.setAction("com.ixrenix.ipush.ACTION_COMMAND");
        intent.putExtra("msgType", "commandResult");
        intent.putExtra("command", msgId);
        intent.putExtra("code", code);
        intent.putExtra("reason", message);
        context.sendBroadcast(intent, context.getPackageName() + ".ipush.permission.RECEIVE");
    }
}

/*
 * Static registry of vendor push channels. initChannels builds one instance per channelClasses
 * entry into channels. selectChannel keeps the caller's core keys that are found there, publishes
 * them in availableChannels and returns the default vendor or a fixed fallback. sendCommandResult
 * broadcasts a command outcome under an app-scoped permission.
 */
package core.channel;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import app.push.huawei.HuaweiPushRegistrar;
import ipush.core.registrar.mi.MiPushRegistrar;
import push.vendor.meizu.MeizuRegistrar;
import push.vendor.oppo.OppoRegistrar;
import push.vendor.vivo.VivoChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelRegistry {

    public static HashMap<String, ChannelClient> channels = new HashMap<>();

    /**
     * Each class needs an accessible no-argument constructor and must implement ChannelClient.
     */
    public static HashMap<String, Class> channelClasses = new HashMap<String,Class>(){{
        // channels
        put("XIAOMI", MiPushRegistrar.class);
        put("OPPO", OppoRegistrar.class);
        put("VIVO", VivoChannel.class);
        put("HUAWEI", HuaweiPushRegistrar.class);
        put("MEIZU", MeizuRegistrar.class);
    }};

    public static void initChannels() throws Exception {
        for (Map.Entry<String, Class> entry : channelClasses.entrySet()) {
            try{
                // A class that fails to construct or cast is logged and skipped, so the other
                // vendors still register.
                channels.put(entry.getKey(), (ChannelClient) entry.getValue().newInstance());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Fails only when every vendor was skipped.
        if (channels.isEmpty()) {
            throw new Exception("无法初始化任何通道");
        }
    }

    public static String currentVendor = "";

    public static final ArrayList<String> availableChannels = new ArrayList<>();
    public static String lastVendor = "";
    public static final HashMap<String, Boolean> channelStatus = new HashMap<>();

    public static Pair<String, ChannelClient> selectChannel(Context context, String defaultVendor, List<String> coreChannels) throws Exception {
        try{
            List<String> deviceChannels = new ArrayList<>();
            for (String channelKey :
                    coreChannels) {
                if(channels.containsKey(channelKey)){
                    deviceChannels.add(channelKey);
                }
            }

            // Rebuilt on each call, in the order of coreChannels.
            availableChannels.clear();
            availableChannels.addAll(deviceChannels);

            // The default is chosen only if it is among the registered core keys and reports
            // itself available. Otherwise the hard-coded fallback is returned even when it is not
            // in coreChannels, and its client is null if it was never registered.
            if(deviceChannels.contains(defaultVendor)
                    && channels.get(defaultVendor) != null
                    && channels.get(defaultVendor).isAvailable(context)) {
                return new Pair<>(defaultVendor, channels.get(defaultVendor));
            }
            return new Pair<>("XIAOMI", channels.get("XIAOMI"));
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    public static void sendCommandResult(Context context, String command, int code, String reason){
        Intent intent = new Intent();
        intent.setAction("com.ixrenix.ipush.ACTION_COMMAND");
        intent.putExtra("msgType","commandResult");
        intent.putExtra("command", command);
        intent.putExtra("code",code);
        intent.putExtra("reason", reason);
        context.sendBroadcast(intent,context.getPackageName()+".ipush.permission.RECEIVE");
    }

    public enum PushType {
        NORMAL(0),

        // 透传
        PASS_THROUGH(1),

        // 通用通知
        COMMON(2)
        ;

        public int code;
        PushType(int code) {
            this.code = code;
        }
    }
}

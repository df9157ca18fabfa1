package ipush.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.push.channel.CachedMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The click reports waiting in the MSG_CACHE preferences, stored as "first,msgId" under their
 * request id (ClickEventHandler writes "5,msgId").
 */
public class MsgCache {

    /** The application context the client was started with (IPushClientImpl sets it). */
    public static Context context;

    /** Called on every error path: the stored reports are dropped. */
    public static void reset() {
        context.getSharedPreferences("MSG_CACHE", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static Map<String, CachedMessage> load(Context context) {
        HashMap<String, CachedMessage> cache = new HashMap<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("MSG_CACHE", Context.MODE_PRIVATE).getAll().entrySet()) {
            String[] parts = String.valueOf(entry.getValue()).split(",", 2);
            if (parts.length == 2) {
                cache.put(entry.getKey(), new CachedMessage(parts[0], parts[1]));
            }
        }
        return cache;
    }

    public static void save(Context context, Map<String, CachedMessage> cache) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MSG_CACHE", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, CachedMessage> entry : cache.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue().xwId + "," + entry.getValue().msgId);
        }
        editor.commit();
    }
}

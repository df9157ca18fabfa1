package ipush.core.sdk.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import push.sdk.internal.lib.json.JsonKey;

/**
 * The SDK's JSON converter (Gson). A field marked with JsonKey is written and read under that key.
 */
public class JsonConverter {
    private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        JsonKey key = field.getAnnotation(JsonKey.class);
        return key != null ? key.value() : field.getName();
    }).create();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

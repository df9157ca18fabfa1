/*
 * A callback that delivers three string results in a single call.
 */
package app.push.channel;

/**
 * 回调接口
 */
public interface ThreeStringCallback {
    void onResult(String first, String second, String third);
}

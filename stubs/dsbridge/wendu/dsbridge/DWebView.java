/*
 * Stand-in for DSBridge (X5 flavour), which no registry serves here: a Tencent TBS WebView that
 * lets page JavaScript call Java objects registered with addJavascriptObject(object, namespace)
 * (namespace null = ""; removeJavascriptObject(namespace) unregisters). Only methods annotated
 * @android.webkit.JavascriptInterface are callable, in one of two shapes:
 *   sync   R name(Object arg)                            - its return value is the result
 *   async  void name(Object arg, CompletionHandler h)    - the value passed to h.complete(v) is
 *                                                          the result (first call only)
 * The argument is the parsed JSON the caller sent: org.json JSONObject / JSONArray, String,
 * Number, Boolean, or null (JSON null or no argument).
 *
 * Dispatch, from Java (tests):
 *   Object callHandlerFromJs(String method, String jsonArg, android.webkit.ValueCallback<Object> cb)
 *     method   "name" (namespace "") or "namespace.name" (split at the last '.')
 *     jsonArg  the argument as JSON text, e.g. "{\"params\":{...}}" or "\"text\"" (null = no arg)
 *     returns  the sync method's return value; null for an async method
 *     cb       (may be null) gets the result: at once for a sync method, on complete(v) for an
 *              async one (on whatever thread completes it)
 *     throws   IllegalArgumentException when no registered object/method matches; an exception
 *              thrown by the method comes out unchanged (checked ones wrapped in RuntimeException)
 *
 * Dispatch, from the page: the view registers the JavaScript interface "_dsbridge" with
 *   _dsbridge.call(method, argsJson) -> String
 *     argsJson  JSON text {"data": <argument>, "_dscbstub": "<name of a global JS function>"}
 *               ("_dscbstub" is needed only for async methods)
 *     returns   JSON text {"code": 0, "data": <sync result>} ({"code": 0} for async methods), or
 *               {"code": -1, "data": "<error message>"}
 *     results are delivered on the UI thread by calling window[<_dscbstub>](result) once (for a
 *     sync method too, if a stub was given); the stub function is deleted from window first.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();

    public DWebView(Context context) {
        super(context);
        super.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    /** Calls a registered method as page JavaScript would; see the class comment. */
    public Object callHandlerFromJs(String method, String jsonArg, ValueCallback<Object> callback) {
        Object arg = null;
        if (jsonArg != null && !jsonArg.trim().isEmpty()) {
            try {
                arg = new JSONTokener(jsonArg).nextValue();
            } catch (JSONException e) {
                throw new IllegalArgumentException("argument is not JSON: " + jsonArg, e);
            }
        }
        return dispatch(method, arg == JSONObject.NULL ? null : arg, callback);
    }

    private Object dispatch(String method, Object arg, ValueCallback<Object> callback) {
        if (method == null) {
            throw new IllegalArgumentException("no method name");
        }
        int dot = method.lastIndexOf('.');
        String namespace = dot < 0 ? "" : method.substring(0, dot);
        String name = method.substring(dot + 1);
        Object target = javascriptObjects.get(namespace);
        if (target == null) {
            throw new IllegalArgumentException("no JavaScript object registered for namespace \"" + namespace + "\"");
        }
        Method found;
        boolean async = true;
        try {
            found = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            async = false;
            try {
                found = target.getClass().getMethod(name, Object.class);
            } catch (NoSuchMethodException e2) {
                throw new IllegalArgumentException("no method " + method + "(Object[, CompletionHandler])");
            }
        }
        if (!found.isAnnotationPresent(JavascriptInterface.class)) {
            throw new IllegalArgumentException(method + " is not annotated @JavascriptInterface");
        }
        found.setAccessible(true);
        try {
            if (async) {
                AtomicBoolean done = new AtomicBoolean();
                CompletionHandler<Object> handler = value -> {
                    if (done.compareAndSet(false, true) && callback != null) {
                        callback.onReceiveValue(value);
                    }
                };
                found.invoke(target, arg, handler);
                return null;
            }
            Object result = found.invoke(target, arg);
            if (callback != null) {
                callback.onReceiveValue(result);
            }
            return result;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** Runs JavaScript that hands an async result to the page's one-shot stub function. */
    private void returnToPage(String stub, Object value) {
        String payload;
        try {
            payload = new JSONObject().put("data", value == null ? JSONObject.NULL : JSONObject.wrap(value)).toString();
        } catch (JSONException e) {
            payload = "{}";
        }
        String name = JSONObject.quote(stub);
        String script = "(function(r){var f=window[" + name + "];if(typeof f==='function'){delete window["
                + name + "];f(r.data);}})(" + payload + ");";
        new Handler(Looper.getMainLooper()).post(() -> evaluateJavascript(script, null));
    }

    /** The "_dsbridge" object that page JavaScript sees. */
    private final class PageBridge {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            JSONObject response = new JSONObject();
            try {
                JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
                Object arg = args.opt("data");
                String stub = args.optString("_dscbstub", "");
                ValueCallback<Object> callback = stub.isEmpty() ? null : value -> returnToPage(stub, value);
                Object result = dispatch(method, arg == JSONObject.NULL ? null : arg, callback);
                response.put("code", 0);
                if (result != null) {
                    response.put("data", JSONObject.wrap(result));
                }
            } catch (JSONException | RuntimeException e) {
                Log.w(TAG, "call " + method + " failed", e);
                try {
                    response.put("code", -1);
                    response.put("data", String.valueOf(e.getMessage()));
                } catch (JSONException ignored) {
                    // keys and values are plain strings and ints
                }
            }
            return response.toString();
        }
    }
}

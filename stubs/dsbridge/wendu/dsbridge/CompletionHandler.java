/*
 * Stand-in for DSBridge (X5 flavour), which no registry serves here: handed to an asynchronous
 * @JavascriptInterface method (signature (Object, CompletionHandler)); the method calls
 * complete(value) once, from any thread, to send its result back to the JavaScript caller.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}

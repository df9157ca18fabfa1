/*
 * Gates every call made through a dynamic proxy on a stored boolean flag: the handler finds a
 * Context, reads the flag with StringUtil and forwards the call to the wrapped IPushClientImpl
 * only when it is true.
 */
package core.channel;

import android.content.Context;

import app.push.channel.IPushClientImpl;

import com.ixrenix.ipush.core.utils.StringUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AuthInvocationHandler implements InvocationHandler {
    public final IPushClientImpl client;
    public final ChannelTypes channelTypes;

    public AuthInvocationHandler(IPushClientImpl client){
        this.client = client;
        channelTypes = new ChannelTypes();
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Context context = client.appContext;
        // The client's own context takes priority; otherwise the first Context argument is used.
        if(context == null && args != null) {
            for (Object arg : args) {
                if (arg instanceof Context) {
                    context = (Context) arg;
                    break;
                }
            }
        }
        if(context != null && StringUtil.INSTANCE.getBoolean(context,"auth_flag","auth_key", false)){
            // Exceptions thrown by the client are unwrapped and rethrown as-is.
            try {
                return method.invoke(client, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
        // Reached when no Context was found, or when the flag is false or absent, since it
        // defaults to false.
        throw new Exception("sdk auth verified failed");
    }
}

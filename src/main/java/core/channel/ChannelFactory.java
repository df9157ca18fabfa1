/*
 * Chooses the single PushChannel the SDK uses, once, when the class loads.
 */
package core.channel;

import app.push.channel.IPushClientImpl;
import app.trace.IPushLogHelper;
import com.ixrenix.ipush.core.IPushClient;
import com.ixrenix.ipush.core.exp.IPushTracer;
import ipush.core.model.enums.LogType;

import java.lang.reflect.Proxy;

public class ChannelFactory {
    public static final PushChannel activeChannel;
    static {
        IPushTracer.d("IPushVersion", IPushLogHelper.logBiz("IPushClient", LogType.COMMON, "icc version: " + IPushClient.ICC_VERSION));
        PushChannel channel;
        // Any ICC_VERSION other than 2 wraps the client in a proxy, so each call passes the
        // AuthInvocationHandler check; version 2 uses PushClientImpl directly.
        if(IPushClient.ICC_VERSION != 2){
            IPushClientImpl client = new IPushClientImpl();
            // getInterfaces omits inherited interfaces, so IPushClientImpl must declare
            // PushChannel itself for this cast to work.
            channel = (PushChannel) Proxy.newProxyInstance(
                    IPushClientImpl.class.getClassLoader(),
                    IPushClientImpl.class.getInterfaces(),
                    new AuthInvocationHandler(client));
        }else{
            channel = new PushClientImpl();
        }
        activeChannel = channel;
    }
}

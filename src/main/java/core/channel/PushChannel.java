package core.channel;

import android.content.Context;

import com.ixrenix.ipush.core.IPushEventListener;

import java.util.ArrayList;

/**
 * ChannelFactory may hand out an auth proxy. When the auth flag is unset, its calls fail with
 * UndeclaredThrowableException, because the thrown Exception is checked and undeclared.
 */
public interface PushChannel {

    void register(Context context);

    String getClientVersion();

    void registerWithListener(Context context, String callId, IPushEventListener listener);

    void bindAccount(Context context, String msisdn);

    void unbindAccount(Context context, String alias);

    String getAlias(Context context);

    void setMode(int mode);

    void setPriority(int priority);

    String getRegId();

    String getDeviceId(Context context);

    // get标签
    ArrayList<String> getTags();

}

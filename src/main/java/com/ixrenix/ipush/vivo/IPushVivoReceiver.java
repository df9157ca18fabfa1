/*
 * Receives vivo push callbacks, lets the vivo superclass handle each one first, then logs and
 * forwards a new registration id.
 */
package com.ixrenix.ipush.vivo;

import app.trace.IPushLogHelper;
import ipush.core.model.enums.LogType;
import push.vendor.vivo.VivoChannel;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.ixrenix.ipush.core.exp.IPushTracer;

/**
 * Hands the registration id to VivoChannel's tracker; all other handling stays with the vivo
 * superclass.
 */
public class IPushVivoReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
        IPushTracer.d("VIVO_PUSH", IPushLogHelper.logChannel("IPushVivoReceiver", LogType.REG, "got vivo channel reg id"));
        // The id is forwarded only when VivoChannel.callback is set and the id is non-null;
        // otherwise only the superclass sees it.
        if (VivoChannel.callback != null && s != null) {
            VivoChannel.callback.updateXwId(s);
        }
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
    }
}

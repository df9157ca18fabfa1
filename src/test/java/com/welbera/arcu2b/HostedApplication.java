package com.welbera.arcu2b;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.ixrenix.ipush.mq.IPushMqService;

import ipush.mq.connection.MqServiceBinder;

/**
 * MyApplication as Android hosts it. Android binds the push service that onCreate asks for;
 * Robolectric binds none by itself and reads the binder when bindService is called, so it is
 * registered here first. AppTest creates the service before the looper delivers the connection.
 */
public class HostedApplication extends MyApplication {

    static IPushMqService pushService;

    @Override
    public void onCreate() {
        pushService = new IPushMqService();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, IPushMqService.class),
                new MqServiceBinder(pushService));
        super.onCreate();
    }
}

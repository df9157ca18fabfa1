/*
 * Hands the bound service instance to a client of the Android binding, which reads it straight
 * from the public final field.
 */
package ipush.mq.connection;

import android.os.Binder;

import com.ixrenix.ipush.mq.IPushMqService;

public class MqServiceBinder extends Binder {
    public final IPushMqService service;

    public MqServiceBinder(IPushMqService service) {
        this.service = service;
    }
}

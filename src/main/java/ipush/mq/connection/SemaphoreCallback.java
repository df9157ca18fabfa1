/*
 * Releases one permit on the given semaphore when an MQTT action finishes, whether it succeeded or
 * failed, so a thread waiting on it resumes either way; the connection argument is not stored.
 */
package ipush.mq.connection;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;

import java.util.concurrent.Semaphore;

public class SemaphoreCallback implements MqttActionListener {
    public final Semaphore semaphore;

    public SemaphoreCallback(MqConnection connection, Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public void onSuccess(IMqttToken asyncToken) {
        semaphore.release();
    }

    @Override
    public void onFailure(IMqttToken asyncToken, Throwable throwable) {
        semaphore.release();
    }
}

/*
 * Binds to the push MQTT service and, once the bind completes, builds an MqConnection from the
 * stored options, client id and server URI, then creates its MQTT client with an AlarmPingSender
 * and starts connecting. Outgoing publishes run on a single-thread executor that retries a bounded
 * number of times. The service field is the shared state: onServiceConnected sets it, disconnect
 * clears it, and each retry pass checks it. Setup errors are reported to the service as MQ_ERRORS
 * events rather than thrown.
 */
package ipush.mq.connection;

import ipush.core.model.enums.LogType;
import app.push.device.FileUtil;
import app.trace.IPushLogHelper;

import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MqttDefaultFilePersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.mq.IPushMqService;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushServiceBinder {
    public final ServiceConnector serviceConnection = new ServiceConnector();
    /**
     * Handed to the service as its serviceListener when the bind completes, and cleared again by
     * disconnect.
     */
    public MqServiceListener callback;
    public String clientId;
    public final ExecutorService executor;
    public MqttConnectionOptions options;
    public String serverUri;
    public IPushMqService service;

    public PushServiceBinder() {
        // One worker thread runs publishes one at a time in submission order, so a publish that is
        // retrying holds back every publish queued after it.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void disconnect() {
        // Returns at once when nothing is bound, so calls after the first do nothing.
        if (this.service == null) {
            return;
        }

        // The listener is detached from both sides before the service is told to disconnect.
        this.callback = null;
        this.service.serviceListener = null;
        this.service.disconnect();
        // Once this is null, a running publish retry loop skips the service on its next pass.
        this.service = null;
    }

    // Tries up to 10 times, 500 ms apart, before reporting an error event.
    private void publishWithRetry(String topic, MqttMessage callBack) {
        boolean success = false;
        // When the service is null a pass only waits; success is still false there because any
        // true result has already returned. For example, ten failed passes wait ten times 500 ms,
        // about 5 seconds, before the error event.
        for (int retryCount = 10; retryCount > 0; retryCount--) {
            if (this.service != null) {
                try {
                    success = this.service.getMqClient().publish(topic, callBack);
                } catch (NullPointerException e) {
                    IPushTracer.se("IPushMqService",
                            IPushLogHelper.logService("IPushMqService", LogType.COMMON,
                                    "ipush service var npe,recreated:publish"));
                    success = false;
                }
            }

            if (success) {
                return;
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the loop without dispatching the error event.
                return;
            }
        }

        Bundle errorBundle = new Bundle();
        errorBundle.putString("EXCEPTIONS", "sdk网络连接失败,无法发送事件");
        // Read once into a local so the null check and the dispatch see the same service; if
        // nothing is bound, the failure is only dropped.
        IPushMqService currentService = this.service;
        if (currentService != null) {
            currentService.dispatchEvent("MQ_ERRORS", errorBundle);
        }
    }

    public void publish(final String topic, final MqttMessage callBack) {
        // Returns immediately; the send happens later on the executor thread, so callers get
        // neither a result nor an exception.
        executor.execute(() -> publishWithRetry(topic, callBack));
    }

    public final class ServiceConnector implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast accepts only an MqServiceBinder, so the bound service must hand out that
            // binder type.
            IPushMqService mqService = ((MqServiceBinder) service).service;
            PushServiceBinder.this.service = mqService;
            if (mqService != null) {
                // Only the callback set at this moment is passed on; a callback assigned later
                // does not reach the service here.
                mqService.serviceListener = PushServiceBinder.this.callback;
                IPushTracer.sd("IPushMqService",
                        IPushLogHelper.logService("IPushMqService", LogType.REG,
                                "ipush mq service connecting"));
                // options, clientId and serverUri are read at this point, so they must be set
                // before the bind completes.
                MqConnection mqConnection = new MqConnection(mqService, PushServiceBinder.this.options,
                        PushServiceBinder.this.clientId, PushServiceBinder.this.serverUri);
                mqService.mqClient = mqConnection;
                if (mqConnection.persistence == null) {
                    File file;
                    try {
                        // Uses the first external files directory; if the lookup throws,
                        // persistence stays null and setup continues.
                        file = FileUtil.getDir(ContextCompat.getExternalFilesDirs(mqService,
                                null)[0].getPath() + "/.com.ixrenix.ipush/XtionPART");
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    if (file != null) {
                        String absolutePath = file.getAbsolutePath();
                        mqConnection.persistence = new MqttDefaultFilePersistence(absolutePath);
                    }
                }
                try {
                    // The MQTT client is built only when the new connection has none yet.
                    if (mqConnection.client == null) {
                        // The ping sender is created before the client because the client
                        // constructor takes it.
                        mqConnection.pingSender = new AlarmPingSender(mqConnection.service);
                        MqttAsyncClient client = new MqttAsyncClient(mqConnection.serverUri, mqConnection.clientId, null,
                                mqConnection.pingSender, null);
                        mqConnection.client = client;
                        // Both settings are made before the connect call below.
                        client.setManualAcks(true);
                        client.setCallback(mqConnection);
                        // The connect call is asynchronous; its outcome goes to MqConnectCallback,
                        // not to this method.
                        client.connect(mqConnection.options, null, new MqConnectCallback(mqConnection));
                    }
                } catch (MqttException e) {
                    IPushTracer.se("IPushMqConnection",
                            IPushLogHelper.logClient("IPushMqConnection", LogType.REG,
                                    "init client failed :" + e.getMessage()));
                    Bundle bundle = new Bundle();
                    // MQTT errors report the client's own reason code.
                    bundle.putString("EXCEPTIONS", "通道连接错误,编码: " + e.getReasonCode());
                    mqConnection.service.dispatchEvent("MQ_ERRORS", bundle);
                } catch (IllegalArgumentException e) {
                    IPushTracer.se("IPushMqConnection",
                            IPushLogHelper.logClient("IPushMqConnection", LogType.REG,
                                    "init client failed :" + e.getMessage()));
                    Bundle bundle = new Bundle();
                    bundle.putString("EXCEPTIONS", "通道连接错误,编码: 50011,消息:" + e.getMessage());
                    mqConnection.service.dispatchEvent("MQ_ERRORS", bundle);
                } catch (Exception e) {
                    IPushTracer.se("IPushMqConnection",
                            IPushLogHelper.logClient("IPushMqConnection", LogType.REG,
                                    "init client failed :" + e.getMessage()));
                    Bundle bundle = new Bundle();
                    // Any other failure reports the fixed code 50012 with its message.
                    bundle.putString("EXCEPTIONS", "通道连接错误,编码: 50012,消息:" + e.getMessage());
                    mqConnection.service.dispatchEvent("MQ_ERRORS", bundle);
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Detaches the listener and disconnects the service the same way an explicit
            // disconnect does.
            PushServiceBinder.this.disconnect();
        }
    }
}

/*
 * Adapts MQTT connection events into calls on an MqCallback. Init failures and errors are wrapped
 * as NetworkException, and a failed connection as ThirdPartyException, before reaching
 * callback.onError. Incoming messages are routed by topic prefix. Operation topics are parsed into
 * CommonResponse on a BackgroundTask, and message topics are passed on as raw text on the calling
 * thread. Delivery acknowledgments pass the request id and type, taken from MQTT user properties,
 * to onDelivered.
 */
package core.channel;

import android.content.Context;

import app.trace.CodedException;
import app.trace.IPushLogHelper;
import app.trace.NetworkException;
import app.trace.ThirdPartyException;

import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import ipush.core.sdk.json.JsonConverter;
import ipush.core.model.enums.LogType;
import ipush.core.task.BackgroundTask;
import ipush.mq.connection.MqServiceListener;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import java.util.List;

public class MqClientCallbackImpl implements MqServiceListener {
    /**
     * Only deliverMessage checks this for null; every other handler calls it directly, so it must
     * be set.
     */
    public MqCallback callback;

    public MqClientCallbackImpl(MqCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStatusResult(Context context, boolean success, Exception e) {
        IPushTracer.d("MqClientCallback",IPushLogHelper.logClient("MqClientCallback", LogType.COMMON,"reconnect result arrived: "+success));
        // Only success is passed on, as onReconnected; a failed result is just logged.
        if (success) {
            callback.onReconnected();
        }
    }

    @Override
    public void onInitFailed(Context context, Exception error) {
        // Init failures always reach onError as NetworkException.
        NetworkException coded = new NetworkException(error);
        callback.onError(context,coded);
    }

    @Override
    public void deliverMessage(Context context, String s, MqttMessage message) throws Exception {
        if(callback != null) {
            String respId = "";
            String respType = "";
            // response id and type travel as MQTT user properties
            List<UserProperty> JsonLines = message.getProperties().getUserProperties();
            // Absent keys leave empty strings; if a key repeats, its last value wins.
            for (UserProperty line :
                    JsonLines) {
                if (line.getKey().equals("respId")) {
                    respId = line.getValue();
                } else if (line.getKey().equals("respType")) {
                    respType = line.getValue();
                }
            }

            IPushTracer.d("MqClientCallback",IPushLogHelper.logBiz("MqClientCallback", LogType.MSG_ARRIVED, "收到消息: "+s+" respId: "+respId+" respType: "+respType));
            // The topic prefix picks the route, and a topic matching neither prefix is only
            // logged.
            if(s.startsWith("ipush/mt/operation/")) {
                // Effectively final copies are needed so the anonymous task can capture them.
                String finalRespId = respId;
                String finalRespType = respType;
                new BackgroundTask() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public Object doInBackground(Object[] params) {
                        try {
                            // Parse or callback failures become onError with NetworkException,
                            // because the task has no caller to throw to.
                            callback.onOperation(context, finalRespId, finalRespType, new JsonConverter().fromJson(message.toString(), CommonResponse.class));
                        }catch (Exception e){
                            callback.onError(context,new NetworkException(e));
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object r) {
                    }
                }.execute();
            }else if(s.startsWith("ipush/mt/msg/")) {
                // Runs on the calling thread; respType becomes the message type and respId is only
                // logged.
                callback.onMessage(context, respType, message.toString());
            }
        }
    }

    @Override
    public void onError(Context context, Exception error) {
        IPushTracer.se("MqClientCallback",IPushLogHelper.logBiz("MqClientCallback", LogType.COMMON,"mqtt error: "+error.getMessage()+"|"+error.getCause()));
        // Every MQTT error reaches onError as NetworkException after being logged.
        NetworkException coded = new NetworkException(error);
        callback.onError(context,coded);
    }

    @Override
    public void onSubscriptionResult(int resultCore, List<UserProperty> HeaderLines) {
        String iMcsIdTmp = "";
        String iMcSTypeTmp = "";
        for (UserProperty line :
                HeaderLines) {
            switch (line.getKey()) {
                case ("reqId"):
                    iMcsIdTmp = line.getValue();
                    break;
                case ("reqType"):
                    iMcSTypeTmp = line.getValue();
                    break;
            }
        }
        IPushTracer.sd("MqClientCallback",IPushLogHelper.logBiz("MqClientCallback", LogType.PUB_COMM,"message delivery completed. reqId: "+iMcsIdTmp+" reqType: "+iMcSTypeTmp));
        final String finalIMcsIdTmp = iMcsIdTmp;
        final String finalIMcSTypeTmp = iMcSTypeTmp;
        // The id starts as an empty string, so onDelivered is still called with empty strings when
        // the ack carries neither property.
        if(finalIMcsIdTmp != null) {
            callback.onDelivered(finalIMcsIdTmp, finalIMcSTypeTmp);
        }
    }

    @Override
    public void onReconnectResult(Context context, boolean success, Exception error) {
        IPushTracer.d("MqClientCallback",IPushLogHelper.logBiz("MqClientCallback", LogType.REG, "connect complete:" +success));
        // Handled on a BackgroundTask: success calls onConnected, and failure is logged as a
        // failed MQTT connection step and reported as ThirdPartyException.
        new BackgroundTask() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground(Object[] params) {
                if (success) {
                    callback.onConnected(context);
                } else {
                    IPushTracer.recordActionOut("MqClientCallback",IPushLogHelper.logBiz("MqClientCallback", LogType.REG,"步骤2:连接MQTT失败 "+error.getMessage() + " | " + error.getCause()),false);
                    callback.onError(context, new ThirdPartyException(error));
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        }.execute(new String[0]);
    }

    /**
     * onOperation and onConnected may run on a background thread; onMessage, onReconnected and
     * onDelivered run on the thread that delivered the event.
     */
    public interface MqCallback{
        void onConnected(Context context);
        void onReconnected();
        void onError(Context context, CodedException error);
        void onMessage(Context context, String type, String payload);
        void onOperation(Context context, String finalRespId, String finalRespType, CommonResponse commonResponse);
        void onDelivered(String iMcsIdTmp, String iMcSTypeTmp);
    }
}

package ipush.mq.connection;

import app.mqtt.state.MqttStateHelper;
import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0O0_2;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOOOO;

import android.os.Bundle;

import com.ixrenix.ipush.core.exp.IPushTracer;

/**
 * Handles the result of the connect call. Both outcomes are forwarded to the service as events.
 */
public class MqConnectCallback implements OooO0O0_2 {
    public final MqConnection connection;


    public MqConnectCallback(MqConnection connection) {
        this.connection = connection;
    }

    // client connected
    @Override
    public void OooO00o(OooOOOO mqttToken) {
        IPushTracer.d("IPushMqConnection",
                IPushLogHelper.logClient("IPushMqConnection", LogType.REG, "init client success"));
        // The success event carries an empty bundle.
        Bundle info = new Bundle();

        connection.service.dispatchEvent(
                "CONNECT_SUCCESS",
                info
        );

    }

    // client connection failed
    @Override
    public void OooO00o(OooOOOO mqttToken, Throwable throwable) {
        IPushTracer.d("IPushMqConnection",
                IPushLogHelper.logClient("IPushMqConnection", LogType.REG, "init client failed :" + throwable.toString()));

        // The state is cleared before CONNECT_FAILED is dispatched, so handlers of that event
        // always run after the clear.
        MqttStateHelper.clearState();
        Bundle info = new Bundle();
        info.putString("EXCEPTIONS", "通道连接失败");
        connection.service.dispatchEvent(
                "CONNECT_FAILED",
                info
        );

    }
}

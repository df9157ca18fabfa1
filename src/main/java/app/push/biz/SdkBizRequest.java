/*
 * Sends SDK business requests to a backend over HTTP. Each public method builds a parameter map,
 * serializes it to JSON, posts it to a path under baseUrl with an empty named-parameter map, and
 * parses the reply as a CommonResponse. A status of 1 counts as success; any other status raises
 * DataParseException carrying the server message, or a fixed default text when the message is
 * empty. getSupportChannelList and getXwRegId decode the response's data field into a typed
 * result, while the other methods only log it. The only state the methods share is baseUrl, and
 * each call creates its own JsonConverter and HttpJsonClient, so the methods can be called in any
 * order.
 */
package app.push.biz;

import core.channel.PushClientImpl;
import ipush.core.util.params.ParamsHolder;
import ipush.core.sdk.json.JsonConverter;
import net.jalvovia.HttpJsonClient;
import net.jalvovia.exception.DataParseException;

import com.ixrenix.ipush.core.biz.StateInfo;
import com.ixrenix.ipush.core.biz.SupportChannelResp;
import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.core.http.response.CommonResponse;

import java.util.HashMap;

public class SdkBizRequest {
    //这里是运营后台的接口地址
    public String baseUrl = System.getProperty("ipush.v2", "http://203.0.113.81:9081");

    /**
     * Posts appId, appKey, pushPlatform and sdkVersionCode to /sdk/getSupportChannelList and
     * decodes the data field of a successful reply as SupportChannelResp.
     */
    public SupportChannelResp getSupportChannelList(String appId, String appKey, int pushType, int pushSdkVersionCode) throws Exception {
        // The map is raw so that it can hold String and int values together before JSON
        // serialization.
        HashMap hashMap0 = new HashMap<>();
        hashMap0.put("appId",appId);
        hashMap0.put("appKey",appKey);
        hashMap0.put("pushPlatform",pushType);
        hashMap0.put("sdkVersionCode",pushSdkVersionCode);

        String sb = baseUrl + "/sdk/getSupportChannelList";
        HashMap<String, String> namedParams = new HashMap<>();
        String json = new JsonConverter().toJson(hashMap0);
        String response = "";
        try {
            // Transport failures from postJson are rethrown unchanged, so no response parsing is
            // attempted.
            response = new HttpJsonClient().postJson(sb, json, namedParams);
        } catch (Exception e) {

            throw e;
        }
        CommonResponse info = new JsonConverter().fromJson(response, CommonResponse.class);
        // Status 1 is the only success value. For example, status 0 with an empty msg throws
        // DataParseException(0) carrying the default text, while status 0 with msg "denied"
        // carries "denied".
        if (info.getStatus() != 1) {
            String str = "网络请求失败,数据无法被解析";
            if (!info.getMsg().isEmpty()) {
                str = info.getMsg();
            }
            throw new DataParseException(info.getStatus(), new Throwable(str));
        } else {
            // res stays null when the reply has no data, and it is then handed to fromJson as is.
            String res = null;
            if (info.getData() != null) {
                res = info.getData();
            }
            return new JsonConverter().fromJson(res, SupportChannelResp.class);
        }
    }

    /**
     * Same request flow as getSupportChannelList, with deviceId added to the body and a reply
     * decoded as a single string id.
     */
    public String getXwRegId(
            String appId, String appKey,
            int type, int sdkVersionCode, String deviceId) throws Exception {
        HashMap hashMap0 = new HashMap<>();
        hashMap0.put("appId", appId);
        hashMap0.put("appKey", appKey);
        hashMap0.put("pushPlatform", type);
        hashMap0.put("deviceId", deviceId);
        hashMap0.put("sdkVersionCode", sdkVersionCode);

        String sb = baseUrl + "/sdk/getXwRegId";
        HashMap<String, String> namedParams = new HashMap<>();
        String json = new JsonConverter().toJson(hashMap0);
        String response = "";
        try {
            response = new HttpJsonClient().postJson(sb, json, namedParams);
        } catch (Exception e) {

            throw e;
        }
        CommonResponse info = new JsonConverter().fromJson(response, CommonResponse.class);
        if (info.getStatus() != 1) {
            String str = "网络请求失败,数据无法被解析";
            if (!info.getMsg().isEmpty()) {
                str = info.getMsg();
            }
            throw new DataParseException(info.getStatus(), new Throwable(str));
        } else {
            String res = null;
            if (info.getData() != null) {
                res = info.getData();
            }
            // An absent data field yields an empty string instead of null. Otherwise the data text
            // is decoded through JsonConverter as a String.
            return res != null ? new JsonConverter().fromJson(res, String.class) : "";
        }
    }


    /**
     * The StateInfo object itself is serialized as the body, with no separate parameter map.
     * Nothing is returned; on success the request JSON and the reply data are logged.
     */
    public void submitPhoneState(StateInfo info) throws Exception {
        String json = new JsonConverter().toJson(info);
        // 执行客户端业务请求
        String sb = baseUrl + "/sdk/receivePhoneData";
        HashMap<String, String> namedParams = new HashMap<>();
        String response;
        try {
            response = new HttpJsonClient().postJson(sb, json, namedParams);
        } catch (Exception e) {

            throw e;
        }
        //更新响应数据为标准的数据格式
        CommonResponse commonResp = new JsonConverter().fromJson(response, CommonResponse.class);
        // The success branch is empty on purpose: execution continues to the logging below, while
        // any failure throws before anything is logged.
        if (commonResp.getStatus() == 1) {

        } else {
            String msgBody = "网络请求失败,数据无法被解析";
            if (!commonResp.getMsg().isEmpty()) {
                msgBody = commonResp.getMsg();
            }
            throw new DataParseException(commonResp.getStatus(), new Throwable(msgBody));
        }
        String result = commonResp.getData();
        if (result != null) {
            result = commonResp.getData();
        }
        IPushTracer.sd("IccBizRequest", PushClientImpl.formatLog("submitPhoneState: " + json + " result: " + result));
    }

    /**
     * Posts the click report to /msg/clickEvent, using ParamsHolder's map for the body. The outer
     * catch logs and rethrows, so callers still see every failure, including a non-1 status.
     */
    public void reportClickEvent(String xwRegId, String msgId, String appId, String appKey)  throws Exception{
        try {
            ParamsHolder params = new ParamsHolder();
            params.params.put("xwRegId", xwRegId);
            params.params.put("msgId", msgId);
            params.params.put("appId", appId);
            params.params.put("appKey", appKey);

            String sb = baseUrl + "/msg/clickEvent";
            HashMap<String, String> namedParams = new HashMap<>();

            String requestJson = params.toJson();

            String response;
            try {
                response = new HttpJsonClient().postJson(sb, requestJson, namedParams);
            } catch (Exception e) {

                throw e;
            }
            //更新响应数据为标准的数据格式
            CommonResponse commonResp = new JsonConverter().fromJson(response, CommonResponse.class);
            if (commonResp.getStatus() == 1) {

            } else {
                String msgBody = "网络请求失败,数据无法被解析";
                if (!commonResp.getMsg().isEmpty()) {
                    msgBody = commonResp.getMsg();
                }
                throw new DataParseException(commonResp.getStatus(), new Throwable(msgBody));
            }
            String result = commonResp.getData();
            if (result != null) {
                result = commonResp.getData();
            }
            // Logs the ParamsHolder itself, not the reply data that was read just above.
            IPushTracer.sd("IccBizRequest", PushClientImpl.formatLog("reportClickEvent: " + params));
        }
        catch (Exception e) {
            // Reached for transport, parsing and status failures alike. The exception is rethrown
            // unchanged after logging.
            IPushTracer.sd("IccBizRequest", PushClientImpl.formatLog("reportClickError: " + e.getMessage()));
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * sdkVersionCode arrives here as a String, unlike the int taken by the other methods, and it
     * is sent as given. The request flow is the same as reportClickEvent.
     */
    public void bindAlias(String xwRegId, String alias, String appId, String appKey, String sdkVersionCode) throws Exception {
        try {
            ParamsHolder params = new ParamsHolder();
            params.params.put("appId", appId);
            params.params.put("appKey", appKey);
            params.params.put("xwRegId", xwRegId);
            params.params.put("alias", alias);
            params.params.put("sdkVersionCode", sdkVersionCode);


            String sb = baseUrl + "/sdk/bindAlias";
            HashMap<String, String> namedParams = new HashMap<>();

            String requestJson = params.toJson();

            String response;
            try {
                response = new HttpJsonClient().postJson(sb, requestJson, namedParams);
            } catch (Exception e) {

                throw e;
            }
            //更新响应数据为标准的数据格式
            CommonResponse commonResp = new JsonConverter().fromJson(response, CommonResponse.class);
            if (commonResp.getStatus() == 1) {

            } else {
                String msgBody = "网络请求失败,数据无法被解析";
                if (!commonResp.getMsg().isEmpty()) {
                    msgBody = commonResp.getMsg();
                }
                throw new DataParseException(commonResp.getStatus(), new Throwable(msgBody));
            }
            String result = commonResp.getData();
            if (result != null) {
                result = commonResp.getData();
            }
            IPushTracer.sd("IccBizRequest", PushClientImpl.formatLog("bindAlias: " + params + " result: "+ result));
        } catch (Exception e) {
            // On failure only the stack trace is printed, with no tracer entry, before the
            // exception is rethrown.
            e.printStackTrace();
            throw e;
        }
    }
}

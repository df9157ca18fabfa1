/*
 * Wraps Android Logcat and the FlyLog tracing library for the push SDK, and init must run first to
 * create the logger, attach an account probe and build the shared trace context. Every log call
 * wraps its message as JSON with a fresh id and the current action id as parent, so entries chain
 * to the latest action. recordActionIn opens a span and keeps it in shared static state, and
 * recordActionOut closes and sends that span, so only one span is current at a time.
 */
package com.ixrenix.ipush.core.exp;

import ipush.core.sdk.json.JsonConverter;
import app.trace.ActionMap;
import app.trace.ActionParams;
import app.trace.ActionResult;
import app.trace.FlyLogger;
import app.trace.Span;
import app.trace.TraceContext;
import app.trace.UniqueId;

import android.content.Context;
import android.util.Log;

import com.ixrenix.apaas.flylog.FlyLog;
import com.ixrenix.apaas.flylog.probe.AccountProbe;
import com.ixrenix.apaas.flylog.utils.AnchoredClock;
import com.ixrenix.ipush.core.utils.StringUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * SDK 日志与调用链追踪
 */
public class IPushTracer {
    /**
     * Gates only Logcat output in d and i; sd and se always print, and FlyLog receives entries
     * either way.
     */
    public static boolean traceEnable = false;
    private static TraceContext loginProbeManager;
    private static Span spanProbe;
    /**
     * Id of the most recent action-in or action-out entry; later log entries carry it as parentId,
     * and it stays null until the first action is recorded.
     */
    private static String currentActionId;

    /**
     * 初始化日志与追踪探针
     */
    public static void init(Context context, String envName) {
        // 初始化FlyLogger实例
        FlyLogger.logger = new FlyLog(context, "icc", "ipush");
        FlyLogger.logger.consolePrintLog = false;

        // set global probe
        AccountProbe accountProbe = new AccountProbe();
        accountProbe.set("envname", envName);
        accountProbe.set("tenantname", context.getPackageName());
        // Both logId and username are filled from the per-install local log id.
        accountProbe.set("logId", IPushTracer.getLocalLogId(context));
        accountProbe.set("username", IPushTracer.getLocalLogId(context));
        FlyLogger.logger.setAccountProbe(accountProbe);

        UniqueId tarceId = new UniqueId("AndroidIPush");
        // The trace context's unique id value later serves as the trace id for spans opened by the
        // four-argument recordActionIn.
        IPushTracer.loginProbeManager = new TraceContext(tarceId);
        // With no span, recordActionOut sends nothing until an action is opened.
        IPushTracer.spanProbe = null;

    }
    /**
     * 预留异常追踪接口
     */
    public static void recordException() {

    }

    /**
     * 日志记录
     */
    public static void d(String tag, String message) {
        if (traceEnable) {
            Log.d(tag, message);
        }
        // Each entry gets its own 32-character hex id, a UUID with its dashes removed.
        FlyLogger.logDebug(tag, buildLogText(UUID.randomUUID().toString().replaceAll("-", ""), currentActionId, message));
    }

    public static void sd(String tag, String message) {
        Log.d(tag, message);
        FlyLogger.logDebug(tag, buildLogText(UUID.randomUUID().toString().replaceAll("-", ""), currentActionId, message));
    }

    public static void d(String tag, String message, Throwable e) {
        if (traceEnable) {
            Log.d(tag, message, e);
        }
        // Only the throwable's message is kept, appended on a new line; its stack trace reaches
        // Logcat alone, and only when traceEnable is set.
        FlyLogger.logDebug(tag, buildLogText(UUID.randomUUID().toString().replaceAll("-", ""), currentActionId, message + "\n" + e.getMessage()));

    }

    public static void i(String tag, String message) {
        if (traceEnable) {
            Log.i(tag, message);
        }
        String logId = UUID.randomUUID().toString().replaceAll("-", "");
        String logText = buildLogText(logId, currentActionId, message);
        // Skips the FlyLog entry when init has not yet created the logger.
        if (FlyLogger.logger != null) {
            FlyLogger.logger.i(tag, logText);
        }
    }

    public static void se(String tag, String message) {
        Log.e(tag, message);
        String logId = UUID.randomUUID().toString().replaceAll("-", "");
        String logText = buildLogText(logId, currentActionId, message);
        if (FlyLogger.logger != null) {
            FlyLogger.logger.e(tag, logText);
        }
    }

    /**
     * Builds a JSON object with parentId, id and content, where a null action id becomes an empty
     * parentId; for example id ab, no action and message hi give parentId "", id "ab" and content
     * "hi".
     */
    private static String buildLogText(String logId, String actionId, String logText) {
        HashMap<String, String> logParams = new HashMap<>();
        if (actionId != null) {
            logParams.put("parentId", actionId);
        } else {
            logParams.put("parentId", "");
        }
        logParams.put("id", logId);
        logParams.put("content", logText);
        JsonConverter utils = new JsonConverter();
        return utils.toJson(logParams);
    }

    public static void recordActionOut(String tag, String message, Boolean status) {
        Log.d(tag, message);
        // 记录日志id，方便调用链串联log
        currentActionId = UUID.randomUUID().toString().replaceAll("-", "");
        String logText = buildLogText(currentActionId, null, message);
        // Without an open span only Logcat is written, so the action's log text never reaches
        // FlyLog.
        if (spanProbe != null) {
            ActionResult actionResultProbe = new ActionResult(loginProbeManager, logText);
            spanProbe.attributes.putAll(actionResultProbe);
            spanProbe.status = status ? Span.Status.OK : Span.Status.ERROR;

            // set duration and send probe
            spanProbe.endEpochNanos = AnchoredClock.clock.getNowNS();
            // Duration is end minus start in nanoseconds from the anchored clock; a start of 1000
            // and an end of 5000 give 4000.
            spanProbe.duration = spanProbe.endEpochNanos - spanProbe.startEpochNanos;
            FlyLogger.sendProbe(spanProbe);
        }
    }

    public static Span recordActionIn(String tag, String actionTraceName, String message) {
        Log.d(tag, message);
        // 记录日志id，方便调用链串联log
        currentActionId = UUID.randomUUID().toString().replaceAll("-", "");
        String logText = buildLogText(currentActionId, null, message);
        // 以上一个span为父节点建立新的span
        String traceId = spanProbe.traceId;
        String spanId = spanProbe.spanId;
        HashMap<String, Object> parentContext = spanProbe.context;
        HashMap<String, Object> tags = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();
        String parentSpanId = "";
        if (!spanId.isEmpty()) {
            parentSpanId = spanId;
        }
        // The parent's context entries are copied into a new map, so later changes to the child's
        // map leave the parent's map untouched; tags always start empty.
        if (parentContext != null) {
            context.putAll(parentContext);
        }
        Span actionProbeSpan = new Span(actionTraceName, traceId, parentSpanId);
        actionProbeSpan.setTags(tags);
        actionProbeSpan.setContext(context);
        // 建立日志与入参之间的关联
        ActionParams paramsProbe = new ActionParams(loginProbeManager, logText);
        actionProbeSpan.attributes.putAll(paramsProbe);
        // The new span replaces the current one, so the next recordActionOut closes this span
        // rather than its parent.
        IPushTracer.spanProbe = actionProbeSpan;
        return actionProbeSpan;
    }

    public static Span recordActionIn(String tag, String parentSpanId, String actionTraceName, String message) {
        Log.d(tag, message);
        // 记录日志id，方便调用链串联log
        currentActionId = UUID.randomUUID().toString().replaceAll("-", "");
        String logText = buildLogText(currentActionId, null, message);
        // 建立日志与入参之间的关联
        Span actionProbeSpan = new Span(actionTraceName, loginProbeManager.uniqueId.value, parentSpanId);
        ActionMap logProbe = new ActionMap(loginProbeManager, logText);
        actionProbeSpan.attributes.putAll(logProbe);
        IPushTracer.spanProbe = actionProbeSpan;
        return actionProbeSpan;
    }

    /**
     * Reads the log id kept by StringUtil under IPushLog and logId; when it is empty a new
     * dashless UUID is generated and stored so later reads find it.
     */
    public static String getLocalLogId(Context context) {
        String local_logid = StringUtil.INSTANCE.getString(context, "IPushLog", "logId", "");
        if ("".equals(local_logid)) {
            local_logid = UUID.randomUUID().toString().replaceAll("-", "");
            StringUtil.INSTANCE.putString(context, "IPushLog", "logId", local_logid);
        }
        return local_logid;
    }
}

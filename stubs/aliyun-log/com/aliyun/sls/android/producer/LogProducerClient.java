/*
 * Stand-in for the Aliyun SLS Android producer, which no registry serves here. The real producer
 * is native code that batches logs for Aliyun's log service; this one sends each added log at
 * once, on a background sender thread, to the endpoint it was configured with, and reports the
 * outcome through the LogProducerCallback.
 *
 * HTTP contract (for the log-store stand-in server):
 *   POST <endpoint>/logstores/<logstore>
 *        <endpoint> as configured, trailing "/" removed, "https://" put in front when it has no
 *        scheme; <logstore> URL-encoded.
 *   Headers:
 *     Content-Type: application/json; charset=UTF-8
 *     x-log-project: <project>
 *     x-log-accesskeyid: <access key id>                 (when not empty)
 *     x-acs-security-token: <security token>             (when not empty)
 *     Authorization: LOG <access key id>:<signature>     (when key id and secret are not empty;
 *                    signature = Base64(HMAC-SHA1(key = access key secret, data = body bytes)))
 *   Body (UTF-8 JSON object):
 *     {"project": "...", "logstore": "...", "topic": "...", "time": <seconds since epoch>,
 *      "contents": {"<key>": "<value>", ...}}
 *   Response: 2xx -> LOG_PRODUCER_OK; 401 or 403 -> LOG_PRODUCER_SEND_UNAUTHORIZED; any other
 *   status -> LOG_PRODUCER_SEND_SERVER_ERROR; no response (I/O error) ->
 *   LOG_PRODUCER_SEND_NETWORK_ERROR. An "x-log-requestid" response header, if any, is passed to
 *   the callback as reqId. As with the real producer, an unauthorized log is kept and sent again
 *   every second (with the credentials of that moment) while dropUnauthorizedLog is 0 and the
 *   log is younger than maxLogDelayTime seconds (0: no limit); other failed logs are dropped.
 * Credentials and topic are read when the log is sent, so resetSecurityToken applies to logs
 * still waiting.
 */
package com.aliyun.sls.android.producer;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LogProducerClient {
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 15_000;
    private static final AtomicInteger THREADS = new AtomicInteger();

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ExecutorService sender;
    private final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "log-producer-retry-" + THREADS.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
        this.sender = Executors.newFixedThreadPool(Math.max(1, config.getSendThreadCount()), runnable -> {
            Thread thread = new Thread(runnable, "log-producer-sender-" + THREADS.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Queues the log for sending; the send outcome goes to the callback. */
    public LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        try {
            sender.execute(() -> send(log));
        } catch (RejectedExecutionException e) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private void send(Log log) {
        String[] credentials = config.getCredentials();
        byte[] body;
        try {
            JSONObject json = new JSONObject();
            json.put("project", config.getProject());
            json.put("logstore", config.getLogstore());
            json.put("topic", config.getTopic());
            json.put("time", log.getLogTime());
            JSONObject contents = new JSONObject();
            for (Map.Entry<String, String> entry : log.getContents().entrySet()) {
                contents.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
            json.put("contents", contents);
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            report(LogProducerResult.LOG_PRODUCER_INVALID, "", "cannot encode log: " + e.getMessage(), 0);
            return;
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("x-log-project", config.getProject());
            String keyId = credentials[0];
            String keySecret = credentials[1];
            String token = credentials[2];
            if (!keyId.isEmpty()) {
                connection.setRequestProperty("x-log-accesskeyid", keyId);
            }
            if (!token.isEmpty()) {
                connection.setRequestProperty("x-acs-security-token", token);
            }
            if (!keyId.isEmpty() && !keySecret.isEmpty()) {
                connection.setRequestProperty("Authorization", "LOG " + keyId + ":" + sign(keySecret, body));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            String requestId = connection.getHeaderField("x-log-requestid");
            if (requestId == null) {
                requestId = "";
            }
            if (status >= 200 && status < 300) {
                drain(connection.getInputStream());
                report(LogProducerResult.LOG_PRODUCER_OK, requestId, "", body.length);
            } else {
                String message = drain(connection.getErrorStream());
                if (message.isEmpty()) {
                    message = "HTTP " + status;
                }
                boolean unauthorized = status == 401 || status == 403;
                int maxDelay = config.getMaxLogDelayTime();
                if (unauthorized && config.getDropUnauthorizedLog() == 0
                        && (maxDelay <= 0 || System.currentTimeMillis() / 1000 - log.getLogTime() < maxDelay)) {
                    retries.schedule(() -> addLog(log), 1, TimeUnit.SECONDS);
                }
                report(unauthorized
                        ? LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                        : LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR, requestId, message, body.length);
            }
        } catch (IOException | GeneralSecurityException e) {
            report(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "", String.valueOf(e), body.length);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String url() throws IOException {
        String base = config.getEndpoint();
        if (!base.contains("://")) {
            base = "https://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/logstores/" + URLEncoder.encode(config.getLogstore(), "UTF-8");
    }

    private static String sign(String secret, byte[] body) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(body), Base64.NO_WRAP);
    }

    private static String drain(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void report(LogProducerResult result, String requestId, String message, int bytes) {
        if (callback != null) {
            callback.onCall(result.ordinal(), requestId, message, bytes, bytes);
        }
    }
}

/*
 * Wraps the SLS producer client so callers can send logs without handling credentials. The
 * constructor builds the producer config and client, setConfig installs real credentials and
 * starts a refresh timer, and addLog hands each key-value map to the client. Fresh credentials
 * come from the injected TokenUpdate, either every 45 minutes from the timer or when the send
 * callback reports an unauthorized result. The tokenRefreshing flag, guarded by
 * tokenRefreshingLock, lets only one refresh be outstanding until its UpdateCallback runs.
 */
package com.ixrenix.apaas.flylog.alislsservice;

import android.content.Context;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AliSLSService {

    private static final String tag = AliSLSService.class.getName();

    /**
     * config and client both stay null if LogProducerConfig construction throws, so setConfig,
     * setToken and addLog do nothing, and addLog returns false.
     */
    private LogProducerConfig config;
    private LogProducerClient client;
    private Timer timer;
    private final Object tokenRefreshingLock = new Object();
    private boolean tokenRefreshing = false;
    /**
     * 45 * 60 * 1000 = 2,700,000 ms, which is 45 minutes before the first timer refresh and
     * between later ones, and fits in an int before widening.
     */
    private final long timerDelay = 45 * 60 * 1000;
    private final long timerPeriod = 45 * 60 * 1000;
    /**
     * The producer calls this after each send attempt. Only the unauthorized result starts a
     * refresh, and every other failure is ignored here.
     */
    private LogProducerCallback callback = new LogProducerCallback() {
        @Override
        public void onCall(int resultCode, String rawBuffer, String logBytes, int compressedBytes, int errorCode) {
            // resultCode is compared with LogProducerResult ordinals, so the code treats it as an
            // index into that enum.
            boolean issueFree = resultCode == LogProducerResult.LOG_PRODUCER_OK.ordinal();
            if (!issueFree) {
                // 鉴权失败时刷新 token
                if (resultCode == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED.ordinal()) {
                    synchronized (tokenRefreshingLock) {
                        // This is only an early exit. refreshToken checks the flag again under the
                        // lock before claiming it.
                        if (tokenRefreshing) return;
                    }
                    refreshToken();
                }
            }
        }
    };
    private final TokenUpdate tokenUpdate;

    public AliSLSService(Context context, String project, String logstore, TokenUpdate tokenUpdate) {
        this.tokenUpdate = tokenUpdate;

        // 初始时使用空的凭证，之后通过 setConfig 设置
        SLSConfig ss = new SLSConfig("", "", "", 0);
        initProducer(context, project, logstore, ss);
    }

    private void initProducer(Context context, String project, String logstore, SLSConfig ss) {
        try {
            String accessKeyId = ss.getAccessKeyId();
            String accessKeySecret = ss.getAccessKeySecret();
            String securityToken = ss.getSecurityToken();

            // The endpoint can be overridden with the flylog.sls system property. Logs are cached
            // on disk as log_data.dat in the app files directory, capped at 10 files of 1 MiB and
            // 65536 entries. Late and unauthorized logs are kept rather than dropped.
            LogProducerConfig config = new LogProducerConfig(
                    context,
                    System.getProperty("flylog.sls", "https://cn-hangzhou.log.aliyuncs.com"), // SLS 服务域名
                    project, // 项目名称
                    logstore, // LogStore 名称
                    accessKeyId, // AccessKey id
                    accessKeySecret, // AccessKey secret
                    securityToken
            );

            // 设置日志发送主题
            config.setTopic("android_log");
            // 设置日志包的最大大小，单位为 byte
            config.setPacketLogBytes(1048576); // 1MiB
            // 每个日志包的最大日志数量
            config.setPacketLogCount(1024);
            // 日志包发送超时
            config.setPacketTimeout(3000);
            // 内部保存缓存的总大小
            config.setMaxBufferLimit(64 * 1024 * 1024); // 64MiB
            // 内部发送并发数
            config.setSendThreadCount(2);
            // flush 最大等待时间
            config.setDestroyFlusherWaitSec(2);
            // sender 线程销毁时的最大等待时间
            config.setDestroySenderWaitSec(2);
            // 发送请求的压缩类型，0表示不压缩，1表示使用lz4压缩
            config.setCompressType(1);

            // 日志最大滞后时间，单位秒
            // 604800 对应 7 天
            config.setMaxLogDelayTime(604800);
            // 是否丢弃滞后的日志
            config.setDropDelayLog(0);
            // 是否丢弃鉴权失败的日志
            config.setDropUnauthorizedLog(0);

            // 是否支持磁盘缓存
            config.setPersistent(1);
            // 磁盘缓存文件路径
            config.setPersistentFilePath(context.getFilesDir().toString() + String.format("%slog_data.dat", File.separator));
            // 是否强制刷盘
            config.setPersistentForceFlush(0);
            // 指定保存多少个
            config.setPersistentMaxFileCount(10);
            // 每个文件最大1M 单位byte
            config.setPersistentMaxFileSize(1 * 1024 * 1024);

            // 磁盘缓存的最大日志条数
            config.setPersistentMaxLogCount(65536);

            // config is assigned before the client is built. If LogProducerClient throws, config
            // is non-null while client stays null, so setConfig still applies credentials but
            // addLog returns false.
            this.config = config;
            client = new LogProducerClient(config, callback);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the credentials and restarts the refresh schedule. Each call cancels the previous
     * timer.
     */
    public void setConfig(SLSConfig ss) {
        if (config == null) return;
        config.resetSecurityToken(ss.getAccessKeyId(), ss.getAccessKeySecret(), ss.getSecurityToken());
        periodUpdateToken(ss.getExpiration());
    }

    /**
     * Swaps only the credentials and leaves the timer untouched. refreshToken applies refreshed
     * tokens through here.
     */
    public void setToken(SLSToken token) {
        if (config == null) return;
        config.resetSecurityToken(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());
    }

    private void periodUpdateToken(Long expiration) {
        if (timer != null) timer.cancel();
        // A Timer runs its task on its own thread, so this refresh can race with the send
        // callback, which is why both paths go through tokenRefreshingLock.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (tokenRefreshingLock) {
                    if (tokenRefreshing) return;
                }
                refreshToken();
            }
        }, timerDelay, timerPeriod);
    }

    /**
     * Checking and setting the flag in one synchronized block lets only one caller go on to
     * update. The flag is cleared only inside the callback, so a TokenUpdate that never calls back
     * leaves it set and blocks every later refresh.
     */
    private void refreshToken() {
        synchronized (tokenRefreshingLock) {
            if (tokenRefreshing) return;
            tokenRefreshing = true;
        }
        tokenUpdate.update(token -> {
            // A null token keeps the current credentials but still clears the flag, so the next
            // timer tick or unauthorized send tries again.
            if (token != null) setToken(token);
            synchronized (tokenRefreshingLock) {
                tokenRefreshing = false;
            }
        });
    }

    /**
     * Each map entry becomes one field of a single log. Returns false when there is no client or
     * the producer rejects the log.
     */
    public boolean addLog(Map<String, String> logContent) {
        if (client == null) return false;
        Log log = new Log();
        log.putContents(logContent);
        LogProducerResult r = client.addLog(log);
        return r.isLogProducerResultOk();
    }

}

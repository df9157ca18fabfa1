/*
 * Stand-in for the Aliyun SLS Android producer, which no registry serves here: where and as whom
 * LogProducerClient sends (see the HTTP contract at the top of LogProducerClient).
 *
 * Used by the stand-in: endpoint, project, logstore, access key id/secret, security token
 * (changeable with resetSecurityToken), topic, sendThreadCount (number of sender threads), and
 * dropUnauthorizedLog with maxLogDelayTime (how long an unauthorized log is kept for resending).
 * The real producer batches, compresses and caches logs on disk; this stand-in sends each log
 * at once as plain JSON, so the packet, buffer, compression, delay and persistence settings are
 * accepted and kept but change nothing.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.text.TextUtils;

public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String topic = "";
    private int sendThreadCount = 1;

    // accepted for compatibility, see the class comment
    private int packetLogBytes;
    private int packetLogCount;
    private int packetTimeout;
    private int maxBufferLimit;
    private int destroyFlusherWaitSec;
    private int destroySenderWaitSec;
    private int compressType;
    private int maxLogDelayTime;
    private int dropDelayLog;
    private int dropUnauthorizedLog;
    private int persistent;
    private String persistentFilePath;
    private int persistentForceFlush;
    private int persistentMaxFileCount;
    private int persistentMaxFileSize;
    private int persistentMaxLogCount;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
            String accessKeyId, String accessKeySecret, String securityToken) throws LogProducerException {
        if (context == null) {
            throw new LogProducerException("context is null");
        }
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint.trim();
        this.project = project;
        this.logstore = logstore;
        resetSecurityToken(accessKeyId, accessKeySecret, securityToken);
    }

    public synchronized void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId == null ? "" : accessKeyId;
        this.accessKeySecret = accessKeySecret == null ? "" : accessKeySecret;
        this.securityToken = securityToken == null ? "" : securityToken;
    }

    public synchronized void setTopic(String topic) {
        this.topic = topic == null ? "" : topic;
    }

    public synchronized void setSendThreadCount(int count) {
        this.sendThreadCount = count;
    }

    public synchronized void setPacketLogBytes(int value) {
        packetLogBytes = value;
    }

    public synchronized void setPacketLogCount(int value) {
        packetLogCount = value;
    }

    public synchronized void setPacketTimeout(int value) {
        packetTimeout = value;
    }

    public synchronized void setMaxBufferLimit(int value) {
        maxBufferLimit = value;
    }

    public synchronized void setDestroyFlusherWaitSec(int value) {
        destroyFlusherWaitSec = value;
    }

    public synchronized void setDestroySenderWaitSec(int value) {
        destroySenderWaitSec = value;
    }

    public synchronized void setCompressType(int value) {
        compressType = value;
    }

    public synchronized void setMaxLogDelayTime(int value) {
        maxLogDelayTime = value;
    }

    public synchronized void setDropDelayLog(int value) {
        dropDelayLog = value;
    }

    public synchronized void setDropUnauthorizedLog(int value) {
        dropUnauthorizedLog = value;
    }

    public synchronized void setPersistent(int value) {
        persistent = value;
    }

    public synchronized void setPersistentFilePath(String value) {
        persistentFilePath = value;
    }

    public synchronized void setPersistentForceFlush(int value) {
        persistentForceFlush = value;
    }

    public synchronized void setPersistentMaxFileCount(int value) {
        persistentMaxFileCount = value;
    }

    public synchronized void setPersistentMaxFileSize(int value) {
        persistentMaxFileSize = value;
    }

    public synchronized void setPersistentMaxLogCount(int value) {
        persistentMaxLogCount = value;
    }

    String getEndpoint() {
        return endpoint;
    }

    String getProject() {
        return project;
    }

    String getLogstore() {
        return logstore;
    }

    synchronized String getTopic() {
        return topic;
    }

    synchronized int getDropUnauthorizedLog() {
        return dropUnauthorizedLog;
    }

    synchronized int getMaxLogDelayTime() {
        return maxLogDelayTime;
    }

    synchronized int getSendThreadCount() {
        return sendThreadCount;
    }

    /** Access key id, secret and security token, read together. */
    synchronized String[] getCredentials() {
        return new String[] {accessKeyId, accessKeySecret, securityToken};
    }
}

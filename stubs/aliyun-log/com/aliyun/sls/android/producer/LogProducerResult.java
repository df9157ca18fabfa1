/*
 * Stand-in for the Aliyun SLS Android producer, which no registry serves here: the outcome of
 * adding or sending a log. LogProducerCallback.onCall gets ordinal() of one of these.
 *   LOG_PRODUCER_OK                 added (addLog) / stored by the log store (HTTP 2xx)
 *   LOG_PRODUCER_INVALID            addLog with no log, or a log that cannot be queued or encoded
 *   LOG_PRODUCER_SEND_NETWORK_ERROR the log store could not be reached (I/O error)
 *   LOG_PRODUCER_SEND_UNAUTHORIZED  the log store refused the credentials (HTTP 401 or 403)
 *   LOG_PRODUCER_SEND_SERVER_ERROR  any other HTTP status
 */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID,
    LOG_PRODUCER_SEND_NETWORK_ERROR,
    LOG_PRODUCER_SEND_UNAUTHORIZED,
    LOG_PRODUCER_SEND_SERVER_ERROR;

    public boolean isLogProducerResultOk() {
        return this == LOG_PRODUCER_OK;
    }
}

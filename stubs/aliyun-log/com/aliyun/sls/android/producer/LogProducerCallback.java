/*
 * Stand-in for the Aliyun SLS Android producer, which no registry serves here: told the outcome
 * of each send, on the producer's sender thread.
 *   resultCode      LogProducerResult.ordinal()
 *   reqId           the log store's "x-log-requestid" response header, or ""
 *   errorMessage    "" on success, else the response body or the I/O error
 *   logBytes        size of the request body
 *   compressedBytes size as sent (equal to logBytes: this stand-in does not compress)
 */
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}

/*
 * Stand-in for the Aliyun SLS Android producer, which no registry serves here: thrown when a
 * producer config or client cannot be created from what it was given.
 */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    private static final long serialVersionUID = 1L;

    public LogProducerException(String message) {
        super(message);
    }
}

/*
 * Stand-in for the iFlytek MSC speech SDK, which no registry serves here: why a synthesis
 * session failed, handed to SynthesizerListener.onCompleted (null there means success).
 * Codes used by this stand-in (see SpeechSynthesizer): 10001 empty text, 10002 no usable
 * text-to-speech engine, 10003 the engine reported an error, 10004 stopped or interrupted.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}

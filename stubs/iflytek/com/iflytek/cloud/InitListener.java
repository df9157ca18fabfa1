/*
 * Stand-in for the iFlytek MSC speech SDK, which no registry serves here: told once whether the
 * synthesizer's engine started (code 0) or not (a SpeechError code).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

/*
 * Stand-in for the iFlytek MSC speech SDK, which no registry serves here. createUtility is the
 * SDK's start-up call; after it SpeechSynthesizer.createSynthesizer can be used (before it, that
 * returns null, as with the real SDK). Its parameters ("appid=...") identify the app to
 * iFlytek's cloud; the stand-in speaks with Android's own TextToSpeech and does not need them.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;

    private SpeechUtility(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context);
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }

    Context getContext() {
        return context;
    }
}

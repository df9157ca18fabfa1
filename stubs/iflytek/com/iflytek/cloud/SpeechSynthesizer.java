/*
 * Stand-in for the iFlytek MSC speech SDK, which no registry serves here: speaks text through
 * Android's android.speech.tts.TextToSpeech (the device's default engine and voice) and drives
 * the SynthesizerListener of each session on the main thread:
 *   onEvent(20001, 0, 0, {"session_id": id})  and onSpeakBegin()   when speech starts
 *   onSpeakProgress(percent, begin, end)                             as words are spoken (API 26+)
 *                                                                    and (100, 0, length) at the end
 *   onEvent(21001, 0, 0, {"buffer": byte[]})  for each audio chunk, when "tts_data_notify" is "1"
 *   onCompleted(null)                                                when speech finished
 *   onCompleted(SpeechError)                                         when it failed or was stopped
 * onBufferProgress, onSpeakPaused and onSpeakResumed are not driven (no pause in this stand-in).
 *
 * Parameters (setParameter; "params" with null clears them all): "pitch" and "speed" 0..100,
 * 50 = the engine's normal (TextToSpeech pitch/rate = value / 50); "volume" 0..100 (TextToSpeech
 * volume = value / 50, at most 1). Others (engine_type, voice_name, audio_format,
 * request_audio_focus, ...) are accepted and have no effect.
 *
 * startSpeaking returns 0 when the session started (or waits for the engine to start), else an
 * error code: 10001 empty text, 10002 no usable engine, 10003 the engine refused the text.
 * A new session interrupts the one speaking (its onCompleted gets code 10004).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeechSynthesizer {
    static final int ERROR_EMPTY_TEXT = 10001;
    static final int ERROR_NO_ENGINE = 10002;
    static final int ERROR_ENGINE = 10003;
    static final int ERROR_STOPPED = 10004;

    private static final int EVENT_SESSION_ID = 20001;
    private static final int EVENT_TTS_BUFFER = 21001;
    private static final int STARTING = 0;
    private static final int READY = 1;
    private static final int FAILED = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger utteranceIds = new AtomicInteger();
    private final TextToSpeech tts;
    private int engineState = STARTING;
    private Session waiting;

    private SpeechSynthesizer(Context context, InitListener listener) {
        // posted, so that tts is assigned even if an engine reports back at once
        tts = new TextToSpeech(context, status -> main.post(() -> onEngineInit(status == TextToSpeech.SUCCESS, listener)));
        tts.setOnUtteranceProgressListener(new Progress());
    }

    /** A synthesizer, or null when SpeechUtility.createUtility has not been called. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechUtility utility = SpeechUtility.getUtility();
        if (utility == null) {
            return null;
        }
        Context appContext = context == null ? utility.getContext()
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new SpeechSynthesizer(appContext, listener);
    }

    public boolean setParameter(String key, String value) {
        synchronized (params) {
            if ("params".equals(key) && value == null) {
                params.clear();
            } else if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.trim().isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        Session session;
        synchronized (params) {
            session = new Session(text, listener, new HashMap<>(params));
        }
        synchronized (this) {
            if (engineState == FAILED) {
                return ERROR_NO_ENGINE;
            }
            if (engineState == STARTING) {
                if (waiting != null) {
                    finish(waiting, new SpeechError(ERROR_STOPPED, "interrupted by a new session"));
                }
                waiting = session;
                return 0;
            }
        }
        return speak(session);
    }

    /** Stops speaking and releases the engine; the synthesizer cannot be used afterwards. */
    public boolean destroy() {
        synchronized (this) {
            engineState = FAILED;
            waiting = null;
        }
        tts.stop();
        tts.shutdown();
        for (String id : sessions.keySet()) {
            Session session = sessions.remove(id);
            if (session != null) {
                finish(session, new SpeechError(ERROR_STOPPED, "synthesizer destroyed"));
            }
        }
        return true;
    }

    private void onEngineInit(boolean ok, InitListener listener) {
        Session next;
        synchronized (this) {
            if (engineState == STARTING) {
                engineState = ok ? READY : FAILED;
            }
            next = waiting;
            waiting = null;
        }
        if (listener != null) {
            listener.onInit(ok ? 0 : ERROR_NO_ENGINE);
        }
        if (next != null) {
            if (!ok) {
                finish(next, new SpeechError(ERROR_NO_ENGINE, "no text-to-speech engine"));
            } else {
                int code = speak(next);
                if (code != 0) {
                    finish(next, new SpeechError(code, "text-to-speech engine refused the text"));
                }
            }
        }
    }

    private int speak(Session session) {
        tts.setPitch(scale(session.params.get("pitch"), 50, 0.1f, 4f));
        tts.setSpeechRate(scale(session.params.get("speed"), 50, 0.1f, 4f));
        Bundle options = new Bundle();
        options.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, scale(session.params.get("volume"), 50, 0f, 1f));
        String id = "tts-" + utteranceIds.incrementAndGet();
        sessions.put(id, session);
        if (tts.speak(session.text, TextToSpeech.QUEUE_FLUSH, options, id) != TextToSpeech.SUCCESS) {
            sessions.remove(id);
            return ERROR_ENGINE;
        }
        return 0;
    }

    /** value (0..100) / 50, kept within [min, max]; 1 when absent or not a number. */
    private static float scale(String value, int normal, float min, float max) {
        float result = 1f;
        if (value != null) {
            try {
                result = Integer.parseInt(value.trim()) / (float) normal;
            } catch (NumberFormatException e) {
                result = 1f;
            }
        }
        return Math.max(min, Math.min(max, result));
    }

    private void finish(Session session, SpeechError error) {
        if (session.listener != null) {
            main.post(() -> session.listener.onCompleted(error));
        }
    }

    private static final class Session {
        final String text;
        final SynthesizerListener listener;
        final Map<String, String> params;

        Session(String text, SynthesizerListener listener, Map<String, String> params) {
            this.text = text;
            this.listener = listener;
            this.params = params;
        }
    }

    private final class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            Session session = sessions.get(utteranceId);
            if (session != null && session.listener != null) {
                main.post(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", utteranceId);
                    session.listener.onEvent(EVENT_SESSION_ID, 0, 0, bundle);
                    session.listener.onSpeakBegin();
                });
            }
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            Session session = sessions.get(utteranceId);
            if (session != null && session.listener != null) {
                int percent = Math.min(100, end * 100 / Math.max(1, session.text.length()));
                main.post(() -> session.listener.onSpeakProgress(percent, start, end));
            }
        }

        @Override
        public void onAudioAvailable(String utteranceId, byte[] audio) {
            Session session = sessions.get(utteranceId);
            if (session != null && session.listener != null && "1".equals(session.params.get("tts_data_notify"))) {
                byte[] copy = audio.clone();
                main.post(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("buffer", copy);
                    session.listener.onEvent(EVENT_TTS_BUFFER, 0, 0, bundle);
                });
            }
        }

        @Override
        public void onDone(String utteranceId) {
            Session session = sessions.remove(utteranceId);
            if (session != null && session.listener != null) {
                int length = session.text.length();
                main.post(() -> {
                    session.listener.onSpeakProgress(100, 0, length);
                    session.listener.onCompleted(null);
                });
            }
        }

        @Override
        public void onStop(String utteranceId, boolean interrupted) {
            Session session = sessions.remove(utteranceId);
            if (session != null) {
                finish(session, new SpeechError(ERROR_STOPPED, "speech stopped"));
            }
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            Session session = sessions.remove(utteranceId);
            if (session != null) {
                finish(session, new SpeechError(ERROR_ENGINE, "text-to-speech error " + errorCode));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }
    }
}

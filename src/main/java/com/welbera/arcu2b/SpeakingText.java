/*
 * Drives text-to-speech synthesis. speakParam sets up the given synthesizer from the fields and
 * starts speaking, and the listener logs the playback stages. Because real-time data notification
 * is on, audio chunks reported through onEvent are appended to container in the order they arrive.
 */
package com.welbera.arcu2b;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.welbera.arcu2b.util.LogUtils;

import java.util.Vector;

public class SpeakingText {

    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";

    /**
     * Pitch and volume are kept as strings because setParameter takes string values.
     */
    private String pitchValue="50";

    private String volumeValue="50";

    /**
     * Vector methods are synchronized, so adds from the callback are serialized. Nothing clears
     * the list, so chunks from successive calls keep accumulating.
     */
    private Vector<byte[]> container = new Vector<byte[]>();

    /**
     * The method works on the synthesizer passed in, not on the field of the same name, and a null
     * argument returns without speaking.
     */
    public void speakParam(SpeechSynthesizer mTts, String voice) {
        if (mTts == null){
            return;
        }
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if(mEngineType.equals("cloud")) {
            // Cloud mode also turns on data notification, which makes onEvent deliver the audio
            // buffers that are collected in container.
            mTts.setParameter("engine_type", "cloud");
            // 支持实时音频返回
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);

            mTts.setParameter("voice_name",voicer);

            mTts.setParameter("pitch",pitchValue);

            mTts.setParameter("volume",volumeValue);

        }else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人
            mTts.setParameter("voice_name","");

        }

        // 设置播放合成音频不打断音乐播放
        mTts.setParameter("request_audio_focus", "false");
        // The output is raw PCM, so each stored chunk holds sample data with no file header.
        mTts.setParameter("audio_format", "pcm");

        // 开始合成
        int code = mTts.startSpeaking(voice, mTtsListener);
        // A non-zero code means synthesis did not start; the code is only logged and the method
        // returns.
        if (code != 0) {
            LogUtils.LOGD("VerifyResult","\u8bed\u97f3\u5408\u6210\u5931\u8d25,\u9519\u8bef\u7801: " + code);
        }
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            LogUtils.LOGD("VerifyResult","\u5f00\u59cb\u64ad\u653e");
        }



        @Override
        public void onSpeakPaused() {
            LogUtils.LOGD("VerifyResult","\u6682\u505c\u64ad\u653e");
        }

        @Override
        public void onSpeakResumed() {
            LogUtils.LOGD("VerifyResult","\u7ee7\u7eed\u64ad\u653e");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            LogUtils.LOGD("VerifyResult","\u5408\u6210\u8fdb\u5ea6\uff1a" + percent + "%");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
           LogUtils.LOGD("VerifyResult","\u64ad\u653e\u8fdb\u5ea6\uff1a" + percent + "%");
        }

        // Completion, including any error passed in, triggers no action.
        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                LogUtils.LOGD("VerifyResult","session id =" + sid);
            }

            //实时音频流输出
            if (21001 == eventType) {
                // Each event carries one chunk, which is stored as received so that container
                // keeps the arrival order.
                byte[] buf = obj.getByteArray("buffer");
                LogUtils.LOGD("VerifyResult","bufis =" + buf.length);
                container.add(buf);
            }
        }
    };
}

/*
 * Turns each pass-through push message into a stored news row and, for payment notices, a spoken
 * announcement. The message fields are copied onto a NewsTransation, and the extra JSON is parsed
 * to find the type. The type decides whether the amount is read aloud or the extra is logged.
 * Marking news as unread happens at once on the calling thread. The insert and the "00" event are
 * queued on the disk executor in that order, so subscribers only see the event after the row is
 * saved.
 */
package com.welbera.arcu2b.pushNotification;

import android.content.Context;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;
import com.ixrenix.ipush.core.IPushMsgReceiver;
import com.ixrenix.ipush.core.data.IPushCommandMessage;
import com.ixrenix.ipush.core.data.IPushMessage;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.SpeakingText;
import com.welbera.arcu2b.common.data.source.local.AppDatabase;
import com.welbera.arcu2b.main.home.HomeFragment;
import com.welbera.arcu2b.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push SDK's pass-through messages and command results. A payment notice (msgType
 * 166) has its amount spoken; every message is stored in tb_news, then home shows the red dot and
 * reloads on "00".
 */
public class PushMsgReceiver extends IPushMsgReceiver {
    private static final String TAG = "PushMsgReceiver";
    // 语音合成对象, made on the first payment notice and kept for the process
    private static SpeechSynthesizer mTts;
    private static final SpeakingText speakingText = new SpeakingText();

    @Override
    public void onNotifyPassThroughMessageArrived(Context context, IPushMessage msg) {
        LogUtils.LOGD(TAG, "id=" + msg.id + " extra=" + msg.extra);
        NewsTransation news = new NewsTransation();
        news.msgId = msg.id;
        news.title = msg.title;
        news.content = msg.content;
        news.extra = msg.extra;
        news.time = System.currentTimeMillis();
        Gson gson = new Gson();
        // Gson returns null for a null or empty extra, which is why the type falls back to null
        // below. Malformed JSON throws here, before anything is stored.
        ExtraBen extraBen = gson.fromJson(msg.extra, ExtraBen.class);
        news.msgType = extraBen == null ? null : extraBen.getMsgType();
        // Comparing against the literal keeps a null type out of this branch, so extraBen is
        // non-null inside it.
        if ("166".equals(news.msgType)) {//收款通知
            news.transAmount = extraBen.getTRANS_AMOUNT_166();
            // The synthesizer is created once with the receiving context and reused by every later
            // notice, because the field is static.
            if (mTts == null) {
                mTts = SpeechSynthesizer.createSynthesizer(context, code -> LogUtils.LOGD(TAG, "tts init=" + code));
            }
            // Example: an amount of "12.50" is spoken as the pay_succeeded text followed by
            // "12.50元".
            speakingText.speakParam(mTts, context.getString(R.string.pay_succeeded) + news.transAmount + "元");
        } else if ("169".equals(news.msgType)) {//消息推送169
            LogUtils.LOGD(TAG, gson.fromJson(msg.extra, ExbarBen.class).toString());
        }
        HomeFragment.isNewsRead = false;
        // The disk executor runs the insert and then the post one after the other, so the "00"
        // event is posted only after this message's row has been inserted.
        MyApplication.executors.diskIO().execute(() -> {
            AppDatabase.getInstance().newsDao().insertUser(news);
            EventBus.getDefault().post("00");
        });
    }

    @Override
    public void onCommandResult(Context context, IPushCommandMessage msg) {
        LogUtils.LOGD(TAG, "command=" + msg.commandKey + " result=" + msg.resultCode + " reason=" + msg.errorMsg);
    }
}

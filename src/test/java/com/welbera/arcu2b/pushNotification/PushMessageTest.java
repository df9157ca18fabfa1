/*
 * Sends messages through StandIns.push to the app's push id, MyApplication.xwRegId, and checks
 * what the app does with each. Notification messages (type 0) are checked in the status bar and
 * for their badge numbers. Pass-through messages (type 1) are checked for stored database rows,
 * spoken text and events to home. Delivered messages are also checked for receipts back to the
 * push server. The Huawei case feeds a message to IPushHmsService directly. Tests that watch home
 * events register this object on EventBus before anything is sent and unregister it at the end.
 */
package com.welbera.arcu2b.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.huawei.hms.push.HmsMessageService;
import com.ixrenix.extension.BadgeUtil;
import com.ixrenix.ipush.huawei.IPushHmsService;
import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.local.AppDatabase;
import com.welbera.arcu2b.main.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/** Messages the push server sends to the app's push id, and what the app makes of them. */
public class PushMessageTest extends AppTest {

    /**
     * Events may be posted from other threads while the test reads the list, so the list is
     * copy-on-write.
     */
    private final List<String> homeEvents = new CopyOnWriteArrayList<>();

    /**
     * While this object is registered it receives every String posted on the default EventBus.
     */
    @Subscribe
    public void onHomeEvent(String event) {
        homeEvents.add(event);
    }

    /** A notification message is shown in the status bar and its receipt goes back to the server. */
    @Test
    public void notificationIsShownAndReceipted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The push id exists only after the app has registered with the push server, so sending
        // must wait for it.
        StandIns.await(() -> MyApplication.xwRegId != null);
        String msgId = StandIns.push.sendToPushId(MyApplication.xwRegId, 0, "Notice", "Shop opens at nine", null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIns.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Notice", shadowOf(shown).getContentTitle().toString());
        assertEquals("Shop opens at nine", shadowOf(shown).getContentText().toString());
        // The app leaves the SDK's badges off (BadgeUtil.badgeEnable).
        assertEquals(0, shown.number);
        assertFalse(manager.getNotificationChannel(app.getPackageName()).canShowBadge());
        // Receipts are matched to the sent message by the msgId that sendToPushId returned.
        StandIns.await(() -> StandIns.push.receipts().stream().anyMatch(r -> r.get("msgId").getAsString().equals(msgId)));
    }

    /** An app that turns the SDK's badges on gets each notification counted on its badge. */
    @Test
    public void badgeCountsNotificationsWhenEnabled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // These are static flags shared with the rest of the run, so the finally block turns them
        // off again for the other tests.
        BadgeUtil.badgeEnable = true;
        BadgeUtil.autoCountEnable = true;
        try {
            StandIns.await(() -> MyApplication.xwRegId != null);
            StandIns.push.sendToPushId(MyApplication.xwRegId, 0, "One", "first", null);
            StandIns.push.sendToPushId(MyApplication.xwRegId, 0, "Two", "second", null);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            StandIns.await(() -> shadowOf(manager).getAllNotifications().size() == 2);
            // Each notification gets the next count, so two give the numbers 1 and 2; their order
            // is not checked.
            assertEquals(Set.of(1, 2), shadowOf(manager).getAllNotifications().stream().map(n -> n.number).collect(Collectors.toSet()));
            assertTrue(manager.getNotificationChannel(app.getPackageName()).canShowBadge());
        } finally {
            BadgeUtil.badgeEnable = false;
            BadgeUtil.autoCountEnable = false;
        }
    }

    /**
     * A pass-through payment notice is receipted and reaches the app's receiver, which speaks the
     * amount, stores the message and tells home to reload; another kind of message is only stored.
     */
    @Test
    public void paymentNoticeIsSpokenStoredAndRefreshesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        StandIns.await(() -> MyApplication.xwRegId != null);
        // msgType 166 carries an amount and merchant code; 169 carries only content, and the
        // payment checks do not apply to it.
        String payment = StandIns.push.sendToPushId(MyApplication.xwRegId, 1, "收款通知", "到账",
                Map.of("msgType", "166", "TRANS_AMOUNT_166", "12.50", "MCHNT_CD_166", "M0001"));
        String marketing = StandIns.push.sendToPushId(MyApplication.xwRegId, 1, "活动", "新活动",
                Map.of("msgType", "169", "yxcontent1_169", "满减"));

        // Each stored pass-through message posts one event, so two messages give two events.
        StandIns.await(() -> homeEvents.size() == 2);
        // The DAO is queried on a pool thread through supplyAsync, not on the test thread.
        List<NewsTransation> rows = CompletableFuture.supplyAsync(() -> AppDatabase.getInstance().newsDao().getAllUserInfo()).get();
        assertEquals(2, rows.size());
        NewsTransation stored = rows.stream().filter(n -> n.msgId.equals(payment)).findFirst().orElseThrow();
        assertEquals("166", stored.msgType);
        assertEquals("12.50", stored.transAmount);
        assertEquals("收款通知", stored.title);
        assertTrue(rows.stream().anyMatch(n -> n.msgId.equals(marketing) && "169".equals(n.msgType)));
        // Both messages post "00" to home, whatever their type.
        assertEquals(List.of("00", "00"), homeEvents);
        assertFalse(HomeFragment.isNewsRead);

        // The device's speech engine comes up (the host's part) and speaks the amount.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not initialise by itself; reporting SUCCESS lets the app speak
        // what it queued.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        StandIns.await(() -> shadowOf(tts).getLastSpokenText() != null);
        // Only the payment is spoken, as the pay_succeeded string followed by the amount and 元;
        // the marketing message adds nothing.
        assertEquals(List.of(app.getString(R.string.pay_succeeded) + "12.50元"), shadowOf(tts).getSpokenTextList());
        StandIns.await(() -> StandIns.push.receipts().stream().filter(r -> r.get("msgId").getAsString().equals(payment)
                || r.get("msgId").getAsString().equals(marketing)).count() == 2);
        EventBus.getDefault().unregister(this);
    }

    /** Huawei's pass-through message has no title: the app stores it with an empty one. */
    @Test
    public void huaweiPassThroughMessageIsStoredWithItsContent() throws Exception {
        EventBus.getDefault().register(this);
        StandIns.await(() -> MyApplication.xwRegId != null);
        // The service is built with a messaging-event intent of message type, and startCommand
        // hands it the raw "data" payload.
        Robolectric.buildService(IPushHmsService.class, new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_TYPE, HmsMessageService.TYPE_MESSAGE)
                .putExtra("data", "{\"text\":\"到账\"}")).create().startCommand(0, 1);
        StandIns.await(() -> homeEvents.size() == 1);
        NewsTransation stored = CompletableFuture.supplyAsync(() -> AppDatabase.getInstance().newsDao().getAllUserInfo()).get().get(0);
        // The row's content is the raw JSON payload as it was sent.
        assertEquals("", stored.title);
        assertEquals("{\"text\":\"到账\"}", stored.content);
        EventBus.getDefault().unregister(this);
    }
}

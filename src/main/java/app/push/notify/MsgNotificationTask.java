/*
 * Builds and posts a system notification for one push message as a BackgroundTask. doInBackground
 * picks the tap intent from the message's click action and wraps it in a PendingIntent with a
 * random request code. On API 26+ it registers a channel named after the package, then fills the
 * builder field, optionally downloading an image as the large icon. onPostExecute posts that
 * builder through BadgeUtil, taking and incrementing PushMessageDispatcher's shared static
 * notifyId. builder is assigned only in doInBackground, so onPostExecute relies on doInBackground
 * having run first.
 */
package app.push.notify;

import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;
import ipush.core.task.BackgroundTask;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixrenix.extension.BadgeUtil;
import com.ixrenix.ipush.core.data2.IPushCustomMsg;
import com.ixrenix.ipush.core.exp.IPushTracer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MsgNotificationTask extends BackgroundTask {
    public final IPushCustomMsg pushMsg;
    public final Context context;
    /**
     * Written in doInBackground and read in onPostExecute.
     */
    public NotificationCompat.Builder builder;
    public MsgNotificationTask(PushMessageDispatcher pushMessageDispatcher, IPushCustomMsg pushMsg, Context context) {
        this.pushMsg = pushMsg;
        this.context = context;
    }
    @Override
    public void onPreExecute()
    {

    }
    @Override
    public Object doInBackground(Object[] objs)
    {
        Intent nt = null;
        // Type 1 opens the URL with ACTION_VIEW. Type 2 uses the URL as a custom intent action.
        // Type 0 and any unknown type open the app's launch intent.
        if (pushMsg.getClickAction() != null) {
            switch (pushMsg.getClickAction().getType()) {
                case 1:
                    Uri urix = Uri.parse(pushMsg.getClickAction().getUrl());
                    nt = new Intent("android.intent.action.VIEW", urix);
                    break;
                case 2:
                    try {
                        nt = new Intent();
                        nt.setAction(pushMsg.getClickAction().getUrl());
                        // When no activity handles the custom action, the app's launch intent is
                        // used instead. That intent can be null, hence the check below.
                        if (nt.resolveActivity(context.getPackageManager()) == null) {
                            nt = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        }
                        if (nt != null) {
                            nt.putExtra("msgid", pushMsg.getMsgId());
                            if (pushMsg.getExtra() != null && pushMsg.getExtra().containsKey("activityUrlParams")) {
                                nt.putExtra("activityUrlParams", (String) pushMsg.getExtra().get("activityUrlParams"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                default:
                    nt = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (nt != null) {
                        nt.putExtra("msgid", pushMsg.getMsgId());
                    }
                    break;


            }
        } else {
            nt = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (nt != null) {
                // Only this branch substitutes an empty msgid for a null one.
                nt.putExtra("msgid", pushMsg.getMsgId() != null ? pushMsg.getMsgId() : "");
            }
        }
        // A fresh random request code keeps PendingIntents for separate messages from matching
        // each other. With FLAG_UPDATE_CURRENT, a match would overwrite the extras of an earlier
        // notification.
        int randomId = PushMessageDispatcher.random.nextInt();
        IPushTracer.sd(PushMessageDispatcher.TAG, IPushLogHelper.logBiz("MqClientCallback", LogType.MSG_ARRIVED, "requestCode: " + randomId));

        PendingIntent pi = null;
        // FLAG_IMMUTABLE is only combined in on API 23 and above.
        if (android.os.Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            pi = PendingIntent.getActivity(context, randomId, nt, PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(context, randomId, nt, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Every notification uses one channel whose id is the app's package name.
        String channelId = context.getPackageName();
        // 适配8.0NotificationChannel
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "IPushCustomMsg", NotificationManager.IMPORTANCE_HIGH);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                // The launcher badge is turned off for the channel whenever BadgeUtil.badgeEnable
                // is false.
                if (!BadgeUtil.badgeEnable) {
                    channel.setShowBadge(false);
                }
                NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            } else {
                channelId = null;
            }
        }

            // The content text also fills the expanded BigTextStyle. setAutoCancel removes the
            // notification once it is tapped.
            builder = new NotificationCompat.Builder(context, channelId)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(pushMsg.getTitle())
                    .setContentText(pushMsg.getContent())
                    .setContentIntent(pi)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMsg.getContent()))
                    .setAutoCancel(true);

        // The image is fetched synchronously on the background thread. Any failure is only
        // printed, and the notification is still built without a large icon.
        if (pushMsg.getImage() !=null && !pushMsg.getImage().isEmpty()) {
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                String imgurl = pushMsg.getImage();
                URL url = new URL(imgurl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                Bitmap bm = BitmapFactory.decodeStream(is);
                builder.setLargeIcon(bm);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream and connection are released in finally, whether or not decoding
                // succeeded.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        // The small icon is always the application's own icon.
        builder.setSmallIcon(context.getApplicationInfo().icon);
        return null;
    }
    @Override
    public void onPostExecute(Object msg) {
        String s = (String) msg;
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notifyId is read and then incremented. For example, the first post uses id 11 and the
        // next uses 12, so a new notification does not replace an earlier one.
        manager.notify(PushMessageDispatcher.notifyId++, BadgeUtil.setAutoCountBadge(context, builder));
    }
}

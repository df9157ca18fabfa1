/*
 * Declares a fixed notification channel ID plus fields for a platform notification manager, its
 * compat wrapper and a notification channel, with no methods that read or assign them.
 */
package com.welbera.arcu2b.configuration.MessageBox;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

public class SendMessage {
    // 定义唯一的通道ID
    private static final String CHANNEL_ID = "channel_id";

    // 定义通知管理器和通道
    private NotificationManager manager;

    private NotificationManagerCompat managerCompat;
    private NotificationChannel channel;
}

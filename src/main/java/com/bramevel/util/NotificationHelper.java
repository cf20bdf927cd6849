/*
 * Lazily created singleton that posts notifications through the system NotificationManager. Each
 * show call builds a notification on the given channel that opens the intent in a new task. It
 * uses fresh, increasing notification and request IDs, so earlier notifications and their pending
 * intents stay in place instead of being replaced.
 */
package com.bramevel.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.bramevel.R;

public class NotificationHelper {

    private NotificationManager notificationManager;
    /**
     * Incremented after each notify, so the first notification uses 1000 and the next 1001.
     */
    private int notifyId = 1000;
    private int requestCode = 1000;
    public static NotificationHelper instance;

    /**
     * Only the first context passed to getInstance is used; the singleton ignores later contexts.
     */
    private NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    public void show(Context context, String title, String content, Intent intent, String chatEctypeId) {
        NotificationCompat.Builder builder;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder = new NotificationCompat.Builder(context, chatEctypeId);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);

        // A distinct request code per call keeps FLAG_UPDATE_CURRENT from overwriting the extras
        // of an intent whose notification is still showing.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(R.drawable.notification);
        builder.setTicker(content);
        builder.setLights(Color.GREEN, 300, 1000);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Notification notification = builder.build();
        notificationManager.notify(notifyId++, notification); // 通过通知管理器发送通知
    }
}

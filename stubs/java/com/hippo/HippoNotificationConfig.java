// A stand-in for the Hippo chat SDK's push handling (com.hippo), which cannot be had here.
package com.hippo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Map;

/**
 * Tells chat pushes from others and shows them. A chat push is one whose data holds the key
 * {@link #KEY_HIPPO_PUSH} ("hippo_push", any value); its notification shows the data's "title"
 * and "message" on the channel {@link #CHANNEL_ID}.
 */
public class HippoNotificationConfig {

    public static final String KEY_HIPPO_PUSH = "hippo_push";
    public static final String CHANNEL_ID = "hippo_chat";
    private static int notificationId = 1000;

    private int smallIcon;
    private int largeIcon;
    private boolean soundEnabled;
    private int priority;

    public boolean isHippoNotification(Map<String, String> data) {
        return data != null && data.containsKey(KEY_HIPPO_PUSH);
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setNotificationSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Posts the chat push as a system notification, each with its own id. */
    public void showNotification(Context context, Map<String, String> data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setPriority(priority)
                .setAutoCancel(true);
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        if (soundEnabled) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        synchronized (HippoNotificationConfig.class) {
            manager.notify(notificationId++, builder.build());
        }
    }
}

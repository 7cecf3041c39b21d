/*
 * Routes each incoming push message to one of three places: a Hippo notification, an in-app
 * broadcast, or a system notification that opens SplashActivity. onMessageReceived turns the data
 * map into a JSONObject and asks HippoNotificationConfig whether the payload belongs to Hippo. If
 * it does not, the message is broadcast locally with the action EVENT_PROJECT_POSTED while
 * Foreground reports the app as in the foreground; otherwise sendNotification builds the
 * notification. In both non-Hippo paths the JSON string is passed on under EXTRA_PUSH_DATA, so the
 * screens that receive it can parse it again.
 */
package com.example.yelomerchantappp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.NotificationUtil;
import com.example.yelomerchantappp.database.PushConstants;
import com.example.yelomerchantappp.splash.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hippo.HippoNotificationConfig;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "FCM Notification Message: " + remoteMessage.getNotification());
        Log.d(TAG, "FCM Data Message: " + remoteMessage.getData());
        Log.d(TAG, "FCM Data Message:(TA)G " + remoteMessage.getData().get("message"));
        if (remoteMessage.getNotification() != null)
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        // Every value in the data map is a String, so the fields read later as numbers are stored
        // here as strings.
        JSONObject data = new JSONObject(remoteMessage.getData());
        Log.e("======", data.toString());
        HippoNotificationConfig hippoConfig = new HippoNotificationConfig();
        // Hippo payloads go to the library with this app's icons, sound and high priority, and
        // never reach the broadcast or notification path below.
        if (hippoConfig.isHippoNotification(remoteMessage.getData())) {
            hippoConfig.setSmallIcon(R.mipmap.ic_notification);
            hippoConfig.setLargeIcon(R.mipmap.ic_launcher);
            hippoConfig.setNotificationSoundEnabled(true);
            hippoConfig.setPriority(Notification.PRIORITY_HIGH);
            hippoConfig.showNotification(this.getApplicationContext(), remoteMessage.getData());
        } else {
            if (Foreground.get(getApplication()).isForeground()) {
                Intent intent = new Intent();
                // Receivers registered for EVENT_PROJECT_POSTED get the payload as a JSON string
                // rather than the original map.
                intent.putExtra(PushConstants.EXTRA_PUSH_DATA, data.toString());
                intent.setAction(PushConstants.EVENT_PROJECT_POSTED);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                // A payload missing "text", "title" or "job_id", or whose "job_id" is not numeric,
                // makes sendNotification throw. The exception is only printed, so no notification
                // appears.
                try {
                    sendNotification(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a notification that opens SplashActivity in a fresh task, carrying the full payload
     * as a JSON string. The body is the payload "text", then the empty_space and hash string
     * resources, then "job_id". The title is "title". Both the tap action and the full-screen
     * intent use the same PendingIntent.
     */
    private void sendNotification(JSONObject pushData) throws JSONException {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra(PushConstants.EXTRA_PUSH_DATA, pushData.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time in milliseconds cast to int, which keeps only its
        // low 32 bits. Notifications posted at different milliseconds get different
        // PendingIntents, so FLAG_UPDATE_CURRENT does not replace the extras of one already shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) Calendar.getInstance().getTimeInMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(NotificationUtil.getChannelId());

        String path = "android.resource://" + getPackageName() + "/" + NotificationUtil.getNotificationSound();
        Uri soundUri = Uri.parse(path);
        // org.json getInt converts a numeric string, so a "job_id" of "42" reads as 42.
        String message = pushData.getString("text") + getString(R.string.empty_space) + getString(R.string.hash) + pushData.getInt("job_id");
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentTitle(pushData.getString("title"))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setFullScreenIntent(pendingIntent, true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Channels exist only from API 26. There, the channel's sound, importance, lights and
        // vibration apply, not the builder's setSound. Creating a channel whose id already exists
        // leaves its sound and importance as they were when it was first made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setSound(soundUri, attrs);
            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is again the time cast to int, so each message is posted as a new
        // notification instead of replacing the previous one.
        notificationManager.notify((int) Calendar.getInstance().getTimeInMillis(), notificationBuilder.build());

    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }
}

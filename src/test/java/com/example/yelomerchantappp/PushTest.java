/*
 * Robolectric tests of push handling, driven by handing MyFirebaseMessagingService data-only
 * messages built in deliver, as the push service would. With home in front, the tests expect a
 * dialog, the sound and a new order-tab adapter; with the app behind, a notification whose tap
 * goes through the splash to home. merchantHome must run before the sound can play: it registers
 * the sound with ShadowMediaPlayer and collects every MediaPlayer into players, which the tests
 * read to see whether the sound started. pushDialog finds the push dialog among all dialogs shown
 * so far.
 */
package com.example.yelomerchantappp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.yelomerchantappp.fcm.MyFirebaseMessagingService;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;
import com.example.yelomerchantappp.splash.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push with the app in front and with the app behind.
 */
public class PushTest extends AppTestCase {

    /** Players the app created, to see that the sound started. */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Test
    public void pushInFrontPlaysTheSoundShowsTheDialogAndOkOpensTheOrder() {
        // A null intent makes merchantHome log in first and then start home on a fresh launch.
        HomeActivity home = merchantHome(null);
        ViewPager orderTabs = home.findViewById(R.id.pagerList);
        // Kept so the test can tell whether the order push made the order tabs reload with a new
        // adapter.
        PagerAdapter tabsBefore = orderTabs.getAdapter();

        // Socket type "10" is the order push whose OK button the test expects to open
        // OrderDetailsActivity.
        deliver("10", "1003");
        Dialog dialog = pushDialog();
        assertEquals("New order #1003", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The first MediaPlayer created after merchantHome set its listener is the push sound.
        assertTrue(players.get(0).isPlaying());
        assertNotSame(tabsBefore, orderTabs.getAdapter());

        dialog.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The job id string "1003" is expected to arrive as the int extra 1003; 0 is the fallback
        // if the extra is missing.
        assertEquals(1003, next.getIntExtra("EXTRA_ORDER_ID", 0));
    }

    @Test
    public void projectPushOpensTheProjectAndOtherTypesOpenNothing() {
        HomeActivity home = merchantHome(null);
        ViewPager orderTabs = home.findViewById(R.id.pagerList);
        PagerAdapter tabsBefore = orderTabs.getAdapter();

        // Type "25" carries a project id, so OK is expected to open ProjectDetailsActivity with
        // 3001.
        deliver("25", "3001");
        pushDialog().findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3001, next.getIntExtra("EXTRA_PROJECT_ID", 0));

        // Type "5" still shows the dialog, but its OK button starts nothing and the order tabs
        // keep their adapter.
        deliver("5", "1003");
        pushDialog().findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertSame(tabsBefore, orderTabs.getAdapter());
    }

    @Test
    public void pushBehindPostsANotificationThatOpensHomeWithTheDialog() {
        // Only the login is saved and no activity is started, so the push finds no screen in front
        // and must post a notification.
        loginAs("merchant@example.com", "merchant123");
        deliver("10", "1003");
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The channel's name ends in the merchant's sound setting, 2, and the channel carries the
        // same noti2 sound URI that sound() builds.
        assertEquals("Notifications 2", notification.getChannelId());
        assertEquals(sound(), manager.getNotificationChannel("Notifications 2").getSound());
        assertEquals("New order #1003", shadowOf(notification).getContentText().toString());

        // The content intent is expected to start the splash, not home directly, so a tap goes
        // through the launch path.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The splash is started with the notification's own intent, so any push extras reach the
        // splash's routing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash's next intent is passed on, so merchantHome skips its own login; the dialog
        // and sound must then come from that intent's extras.
        merchantHome(shadowOf(splash).getNextStartedActivity());
        assertEquals("New order #1003", ((TextView) pushDialog().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void chatPushGoesToTheChatEvenInFront() {
        merchantHome(null);
        int dialogs = ShadowDialog.getShownDialogs().size();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A push with "hippo_push" set is a chat message and is expected to go to the "hippo_chat"
        // channel even while home is in front.
        service.onMessageReceived(new RemoteMessage.Builder().addData("hippo_push", "1")
                .addData("title", "Alice").addData("message", "Is my order ready?").build());
        idleFor(100);
        Notification notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("hippo_chat", notification.getChannelId());
        assertEquals("Is my order ready?", shadowOf(notification).getContentText().toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // No MediaPlayer was created at all, so no sound was even prepared for the chat push.
        assertTrue(players.isEmpty());
    }

    /** Starts home for the merchant (sound setting 2) with the given intent, the device ready to play the sound. */
    private HomeActivity merchantHome(Intent intent) {
        if (intent == null) {
            loginAs("merchant@example.com", "merchant123");
        }
        // Robolectric refuses a data source that has no registered media info, so the noti2 URI is
        // given a 500 ms duration and a preparation delay of 0, which lets it play at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound()),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // A JUnit test instance is created for each test, so players starts empty and holds only
        // this test's players in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idleFor(100);
        return home;
    }

    private static Uri sound() {
        // The android.resource URI uses the resource id of raw/noti2 as its path, the form a
        // notification channel's sound takes.
        return Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.noti2);
    }

    /** The host's side of a push: the service gets the message as the push service would give it. */
    private static void deliver(String socketType, String jobId) {
        // A data-only message; a new service instance is set up for each delivery, so no state is
        // kept in the service between pushes.
        RemoteMessage message = new RemoteMessage.Builder().setFrom("server").addData("socket_type", socketType)
                .addData("job_id", jobId).addData("text", "New order").addData("title", "Order").build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        idleFor(100);
    }

    private static Dialog pushDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from the newest dialog backwards and skips closed dialogs and any dialog
        // without an OK button, such as loaders. An AssertionError follows when none matches.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.btn_ok) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no push dialog");
    }
}

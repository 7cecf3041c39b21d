/*
 * Drives HomeActivity through the real login screen against the local server. openHome types the
 * details, presses login, waits for the started intent and builds home from it, so each test
 * starts with a saved session for that user. Tests then click views and read state back through
 * small helpers that list the bottom menu, the pager's fragment classes, the header and the
 * label-value rows of the dashboard sections. Some tests also check the server's stored state or
 * the chat library's attributes.
 */
package com.example.yelomerchantappp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.home.fragment.HomeFragment;
import com.example.yelomerchantappp.home.fragment.OrdersFragment;
import com.example.yelomerchantappp.home.fragment.ProfileFragment;
import com.example.yelomerchantappp.home.fragment.ProjectsFragment;
import com.example.yelomerchantappp.login.activity.LoginActivity;
import com.example.yelomerchantappp.notification.activity.NotificationActivity;
import com.example.yelomerchantappp.splash.activity.SplashActivity;
import com.google.gson.JsonElement;
import com.hippo.HippoConfig;
import com.hippo.HippoConfigAttributes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tabs, dashboard, notifications, chat and logout.
 */
public class HomeTest extends AppTestCase {

    /**
     * Each seed user gets a different tab set: the freelancer has all four tabs, the merchant has
     * no Projects tab, and the manager keeps only Orders and Profile. The first tab sets the
     * opening header, and the notification icon shows on Home but not on Orders.
     */
    @Test
    public void tabsAndMenuFollowTheUser() {
        HomeActivity home = openHome("freelancer@example.com", "freelance123");
        assertEquals(Arrays.asList(R.id.icHome, R.id.icProjects, R.id.icOrders, R.id.icProfile), menuIds(home));
        assertEquals(Arrays.<Class<?>>asList(HomeFragment.class, ProjectsFragment.class, OrdersFragment.class, ProfileFragment.class), pages(home));
        assertEquals("Home", header(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivNotification).getVisibility());
        home.findViewById(R.id.icOrders).performClick();
        // Orders is page 2 for the freelancer because the pager follows the menu's order: Home 0,
        // Projects 1, Orders 2.
        assertEquals(2, pager(home).getCurrentItem());
        assertEquals("Orders", header(home));
        assertEquals(View.GONE, home.findViewById(R.id.ivNotification).getVisibility());

        home = openHome("merchant@example.com", "merchant123");
        assertEquals(Arrays.asList(R.id.icHome, R.id.icOrders, R.id.icProfile), menuIds(home));
        assertEquals(Arrays.<Class<?>>asList(HomeFragment.class, OrdersFragment.class, ProfileFragment.class), pages(home));
        home.findViewById(R.id.icProfile).performClick();
        // The merchant has no Projects page, so the current page's class is looked up through
        // pages rather than checked against a fixed index.
        assertEquals(ProfileFragment.class, pages(home).get(pager(home).getCurrentItem()));
        assertEquals("Profile", header(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivLogout).getVisibility());

        home = openHome("manager@example.com", "manager123");
        assertEquals(Arrays.asList(R.id.icOrders, R.id.icProfile), menuIds(home));
        assertEquals(Arrays.<Class<?>>asList(OrdersFragment.class, ProfileFragment.class), pages(home));
        assertEquals("Orders", header(home));
    }

    @Test
    public void backTwiceLeavesAndAProfileUpdateRestartsHome() {
        HomeActivity home = openHome("merchant@example.com", "merchant123");
        home.onBackPressed();
        // Idling runs the posted snackbar work so its text can be read.
        idleFor(10);
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.backbtn_double_Click_message), LoginTest.snackText(home));
        idleFor(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Opening the profile starts an activity for result with request code 123. An OK result
        // makes home start a new HomeActivity and finish itself, and the new one opens on Profile
        // and shows the update message.
        home = openHome("merchant@example.com", "merchant123");
        home.findViewById(R.id.icProfile).performClick();
        home.findViewById(R.id.llProfile).performClick();
        ShadowActivity.IntentForResult profile = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(123, profile.requestCode);
        shadowOf(home).receiveResult(profile.intent, Activity.RESULT_OK, new Intent());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Built from the captured restart intent, as the system would build it, so the checks
        // below see what that intent asked for.
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        idleFor(100);
        assertEquals(ProfileFragment.class, pages(restarted).get(pager(restarted).getCurrentItem()));
        assertEquals("Profile", header(restarted));
        assertEquals(home.getString(R.string.profile_updated_message), LoginTest.snackText(restarted));
    }

    /**
     * The dashboard fills its sections from a server call, so the test waits until the all-time
     * section has rows and reads the other two right after without their own wait. Each row reads
     * as its label and value joined by a space, so the revenue row is "Revenue" plus "$41.00".
     */
    @Test
    public void dashboardShowsTheServersFigures() {
        HomeActivity home = openHome("merchant@example.com", "merchant123");
        final LinearLayout allTime = home.findViewById(R.id.llAllTimeFigures);
        waitFor(() -> allTime.getChildCount() > 0);
        assertEquals(Arrays.asList("Pending 9", "Dispatched 2", "Cancelled 2", "Total Orders 17", "Revenue $41.00"), rows(allTime));
        assertEquals(Arrays.asList("Bananas 18", "Apples 9", "Milk 4", "Bread 3", "Cheese 3"), rows(home.findViewById(R.id.llTopProducts)));
        assertEquals(Arrays.asList("Fruit 27", "Dairy 8", "Bakery 3", "Drinks 2", "Services 2"), rows(home.findViewById(R.id.llTopCategories)));
    }

    /**
     * The notification list comes from the server. The test waits for its three items, then idles
     * 100 ms so the RecyclerView lays them out and findViewHolderForAdapterPosition(0) returns a
     * holder.
     */
    @Test
    public void notificationsListAndClearAll() {
        HomeActivity home = openHome("merchant@example.com", "merchant123");
        home.findViewById(R.id.ivNotification).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rvNotifications);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idleFor(100);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("New order #1001 from Alice Brown", ((TextView) first.itemView.findViewById(R.id.tvNotificationText)).getText().toString());
        String sent = null;
        // The sent time is looked up in the server's state by message text rather than written
        // into the test, so the check holds whatever time the seed stores.
        for (JsonElement n : server.state().getAsJsonArray("notifications")) {
            if (n.getAsJsonObject().get("message").getAsString().equals("New order #1001 from Alice Brown")) {
                sent = n.getAsJsonObject().get("creation_datetime").getAsString();
            }
        }
        // The merchant's time format is 12-hour; the server's UTC time shows in the device's zone.
        assertEquals(new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(Date.from(Instant.parse(sent))),
                ((TextView) first.itemView.findViewById(R.id.tvNotificationTime)).getText().toString());

        // Clear all acts on the server as well: afterwards the list is hidden, the empty message
        // shows, and no stored notification keeps user_id 201.
        screen.findViewById(R.id.tvClearAll).performClick();
        waitFor(() -> screen.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        for (JsonElement n : server.state().getAsJsonArray("notifications")) {
            assertTrue(n.getAsJsonObject().get("user_id").getAsInt() != 201);
        }
    }

    /**
     * Clearing the chat data first keeps attributes from an earlier test out. Opening home must
     * then set them from the merchant's session: its access token, an app type made of the
     * marketplace user id followed by 0029, and the test environment.
     */
    @Test
    public void chatIconAndAdminCardReachTheChat() {
        HippoConfig.clearHippoData(null);
        HomeActivity home = openHome("merchant@example.com", "merchant123");
        HippoConfigAttributes attributes = HippoConfig.getAttributes();
        assertEquals("merchant-token-201", attributes.getAuthToken());
        assertEquals(CommonData.getMarketplaceUserId() + "0029", attributes.getAppType());
        assertEquals("test", attributes.getEnvironment());

        home.findViewById(R.id.ivChat).performClick();
        home.findViewById(R.id.icProfile).performClick();
        home.findViewById(R.id.cvChatWithAdmin).performClick();
        // The chat library records each conversation that is opened, in click order: the icon's
        // first, then the admin card's, which is keyed by the admin user.
        assertEquals(Arrays.asList("order:CHAT", "user:admin@example.com"), HippoConfig.getConversations());
    }

    /**
     * Logout only runs after OK in the confirm dialog. The test then waits until the server marks
     * the user logged out, and expects the local login and chat attributes cleared, the splash
     * screen started as a new, cleared task, and home finishing.
     */
    @Test
    public void logoutAfterConfirmClearsTheSessionAndStartsSplash() {
        HomeActivity home = openHome("merchant@example.com", "merchant123");
        home.findViewById(R.id.icProfile).performClick();
        home.findViewById(R.id.ivLogout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.alert_sure_to_logout), ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> server.user("merchant@example.com").get("_logged_out").getAsBoolean());
        assertNull(CommonData.getLoginResponseData());
        assertNull(HippoConfig.getAttributes());
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Masking with the two flags checks that both are set and ignores any other flags on the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                splash.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(home.isFinishing());
    }

    /** Logs in on the login screen and starts home as login starts it. */
    private static HomeActivity openHome(String email, String password) {
        // A fresh login screen is built on each call, so one test can open home for several users
        // in turn, as the tab test does.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent that peek only looked at during the wait.
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static ViewPager pager(HomeActivity home) {
        return home.findViewById(R.id.pagerHome);
    }

    private static List<Class<?>> pages(HomeActivity home) {
        List<Class<?>> pages = new ArrayList<>();
        // Only each item's class is kept, so the list can be compared with the expected fragment
        // types whatever state the fragments are in.
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager(home).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.getItem(i).getClass());
        }
        return pages;
    }

    private static List<Integer> menuIds(HomeActivity home) {
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottonNavigationBar)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            ids.add(menu.getItem(i).getItemId());
        }
        return ids;
    }

    private static String header(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tvHeader)).getText().toString();
    }

    /**
     * Each child of a dashboard section is a row holding tvRowLabel and tvRowValue, and the two
     * texts are joined by one space.
     */
    private static List<String> rows(LinearLayout parent) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvRowLabel)).getText() + " " + ((TextView) row.findViewById(R.id.tvRowValue)).getText());
        }
        return rows;
    }
}

/*
 * Robolectric tests of the profile's store switch and its category screens, run against
 * AppTestCase's server as the freelancer account. openProfileCard starts home, opens the profile
 * tab, waits for the store data and taps a card. The tests then start the returned intent
 * themselves and hand each screen's result back to its parent with receiveResult. The server state
 * (storefront, enabledFor) is checked beside the UI. A refused request is made by saving an
 * expired token after a screen has loaded.
 */
package com.example.yelomerchantappp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.yelomerchantappp.categories.activity.MyCategoriesActivity;
import com.example.yelomerchantappp.configuration.activity.ConfigurationActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.MarketplaceSfData;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Store open or closed, my categories.
 */
public class StoreAndCategoriesTest extends AppTestCase {

    private LoginData loginData;
    /**
     * Set by openProfileCard, so it is null until a test opens a profile card.
     */
    private HomeActivity home;

    @Before
    public void login() {
        loginData = loginAs("freelancer@example.com", "freelance123");
    }

    @Test
    public void closingTheStoreReachesTheServerAndReloadsTheProfile() {
        Intent intent = openProfileCard(R.id.cvConfiguration);
        ConfigurationActivity configuration = startConfiguration(intent);
        CompoundButton storeSwitch = configuration.findViewById(R.id.sw_store_status);
        assertTrue(storeSwitch.isChecked());

        storeSwitch.performClick();
        // The loading bar hides when the switch's request has finished, so the server state can be
        // read after this.
        waitFor(() -> !configuration.findViewById(R.id.pbLoading).isShown());
        // The switch turned off stores is_closed as 1 for this account on the server.
        assertEquals(1, storefront().get("is_closed").getAsInt());
        configuration.findViewById(R.id.ivBack).performClick();
        assertTrue(configuration.isFinishing());
        // The result carries the switch's new state: off, the store no longer open.
        assertFalse(shadowOf(configuration).getResultIntent().getBooleanExtra("IS_CLOSED", true));
        // Feeding the result back is expected to make home reload its profile behind a
        // ProgressDialog.
        shadowOf(home).receiveResult(intent, shadowOf(configuration).getResultCode(),
                shadowOf(configuration).getResultIntent());
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof ProgressDialog && loader.isShowing());
        waitFor(() -> !loader.isShowing());
        home.findViewById(R.id.cvConfiguration).performClick();
        // A second tap on the card must pass the reloaded store data, now closed, under
        // EXTRA_IS_CLOSED.
        MarketplaceSfData reloaded = (MarketplaceSfData) shadowOf(home).getNextStartedActivity()
                .getSerializableExtra(ConfigurationActivity.EXTRA_IS_CLOSED);
        assertTrue(reloaded.getIsClosed());
    }

    @Test
    public void aRefusedChangeTurnsTheSwitchBackAndIsNotReported() throws InterruptedException {
        ConfigurationActivity configuration = startConfiguration(openProfileCard(R.id.cvConfiguration));
        CompoundButton storeSwitch = configuration.findViewById(R.id.sw_store_status);
        // The token is expired only after the screen has loaded, so only the switch's request is
        // refused.
        loginData.setAccessToken("expired-token");
        CommonData.saveLoginResponseData(loginData);

        storeSwitch.performClick();
        // The switch must be back on and the loading bar hidden before the snackbar is read.
        waitFor(() -> storeSwitch.isChecked() && !configuration.findViewById(R.id.pbLoading).isShown());
        assertEquals("Your session has expired. Please log in again.",
                ((TextView) configuration.findViewById(R.id.snackbar_text)).getText().toString());
        // The switch stays back: turning it back sends no request that could be refused again.
        for (int i = 0; i < 5; i++) {
            // Real time is let pass on each of the 5 rounds, 500 ms in total, so a reply that
            // reached the main thread only later would still run and turn the switch over.
            Thread.sleep(100);
            idleFor(0);
            assertTrue(storeSwitch.isChecked());
        }
        // The server's is_closed is still 0, so the refused change was never stored.
        assertEquals(0, storefront().get("is_closed").getAsInt());
        configuration.findViewById(R.id.ivBack).performClick();
        // Closing after a refused change is expected to report RESULT_CANCELED, so home does not
        // reload.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configuration).getResultCode());
    }

    @Test
    public void categoriesAreSwitchedAndOpenedOneLevelPerScreen() {
        MyCategoriesActivity top = Robolectric.buildActivity(MyCategoriesActivity.class,
                openProfileCard(R.id.cvMyCategories)).setup().get();
        // The top level starts with Photography off; the other two are on.
        waitFor(() -> rows(top).equals("Graphic design on|Web development on|Photography off"));

        row(top, 2).findViewById(R.id.swCategoryEnabled).performClick();
        waitFor(() -> rows(top).equals("Graphic design on|Web development on|Photography on"));
        // On the server, Photography is expected to be category 3, and its _enabled_for list must
        // now contain "301".
        assertTrue(enabledFor(3));

        // Each top-level row has an arrow that opens its subcategories in a new
        // MyCategoriesActivity, titled with the row's name.
        row(top, 0).findViewById(R.id.ivOpenSubcategories).performClick();
        MyCategoriesActivity sub = Robolectric.buildActivity(MyCategoriesActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        assertEquals("Graphic design", ((TextView) sub.findViewById(R.id.tvHeader)).getText().toString());
        waitFor(() -> rows(sub).equals("Logo design on|Brochures off"));
        row(sub, 0).findViewById(R.id.swCategoryEnabled).performClick();
        waitFor(() -> rows(sub).equals("Logo design off|Brochures off"));
        // Turning Logo design off must remove "301" from category 11 on the server.
        assertFalse(enabledFor(11));
    }

    @Test
    public void aSubcategoryListComesBackToItsParentAndARefusedSwitchKeepsItsState() {
        // Started without an intent, the screen shows the top level.
        MyCategoriesActivity top = Robolectric.buildActivity(MyCategoriesActivity.class).setup().get();
        waitFor(() -> !rows(top).isEmpty());
        row(top, 1).findViewById(R.id.ivOpenSubcategories).performClick();
        Intent subIntent = shadowOf(top).getNextStartedActivity();
        MyCategoriesActivity sub = Robolectric.buildActivity(MyCategoriesActivity.class, subIntent).setup().get();
        waitFor(() -> rows(sub).equals("Landing pages on|Online shops off"));
        row(sub, 1).findViewById(R.id.swCategoryEnabled).performClick();
        waitFor(() -> rows(sub).equals("Landing pages on|Online shops on"));
        sub.findViewById(R.id.ivBack).performClick();
        // The sub screen's result gives the top screen the list it left with, now with Online
        // shops on.
        shadowOf(top).receiveResult(subIntent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());

        // Opened again, the level shows the list it left with, without asking the server.
        loginData.setAccessToken("expired-token");
        CommonData.saveLoginResponseData(loginData);
        row(top, 1).findViewById(R.id.ivOpenSubcategories).performClick();
        // This screen opens with the expired token in place, so its rows can only come from the
        // list the top screen kept, not from the server.
        MyCategoriesActivity again = Robolectric.buildActivity(MyCategoriesActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        assertEquals("Landing pages on|Online shops on", rows(again));

        // This switch request is refused, so a snackbar appears, and the row must stay on both on
        // screen and on the server.
        row(again, 0).findViewById(R.id.swCategoryEnabled).performClick();
        waitFor(() -> again.findViewById(R.id.snackbar_text) != null);
        assertEquals("Landing pages on|Online shops on", rows(again));
        assertTrue(enabledFor(21));
    }

    /** Logs in on the home screen, shows the profile tab and taps the card; returns the intent it starts. */
    private Intent openProfileCard(int cardId) {
        // Built with no intent; the login from @Before is assumed to be saved already.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottonNavigationBar)).setSelectedItemId(R.id.icProfile);
        // The store's data has come once the logo it names has loaded.
        waitFor(() -> home.findViewById(R.id.pbProfileImage).getVisibility() == View.GONE);
        home.findViewById(cardId).performClick();
        // The card's intent is only returned, so each test starts the next screen itself.
        return shadowOf(home).getNextStartedActivity();
    }

    private static ConfigurationActivity startConfiguration(Intent intent) {
        // Returned only once the first loading bar has hidden, so the switch shows the server's
        // store state.
        ConfigurationActivity configuration = Robolectric.buildActivity(ConfigurationActivity.class, intent).setup().get();
        waitFor(() -> !configuration.findViewById(R.id.pbLoading).isShown());
        return configuration;
    }

    /**
     * The freelancer account's store state as the server holds it.
     */
    private static com.google.gson.JsonObject storefront() {
        return server.user("freelancer@example.com").getAsJsonObject("_storefront");
    }

    private static boolean enabledFor(int categoryId) {
        for (JsonElement category : server.state().getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("catalogue_id").getAsInt() == categoryId) {
                // The check matches "301" anywhere in the JSON text of the category's _enabled_for
                // array.
                return category.getAsJsonObject().getAsJsonArray("_enabled_for").toString().contains("301");
            }
        }
        // A category id absent from the server's list fails the test rather than counting as off.
        throw new AssertionError("no category " + categoryId);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerCategories);
        // The row is scrolled into view and laid out first, so it has a view holder to read.
        list.scrollToPosition(position);
        idleFor(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row as "name on|off", joined by "|". */
    private static String rows(Activity activity) {
        // The rows are read one by one through row, so each is laid out before it is read; an
        // empty list gives "".
        List<String> rows = new ArrayList<>();
        int count = ((RecyclerView) activity.findViewById(R.id.recyclerCategories)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(activity, i);
            rows.add(((TextView) row.findViewById(R.id.tvCategoryName)).getText()
                    + (((CompoundButton) row.findViewById(R.id.swCategoryEnabled)).isChecked() ? " on" : " off"));
        }
        return String.join("|", rows);
    }
}

/*
 * Exercises the projects area as a logged-in freelancer: the four status tabs, paging and pull to
 * refresh, the details screen with its image viewer and bids list, and placing or editing a bid.
 * @Before logs in before each test. openProjectsTab builds HomeActivity into the shared home field
 * and waits until no tab is loading. list, row and titles then reach each tab's RecyclerView
 * through the ViewPager inside ProjectsFragment. Tests change the server state or pass results by
 * hand with receiveResult, then check rows, intents and the stored bids.
 */
package com.example.yelomerchantappp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.base.activity.ViewImagesActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.home.adapter.ProjectsRecyclerAdapter;
import com.example.yelomerchantappp.home.fragment.ProjectListingFragment;
import com.example.yelomerchantappp.home.fragment.ProjectsFragment;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.postBid.activity.PostBidActivity;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;
import com.example.yelomerchantappp.viewAllBids.ViewAllBidsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Project tabs, project details with images and bids, making and editing a bid.
 */
public class ProjectsTest extends AppTestCase {

    /**
     * Expected colours of the current page dot and of the other dots in the image viewer.
     */
    private static final int CURRENT_DOT = Color.parseColor("#333333");
    private static final int OTHER_DOT = Color.parseColor("#C7C7C7");

    /**
     * Set by openProjectsTab and read by list, row and titles, so it must be called before them.
     */
    private HomeActivity home;

    @Before
    public void login() {
        loginAs("freelancer@example.com", "freelance123");
    }

    @Test
    public void tabsListTheProjectsOfEachStatus() {
        openProjectsTab();
        assertEquals("Business cards|Logo design for a bakery|Poster for a street fair", titles(0));
        assertEquals("Website landing page", titles(1));
        assertEquals("Brochure layout|Menu redesign", titles(2));
        assertEquals("Social media kit", titles(3));
        View pendingRow = row(1, 0);
        // Pending rows offer "Edit Bid" and show the budget with two decimals: 1000 becomes
        // "$1000.00".
        assertEquals("Edit Bid", text(pendingRow, R.id.btnBid));
        assertEquals("$1000.00", text(pendingRow, R.id.tvBudgetValue));
        // Rows of the third tab hide the bid button.
        assertEquals(View.GONE, row(2, 0).findViewById(R.id.btnBid).getVisibility());
    }

    @Test
    public void aTabPagesByTenAndARefreshShowsTheEmptyRow() throws Exception {
        // The state is changed before the tab opens, so the first load already sees the extra
        // projects.
        JsonArray projects = server.state().getAsJsonArray("projects");
        // Twelve more open projects like 3006, the newest.
        JsonObject newest = projects.get(5).getAsJsonObject();
        for (int i = 1; i <= 12; i++) {
            JsonObject extra = newest.deepCopy();
            // Gives the copies the distinct ids 4001 to 4012.
            extra.addProperty("project_id", 4000 + i);
            projects.add(extra);
        }
        openProjectsTab();
        // Only the first page of ten is loaded, though fifteen open projects exist.
        assertEquals(10, list(0).getAdapter().getItemCount());
        // Scrolling to row 9, the last one loaded, makes the list fetch the next page: 10 + 5 = 15
        // rows.
        row(0, 9);
        waitFor(() -> list(0).getAdapter().getItemCount() == 15);
        // The three original projects end the list, so all twelve copies come before them.
        assertTrue(titles(0).endsWith("|Business cards|Logo design for a bakery|Poster for a street fair"));

        // 3005, the only expired project, closes; the expired tab is refreshed.
        projects.get(4).getAsJsonObject().addProperty("status", 3);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection and called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The refresh layout is the RecyclerView's direct parent.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list(3).getParent();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // With no expired project left, row 0 becomes the empty-state row holding tvNoResult.
        waitFor(() -> row(3, 0).findViewById(R.id.tvNoResult) != null);
        assertEquals("No Expired Projects found", text(row(3, 0), R.id.tvNoResult));
        assertFalse(refresh.isRefreshing());

        // A pull to refresh that fails stops its spinner too.
        LoginData login = CommonData.getLoginResponseData();
        // The changed token is saved back, so requests made after this use it.
        login.setAccessToken("expired-token");
        CommonData.saveLoginResponseData(login);
        // Calling onRefresh directly does not start the spinner, so it is switched on by hand
        // first.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Passes only when the failed refresh has turned the spinner off again.
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void detailsShowTheImagesAndTheBids() {
        // The details screen reads the project and its status from extras keyed by these literal
        // names.
        Intent intent = new Intent().putExtra("EXTRA_STATUS", 0).putExtra("EXTRA_PROJECT_ID", 3001);
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
        // The content block becomes visible only after the project has loaded.
        waitFor(() -> details.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals("Logo design for a bakery", ((TextView) details.findViewById(R.id.tvProjectTitle)).getText().toString());
        ViewGroup thumbnails = details.findViewById(R.id.llImagesContainer);
        // One thumbnail is added for each project image.
        assertEquals(2, thumbnails.getChildCount());
        assertEquals("Bid", ((TextView) details.findViewById(R.id.btnBid)).getText().toString());

        thumbnails.getChildAt(0).performClick();
        Intent imagesIntent = shadowOf(details).getNextStartedActivity();
        ViewImagesActivity images = Robolectric.buildActivity(ViewImagesActivity.class, imagesIntent).setup().get();
        ViewPager pager = images.findViewById(R.id.pagerImages);
        ViewGroup dots = images.findViewById(R.id.page_control);
        // The viewer shows one dot per image and starts on page 0.
        assertEquals(2, dots.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(CURRENT_DOT, dotColor(dots, 0));
        assertEquals(OTHER_DOT, dotColor(dots, 1));
        // instantiateItem gives back the fragment already added for page 0, which is how its image
        // view is reached.
        ImageView zoomView = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.zvImage);
        // The served image, fitted to the view, replaces the placeholder.
        waitFor(() -> zoomView.getDrawable().getIntrinsicWidth() == zoomView.getWidth());
        // Turning the page moves the current colour to the new dot.
        pager.setCurrentItem(1);
        assertEquals(CURRENT_DOT, dotColor(dots, 1));
        assertEquals(OTHER_DOT, dotColor(dots, 0));

        details.findViewById(R.id.tvViewAllBids).performClick();
        Intent bidsIntent = shadowOf(details).getNextStartedActivity();
        ViewAllBidsActivity bids = Robolectric.buildActivity(ViewAllBidsActivity.class, bidsIntent).setup().get();
        // The header counts the project's bids.
        assertEquals("Bids (1)", ((TextView) bids.findViewById(R.id.tvHeader)).getText().toString());
        RecyclerView list = bids.findViewById(R.id.rvBidDetails);
        // Lets the RecyclerView lay out its rows before the first child is read.
        idleFor(100);
        assertEquals("Pixel Works", text(list.getChildAt(0), R.id.tvFreelancerNameValue));
    }

    @Test
    public void aBidSentFromTheOpenTabListsTheProjectUnderPending() {
        openProjectsTab();
        // Row 1 of the open tab is "Logo design for a bakery", project 3001.
        row(0, 1).findViewById(R.id.btnBid).performClick();
        Intent bidIntent = shadowOf(home).getNextStartedActivity();
        PostBidActivity postBid = Robolectric.buildActivity(PostBidActivity.class, bidIntent).setup().get();
        ((TextView) postBid.findViewById(R.id.etAmount)).setText("250");
        ((TextView) postBid.findViewById(R.id.etProposal)).setText("Two concepts by Friday.");
        postBid.findViewById(R.id.btnSubmit).performClick();
        waitFor(postBid::isFinishing);
        Intent result = shadowOf(postBid).getResultIntent();
        assertEquals("Your bid has been placed.", result.getStringExtra(ProjectListingFragment.EXTRA_SUCCESS_MSG));
        // The post-bid result is passed to home by hand, after which both tabs reload.
        shadowOf(home).receiveResult(bidIntent, shadowOf(postBid).getResultCode(), result);
        // The project leaves the open tab and joins the pending tab.
        waitFor(() -> titles(1).equals("Logo design for a bakery|Website landing page"));
        assertEquals("Business cards|Poster for a street fair", titles(0));
        // The new bid is stored after the bid already on 3001, at index 1, with the amount 250.0.
        JsonObject bid = server.project(3001).getAsJsonArray("bids").get(1).getAsJsonObject();
        assertEquals(250.0, bid.get("bid_amount").getAsDouble(), 0);
    }

    @Test
    public void anEmptyOrRefusedBidIsNotSentAndTheOwnBidIsEdited() {
        // Project 3002 already holds this freelancer's bid, so the bid button opens the form in
        // edit mode.
        Intent intent = new Intent().putExtra("EXTRA_STATUS", 1).putExtra("EXTRA_PROJECT_ID", 3002);
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.btnBid).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.btnBid).performClick();
        PostBidActivity postBid = Robolectric.buildActivity(PostBidActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        TextView amount = postBid.findViewById(R.id.etAmount);
        TextView proposal = postBid.findViewById(R.id.etProposal);
        // The form is filled from the existing bid, with the amount shown to two decimals.
        assertEquals("900.00", amount.getText().toString());
        assertEquals("I can deliver in 5 days.", proposal.getText().toString());

        // An empty amount and a blank proposal are each refused on the field, before any request
        // is sent.
        amount.setText("");
        postBid.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter the amount", amount.getError().toString());
        amount.setText("850");
        proposal.setText(" ");
        postBid.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter your proposal", proposal.getError().toString());
        proposal.setText("Done in four days.");
        // An amount of "0" passes the field checks but is refused after submitting; the message
        // comes in a snackbar and the screen stays open.
        amount.setText("0");
        postBid.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> postBid.findViewById(R.id.snackbar_text) != null);
        // The snackbar is looked up from the window's decor view.
        assertEquals("Please enter a valid bid amount.", text(postBid.getWindow().getDecorView(), R.id.snackbar_text));
        assertFalse(postBid.isFinishing());

        // A valid amount updates the existing bid, and the result carries the update message
        // instead of the placed message.
        amount.setText("850");
        postBid.findViewById(R.id.btnSubmit).performClick();
        waitFor(postBid::isFinishing);
        assertEquals("Your bid has been updated.", shadowOf(postBid).getResultIntent()
                .getStringExtra(ProjectListingFragment.EXTRA_SUCCESS_MSG));
        // Bid 9002 is the freelancer's own bid on 3002.
        JsonObject ownBid = server.project(3002).getAsJsonArray("bids").get(0).getAsJsonObject();
        // Amount and proposal are replaced on the existing bid at index 0.
        assertEquals(850.0, ownBid.get("bid_amount").getAsDouble(), 0);
        assertEquals("Done in four days.", ownBid.get("proposal").getAsString());
    }

    private void openProjectsTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottonNavigationBar)).setSelectedItemId(R.id.icProjects);
        // Each of the four tabs loads on its own, so waitFor is satisfied only once no tab adapter
        // reports loading.
        waitFor(() -> {
            for (int tab = 0; tab < 4; tab++) {
                if (((ProjectsRecyclerAdapter) list(tab).getAdapter()).isLoading()) {
                    return false;
                }
            }
            return true;
        });
    }

    private RecyclerView list(int tab) {
        // Finds ProjectsFragment among home's fragments, and fails the test if it has not been
        // added.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProjectsFragment) {
                ViewPager pager = fragment.getView().findViewById(R.id.pagerList);
                // The adapter gives back the listing fragment already created for that tab.
                Fragment listing = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
                return listing.getView().findViewById(R.id.recyclerList);
            }
        }
        throw new AssertionError("no projects tab");
    }

    private View row(int tab, int position) {
        RecyclerView list = list(tab);
        // Scrolling and then idling lays the row out; without this the holder lookup gives null.
        list.scrollToPosition(position);
        idleFor(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the rows of a tab, joined by "|"; empty while it loads. */
    private String titles(int tab) {
        List<String> titles = new ArrayList<>();
        // The count includes rows still loading or empty-state rows, which have no title.
        int count = list(tab).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View title = row(tab, i).findViewById(R.id.tvProjectTitle);
            // A row with no title ends the walk with "", so string comparisons in waitFor keep
            // failing until the tab has loaded.
            if (title == null) {
                return "";
            }
            titles.add(((TextView) title).getText().toString());
        }
        return String.join("|", titles);
    }

    private static int dotColor(ViewGroup dots, int index) {
        // Each dot is drawn by a GradientDrawable background, and its colour is read as the
        // default colour of its ColorStateList.
        return ((GradientDrawable) dots.getChildAt(index).getBackground()).getColor().getDefaultColor();
    }

    private static String text(View view, int id) {
        // Unlike the text helper in ProfileTest, this one searches inside a view and does not
        // guard against a missing child.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

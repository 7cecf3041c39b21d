/*
 * Robolectric tests of the orders section of the home screen: its four status tabs, paging and
 * pull-to-refresh, accept and reject with a deduction dialog, change status, tracking, and the
 * OrderUtil rules on an Order built in memory. The static helpers find lists, rows and texts and
 * tap only shown views; OrderDetailsTest imports them too. Each test sets the `orders` field
 * first, and row and shows read it. Results are checked both on screen and in the stored order on
 * `server`, which status reads.
 */
package com.example.yelomerchantappp;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.OrderUtil;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.home.adapter.CommonTabPagerAdapter;
import com.example.yelomerchantappp.home.adapter.HomePagerAdapter;
import com.example.yelomerchantappp.home.fragment.OrdersFragment;
import com.example.yelomerchantappp.home.model.myOrdersData.Order;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.webview.WebviewActiviy;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order tabs, accept/reject, change status, track, and the OrderUtil rules.
 */
public class OrdersTest extends AppTestCase {

    /** Logs in, starts the home screen and picks Orders. */
    static OrdersFragment openOrders(String email, String password) {
        loginAs(email, password);
        // setup() runs the whole start-up, so the fragment exists once the item below is selected.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottonNavigationBar)).setSelectedItemId(R.id.icOrders);
        // After Orders is picked, the pager's current item is the orders fragment; the cast fails
        // if another page is current.
        ViewPager pager = home.findViewById(R.id.pagerHome);
        return (OrdersFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static RecyclerView list(OrdersFragment orders, int tab) {
        ViewPager pager = orders.getView().findViewById(R.id.pagerList);
        // The fragment of that tab must already have a view; before it is attached getView() is
        // null and this throws.
        return ((CommonTabPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerList);
    }

    /** The row at a position, scrolled into view; null while not shown. */
    static View rowAt(RecyclerView list, int position) {
        // Only scrolls to positions the adapter holds, so asking for a row past the end just
        // yields null.
        if (list.getAdapter().getItemCount() > position) {
            list.scrollToPosition(position);
        }
        // Null until RecyclerView has laid the row out, which is why callers poll through waitFor.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The order id shown at a position, or null. */
    static String idAt(RecyclerView list, int position) {
        View row = rowAt(list, position);
        // Also null for rows without an order id view, such as the "no orders found" row.
        return row == null || row.findViewById(R.id.tvOrderIdValue) == null ? null : text(row, R.id.tvOrderIdValue);
    }

    /** Taps a view of a row as a user can: only when it is shown. */
    static void tap(View row, int id) {
        // Fails the test when the view or any parent is hidden, as a user could not tap it then.
        assertTrue(row.findViewById(id).isShown());
        row.findViewById(id).performClick();
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int status(int jobId) {
        // Reads the status stored on the server, not what the screen shows.
        return server.order(jobId).get("job_status").getAsInt();
    }

    /**
     * Set at the start of each test that uses row or shows.
     */
    OrdersFragment orders;

    View row(int tab, int position) {
        // The row is looked up again after the wait because rebinding can swap the view.
        waitFor(() -> rowAt(list(orders, tab), position) != null);
        return rowAt(list(orders, tab), position);
    }

    boolean shows(int tab, int position, String id) {
        return id.equals(idAt(list(orders, tab), position));
    }

    @Test
    public void tabsPageOnScrollAndRefresh() throws Exception {
        orders = openOrders("merchant@example.com", "merchant123");
        TabLayout tabs = orders.getView().findViewById(R.id.tabList);
        assertEquals("Pending Dispatched Completed Cancelled", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        // Tabs load on their own, so the test waits until both the pending and cancelled lists
        // show their orders.
        waitFor(() -> shows(0, 0, "#1001") && shows(3, 0, "#1013") && shows(3, 1, "#1014"));
        assertEquals("Alice Brown", text(row(0, 0), R.id.tvCustomerNameValue));
        // The first page holds 5 orders; the scroll loads the second page, up to 9, ending at
        // #1007.
        assertEquals(5, list(orders, 0).getAdapter().getItemCount());
        list(orders, 0).scrollBy(0, 10000);
        waitFor(() -> list(orders, 0).getAdapter().getItemCount() == 9);
        waitFor(() -> shows(0, 8, "#1007"));

        // Order 1001 is rejected elsewhere; a pull to refresh reloads the tab from its start.
        RestClient.getApiInterface(orders.getActivity()).acceptRejectOrder(ApiUtil.getBuilder(true).add("job_id", 1001)
                .add("accept_reject", 0).build().getMap()).execute();
        // SwipeRefreshLayout has no public way to start a refresh with its listener, so the
        // private listener field is read by reflection; a rename of that field in the support
        // library breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list(orders, 0).getParent())).onRefresh();
        // With 1001 rejected, 1002 heads the tab and only the first page of 5 is loaded again.
        waitFor(() -> shows(0, 0, "#1002") && list(orders, 0).getAdapter().getItemCount() == 5);
    }

    @Test
    public void managerWithoutReadAndFreelanceRows() {
        orders = openOrders("manager2@example.com", "manager123");
        assertEquals("You have no access to this section.", text(orders.getView(), R.id.tvNoAccess));
        assertEquals("Please contact your admin.", text(orders.getView(), R.id.tvMessageContactAdmin));
        // An order push reaches the no-access page without tabs to rebuild.
        LocalBroadcastManager.getInstance(orders.getContext()).sendBroadcast(new Intent("EVENT_PROJECT_POSTED")
                .putExtra("EXTRA_PUSH_DATA", "{\"socket_type\":\"10\"}"));
        // Passes as long as handling the broadcast throws nothing in the time given.
        idleFor(100);

        orders = openOrders("freelancer@example.com", "freelance123");
        waitFor(() -> shows(0, 0, "2001"));
        assertEquals("3003", text(row(0, 0), R.id.tvProjectIdValue));
        // Freelance rows show the change-status button.
        assertEquals(View.VISIBLE, row(0, 0).findViewById(R.id.btnChangeStatus).getVisibility());
        tap(row(0, 0), R.id.tvProjectIdValue);
        Intent intent = shadowOf(orders.getActivity()).getNextStartedActivity();
        // Class name and project id are joined into one string so a single assert covers both.
        assertEquals(ProjectDetailsActivity.class.getName() + " 3003", intent.getComponent().getClassName() + " " + intent.getIntExtra("EXTRA_PROJECT_ID", 0));
        // The dispatched tab is empty for this login and shows a no-result row.
        assertEquals("No Dispatched Orders found", text(row(1, 0), R.id.tvNoResult));
    }

    @Test
    public void acceptAndRejectWithDeduction() {
        orders = openOrders("merchant@example.com", "merchant123");
        waitFor(() -> shows(0, 1, "#1002"));
        tap(row(0, 1), R.id.tvAcceptButton);
        // Accepting sets status 10 on the server.
        waitFor(() -> status(1002) == 10);
        // The accepted order stays at position 1 but loses its accept/reject buttons.
        waitFor(() -> shows(0, 1, "#1002") && row(0, 1).findViewById(R.id.llAcceptRejectButtonsParent).getVisibility() == View.GONE);

        // Rejecting 1001 opens a dialog for an amount to deduct.
        tap(row(0, 0), R.id.tvRejectButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etValue)).setText("5");
        dialog.findViewById(R.id.btnPositive).performClick();
        // Worked numbers: rejection stores status 14 and the 5 entered as refunded_amount.
        waitFor(() -> status(1001) == 14);
        assertEquals(5.0, server.order(1001).get("refunded_amount").getAsDouble(), 0.001);
        // The rejected order moves to the cancelled tab (index 3) and 1002 moves up to the top of
        // pending.
        waitFor(() -> shows(3, 0, "#1001") && shows(0, 0, "#1002"));
    }

    @Test
    public void aRejectWithoutTheDialogSendsNoEarlierDeduction() {
        orders = openOrders("merchant@example.com", "merchant123");
        waitFor(() -> shows(0, 0, "#1001"));
        tap(row(0, 0), R.id.tvRejectButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etValue)).setText("5");
        dialog.findViewById(R.id.btnPositive).performClick();
        waitFor(() -> status(1001) == 14 && shows(0, 0, "#1002"));

        // Order 1002 asks for no amount: it is rejected at once, without 1001's deduction.
        tap(row(0, 0), R.id.tvRejectButton);
        waitFor(() -> status(1002) == 14);
        // 0.0 shows that the 5 typed for 1001 was not sent again with this reject.
        assertEquals(0.0, server.order(1002).get("refunded_amount").getAsDouble(), 0.001);
    }

    @Test
    public void rejectDialogRefusesBadDeductions() {
        orders = openOrders("merchant@example.com", "merchant123");
        waitFor(() -> shows(0, 0, "#1001"));
        tap(row(0, 0), R.id.tvRejectButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView amount = dialog.findViewById(R.id.etValue);
        amount.setText("abc");
        dialog.findViewById(R.id.btnPositive).performClick();
        // Text that is not a number is refused with an error on the field.
        assertEquals("Please enter a valid amount", amount.getError().toString());
        // An amount one more than the order total is refused as well.
        amount.setText(String.valueOf(server.order(1001).get("total_amount").getAsDouble() + 1));
        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals("The amount must be less than the order total", amount.getError().toString());
        // Waits so that any late request would have reached the server; the dialog stays open and
        // the order still has status 9.
        idleFor(300);
        assertTrue(dialog.isShowing());
        assertEquals(9, status(1001));
    }

    @Test
    public void changeStatusMovesTheOrderToItsTab() {
        orders = openOrders("merchant@example.com", "merchant123");
        waitFor(() -> shows(0, 2, "#1003"));
        tap(row(0, 2), R.id.btnChangeStatus);
        ViewGroup statuses = ShadowDialog.getLatestDialog().findViewById(R.id.llStatusList);
        // Three next statuses are offered; the second is Completed.
        assertEquals(3, statuses.getChildCount());
        assertEquals("Completed", ((TextView) statuses.getChildAt(1)).getText().toString());
        statuses.getChildAt(1).performClick();
        waitFor(() -> status(1003) == 13);
        JsonArray history = server.order(1003).getAsJsonArray("_history");
        // Completing adds a history entry on the server beginning "Order completed".
        assertTrue(history.get(history.size() - 1).getAsJsonObject().get("description").getAsString().startsWith("Order completed"));
        // The order moves to the completed tab (index 2), and #1015 takes its place in pending.
        waitFor(() -> shows(2, 0, "#1003") && shows(0, 2, "#1015"));
    }

    @Test
    public void trackOpensTheTrackingLink() {
        orders = openOrders("merchant@example.com", "merchant123");
        waitFor(() -> shows(1, 0, "#1008"));
        tap(row(1, 0), R.id.btnTrackLink);
        Intent intent = shadowOf(orders.getActivity()).getNextStartedActivity();
        // The expected link comes from the server's stored order, not from the view.
        String link = server.order(1008).get("tracking_link").getAsString();
        WebviewActiviy webview = Robolectric.buildActivity(WebviewActiviy.class, intent).setup().get();
        assertEquals("Track", text(webview.getWindow().getDecorView(), R.id.tvHeader));
        // The web screen must load exactly that link under a Track header.
        assertEquals(link, shadowOf((WebView) webview.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void orderUtilRules() {
        loginAs("merchant@example.com", "merchant123");
        LoginData login = CommonData.getLoginResponseData();
        // Built in memory, so each setter below changes one input of the rules at a time.
        Order order = new Order();
        order.setJobStatus(9);
        order.setCanChangeStatus(1);
        // With task type 2 the reject dialog pops up and tracking is off even without a link.
        order.setTaskType(2);
        assertTrue(OrderUtil.canAcceptReject(order) && !OrderUtil.canChangeStatus(order));
        assertTrue(OrderUtil.getIsDialogToPop(order) && !OrderUtil.canTrackOrder(order));
        order.setTaskType(1);
        order.setTrackingLink("http://localhost/track/1");
        // Task type 1 with a link turns tracking on and the dialog off.
        assertTrue(!OrderUtil.getIsDialogToPop(order) && OrderUtil.canTrackOrder(order));

        // A product order (business type 1) moves on when the server allows it (can_change_status 1).
        order.setJobStatus(10);
        assertTrue(!OrderUtil.canAcceptReject(order) && OrderUtil.canChangeStatus(order));
        // Accepted orders offer every next status; each entry is written as name and value.
        assertEquals("[Dispatch 12, Completed 13, Cancelled 15]", names(OrderUtil.getOrderStatusList(order)));
        order.setCanChangeStatus(0);
        assertFalse(OrderUtil.canChangeStatus(order));
        order.setCanChangeStatus(1);
        order.setJobStatus(12);
        assertTrue(OrderUtil.canChangeStatus(order));
        // At 12 the list drops Dispatch and keeps only later statuses.
        assertEquals("[Completed 13, Cancelled 15]", names(OrderUtil.getOrderStatusList(order)));
        order.setJobStatus(13);
        // At 13 there is nothing left to move to.
        assertTrue(!OrderUtil.canChangeStatus(order) && OrderUtil.getOrderStatusList(order).isEmpty());
        // Set on the stored login, so it also changes checks made later in this test.
        login.setIsTookanActive(1);
        order.setJobStatus(12);
        assertFalse(OrderUtil.canChangeStatus(order));
        order.setJobStatus(9);

        // Accept/reject turned off: only a Billplz order whose transaction status is not 2.
        login.setAcceptRejectEnabled(0);
        assertFalse(OrderUtil.canAcceptReject(order));
        // Payment method 64 is the one named in the comment above, and its transaction status
        // decides the result.
        order.setPaymentMethod(64);
        order.setTransactionStatus(1.0);
        assertTrue(OrderUtil.canAcceptReject(order));
        order.setTransactionStatus(2.0);
        assertFalse(OrderUtil.canAcceptReject(order));

        loginAs("manager2@example.com", "manager123");
        order.setJobStatus(10);
        // The same order fails for the second manager login, so changing status also depends on
        // the logged-in user.
        assertFalse(OrderUtil.canChangeStatus(order));
    }

    static String names(List<OrderStatus> list) {
        List<String> names = new ArrayList<>();
        for (OrderStatus status : list) {
            names.add(status.getOrderStatusName() + " " + status.getOrderStatusValue());
        }
        // List.toString gives "[a, b]", the form the asserts compare against.
        return names.toString();
    }
}

/*
 * Robolectric tests that drive the order details, freelancer details and checkout-template screens
 * against the `server` inherited from AppTestCase, then check both what the views show and what
 * the server stored. openRow goes from the orders list to the intent it starts; details builds the
 * screen straight from an order id; tab and rows poll until the asynchronous load has produced a
 * fragment view or bound list children. fetch calls the API synchronously, so the ItemOrderUtil
 * checks run on real response models. The two shadows keep what they receive in static fields,
 * which the print test clears before it acts.
 */
package com.example.yelomerchantappp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.ItemOrderUtil;
import com.example.yelomerchantappp.checkoutTemplate.activity.CheckoutTemplateActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.home.adapter.CommonTabPagerAdapter;
import com.example.yelomerchantappp.home.fragment.OrdersFragment;
import com.example.yelomerchantappp.orderDetails.activity.FreelancerOrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import static com.example.yelomerchantappp.OrdersTest.list;
import static com.example.yelomerchantappp.OrdersTest.openOrders;
import static com.example.yelomerchantappp.OrdersTest.rowAt;
import static com.example.yelomerchantappp.OrdersTest.tap;
import static com.example.yelomerchantappp.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order details, freelance order details, checkout template, and the item and summary rules.
 */
public class OrderDetailsTest extends AppTestCase {

    /** The device's print service: keeps the name of the job handed to it. */
    @Implements(PrintManager.class)
    public static class ShadowPrinter {
        /**
         * Static, so it lasts across tests; the print test sets it to null first so that its
         * waitFor only sees a job started by its own click.
         */
        static String jobName;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Only the name is recorded and no PrintJob is returned, so nothing is really printed.
            jobName = name;
            return null;
        }
    }

    /** A WebView whose pages finish loading; keeps the last HTML it was given. */
    @Implements(WebView.class)
    public static class ShadowLoadingWebView extends ShadowWebView {
        /**
         * Overwritten on every load, so it holds only the most recent page's HTML.
         */
        static String html;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            html = data;
            // ShadowWebView does not run the client's page-load callbacks by itself; this fires
            // the success callbacks, so work hooked to the end of a load runs as it would on a
            // device.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /** Taps an order row of the first tab; returns the screen it asked for. */
    static ShadowActivity.IntentForResult openRow(OrdersFragment orders, int position, String orderId) {
        // Waits until the row at that position shows the expected id, so the click lands on that
        // order and not on a row still loading or left from an earlier page.
        waitFor(() -> orderId.equals(OrdersTest.idAt(list(orders, 0), position)));
        rowAt(list(orders, 0), position).performClick();
        // The started intent is returned so the caller can build the details screen from it and
        // later hand a result back with receiveResult.
        return shadowOf(orders.getActivity()).getNextStartedActivityForResult();
    }

    static OrderDetailsActivity details(int orderId) {
        // setup() runs create, start and resume, so the screen starts loading the order with the
        // given id at once.
        return Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", orderId)).setup().get();
    }

    /** The view of a tab once the order has (re)loaded. */
    static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.pagerList);
        // The pager only gets an adapter once the order has loaded, so this polls instead of
        // reading it straight away.
        waitFor(() -> pager.getAdapter() != null);
        // The fragment comes from the adapter, and its view stays null until the pager has
        // attached it, hence the second wait.
        Fragment fragment = ((CommonTabPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    static RecyclerView rows(View parent, int id) {
        RecyclerView recycler = parent.findViewById(id);
        // Waits for at least one bound child, so callers can safely read getChildAt(0).
        waitFor(() -> recycler.getChildCount() > 0);
        return recycler;
    }

    static Order fetch(int orderId) throws IOException {
        // Sends job_id through the API synchronously with execute() and returns the first Order in
        // the response; a failed call throws IOException, and an empty body throws instead of
        // returning null.
        return RestClient.getApiInterface(RuntimeEnvironment.getApplication()).orderDetails(ApiUtil.getBuilder(true)
                .add("job_id", orderId).build().getMap()).execute().body().toResponseModel(Order[].class)[0];
    }

    @Test
    public void itemAcceptThenBackRefreshesTheOrdersTab() {
        OrdersFragment orders = openOrders("merchant@example.com", "merchant123");
        // The first page of the pending tab holds 5 orders; scrolling far down loads the next
        // page, giving 9 in all.
        waitFor(() -> list(orders, 0).getAdapter().getItemCount() == 5);
        list(orders, 0).scrollBy(0, 10000);
        waitFor(() -> list(orders, 0).getAdapter().getItemCount() == 9);
        // Once both pages are loaded, row 3 of the pending tab is order #1015.
        ShadowActivity.IntentForResult started = openRow(orders, 3, "#1015");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, started.intent).setup().get();
        View item = rows(tab(details, 0), R.id.recyclerItems).getChildAt(0);
        TabLayout tabs = details.findViewById(R.id.tabList);
        assertEquals("Items Summary History", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals("Home cleaning", text(item, R.id.tvItemNameValue));
        tap(item, R.id.tvAcceptButton);
        // The accept is checked on the server, on the first item's services job_status, before the
        // view is checked.
        waitFor(() -> server.order(1015).getAsJsonArray("order_details").get(0).getAsJsonObject().getAsJsonObject("product")
                .getAsJsonObject("services").get("job_status").getAsInt() == 10);
        // The list is fetched again on each poll because the reload rebinds it; accepted items
        // lose their accept/reject buttons.
        waitFor(() -> rows(tab(details, 0), R.id.recyclerItems).getChildAt(0).findViewById(R.id.llAcceptRejectButtonsParent).getVisibility() == View.GONE);

        details.findViewById(R.id.ivBack).performClick();
        // Back must end the screen with RESULT_OK and a flag telling the orders tab that a status
        // changed.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        Intent result = shadowOf(details).getResultIntent();
        assertTrue(result.getBooleanExtra(HomeActivity.EXTRA_IS_UPDATED_ORDER_STATUS, false));
        // The current adapter is kept so the wait below can tell when the list has been rebuilt.
        RecyclerView.Adapter before = list(orders, 0).getAdapter();
        // Screens built separately by Robolectric do not pass results to each other, so the result
        // is handed back here by hand.
        shadowOf(orders.getActivity()).receiveResult(started.intent, Activity.RESULT_OK, result);
        // A new adapter holding 5 items shows the tab went back to its first page and did not just
        // update the row in place.
        waitFor(() -> list(orders, 0).getAdapter() != before && list(orders, 0).getAdapter().getItemCount() == 5);
        // The tab reloads from its start, so scrolling pages on to every order again.
        list(orders, 0).scrollBy(0, 10000);
        waitFor(() -> list(orders, 0).getAdapter().getItemCount() == 9);
    }

    @Test
    public void aRecycledItemRowShowsOnlyItsOwnTimes() {
        loginAs("merchant@example.com", "merchant123");
        RecyclerView items = rows(tab(details(1015), 0), R.id.recyclerItems);
        // The holder of the first item, Home cleaning, whose start date row is visible.
        RecyclerView.ViewHolder holder = items.getChildViewHolder(items.getChildAt(0));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llStartDate).getVisibility());
        // The row of Home cleaning is bound again to Window washing, which has no times.
        items.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.llStartDate).getVisibility());
    }

    @Test
    public void summaryEditsPreparationTimeAndDials() {
        loginAs("merchant@example.com", "merchant123");
        OrderDetailsActivity details = details(1003);
        tap(tab(details, 1), R.id.icEditPreparationTime);
        // The edit icon opens a dialog, and the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView minutes = dialog.findViewById(R.id.etValue);
        // The field starts out holding the order's current preparation time of 20 minutes.
        assertEquals("20", minutes.getText().toString());
        minutes.setText("35");
        dialog.findViewById(R.id.btnPositive).performClick();
        // The server must store 35 before the summary is expected to show it.
        waitFor(() -> server.order(1003).get("order_preparation_time").getAsInt() == 35);
        waitFor(() -> "35".equals(text(tab(details, 1), R.id.tvOrderPreparationTimeValue)));

        tap(tab(details, 1), R.id.tvCustomerPhoneValue);
        Intent dial = shadowOf(details).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550303030", dial.getData().toString());
    }

    /**
     * Both shadows apply to this test only.
     */
    @Test
    @Config(shadows = {ShadowPrinter.class, ShadowLoadingWebView.class})
    public void historyListsChangesAndPrintHandsTheTemplateToThePrinter() {
        loginAs("merchant@example.com", "merchant123");
        OrderDetailsActivity details = details(1003);
        RecyclerView history = rows(tab(details, 2), R.id.recyclerHistory);
        JsonArray kept = server.order(1003).getAsJsonArray("_history");
        // One history row for each entry the server keeps.
        assertEquals(kept.size(), history.getAdapter().getItemCount());
        // The first row shows the server's last entry, so history is listed newest first.
        assertEquals(kept.get(kept.size() - 1).getAsJsonObject().get("description").getAsString(),
                text(history.getChildAt(0), R.id.tvHistoryDescription));

        // Cleared so that a job name left by an earlier test cannot satisfy the wait.
        ShadowPrinter.jobName = null;
        details.findViewById(R.id.ivPrinter).performClick();
        waitFor(() -> ShadowPrinter.jobName != null);
        // The HTML handed to the WebView holds the order header and a row for its item, so the
        // printed job is built from that page.
        assertTrue(ShadowLoadingWebView.html.contains("Order #1003 - pending"));
        assertTrue(ShadowLoadingWebView.html.contains("<td>Eggs</td>"));
    }

    @Test
    public void freelanceOrderDetailsListTheTaxes() {
        // Freelance order ids appear without the leading '#'.
        ShadowActivity.IntentForResult started = openRow(openOrders("freelancer@example.com", "freelance123"), 0, "2001");
        View root = Robolectric.buildActivity(FreelancerOrderDetailsActivity.class, started.intent).setup().get().getWindow().getDecorView();
        View tax = rows(root, R.id.recyclerTaxes).getChildAt(0);
        // Worked numbers: 10% of a 450.00 base is 45.00, and 450.00 + 45.00 gives the 495.00 total
        // checked below.
        assertEquals("Service tax @10.0% $45.00", text(tax, R.id.tvLabel) + " " + text(tax, R.id.tvValue));
        assertEquals("3003", text(root, R.id.tvProjectIdValue));
        assertEquals("$495.00", text(root, R.id.tvTotalAmountValue));
    }

    @Test
    public void checkoutTemplateFromSummaryAndBillRow() {
        loginAs("merchant@example.com", "merchant123");
        OrderDetailsActivity details = details(1017);
        // The third bill row is the additional-charge row, which opens the checkout template.
        View templateRow = rows(tab(details, 1), R.id.recyclerBillSummary).getChildAt(2);
        assertEquals("Additional charge(View):", text(templateRow, R.id.tvLabel));
        templateRow.performClick();
        Intent fromRow = shadowOf(details).getNextStartedActivity();
        tap(tab(details, 1), R.id.tvViewCheckoutTemplate);
        Intent intent = shadowOf(details).getNextStartedActivity();
        // Both ways in, the bill row and the summary link, must send an equal template in the same
        // extra.
        assertEquals(intent.getSerializableExtra("EXTRA_CHECKOUT_TEMPLATE"), fromRow.getSerializableExtra("EXTRA_CHECKOUT_TEMPLATE"));

        // Built from the summary link's intent; the header takes the order id.
        View root = Robolectric.buildActivity(CheckoutTemplateActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("Additional charge #1017", text(root, R.id.tvHeader));
        RecyclerView fields = rows(root, R.id.recyclerCheckoutTemplate);
        // Four template fields in all; only the first two are checked.
        assertEquals(4, fields.getAdapter().getItemCount());
        View gift = fields.getChildAt(0);
        assertEquals("Gift wrap Yes $2.00", text(gift, R.id.tvTemplateLabel) + " " + text(gift, R.id.tvTemplateValue) + " " + text(gift, R.id.tvTemplateCost));
        assertEquals("Leave at the door", text(fields.getChildAt(1), R.id.tvTemplateValue));
    }

    @Test
    public void itemOrderUtilRules() throws Exception {
        loginAs("merchant@example.com", "merchant123");
        // In order 1015, item 0 still waits for accept or reject and item 1 has been accepted.
        Order appointment = fetch(1015);
        OrderDetail waiting = appointment.getOrderDetails().get(0), accepted = appointment.getOrderDetails().get(1);
        assertTrue(ItemOrderUtil.canAcceptReject(waiting, appointment) && !ItemOrderUtil.canChangeStatus(waiting, appointment));
        // Accept/reject and change status exclude each other: only the waiting item can be
        // accepted, and only the accepted one can move on.
        assertTrue(!ItemOrderUtil.canAcceptReject(accepted, appointment) && ItemOrderUtil.canChangeStatus(accepted, appointment));
        assertFalse(ItemOrderUtil.canTrackOrder(accepted));
        // For an accepted item the next choices are the same three as for an accepted order in
        // OrdersTest.
        assertEquals("[Dispatch 12, Completed 13, Cancelled 15]", OrdersTest.names(ItemOrderUtil.getOrderStatusList(appointment)));

        // After this call, item 1 of the re-fetched order is the dispatched item (status 12)
        // checked below.
        RestClient.getApiInterface(RuntimeEnvironment.getApplication()).updateOrderStatus(ApiUtil.getBuilder(true)
                .add("job_id", 10152).add("status", 12).build().getMap()).execute();
        OrderDetail dispatched = fetch(1015).getOrderDetails().get(1);
        assertTrue(ItemOrderUtil.canTrackOrder(dispatched) && ItemOrderUtil.canChangeStatus(dispatched, appointment));
        // The flag is set on the stored login data, so it only changes the checks that follow on
        // this login.
        CommonData.getLoginResponseData().setIsTookanActive(1);
        assertFalse(ItemOrderUtil.canChangeStatus(dispatched, appointment));

        // Items of a product order move with the order, never on their own.
        Order product = fetch(1003);
        assertFalse(ItemOrderUtil.canChangeStatus(product.getOrderDetails().get(0), product));
        // Order 1001 asks for a deduction dialog on reject and 1002 does not, as the reject tests
        // in OrdersTest rely on.
        assertTrue(ItemOrderUtil.getIsDialogToShow(fetch(1001)) && !ItemOrderUtil.getIsDialogToShow(fetch(1002)));
        assertEquals("Completed", ItemOrderUtil.getItemOrderStatus(13));
        // Status 10 has no item label and maps to an empty string.
        assertEquals("", ItemOrderUtil.getItemOrderStatus(10));
        loginAs("manager2@example.com", "manager123");
        // The same waiting item now fails, so accept/reject also depends on who is logged in and
        // not only on the order.
        assertFalse(ItemOrderUtil.canAcceptReject(waiting, appointment));
    }

    @Test
    public void summaryRules() {
        loginAs("merchant@example.com", "merchant123");
        // Status 9 cash order: tax and delivery rows, no preparation-time edit, no transaction status.
        View summary = tab(details(1001), 1);
        RecyclerView bill = rows(summary, R.id.recyclerBillSummary);
        StringBuilder rows = new StringBuilder();
        // Only bound children are counted, so every bill row must fit on screen for the string to
        // be complete.
        for (int i = 0; i < bill.getChildCount(); i++) {
            rows.append(text(bill.getChildAt(i), R.id.tvLabel)).append("=").append(text(bill.getChildAt(i), R.id.tvValue)).append(";");
        }
        // Worked numbers: 5% of 9.25 is 0.4625, shown as $0.46, and the delivery charge adds
        // $2.00.
        assertEquals("Subtotal=$9.25;VAT @5.0%=$0.46;Delivery charge:=$2.00;Outstanding balance=$0.00;", rows.toString());
        assertEquals(View.GONE, summary.findViewById(R.id.icEditPreparationTime).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.llTransactionStatusParent).getVisibility());
        assertEquals("Home delivery", text(summary, R.id.tvDeliveryModeValue));

        // Pending Billplz order: editable preparation time, paid; scheduled: no edit; 1003 is self pickup.
        summary = tab(details(1007), 1);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.icEditPreparationTime).getVisibility());
        assertEquals("Paid", text(summary, R.id.tvTransactionStatusValue));
        // Order 1006 is the scheduled order, whose preparation time cannot be edited.
        assertEquals(View.GONE, tab(details(1006), 1).findViewById(R.id.icEditPreparationTime).getVisibility());
        assertEquals("Self pickup", text(tab(details(1003), 1), R.id.tvDeliveryModeValue));
        // A custom order has no items tab and no edit.
        OrderDetailsActivity custom = details(1016);
        // With no items tab, index 0 is already the summary.
        assertEquals(View.GONE, tab(custom, 0).findViewById(R.id.icEditPreparationTime).getVisibility());
        // Only two tabs are left once the items tab is dropped.
        assertEquals(2, ((TabLayout) custom.findViewById(R.id.tabList)).getTabCount());
    }
}

/*
 * Shows an order's details as tabs and can print it. onCreate reads the order id from the intent,
 * binds the views and requests details by job_id and user type; each successful response rebuilds
 * the pager so the tabs hold Items (only for non-custom orders), Summary and History, each given
 * the whole order as a serialized argument. Pull-to-refresh and the two listener callbacks repeat
 * the same request, while the selected tab index is tracked so a rebuild reopens the same
 * position. The printer icon fetches an HTML page, loads it in an off-screen WebView and starts a
 * system print job once loading ends. When a status update has been reported, the back icon
 * returns RESULT_OK with that flag.
 */
package com.example.yelomerchantappp.orderDetails.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.home.adapter.CommonTabPagerAdapter;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.callBacks.ChangeItemStatusListener;
import com.example.yelomerchantappp.orderDetails.callBacks.RefreshItemOrderFragmentListener;
import com.example.yelomerchantappp.orderDetails.fragment.OrderHistoryFragment;
import com.example.yelomerchantappp.orderDetails.fragment.OrderItemsFragment;
import com.example.yelomerchantappp.orderDetails.fragment.OrderSummaryFragment;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderDetailsActivity extends BaseActivity implements ChangeItemStatusListener, RefreshItemOrderFragmentListener {
    /**
     * Set by reloadPagerFragments and read on the back icon to decide whether a result goes back
     * to the caller.
     */
    boolean isUpdatedOrderStatus;
    /**
     * Keys for the int order id taken from the intent and for the serialized order put into each
     * fragment's arguments.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID", EXTRA_ORDER_DATA = "EXTRA_ORDER_DATA";

    private TextView tvHeader;
    private ImageView ivBack, ivPrinter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TabLayout tabList;
    private ViewPager pagerList;
    private CommonTabPagerAdapter adapter;
    private Fragment fragment;
    private int orderId;

    private Order order;
    /** The print page's WebView, held so that it lives until its page has loaded. */
    private WebView printWebView;
    /**
     * Updated on each page selection and reapplied after the pager is rebuilt, so a refresh keeps
     * the tab the user was on.
     */
    public int currentItem = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_details);
        orderId = getOrderId();
        init();
        // init must come first because setActionBar uses the views it binds.
        setActionBar();
        apiHitToGetOrderDetails(orderId);

    }

    private int getOrderId() {
        return getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
    }

    private void setActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        ivPrinter.setVisibility(View.VISIBLE);
        tvHeader.setText(TextUtil.getString(tvHeader.getContext(), R.string.hash) + orderId);
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        ivPrinter = findViewById(R.id.ivPrinter);
        tvHeader = findViewById(R.id.tvHeader);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pulling to refresh repeats the details request for the same id; the response callback
        // clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apiHitToGetOrderDetails(orderId);
            }
        });

        tabList = findViewById(R.id.tabList);
        pagerList = findViewById(R.id.pagerList);
        // A limit of 3 keeps every tab page (at most three) created while swiping, so the
        // fragments are not recreated.
        pagerList.setOffscreenPageLimit(3);
        pagerList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected position is needed; the scroll callbacks are left empty.
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setClickListener();
    }

    private void setClickListener() {
        ivBack.setOnClickListener(this);
        ivPrinter.setOnClickListener(this);
    }

    //==============================================================================================================
// click listener
//==============================================================================================================
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                // Only this on-screen back path attaches a result, and only after a status change
                // was reported; otherwise no result is set here.
                if (isUpdatedOrderStatus) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(HomeActivity.EXTRA_IS_UPDATED_ORDER_STATUS, isUpdatedOrderStatus);
                    setResult(RESULT_OK, resultIntent);
                }
                onBackPressed();
                break;
            case R.id.ivPrinter:
                // Printing uses the id from the intent, not the loaded order, so it can run before
                // details arrive.
                apiHitToPrintItem(orderId);
                break;
        }
    }


    //==============================================================================================================
// api hit
//==============================================================================================================
    private void apiHitToGetOrderDetails(int id) {

        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("job_id", id);
        // Besides the job id, the user type is also sent with this request.
        builder.add("user_type", CommonData.getUserType());

        // The second argument is false when the call comes from a pull-to-refresh, and true for
        // other calls such as the first load or a listener reload.
        RestClient.getApiInterface(this).orderDetails(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, !swipeRefreshLayout.isRefreshing(), true) {
            @Override
            public void success(BaseModel baseModel) {
                Order[] orders = baseModel.toResponseModel(Order[].class);
                ArrayList<Order> orderList = new ArrayList<>(Arrays.asList(orders));
                // Only the first order is used, and an empty array leaves the tabs as they are. The
                // refresh indicator is cleared on both success and failure, so the spinner does
                // not stay on after a response.
                if (!orderList.isEmpty()) {
                    order = orderList.get(0);
                    // Each success builds a new fragment list and adapter rather than updating the
                    // existing fragments.
                    setPagerAdapter();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(APIError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setPagerAdapter() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> fragmentTitle = new ArrayList<>();

        Bundle args = new Bundle();
        // The same Bundle is shared by all the fragments, each receiving the whole order.
        args.putSerializable(EXTRA_ORDER_DATA, order);

        // A value of 0 marks a non-custom order and puts the Items tab first; custom orders get
        // two tabs, so Summary moves from index 1 to index 0.
        if (order.getIsCustomOrder() == 0) {
            OrderItemsFragment orderItemsFragment = new OrderItemsFragment();
            orderItemsFragment.setArguments(args);
            fragmentList.add(orderItemsFragment);
            fragmentTitle.add(TextUtil.getTerminology().getITEM());
        }

        OrderSummaryFragment orderSummaryFragment = new OrderSummaryFragment();
        orderSummaryFragment.setArguments(args);
        fragmentList.add(orderSummaryFragment);
        fragmentTitle.add(getStrings(R.string.summary));

        OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
        orderHistoryFragment.setArguments(args);
        fragmentList.add(orderHistoryFragment);
        fragmentTitle.add(getStrings(R.string.history));

        // The tab layout is attached before the adapter is set; TabLayout takes its tab titles
        // from the pager adapter.
        tabList.setupWithViewPager(pagerList);
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), fragmentList, fragmentTitle);
        pagerList.setAdapter(adapter);
        // Reopens the tab last selected; with a stored 2 and a custom order, the index is past the
        // last of two tabs and ViewPager clamps it to 1.
        pagerList.setCurrentItem(currentItem);
    }

    /**
     * listeners
     */

    @Override
    public void reloadPagerFragments(int orderId, boolean isUpdated) {
        apiHitToGetOrderDetails(orderId);
        // The flag is set right after the request is queued; the response arrives asynchronously,
        // so the flag is already set when the pager is rebuilt.
        isUpdatedOrderStatus = isUpdated;
    }

    @Override
    public void onItemOrderRFragmentRefreshed(int orderId) {
        // Same reload as above, but it leaves the status-updated flag unchanged.
        apiHitToGetOrderDetails(orderId);
    }

    //=========================APi hit is for print order======================//

    public void apiHitToPrintItem(int id) {

        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("job_id", id);

        RestClient.getApiInterface(this).printOrderDetail(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                // The string form of the data field is used as the HTML page to print.
                String page = baseModel.data.toString();
                printOrder(page);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    public void printOrder(final String content) {
        WebView wv = new WebView(this);
        printWebView = wv;
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load any navigated URL itself instead of
                // handing it elsewhere.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Printing waits for the load to finish so the adapter captures the rendered page.
                createWebPrintJob(view);
            }
        });
        // With a null base URL, relative links in the page resolve against about:blank.
        wv.loadDataWithBaseURL(null, content, "text/HTML", "UTF-8", null);
    }

    public void createWebPrintJob(WebView webView) {
        // createPrintDocumentAdapter with a name needs API 21, so on older devices nothing is
        // printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("MyDocument");
            String jobName = " My Print Job";
            // Default print attributes leave paper size and other settings to the system print
            // dialog.
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }
}

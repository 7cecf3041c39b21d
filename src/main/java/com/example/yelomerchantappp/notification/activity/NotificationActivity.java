/*
 * Screen that fetches the notification list on creation and lets the user clear it. onCreate binds
 * the views and wraps the initially empty notificationList in an adapter, then calls the fetch.
 * Each successful call replaces notificationList with a new list, passes that same list to the
 * adapter and calls showList, so the visible views always follow the list's emptiness. Failure
 * callbacks are empty, so a failed call leaves the current list and views unchanged.
 */
package com.example.yelomerchantappp.notification.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.notification.adapter.NotificationAdapter;
import com.example.yelomerchantappp.notification.model.NotificationData;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the dashboard notifications, opened from the bell on the home tab. Clear all empties the
 * list on the server and then shows the empty state.
 */
public class NotificationActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvHeader, tvClearAll, tvNoResult;
    private RecyclerView rvNotifications;
    private NotificationAdapter adapter;
    /**
     * Starts empty so the first showList, run before any data arrives, shows the no-result state.
     * Later calls replace the list object rather than changing it, so each replacement must also
     * be handed to the adapter.
     */
    private ArrayList<NotificationData> notificationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        init();
        // Runs after init because the success callback uses the adapter and views that init
        // creates.
        apiHitToGetNotifications();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        tvClearAll = findViewById(R.id.tvClearAll);
        tvNoResult = findViewById(R.id.tvNoResult);
        rvNotifications = findViewById(R.id.rvNotifications);
        tvHeader.setText(getStrings(R.string.text_notifications));
        tvClearAll.setText(getStrings(R.string.text_clear_all));
        tvNoResult.setText(getStrings(R.string.text_no_notifications));
        ivBack.setOnClickListener(this);
        tvClearAll.setOnClickListener(this);
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(notificationList);
        rvNotifications.setAdapter(adapter);
        // With the list still empty here, the screen shows the no-result text until the fetch
        // succeeds.
        showList();
    }

    @Override
    public void onClick(View v) {
        // The base activity's click handling runs first; only this screen's two ids are handled
        // after it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvClearAll:
                // Clear all is visible only while the list is non-empty, so this call is made only
                // with notifications on screen.
                apiHitToClearNotifications();
                break;
        }
    }

    /**
     * An empty list shows the no-result text in place of the list and hides clear all.
     */
    private void showList() {
        boolean isEmpty = notificationList.isEmpty();
        rvNotifications.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvNoResult.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tvClearAll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The response data is an array of notifications.
     */
    private void apiHitToGetNotifications() {
        RestClient.getApiInterface(this).getNotifications(ApiUtil.getBuilder().build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(this, true, true) {
                    @Override
                    public void success(BaseModel baseModel) {
                        // Converts the response data into an array; an answer without data gives
                        // null, which the next line turns into an empty list.
                        NotificationData[] notifications = baseModel.toResponseModel(NotificationData[].class);
                        // Arrays.asList returns a fixed-size view, so it is copied into an
                        // ArrayList that later code can change.
                        notificationList = notifications == null ? new ArrayList<NotificationData>()
                                : new ArrayList<>(Arrays.asList(notifications));
                        // The adapter keeps this list by reference, so the activity field and the
                        // adapter now point to the same list.
                        adapter.setNotificationList(notificationList);
                        showList();
                    }

                    // Nothing is shown or changed on failure beyond whatever ResponseResolver
                    // itself does.
                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    private void apiHitToClearNotifications() {
        RestClient.getApiInterface(this).clearNotifications(ApiUtil.getBuilder().build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(this, true, true) {
                    @Override
                    public void success(BaseModel baseModel) {
                        // After the server confirms, the list is emptied locally without a new
                        // fetch, and showList switches to the no-result text.
                        notificationList = new ArrayList<>();
                        adapter.setNotificationList(notificationList);
                        showList();
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }
}

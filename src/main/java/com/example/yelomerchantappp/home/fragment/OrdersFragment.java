/*
 * Hosts the four order-status tabs (Pending, Dispatched, Completed, Cancelled), each an
 * `OrderListingFragment` given its status through arguments. A manager without read permission on
 * orders sees a no-access layout with no tabs. While resumed, it listens for local push broadcasts
 * and rebuilds all tabs for a push of the matching socket type. As the children's
 * `OrdersPagerListener`, it maps a status to its tab and clears and reloads that list.
 * `refreshData` reloads the visible tab in place.
 */
package com.example.yelomerchantappp.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.database.PushConstants;
import com.example.yelomerchantappp.home.adapter.CommonTabPagerAdapter;
import com.example.yelomerchantappp.home.callback.OrdersPagerListener;
import com.example.yelomerchantappp.plugin.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersFragment extends BaseFragment implements OrdersPagerListener {

    private ViewPager pagerList;
    private TabLayout tabList;
    private CommonTabPagerAdapter adapter;
    private ImageView icNoAccess;
    private TextView tvNoAccess, tvMessageContactAdmin;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view;
        // Only managers are checked for the read permission; every other role gets the tabbed
        // layout.
        if (CommonData.isManager() && !CommonData.getLoginResponseData().getPermissions().getOrderPermission().getRead()) {
            view = inflater.inflate(R.layout.fragment_listing_no_access_manager_layout, container, false);
            initNoAccess(view);
            setdata(view);
        } else {

            view = inflater.inflate(R.layout.fragment_for_lists, container, false);
            init(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notiReceiver);
    }

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(PushConstants.EVENT_PROJECT_POSTED);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(notiReceiver,filter);
    }

    // Rebuilds the tabs when a push of socket type "10" arrives; the no-access layout has no tabs
    private BroadcastReceiver notiReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("===========","==========");
            try {
                // A payload that is not JSON or lacks "socket_type" raises `JSONException`, which
                // is caught and logged, so the tabs stay as they are.
                if (pagerList != null && new JSONObject(intent.getStringExtra(PushConstants.EXTRA_PUSH_DATA)).getString("socket_type")
                        .equalsIgnoreCase("10")){
                    setPagerAdapter();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void initNoAccess(View view) {
        icNoAccess = view.findViewById(R.id.ic_noAccess);
        tvNoAccess = view.findViewById(R.id.tvNoAccess);
        tvMessageContactAdmin = view.findViewById(R.id.tvMessageContactAdmin);
    }

    /**
     * An offscreen limit of 3 keeps all four tabs alive next to the current one, so each loaded
     * list survives swiping between tabs.
     */
    private void init(View view) {
        this.tabList = view.findViewById(R.id.tabList);
        this.pagerList = view.findViewById(R.id.pagerList);
        pagerList.setOffscreenPageLimit(3);
        setPagerAdapter();
    }

    /**
     * Relies on `initNoAccess` having run first, since `tvMessageContactAdmin` is only looked up
     * there.
     */
    private void setdata(View view) {
        tvNoAccess = view.findViewById(R.id.tvNoAccess);
        tvNoAccess.setText(getStrings(R.string.no_access_error));
        tvMessageContactAdmin.setText(getStrings(R.string.please_contact_admin_error));
    }

    /**
     * The order in which fragments are added fixes the tab positions 0 to 3 that
     * `reloadPagerFragments` maps statuses to. Each call builds new fragments and a new adapter,
     * so every tab reloads from its first page. For freelance onboarding the first two tabs use
     * different terminology labels.
     */
    private void setPagerAdapter() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> headers = new ArrayList<>();

        OrderListingFragment pendingFragment = new OrderListingFragment();
        Bundle pendingBundle = new Bundle();
        pendingBundle.putInt(OrderListingFragment.EXTRA_ORDER_STATUS, OrderConstants.OrderStatusType.PENDING.orderStatus);
        pendingFragment.setArguments(pendingBundle);
        fragments.add(pendingFragment);
        if(!UserUtil.isFreelanceOnboarding())
            headers.add(TextUtil.getTerminology().getPENDING());
        else headers.add(TextUtil.getTerminology().getASSIGNED());

        OrderListingFragment dispatchedFragment = new OrderListingFragment();
        Bundle dispatchedBundle = new Bundle();
        dispatchedBundle.putInt(OrderListingFragment.EXTRA_ORDER_STATUS, OrderConstants.OrderStatusType.DISPATCHED.orderStatus);
        dispatchedFragment.setArguments(dispatchedBundle);
        fragments.add(dispatchedFragment);
        if(!UserUtil.isFreelanceOnboarding())
            headers.add(TextUtil.getTerminology().getDISPATCHED());
        else headers.add(TextUtil.getTerminology().getOngoing());

        OrderListingFragment completedFragment = new OrderListingFragment();
        Bundle completedBundle = new Bundle();
        completedBundle.putInt(OrderListingFragment.EXTRA_ORDER_STATUS, OrderConstants.OrderStatusType.COMPLETED.orderStatus);
        completedFragment.setArguments(completedBundle);
        fragments.add(completedFragment);
        headers.add(TextUtil.getTerminology().getCOMPLETED());

        OrderListingFragment cancelledFragment = new OrderListingFragment();
        Bundle cancelledBundle = new Bundle();
        cancelledBundle.putInt(OrderListingFragment.EXTRA_ORDER_STATUS, OrderConstants.OrderStatusType.CANCELLED.orderStatus);
        cancelledFragment.setArguments(cancelledBundle);
        fragments.add(cancelledFragment);
        headers.add(TextUtil.getTerminology().getCANCELLED());

        tabList.setupWithViewPager(pagerList);
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), fragments, headers);
        pagerList.setAdapter(adapter);
    }

    /**
     * Needs the tabbed layout, since `pagerList` and `adapter` stay null on the no-access screen;
     * the visible tab keeps its rows until the reload arrives.
     */
    public void refreshData() {
        int selectedPagePosition = pagerList.getCurrentItem();
        Fragment fragment = adapter.getItem(selectedPagePosition);
        if (fragment instanceof OrderListingFragment)
            ((OrderListingFragment) fragment).resetAdapter(false);
    }



    @Override
    public void reloadPagerFragments(int orderStatus) {
        int position=0;
        switch (OrderConstants.OrderStatusType.fromOrderStatus(orderStatus)){
            case PENDING:
                position=0;
                break;
            case DISPATCHED:
                position=1;
                break;
            case COMPLETED:
                position=2;
                break;
            case CANCELLED:
                position=3;
                break;
        }
        OrderListingFragment orderListingFragment = (OrderListingFragment) pagerList.getAdapter().instantiateItem(pagerList, position);
        orderListingFragment.resetAdapter(true);
    }
}

/*
 * Hosts the main screen: a ViewPager of fragments driven by a BottomNavigationView, with header
 * icons for back, chat, notifications and logout. Which pages and tabs exist depends on
 * UserUtil.isFreelanceOnboarding and CommonData.isManager. getFragmentList fixes the page order,
 * and setPagerItem maps each tab id to a page index that must match that order. Selecting a tab,
 * whether by the user or by setSelectedItemId in code, runs setActionBar and setPagerItem. Push
 * payloads and a success message arrive as intent extras and are handled in onCreate. Results from
 * other screens trigger a restart of this activity or a refresh of the visible fragment.
 */
package com.example.yelomerchantappp.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.HippoUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.Utils.dialog.DoubleBtnDialog;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.PushConstants;
import com.example.yelomerchantappp.home.adapter.HomePagerAdapter;
import com.example.yelomerchantappp.home.fragment.HomeFragment;
import com.example.yelomerchantappp.home.fragment.OrdersFragment;
import com.example.yelomerchantappp.home.fragment.ProfileFragment;
import com.example.yelomerchantappp.home.fragment.ProjectsFragment;
import com.example.yelomerchantappp.notification.activity.NotificationActivity;
import com.example.yelomerchantappp.plugin.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    private ImageView ivBack, ivChat, ivNotification, ivLogout;
    private TextView tvHeader;
    /**
     * Result extra key; a RESULT_OK result that carries it refreshes the visible orders page.
     */
    public static final String EXTRA_IS_UPDATED_ORDER_STATUS = "EXTRA_IS_UPDATED_ORDER_STATUS";
    private HomePagerAdapter homePagerAdapter;
    private ViewPager pagerHome;
    private BottomNavigationView bottomNavigationView;
    private JSONObject pushJsonData;
    /**
     * Set only by reStartActivity and read by profileUpdatedSnackBar after the relaunch.
     */
    private static final String EXTRA_SUCCESS_MESSAGE = "EXTRA_SUCCESS_MESSAGE";

    /**
     * Becomes true on a back press and is reset 2000 ms later by a delayed Runnable. A press while
     * it is true reaches super.onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }
        this.doubleBackToExitPressedOnce = true;
        Utils.snackBar(this, getString(R.string.backbtn_double_Click_message));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        // Must run after init, because it moves pagerHome and bottomNavigationView, which init
        // assigns.
        profileUpdatedSnackBar();

        // Malformed push JSON is treated the same as no push data.
        try {
            pushJsonData = getPushData();
        } catch (JSONException exe) {
            pushJsonData = null;
        }
        if (pushJsonData != null) {
            Log.e("=====", "" + pushJsonData.toString());
            try {
                handlePushNotification(pushJsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void profileUpdatedSnackBar() {
        if (getIntent().hasExtra(EXTRA_SUCCESS_MESSAGE)) {
            Utils.snackBarSuccess(this, getIntent().getStringExtra(EXTRA_SUCCESS_MESSAGE));
            if (UserUtil.isFreelanceOnboarding()) {
                // Page 3 is ProfileFragment in the four-page freelance list built by
                // getFragmentList.
                pagerHome.setCurrentItem(3);
                bottomNavigationView.setSelectedItemId(R.id.icProfile);
            } else {
                pagerHome.setCurrentItem(2);
                bottomNavigationView.setSelectedItemId(R.id.icProfile);
            }
        }
    }

    /**
     * The order matters. The tab listener is set before filterUsertype selects a tab, so that
     * first selection already sets the header and page. The adapter is also attached before then,
     * so setCurrentItem has pages to move to.
     */
    private void init() {
        tvHeader = findViewById(R.id.tvHeader);

        ivBack = findViewById(R.id.ivBack);
        ivChat = findViewById(R.id.ivChat);
        ivLogout = findViewById(R.id.ivLogout);
        ivNotification = findViewById(R.id.ivNotification);
        pagerHome = findViewById(R.id.pagerHome);
        // A limit of 4 covers every page in the largest list (four fragments), so all pages stay
        // alive when switching tabs.
        pagerHome.setOffscreenPageLimit(4);
        bottomNavigationView = findViewById(R.id.bottonNavigationBar);
        setBottonNavigationBarListener();
        setClickListener();
        setPagerAdapter();
        filterUsertype();
    }

    /**
     * Returns null when the intent has no push extra. Throws JSONException if the extra is not
     * valid JSON.
     */
    private JSONObject getPushData() throws JSONException {
        if (getIntent().hasExtra(PushConstants.EXTRA_PUSH_DATA))
            return new JSONObject(getIntent().getStringExtra(PushConstants.EXTRA_PUSH_DATA));
        else return null;
    }


    private void setPagerAdapter() {
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getFragmentList());
        pagerHome.setAdapter(homePagerAdapter);
    }

    private void setClickListener() {
        ivBack.setOnClickListener(this);
        ivChat.setOnClickListener(this);
        ivNotification.setOnClickListener(this);
        ivLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then this switch handles the header icons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivChat:
                HippoUtil.openHippoChat(this, "CHAT");
                break;
            case R.id.ivLogout:
                // Logout happens only on the positive choice; the negative choice just closes the
                // dialog.
                DoubleBtnDialog.with(this)
                        .setMessage(getStrings(R.string.alert_sure_to_logout))
                        .setOptionPositive(getStrings(R.string.text_yes))
                        .setOptionNegative(getStrings(R.string.text_no))
                        .setCallback(new DoubleBtnDialog.OnActionPerformed() {
                            @Override
                            public void positive() {
                                logoutUser();
                            }

                            @Override
                            public void negative() {

                            }
                        }).show();

                break;
            case R.id.ivNotification:
                navigateToNotifications();
        }
    }

    private void navigateToNotifications() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    private void logoutUser() {
        Utils.logoutUser(this);
    }

    private void setBottonNavigationBarListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // The header is updated before the page changes. Returning true marks the tab as
                // selected.
                setActionBar(menuItem.getItemId());
                setPagerItem(menuItem.getItemId());
                return true;
            }
        });
    }

    /**
     * The indices follow getFragmentList. Freelance order is Home 0, Projects 1, Orders 2, Profile
     * 3. For a manager it is Orders 0, Profile 1. For other users it is Home 0, Orders 1, Profile
     * 2. The getCurrentItem checks skip a redundant page change.
     */
    private void setPagerItem(int itemId) {
        switch (itemId) {
            case R.id.icHome:
                if (pagerHome.getCurrentItem() != 0) {
                    pagerHome.setCurrentItem(0);
                }
                break;

            case R.id.icOrders:
                if (UserUtil.isFreelanceOnboarding()) {
                    if (pagerHome.getCurrentItem() != 2) {
                        pagerHome.setCurrentItem(2);
                    }
                } else {
                    if (CommonData.isManager()) {
                        if (pagerHome.getCurrentItem() != 0) {
                            pagerHome.setCurrentItem(0);
                        }
                    } else {
                        if (pagerHome.getCurrentItem() != 1) {
                            pagerHome.setCurrentItem(1);
                        }
                    }
                }
                break;
            case R.id.icProfile:
                if (UserUtil.isFreelanceOnboarding()) {
                    if (pagerHome.getCurrentItem() != 3) {
                        pagerHome.setCurrentItem(3);
                    }
                } else {
                    if (CommonData.isManager()) {
                        if (pagerHome.getCurrentItem() != 1) {
                            pagerHome.setCurrentItem(1);
                        }
                    } else {
                        if (pagerHome.getCurrentItem() != 3) {
                            pagerHome.setCurrentItem(3);
                        }
                    }
                }
                break;
            case R.id.icProjects:
                if (pagerHome.getCurrentItem() != 1) {
                    pagerHome.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * setSelectedItemId triggers the tab listener, so each call here also sets the header and
     * page. For a manager, removing Home and Projects and then selecting Orders replaces the
     * earlier Home selection. For example, a manager who is not freelance ends on Orders at page
     * 0.
     */
    private void filterUsertype() {
        if (UserUtil.isFreelanceOnboarding()) {
            bottomNavigationView.setSelectedItemId(R.id.icHome);
        }

        if (!UserUtil.isFreelanceOnboarding()) {
            bottomNavigationView.setSelectedItemId(R.id.icHome);
            bottomNavigationView.getMenu().removeItem(R.id.icProjects);
        }

        if (CommonData.isManager()) {
            bottomNavigationView.getMenu().removeItem(R.id.icHome);
            bottomNavigationView.getMenu().removeItem(R.id.icProjects);
            bottomNavigationView.setSelectedItemId(R.id.icOrders);
        }
    }

    /**
     * All four icons are hidden first, so each tab shows only the icons it turns back on. The chat
     * icon also depends on Hippo being enabled in the stored login response. An unknown id leaves
     * the header empty.
     */
    private void setActionBar(int itemId) {
        String header = "";
        ivNotification.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivChat.setVisibility(View.GONE);
        ivLogout.setVisibility(View.GONE);
        switch (itemId) {
            case R.id.icHome:
                header = getStrings(R.string.text_home);
                ivNotification.setVisibility(View.VISIBLE);
                if (HippoUtil.isHippoEnabled(CommonData.getLoginResponseData())) {
                    ivChat.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.icOrders:
                header = TextUtil.getTerminology().getORDERS();
                break;
            case R.id.icProfile:
                ivLogout.setVisibility(View.VISIBLE);
                header = getStrings(R.string.text_profile);
                break;
            case R.id.icProjects:
                header = TextUtil.getTerminology().getPROJECTS();
                break;
        }
        tvHeader.setText(header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful profile edit rebuilds the whole screen through reStartActivity.
        if (resultCode == RESULT_OK && requestCode == ProfileFragment.REQUEST_CODE) {
            reStartActivity();
        }

        if (resultCode == RESULT_OK && data != null && data.hasExtra(EXTRA_IS_UPDATED_ORDER_STATUS)) {
            // Only the fragment that the adapter returns for the visible page is refreshed, and
            // only if it is an OrdersFragment.
            int currentPagerItem = pagerHome.getCurrentItem();
            Fragment fragment = homePagerAdapter.getItem(currentPagerItem);

            if (fragment instanceof OrdersFragment) {
                ((OrdersFragment) fragment).refreshData();
            }

        }
        // After the configuration screen reports IS_CLOSED, the visible ProfileFragment reloads
        // its marketplace details.
        if (resultCode == RESULT_OK && requestCode == ProfileFragment.REQUEST_CODE_FOR_CONFIGURATION && data.hasExtra("IS_CLOSED")) {
            int currentPagerItem = pagerHome.getCurrentItem();
            Fragment fragment = homePagerAdapter.getItem(currentPagerItem);
            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).apiHitToGetMarketplaceSfDetails(true);
            }
        }
    }

    /**
     * Relaunches HomeActivity in a cleared task with the profile-updated message. On the new
     * instance, profileUpdatedSnackBar shows that message and opens the profile tab. The current
     * instance is finished, and a zero transition animation is requested.
     */
    private void reStartActivity() {
        overridePendingTransition(0, 0);
        Intent i = new Intent(this, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra(EXTRA_SUCCESS_MESSAGE, getStrings(R.string.profile_updated_message));
        startActivity(i);
        finish();
    }

    /**
     * Builds the page list in a fixed order that setPagerItem and profileUpdatedSnackBar rely on
     * by index. Freelance users get four pages. A manager gets Orders and Profile. Other users get
     * Home, Orders and Profile.
     */
    private ArrayList<Fragment> getFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        if (UserUtil.isFreelanceOnboarding()) {
            fragmentList.add(new HomeFragment());
            fragmentList.add(new ProjectsFragment());
            fragmentList.add(new OrdersFragment());
            fragmentList.add(new ProfileFragment());

        } else {
            if (!CommonData.isManager()) {
                fragmentList.add(new HomeFragment());
            }
            fragmentList.add(new OrdersFragment());
            fragmentList.add(new ProfileFragment());
        }
        return fragmentList;
    }

}

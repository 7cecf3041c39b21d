/*
 * Hosts four project lists as tabs in a ViewPager. Each tab is a ProjectListingFragment that gets
 * its status through its argument bundle. Tabs are added in the order open, pending, closed,
 * expired, so tab positions 0 to 3 carry statuses 0, 1, 3 and 2; for the last two, position and
 * status constant differ. Child lists call reloadPagerFragments to make one tab refetch its data
 * from offset 0.
 */
package com.example.yelomerchantappp.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.home.adapter.CommonTabPagerAdapter;
import com.example.yelomerchantappp.home.callback.ProjectsPagerListener;

import java.util.ArrayList;

public class ProjectsFragment extends BaseFragment implements ProjectsPagerListener {

    /**
     * Status values that are sent to the server as the listing filter through
     * EXTRA_PROJECT_LISTING_TYPE.
     */
    public static final int PROJECT_FRAGMENT_OPEN = 0;
    public static final int PROJECT_FRAGMENT_PENDING = 1;
    public static final int PROJECT_FRAGMENT_EXPIRED = 2;
    public static final int PROJECT_FRAGMENT_CLOSED = 3;
    private TabLayout tabList;
    private ViewPager pagerList;
    private CommonTabPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_lists, container, false);
        init(view);
        return view;
    }

    private void init(View view) {

        tabList = view.findViewById(R.id.tabList);
        pagerList = view.findViewById(R.id.pagerList);
        // With four pages, a limit of 4 keeps every other page alive whichever one is shown, so
        // all four lists stay created while switching tabs.
        pagerList.setOffscreenPageLimit(4);
        setPagerAdapter();
    }

    private void setPagerAdapter() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        ProjectListingFragment openFragment = new ProjectListingFragment();
        Bundle bundleOpen = new Bundle();
        bundleOpen.putInt(ProjectListingFragment.EXTRA_PROJECT_LISTING_TYPE, PROJECT_FRAGMENT_OPEN);
        openFragment.setArguments(bundleOpen);
        fragments.add(openFragment);
        // Tab titles come from the configurable terminology in TextUtil.
        titles.add(TextUtil.getTerminology().getOPEN());


        ProjectListingFragment pendingFragment = new ProjectListingFragment();
        Bundle bundlePending = new Bundle();
        bundlePending.putInt(ProjectListingFragment.EXTRA_PROJECT_LISTING_TYPE, PROJECT_FRAGMENT_PENDING);
        pendingFragment.setArguments(bundlePending);
        fragments.add(pendingFragment);
        titles.add(TextUtil.getTerminology().getPENDING());

        ProjectListingFragment closedFragment = new ProjectListingFragment();
        Bundle bundleClosed = new Bundle();
        bundleClosed.putInt(ProjectListingFragment.EXTRA_PROJECT_LISTING_TYPE, PROJECT_FRAGMENT_CLOSED);
        closedFragment.setArguments(bundleClosed);
        fragments.add(closedFragment);
        titles.add(TextUtil.getTerminology().getCLOSEDPROJECTS());

        ProjectListingFragment expiredFragment = new ProjectListingFragment();
        Bundle bundleExpired = new Bundle();
        bundleExpired.putInt(ProjectListingFragment.EXTRA_PROJECT_LISTING_TYPE, PROJECT_FRAGMENT_EXPIRED);
        expiredFragment.setArguments(bundleExpired);
        fragments.add(expiredFragment);
        titles.add(TextUtil.getTerminology().getEXPIRED());

        tabList.setupWithViewPager(pagerList);
        // getChildFragmentManager makes these lists child fragments, which lets
        // ProjectListingFragment find this fragment through getParentFragment.
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerList.setAdapter(adapter);
    }

    @Override
    public void reloadPagerFragments(int position) {
        // Gets the fragment at that pager position through the adapter. The cast holds because all
        // four pages added above are ProjectListingFragment.
        ProjectListingFragment projectListingFragment = (ProjectListingFragment) pagerList.getAdapter().instantiateItem(pagerList, position);
        // resetAdapter(true) clears that tab's rows and shows its loader before refetching from
        // offset 0.
        projectListingFragment.resetAdapter(true);
    }
}

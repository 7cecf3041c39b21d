package com.example.yelomerchantappp.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home screen. getItem hands back the list's own fragment, so the home screen can
 * reach the page it shows.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentList;

    public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}

package com.example.yelomerchantappp.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of tabs: the given fragments in order, each titled by the header at the same index. A new
 * adapter set on a pager replaces the fragments of the previous one.
 */
public class CommonTabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> headers;

    public CommonTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> headers) {
        super(fm);
        this.fragments = fragments;
        this.headers = headers;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return headers.get(position);
    }
}

/*
 * Backs the image pager, building one ViewImageFragment per URL and passing the URL in the
 * fragment's arguments.
 */
package com.example.yelomerchantappp.base.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.yelomerchantappp.base.fragment.ViewImageFragment;

import java.util.ArrayList;

public class ViewImagesPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> imagesList = new ArrayList<>();

    public ViewImagesPagerAdapter(FragmentManager fm, ArrayList<String> imageList) {
        super(fm);
        // Holds the caller's list by reference in place of the initial empty list, so the page
        // count follows that list.
        this.imagesList = imageList;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; the state adapter keeps or rebuilds it as pages
        // move in and out of range.
        ViewImageFragment fragment = new ViewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ViewImageFragment.EXTRA_IMAGE_URL, imagesList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return imagesList.size();
    }
}

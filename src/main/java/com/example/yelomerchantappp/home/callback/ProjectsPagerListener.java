package com.example.yelomerchantappp.home.callback;

/**
 * Lets a project tab ask its parent to reload the tab at a position.
 */
public interface ProjectsPagerListener {

    void reloadPagerFragments(int position);
}

/*
 * Feeds the main screen's pager a fixed set of five pages, each built by FragmentFactory from its
 * position and the type given at construction.
 */
package com.wt.successpro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wt.successpro.fragment.FragmentFactory;

/**
 * The five pages of the main screen, made by FragmentFactory.createForMain.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private String type;

    public MainPagerAdapter(FragmentManager fm, String type) {
        super(fm);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, and
        // reuses that fragment afterwards.
        return FragmentFactory.createForMain(position, type);
    }

    @Override
    public int getCount() {
        return 5;
    }
}

/*
 * Maps a tab index to a new fragment: 0 is CountFragment, 1 CashFragment, 2 Cash2Fragment, 3
 * XiadanFragment and 4 UserFragment.
 */
package com.wt.successpro.fragment;

import android.support.v4.app.Fragment;

public class FragmentFactory {

    /**
     * Each call creates a new instance; an index outside 0 to 4 returns null, and type does not
     * affect the choice.
     */
    public static Fragment createForMain(int index, String type) {
        BaseFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new CountFragment();
                break;
            case 1:
                fragment = new CashFragment();
                break;
            case 2:
                fragment = new Cash2Fragment();
                break;
            case 3:
                fragment = new XiadanFragment();
                break;
            /**
             * 我的
             */
            case 4:
                fragment = new UserFragment();
                break;
        }

        return fragment;
    }
}

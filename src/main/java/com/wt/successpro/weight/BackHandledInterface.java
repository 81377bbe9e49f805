/*
 * Declares one callback through which an implementer is handed the currently selected
 * BaseFragment.
 */
package com.wt.successpro.weight;

import com.wt.successpro.fragment.BaseFragment;

public interface BackHandledInterface {
    public abstract void setSelectedFragment(BaseFragment selectedFragment);
}

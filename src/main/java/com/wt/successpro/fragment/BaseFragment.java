/*
 * Builds its page at most once and keeps it in page. The first onCreateView asks requestData, then
 * uses getSuccessView on success or an empty frame otherwise, and later calls return that same
 * view. setUserVisibleHint records visibility in isVisable and calls loadData each time the page
 * becomes visible.
 */
package com.wt.successpro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.wt.successpro.weight.BlockDialog;
import com.wt.successpro.weight.ConstantUtils;

/**
 * Base of the main pages. The page is built once (getSuccessView when requestData answers
 * STATE_SUCCESSED) and handed back each time the pager attaches the fragment again; becoming
 * visible to the user calls loadData().
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected BlockDialog blockDialog;
    protected Gson gson;
    protected boolean isPrepared;
    protected boolean isVisable;
    private View page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        blockDialog = new BlockDialog(mContext);
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (page == null) {
            // Any answer other than STATE_SUCCESSED leaves an empty frame for the fragment's
            // lifetime, because page is no longer null on later calls.
            page = ConstantUtils.STATE_SUCCESSED.equals(requestData()) ? getSuccessView() : new FrameLayout(mContext);
        } else if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        return page;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisable = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    protected abstract Object requestData();

    protected abstract void setActionBar();

    protected abstract View getSuccessView();

    protected abstract void loadData();

    public abstract boolean onBackPressed();
}

/*
 * Connects PeopleActivity's nineteen @BindView fields to views in its layout and later releases
 * them. The two-argument constructor looks up each id under source, checks that the view has the
 * field's type and stores it in the matching field. The one-argument form uses the window's decor
 * view as source. unbind drops the target and sets every field back to null.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetra.pullrefresh_lib.PullToRefreshLayout;
import com.wt.successpro.R;

public class PeopleActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null once unbind has run, which marks the
     * bindings as cleared.
     */
    private PeopleActivity target;

    @UiThread
    public PeopleActivity_ViewBinding(PeopleActivity target) {
        // The decor view spans the whole window, so this form finds the ids only after
        // setContentView has been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleActivity_ViewBinding(PeopleActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes ButterKnife throw, and the quoted field
        // name goes into that error message.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
        target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
        target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
        target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
        target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
        target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
        target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.editPeopleKeyword = Utils.findRequiredViewAsType(source, R.id.edit_people_keyword, "field 'editPeopleKeyword'", EditText.class);
        target.textPeopleMore = Utils.findRequiredViewAsType(source, R.id.text_people_more, "field 'textPeopleMore'", TextView.class);
        target.textDataContent = Utils.findRequiredViewAsType(source, R.id.text_data_content, "field 'textDataContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeopleActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fields no longer point at the views, and code that uses them gets null.
        target.imageBack = null;
        target.textRight = null;
        target.relativeTop = null;
        target.recyclerMessage = null;
        target.linearNoData = null;
        target.pullIcon = null;
        target.refreshingIcon = null;
        target.stateTv = null;
        target.stateIv = null;
        target.headView = null;
        target.pullupIcon = null;
        target.loadingIcon = null;
        target.loadstateTv = null;
        target.loadstateIv = null;
        target.loadmoreView = null;
        target.refreshView = null;
        target.editPeopleKeyword = null;
        target.textPeopleMore = null;
        target.textDataContent = null;
    }
}

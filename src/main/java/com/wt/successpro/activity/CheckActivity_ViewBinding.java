/*
 * Connects each view field of CheckActivity to its view in the layout, and later clears them
 * again. Each constructor looks up every field's id under a root view, checks the view's type and
 * assigns it to the activity. unbind then sets every field to null and can run only once, because
 * a second call finds target already cleared.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetra.pullrefresh_lib.PullToRefreshLayout;
import com.wt.successpro.R;

public class CheckActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private CheckActivity target;

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main-thread constructor that fills the fields from source. A missing id or a view of another
   * class fails the lookup, and the quoted field name identifies which binding broke.
   */
  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target, View source) {
    this.target = target;

    // Each id here must match a @BindView in CheckActivity. Adding or renaming a bound field means
    // changing its line here and in unbind.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    target.textRecordStart = Utils.findRequiredViewAsType(source, R.id.text_record_start, "field 'textRecordStart'", TextView.class);
    target.relativeRecordStart = Utils.findRequiredViewAsType(source, R.id.relative_record_start, "field 'relativeRecordStart'", RelativeLayout.class);
    target.textRecordEnd = Utils.findRequiredViewAsType(source, R.id.text_record_end, "field 'textRecordEnd'", TextView.class);
    target.relativeRecordEnd = Utils.findRequiredViewAsType(source, R.id.relative_record_end, "field 'relativeRecordEnd'", RelativeLayout.class);
    target.textRecordSearch = Utils.findRequiredViewAsType(source, R.id.text_record_search, "field 'textRecordSearch'", TextView.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.textCheckBen = Utils.findRequiredViewAsType(source, R.id.text_check_ben, "field 'textCheckBen'", TextView.class);
    target.textDataContent = Utils.findRequiredViewAsType(source, R.id.text_data_content, "field 'textDataContent'", TextView.class);
    target.textDataTime = Utils.findRequiredViewAsType(source, R.id.text_data_time, "field 'textDataTime'", TextView.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    target.textPeopleMore = Utils.findRequiredViewAsType(source, R.id.text_people_more, "field 'textPeopleMore'", TextView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  /**
   * Drops every view reference so the activity no longer holds them; the fields must not be used
   * after this.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used up.
    this.target = null;

    target.imageBack = null;
    target.textTop = null;
    target.textRight = null;
    target.relativeTop = null;
    target.textRecordStart = null;
    target.relativeRecordStart = null;
    target.textRecordEnd = null;
    target.relativeRecordEnd = null;
    target.textRecordSearch = null;
    target.recyclerMessage = null;
    target.linearNoData = null;
    target.textCheckBen = null;
    target.textDataContent = null;
    target.textDataTime = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.textPeopleMore = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
  }
}

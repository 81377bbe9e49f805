/*
 * Connects CountFragment's view fields to the views of its layout by id, and clears them again.
 * The constructor looks up each id inside source, checks its type and assigns it to the matching
 * field; unbind sets every one of those fields to null and may run only once per binding.
 */
package com.wt.successpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class CountFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CountFragment target;

  @UiThread
  public CountFragment_ViewBinding(CountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, using the
    // field description in its message.
    target.textCountYear = Utils.findRequiredViewAsType(source, R.id.text_count_year, "field 'textCountYear'", TextView.class);
    target.textCountMouth = Utils.findRequiredViewAsType(source, R.id.text_count_mouth, "field 'textCountMouth'", TextView.class);
    target.linearCountTime = Utils.findRequiredViewAsType(source, R.id.linear_count_time, "field 'linearCountTime'", LinearLayout.class);
    target.textCountPrice = Utils.findRequiredViewAsType(source, R.id.text_count_price, "field 'textCountPrice'", TextView.class);
    target.linearCountPrice = Utils.findRequiredViewAsType(source, R.id.linear_count_price, "field 'linearCountPrice'", LinearLayout.class);
    target.textCountNumber = Utils.findRequiredViewAsType(source, R.id.text_count_number, "field 'textCountNumber'", TextView.class);
    target.linearCountNumber = Utils.findRequiredViewAsType(source, R.id.linear_count_number, "field 'linearCountNumber'", LinearLayout.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountFragment target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCountYear = null;
    target.textCountMouth = null;
    target.linearCountTime = null;
    target.textCountPrice = null;
    target.linearCountPrice = null;
    target.textCountNumber = null;
    target.linearCountNumber = null;
    target.recyclerMessage = null;
    target.linearNoData = null;
  }
}

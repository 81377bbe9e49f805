/*
 * Wires ButterKnife's lookup of text_view into a Cash2Fragment.BaseAdapter.ViewHolder when built,
 * and drops that reference again on unbind.
 */
package com.wt.successpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class Cash2Fragment$BaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Cash2Fragment.BaseAdapter.ViewHolder target;

  @UiThread
  public Cash2Fragment$BaseAdapter$ViewHolder_ViewBinding(Cash2Fragment.BaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cash2Fragment.BaseAdapter.ViewHolder target = this.target;
    // Clearing target before the field means a second unbind sees null and throws, so each binding
    // object can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}

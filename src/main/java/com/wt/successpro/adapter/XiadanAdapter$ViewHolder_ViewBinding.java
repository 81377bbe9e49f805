/*
 * Fills the six TextView fields of an XiadanAdapter.ViewHolder with views found by id under the
 * item view, and unbind sets those fields back to null. The numberTv and xinkeTv fields map to the
 * ids text_check_number and text_xinke_name, so their names do not follow their ids.
 */
package com.wt.successpro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class XiadanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XiadanAdapter.ViewHolder target;

  @UiThread
  public XiadanAdapter$ViewHolder_ViewBinding(XiadanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class stops binding with an
    // exception that quotes the field text.
    target.textCheckName = Utils.findRequiredViewAsType(source, R.id.text_check_name, "field 'textCheckName'", TextView.class);
    target.textCheckTime = Utils.findRequiredViewAsType(source, R.id.text_check_time, "field 'textCheckTime'", TextView.class);
    target.textCheckPrice = Utils.findRequiredViewAsType(source, R.id.text_check_price, "field 'textCheckPrice'", TextView.class);
    target.textCheckDetail = Utils.findRequiredViewAsType(source, R.id.text_check_detail, "field 'textCheckDetail'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.text_check_number, "field 'numberTv'", TextView.class);
    target.xinkeTv = Utils.findRequiredViewAsType(source, R.id.text_xinke_name, "field 'xinkeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiadanAdapter.ViewHolder target = this.target;
    // Throws on a second call because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCheckName = null;
    target.textCheckTime = null;
    target.textCheckPrice = null;
    target.textCheckDetail = null;
    target.numberTv = null;
    target.xinkeTv = null;
  }
}

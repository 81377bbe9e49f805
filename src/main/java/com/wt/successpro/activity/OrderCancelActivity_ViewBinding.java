/*
 * Binds the views of OrderCancelActivity by id into its package-visible fields and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any given root. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws an error naming the field when a view is missing or has the
 * wrong type. After unbind the fields are null, and a second unbind throws.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class OrderCancelActivity_ViewBinding implements Unbinder {
  private OrderCancelActivity target;

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    // Searching the decor view covers the whole window, so the layout must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
    target.textOrderPay = Utils.findRequiredViewAsType(source, R.id.text_order_pay, "field 'textOrderPay'", TextView.class);
    target.editCancelPrice = Utils.findRequiredViewAsType(source, R.id.edit_cancel_price, "field 'editCancelPrice'", EditText.class);
    target.editCancelReason = Utils.findRequiredViewAsType(source, R.id.edit_cancel_reason, "field 'editCancelReason'", EditText.class);
    target.btnCancelSure = Utils.findRequiredViewAsType(source, R.id.btn_cancel_sure, "field 'btnCancelSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelActivity target = this.target;
    // target is cleared before the fields, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.textTop = null;
    target.textRight = null;
    target.relativeTop = null;
    target.recyclerMessage = null;
    target.textOrderPay = null;
    target.editCancelPrice = null;
    target.editCancelReason = null;
    target.btnCancelSure = null;
  }
}

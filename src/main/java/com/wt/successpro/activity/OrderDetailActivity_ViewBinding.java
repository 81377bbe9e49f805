/*
 * Connects OrderDetailActivity's ButterKnife fields to their views and later releases them. The
 * constructor looks up each id under a source view and assigns the typed view to the matching
 * field, failing if a view is missing or of another class. unbind sets the same fields back to
 * null and drops its own reference to the activity, so a second unbind call fails.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the ids are found only once setContentView has
    // run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    target.textDetailNumber = Utils.findRequiredViewAsType(source, R.id.text_detail_number, "field 'textDetailNumber'", TextView.class);
    target.textOrderTime = Utils.findRequiredViewAsType(source, R.id.text_order_time, "field 'textOrderTime'", TextView.class);
    target.textDetailUsername = Utils.findRequiredViewAsType(source, R.id.text_detail_username, "field 'textDetailUsername'", TextView.class);
    target.textDetailCard = Utils.findRequiredViewAsType(source, R.id.text_detail_card, "field 'textDetailCard'", TextView.class);
    target.textDetailName = Utils.findRequiredViewAsType(source, R.id.text_detail_name, "field 'textDetailName'", TextView.class);
    target.textDetailPhone = Utils.findRequiredViewAsType(source, R.id.text_detail_phone, "field 'textDetailPhone'", TextView.class);
    target.textDetailWei = Utils.findRequiredViewAsType(source, R.id.text_detail_wei, "field 'textDetailWei'", TextView.class);
    target.textDetailTotal = Utils.findRequiredViewAsType(source, R.id.text_detail_total, "field 'textDetailTotal'", TextView.class);
    target.textDetailCoupon = Utils.findRequiredViewAsType(source, R.id.text_detail_coupon, "field 'textDetailCoupon'", TextView.class);
    target.textDetailKakou = Utils.findRequiredViewAsType(source, R.id.text_detail_kakou, "field 'textDetailKakou'", TextView.class);
    target.textDetailPay = Utils.findRequiredViewAsType(source, R.id.text_detail_pay, "field 'textDetailPay'", TextView.class);
    target.textDetailType = Utils.findRequiredViewAsType(source, R.id.text_detail_type, "field 'textDetailType'", TextView.class);
    target.textDetailRed = Utils.findRequiredViewAsType(source, R.id.text_detail_red, "field 'textDetailRed'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.relativeDetailKakou = Utils.findRequiredViewAsType(source, R.id.relative_detail_kakou, "field 'relativeDetailKakou'", RelativeLayout.class);
    target.textDetailShouyin = Utils.findRequiredViewAsType(source, R.id.text_detail_shouyin, "field 'textDetailShouyin'", TextView.class);
    target.textDetailRemark = Utils.findRequiredViewAsType(source, R.id.text_detail_remark, "field 'textDetailRemark'", TextView.class);
    target.textOrderType = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'textOrderType'", TextView.class);
    // These three field names differ from their view ids, so renaming either side means changing
    // the matching BindView annotation in the activity as well.
    target.xsryLayout = Utils.findRequiredViewAsType(source, R.id.xiaoshourenyuan_layout, "field 'xsryLayout'", RelativeLayout.class);
    target.xsryTv = Utils.findRequiredViewAsType(source, R.id.text_detail_xiaoshourenyuan, "field 'xsryTv'", TextView.class);
    target.syryTv = Utils.findRequiredViewAsType(source, R.id.text_detail_shouyinrenyuan, "field 'syryTv'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Rejects a second call, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later use of these
    // fields throws NullPointerException.
    target.imageBack = null;
    target.textTop = null;
    target.recyclerMessage = null;
    target.textRight = null;
    target.relativeTop = null;
    target.textDetailNumber = null;
    target.textOrderTime = null;
    target.textDetailUsername = null;
    target.textDetailCard = null;
    target.textDetailName = null;
    target.textDetailPhone = null;
    target.textDetailWei = null;
    target.textDetailTotal = null;
    target.textDetailCoupon = null;
    target.textDetailKakou = null;
    target.textDetailPay = null;
    target.textDetailType = null;
    target.textDetailRed = null;
    target.scrollView = null;
    target.relativeDetailKakou = null;
    target.textDetailShouyin = null;
    target.textDetailRemark = null;
    target.textOrderType = null;
    target.xsryLayout = null;
    target.xsryTv = null;
    target.syryTv = null;
  }
}

/*
 * Attaches twenty-six views of a cash layout to the fields of a Cash2Fragment and detaches them
 * again. The constructor takes the fragment and the root view to search, finds each view by id and
 * assigns it to its field, so every listed id must exist in that tree with the stated class.
 * unbind clears the stored fragment first and then sets the same twenty-six fields to null, so the
 * fragment keeps no view references once its views are gone.
 */
package com.wt.successpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class Cash2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as spent.
   */
  private Cash2Fragment target;

  /**
   * The caller chooses the root, and the lookups only see views below source, so that tree must
   * contain every id listed here.
   */
  @UiThread
  public Cash2Fragment_ViewBinding(Cash2Fragment target, View source) {
    this.target = target;

    // Lookups run in the order written, and the first missing or mismatched view throws, leaving
    // the fields assigned before it already set on the fragment.
    target.imageCashSao = Utils.findRequiredViewAsType(source, R.id.image_cash_sao, "field 'imageCashSao'", ImageView.class);
    target.textCashUsername = Utils.findRequiredViewAsType(source, R.id.text_cash_username, "field 'textCashUsername'", TextView.class);
    target.linearCashPeople = Utils.findRequiredViewAsType(source, R.id.linear_cash_people, "field 'linearCashPeople'", LinearLayout.class);
    target.textCashNumber = Utils.findRequiredViewAsType(source, R.id.text_cash_number, "field 'textCashNumber'", TextView.class);
    target.textCashName = Utils.findRequiredViewAsType(source, R.id.text_cash_name, "field 'textCashName'", TextView.class);
    target.linearCashView = Utils.findRequiredViewAsType(source, R.id.linear_cash_view, "field 'linearCashView'", LinearLayout.class);
    target.linearCashAdd = Utils.findRequiredViewAsType(source, R.id.linear_cash_add, "field 'linearCashAdd'", LinearLayout.class);
    target.textCashTotal = Utils.findRequiredViewAsType(source, R.id.text_cash_total, "field 'textCashTotal'", TextView.class);
    target.textCashCoupon = Utils.findRequiredViewAsType(source, R.id.text_cash_coupon, "field 'textCashCoupon'", TextView.class);
    target.imageCouponClose = Utils.findRequiredViewAsType(source, R.id.image_coupon_close, "field 'imageCouponClose'", ImageView.class);
    target.relativeCashCoupon = Utils.findRequiredViewAsType(source, R.id.relative_cash_coupon, "field 'relativeCashCoupon'", RelativeLayout.class);
    target.linearCashCoupon = Utils.findRequiredViewAsType(source, R.id.linear_cash_coupon, "field 'linearCashCoupon'", LinearLayout.class);
    target.textCashType = Utils.findRequiredViewAsType(source, R.id.text_cash_type, "field 'textCashType'", TextView.class);
    // Despite its name this field receives a RelativeLayout, so the view with id linear_cash_type
    // must be one.
    target.linearCashType = Utils.findRequiredViewAsType(source, R.id.linear_cash_type, "field 'linearCashType'", RelativeLayout.class);
    target.textCashPay = Utils.findRequiredViewAsType(source, R.id.text_cash_pay, "field 'textCashPay'", TextView.class);
    target.textCashSend = Utils.findRequiredViewAsType(source, R.id.text_cash_send, "field 'textCashSend'", TextView.class);
    target.relativeCashSend = Utils.findRequiredViewAsType(source, R.id.relative_cash_send, "field 'relativeCashSend'", RelativeLayout.class);
    target.editCashRemark = Utils.findRequiredViewAsType(source, R.id.edit_cash_remark, "field 'editCashRemark'", EditText.class);
    target.btnCashKa = Utils.findRequiredViewAsType(source, R.id.btn_cash_ka, "field 'btnCashKa'", Button.class);
    target.btnCashJie = Utils.findRequiredViewAsType(source, R.id.btn_cash_jie, "field 'btnCashJie'", Button.class);
    // From here on, field names stop following their ids: backImg is back_iv, xiadanBtn is
    // btn_cash2_xiadan and shouyinLayout is shouyin_type_layout.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backImg'", ImageView.class);
    target.xiadanBtn = Utils.findRequiredViewAsType(source, R.id.btn_cash2_xiadan, "field 'xiadanBtn'", Button.class);
    target.fwtk_tv = Utils.findRequiredViewAsType(source, R.id.fwtk_tv, "field 'fwtk_tv'", TextView.class);
    target.shouyinLayout = Utils.findRequiredViewAsType(source, R.id.shouyin_type_layout, "field 'shouyinLayout'", LinearLayout.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", Button.class);
    target.xsryTv = Utils.findRequiredViewAsType(source, R.id.xsry_tv, "field 'xsryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cash2Fragment target = this.target;
    // A repeated unbind reaches this check with target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are reset, so this check trips on any
    // later call.
    this.target = null;

    // Nulling each field drops the fragment's hold on the old views; a field added to the
    // constructor needs a matching reset here.
    target.imageCashSao = null;
    target.textCashUsername = null;
    target.linearCashPeople = null;
    target.textCashNumber = null;
    target.textCashName = null;
    target.linearCashView = null;
    target.linearCashAdd = null;
    target.textCashTotal = null;
    target.textCashCoupon = null;
    target.imageCouponClose = null;
    target.relativeCashCoupon = null;
    target.linearCashCoupon = null;
    target.textCashType = null;
    target.linearCashType = null;
    target.textCashPay = null;
    target.textCashSend = null;
    target.relativeCashSend = null;
    target.editCashRemark = null;
    target.btnCashKa = null;
    target.btnCashJie = null;
    target.backImg = null;
    target.xiadanBtn = null;
    target.fwtk_tv = null;
    target.shouyinLayout = null;
    target.cancleBtn = null;
    target.xsryTv = null;
  }
}

/*
 * Binds twenty views of a cash screen to the matching fields of a CashFragment, finding them by id
 * under the root view given to the constructor, and releases them on unbind. The ids, classes and
 * field names are the same as the first twenty in Cash2Fragment's binding, and unbind is valid
 * exactly once for each binding instance.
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

public class CashFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means this binding has already been
   * released.
   */
  private CashFragment target;

  /**
   * No one-argument form exists here, so the caller must supply the view tree to search, and it
   * has to hold all twenty ids.
   */
  @UiThread
  public CashFragment_ViewBinding(CashFragment target, View source) {
    this.target = target;

    // Each call casts the found view to the given class and throws, quoting the field text, when
    // the id is absent or the class differs.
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
    // linearCashType is bound with the RelativeLayout class, so the layout must declare that id as
    // a RelativeLayout or binding stops here.
    target.linearCashType = Utils.findRequiredViewAsType(source, R.id.linear_cash_type, "field 'linearCashType'", RelativeLayout.class);
    target.textCashPay = Utils.findRequiredViewAsType(source, R.id.text_cash_pay, "field 'textCashPay'", TextView.class);
    target.textCashSend = Utils.findRequiredViewAsType(source, R.id.text_cash_send, "field 'textCashSend'", TextView.class);
    target.relativeCashSend = Utils.findRequiredViewAsType(source, R.id.relative_cash_send, "field 'relativeCashSend'", RelativeLayout.class);
    target.editCashRemark = Utils.findRequiredViewAsType(source, R.id.edit_cash_remark, "field 'editCashRemark'", EditText.class);
    target.btnCashKa = Utils.findRequiredViewAsType(source, R.id.btn_cash_ka, "field 'btnCashKa'", Button.class);
    target.btnCashJie = Utils.findRequiredViewAsType(source, R.id.btn_cash_jie, "field 'btnCashJie'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashFragment target = this.target;
    // Guards against a double release: the first call nulls the target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied into a local before it is cleared, so the field resets below still
    // reach the fragment.
    this.target = null;

    // After these resets the fragment no longer refers to the views, so code that reads them after
    // unbind gets null.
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
  }
}

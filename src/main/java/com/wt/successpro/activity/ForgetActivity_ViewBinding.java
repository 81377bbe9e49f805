/*
 * Connects each annotated view field of ForgetActivity to the view with the matching id, and
 * unbind clears those fields again. The two-argument constructor performs the lookups. The
 * one-argument form searches the activity window's decor view, so it must run after the content
 * view is set.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field from the quoted description, if the id is missing or the
   * view has a different type. The layout and the field declarations must therefore agree.
   */
  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textForgetCode = Utils.findRequiredViewAsType(source, R.id.text_forget_code, "field 'textForgetCode'", TextView.class);
    target.btnForgetSure = Utils.findRequiredViewAsType(source, R.id.btn_forget_sure, "field 'btnForgetSure'", Button.class);
    target.imageLoginBottom = Utils.findRequiredViewAsType(source, R.id.image_login_bottom, "field 'imageLoginBottom'", ImageView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.editForgetMobile = Utils.findRequiredViewAsType(source, R.id.edit_forget_mobile, "field 'editForgetMobile'", EditText.class);
    target.editForgetCode = Utils.findRequiredViewAsType(source, R.id.edit_forget_code, "field 'editForgetCode'", EditText.class);
    target.editForgetPwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'editForgetPwd'", EditText.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    target.editForgetPwdNew = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd_new, "field 'editForgetPwdNew'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. After this, any listener
    // that touches a bound field would hit null.
    target.imageBack = null;
    target.textTop = null;
    target.textForgetCode = null;
    target.btnForgetSure = null;
    target.imageLoginBottom = null;
    target.textRight = null;
    target.editForgetMobile = null;
    target.editForgetCode = null;
    target.editForgetPwd = null;
    target.relativeTop = null;
    target.editForgetPwdNew = null;
  }
}

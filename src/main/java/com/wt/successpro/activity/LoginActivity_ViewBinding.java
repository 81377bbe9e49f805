/*
 * Binds LoginActivity's view fields to views of its layout and later clears them. Each field is
 * looked up by id under the given root and checked against its type; Utils.findRequiredViewAsType
 * fails, quoting the field text, when a view is missing or has another type. unbind may run once,
 * and after it the fields are null.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view holds the content view, so this form works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.imageLoginBottom = Utils.findRequiredViewAsType(source, R.id.image_login_bottom, "field 'imageLoginBottom'", ImageView.class);
    target.editLoginAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'editLoginAccount'", EditText.class);
    target.editLoginPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'editLoginPwd'", EditText.class);
    target.editLoginCode = Utils.findRequiredViewAsType(source, R.id.edit_login_code, "field 'editLoginCode'", EditText.class);
    target.imageLoginCode = Utils.findRequiredViewAsType(source, R.id.image_login_code, "field 'imageLoginCode'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.textLoginForget = Utils.findRequiredViewAsType(source, R.id.text_login_forget, "field 'textLoginForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws. Clearing target first drops this binding's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoginBottom = null;
    target.editLoginAccount = null;
    target.editLoginPwd = null;
    target.editLoginCode = null;
    target.imageLoginCode = null;
    target.btnLogin = null;
    target.textLoginForget = null;
  }
}

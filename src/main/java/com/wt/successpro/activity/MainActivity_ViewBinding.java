/*
 * Binds MainActivity's radio group and its two bottom buttons, found from the decor view or from a
 * given root, and nulls them again in unbind, which throws if run twice.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Needs the content view to be set already, because the search starts from the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.bottomCash = Utils.findRequiredViewAsType(source, R.id.bottom_cash, "field 'bottomCash'", RadioButton.class);
    target.bottomUser = Utils.findRequiredViewAsType(source, R.id.bottom_user, "field 'bottomUser'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so code that touches them then fails.
    target.radioGroup = null;
    target.bottomCash = null;
    target.bottomUser = null;
  }
}

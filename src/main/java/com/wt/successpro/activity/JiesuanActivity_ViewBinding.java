/*
 * Binds JiesuanActivity's seven view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup fails with an error naming the field if the id is missing or the view has a
 * different type.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;

public class JiesuanActivity_ViewBinding implements Unbinder {
  private JiesuanActivity target;

  @UiThread
  public JiesuanActivity_ViewBinding(JiesuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiesuanActivity_ViewBinding(JiesuanActivity target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    target.imageAlipay = Utils.findRequiredViewAsType(source, R.id.image_alipay, "field 'imageAlipay'", ImageView.class);
    target.textJiesuanContent = Utils.findRequiredViewAsType(source, R.id.text_jiesuan_content, "field 'textJiesuanContent'", TextView.class);
    target.btnJiesuan = Utils.findRequiredViewAsType(source, R.id.btn_jiesuan, "field 'btnJiesuan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiesuanActivity target = this.target;
    // A second unbind throws because target is nulled on the first, so the fields below are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.textTop = null;
    target.textRight = null;
    target.relativeTop = null;
    target.imageAlipay = null;
    target.textJiesuanContent = null;
    target.btnJiesuan = null;
  }
}

/*
 * Binds DataActivity's @BindView fields to its layout views by id and clears them on unbind. The
 * constructor assigns each view directly to the activity's package-private fields and fails fast
 * if one is missing or of the wrong class; unbind releases the activity and nulls every field.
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
import com.wt.successpro.utils.StatusBarHeightView;
import com.wt.successpro.weight.CircleImageView;

public class DataActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private DataActivity target;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(DataActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the given class;
    // for example, if image_data_head were not a CircleImageView, the error would name field
    // 'imageDataHead'.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.imageLoginBottom = Utils.findRequiredViewAsType(source, R.id.image_login_bottom, "field 'imageLoginBottom'", ImageView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    // StatusBarHeightView and CircleImageView are custom view classes, so the layout must declare
    // exactly these types for the type check to pass.
    target.statusData = Utils.findRequiredViewAsType(source, R.id.status_data, "field 'statusData'", StatusBarHeightView.class);
    target.textDataNumber = Utils.findRequiredViewAsType(source, R.id.text_data_number, "field 'textDataNumber'", TextView.class);
    target.imageDataHead = Utils.findRequiredViewAsType(source, R.id.image_data_head, "field 'imageDataHead'", CircleImageView.class);
    target.editDataNickname = Utils.findRequiredViewAsType(source, R.id.edit_data_nickname, "field 'editDataNickname'", EditText.class);
    target.editDataMobile = Utils.findRequiredViewAsType(source, R.id.edit_data_mobile, "field 'editDataMobile'", EditText.class);
    target.btnDataSubmit = Utils.findRequiredViewAsType(source, R.id.btn_data_submit, "field 'btnDataSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs later must
    // not touch them.
    target.imageBack = null;
    target.textTop = null;
    target.imageLoginBottom = null;
    target.textRight = null;
    target.relativeTop = null;
    target.statusData = null;
    target.textDataNumber = null;
    target.imageDataHead = null;
    target.editDataNickname = null;
    target.editDataMobile = null;
    target.btnDataSubmit = null;
  }
}

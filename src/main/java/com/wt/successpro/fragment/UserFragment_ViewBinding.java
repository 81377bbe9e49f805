/*
 * Connects UserFragment's view fields, including the circular avatar, to the views of its layout
 * by id, and clears them again. The constructor looks up and type-checks each id inside source;
 * unbind nulls the same fields and may run only once.
 */
package com.wt.successpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;
import com.wt.successpro.weight.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or not a CircleImageView, naming the field in the message.
    target.imageUserHead = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'imageUserHead'", CircleImageView.class);
    target.textUserNickname = Utils.findRequiredViewAsType(source, R.id.text_user_nickname, "field 'textUserNickname'", TextView.class);
    target.textUserNumber = Utils.findRequiredViewAsType(source, R.id.text_user_number, "field 'textUserNumber'", TextView.class);
    target.relativeUserData = Utils.findRequiredViewAsType(source, R.id.relative_user_data, "field 'relativeUserData'", RelativeLayout.class);
    target.relativeUserPwd = Utils.findRequiredViewAsType(source, R.id.relative_user_pwd, "field 'relativeUserPwd'", RelativeLayout.class);
    target.realtiveUserOut = Utils.findRequiredViewAsType(source, R.id.realtive_user_out, "field 'realtiveUserOut'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserHead = null;
    target.textUserNickname = null;
    target.textUserNumber = null;
    target.relativeUserData = null;
    target.relativeUserPwd = null;
    target.realtiveUserOut = null;
  }
}

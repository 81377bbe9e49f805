/*
 * Connects SaoResultActivity's ten @BindView fields to views in its layout and later releases
 * them. The two-argument constructor finds each id under source, checks its type and stores it;
 * the one-argument form uses the window's decor view. unbind drops the target and nulls every
 * field.
 */
package com.wt.successpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.successpro.R;
import com.wt.successpro.weight.CircleImageView;

public class SaoResultActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null once unbind has run.
     */
    private SaoResultActivity target;

    @UiThread
    public SaoResultActivity_ViewBinding(SaoResultActivity target) {
        // The decor view spans the whole window, so the ids are found only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaoResultActivity_ViewBinding(SaoResultActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes ButterKnife throw, naming the quoted
        // field in its message.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
        target.imageLoginBottom = Utils.findRequiredViewAsType(source, R.id.image_login_bottom, "field 'imageLoginBottom'", ImageView.class);
        target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        // The avatar view is looked up as the app's CircleImageView, so the layout must hold that
        // type at this id.
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'textMobile'", TextView.class);
        target.textBangName = Utils.findRequiredViewAsType(source, R.id.text_bang_name, "field 'textBangName'", TextView.class);
        target.textBangMobile = Utils.findRequiredViewAsType(source, R.id.text_bang_mobile, "field 'textBangMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaoResultActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fields no longer point at the views, and code that uses them gets null.
        target.imageBack = null;
        target.textTop = null;
        target.imageLoginBottom = null;
        target.relativeTop = null;
        target.textRight = null;
        target.imageHead = null;
        target.textName = null;
        target.textMobile = null;
        target.textBangName = null;
        target.textBangMobile = null;
    }
}

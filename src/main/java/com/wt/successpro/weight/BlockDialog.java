package com.wt.successpro.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A modal progress dialog shown while a request is under way.
 */
public class BlockDialog extends Dialog {

    public BlockDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}

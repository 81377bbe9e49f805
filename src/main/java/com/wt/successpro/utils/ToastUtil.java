package com.wt.successpro.utils;

import android.widget.Toast;

import com.wt.successpro.App;

/**
 * Shows a short toast through the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Compares the display's usable height with its real height to detect a navigation bar, and pads a
 * view's bottom by the system navigation-bar height.
 */
package com.wt.successpro.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

/**
 * Whether the screen has an on-screen navigation bar, and room for it below a screen's content.
 */
public class NavigationBarUtil {

    public static boolean hasNavigationBar(Context context) {
        // The context must be an Activity, or the cast throws.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getRealSize includes system decorations and getSize does not, so a height difference
        // means a bar takes up space.
        return realSize.y != size.y;
    }

    public static void initActivity(View content) {
        int id = content.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The bottom padding becomes the system dimen, or 0 when the platform has none. The other
        // three paddings are kept.
        int height = id > 0 ? content.getResources().getDimensionPixelSize(id) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), height);
    }
}

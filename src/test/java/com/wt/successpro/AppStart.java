package com.wt.successpro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.successpro.activity.LoginActivity;
import com.wt.successpro.weight.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app's launcher activity in its host (Robolectric) against the shop
 * server that shop.server names, and prints what the first screen shows. The README gives the
 * command; the name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("shop.server = " + System.getProperty("shop.server"));
        Activity screen = Robolectric.setupActivity(LoginActivity.class);
        try {
            ShopTest.waitFor(() -> !Share.getToken(screen).isEmpty());
            System.out.println("token received from the shop server");
        } catch (AssertionError e) {
            System.out.println("no token from the shop server: is it running?");
        }
        System.out.println("The first screen, " + screen.getClass().getSimpleName() + ", shows:");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  (picture " + view.getResources().getResourceEntryName(view.getId()) + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

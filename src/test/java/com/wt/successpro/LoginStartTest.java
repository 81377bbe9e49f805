/*
 * Checks, under Robolectric, that the login screen built as a fresh activity draws a bitmap
 * captcha, and that tapping login with nothing typed is refused by the empty-account toast.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.wt.successpro.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    @Test
    public void launcherShowsCaptchaAndRefusesEmptyAccount() {
        // Guards that Robolectric built the app's own App class rather than a plain Application
        // before the activity is set up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        ImageView captcha = activity.findViewById(R.id.image_login_code);
        assertTrue(captcha.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) captcha.getDrawable()).getBitmap());

        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
    }
}

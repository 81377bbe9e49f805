/*
 * Drives the login screen end to end through ShopTest's helpers. In the first test a general-shop
 * cashier logs in, the saved session values are read back through Share, and a second start of the
 * login screen is expected to jump straight to MainActivity. In the second test one screen gets a
 * wrong password, then a wrong captcha, then a general salesperson account, and each refusal toast
 * is checked. The test also checks that no activity is started and that a later login screen does
 * not skip ahead.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.wt.successpro.activity.LoginActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.utils.CodeUtils;
import com.wt.successpro.weight.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ShopTest {

    @Test
    public void cashierLogsInAndIsRememberedOnTheNextStart() {
        login("cash1", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // cash1 is expected to be saved as uid 2, work type 2 and app type 1, and these values
        // outlive the login screen.
        assertEquals("2", Share.getUid(app));
        assertEquals("2", Share.getWorkType(app));
        assertEquals("李收银", Share.getUserName(app));
        assertEquals("1", Share.getAppType(app));

        LoginActivity again = startLogin();
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void refusesWrongPasswordWrongCaptchaAndGeneralSalesperson() {
        LoginActivity login = startLogin();
        type(login, R.id.edit_login_account, "cash1");
        type(login, R.id.edit_login_pwd, "wrong");
        type(login, R.id.edit_login_code, CodeUtils.getInstance().getCode());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.edit_login_pwd, "123456");
        // Appending X makes the typed captcha differ from the one CodeUtils last drew. This
        // refusal is therefore checked straight after the click, with no wait.
        type(login, R.id.edit_login_code, CodeUtils.getInstance().getCode() + "X");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_account, "sale1");
        type(login, R.id.edit_login_code, CodeUtils.getInstance().getCode());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "没有登录权限！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A fresh login screen starting nothing shows that the refused salesperson left no
        // remembered session behind.
        assertNull(shadowOf(startLogin()).getNextStartedActivity());
    }
}

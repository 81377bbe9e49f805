/*
 * Tests the forgotten-password screen reached from login. smsCode pulls the digits that follow
 * "SMS <mobile>" in the sms log inherited from ShopTest, and confirm fills the four fields and
 * taps confirm. One test follows the code link's countdown on Robolectric's main looper, resets
 * the password with the texted code, and checks that only the new password then logs in. The other
 * test walks the confirm checks in the order the screen runs them.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.wt.successpro.activity.ForgetActivity;
import com.wt.successpro.activity.LoginActivity;
import com.wt.successpro.utils.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ShopTest {

    private String smsCode(String mobile) {
        // The mobile goes into the pattern as typed, and find takes the first match, so an earlier
        // code sent to the same number would be returned.
        Matcher code = Pattern.compile("SMS " + mobile + " (\\d+)").matcher(sms.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    private static void confirm(ForgetActivity forget, String mobile, String password, String again, String code) {
        type(forget, R.id.edit_forget_mobile, mobile);
        type(forget, R.id.edit_forget_pwd, password);
        type(forget, R.id.edit_forget_pwd_new, again);
        type(forget, R.id.edit_forget_code, code);
        forget.findViewById(R.id.btn_forget_sure).performClick();
    }

    @Test
    public void resetsThePasswordWithTheTextedCode() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.text_login_forget).performClick();
        assertEquals(ForgetActivity.class.getName(), started(login));

        ForgetActivity forget = Robolectric.setupActivity(ForgetActivity.class);
        TextView link = forget.findViewById(R.id.text_forget_code);
        link.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edit_forget_mobile, "13800000002");
        link.performClick();
        // Once a mobile is typed, the link starts a 60 second countdown and stays unclickable
        // while it runs.
        waitFor(() -> "60S".equals(link.getText().toString()));
        assertFalse(link.isClickable());
        // Idling the main looper advances Robolectric's clock. 59 seconds take the label from 60S
        // to 1S, and one more second restores the link text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1S", link.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", link.getText().toString());
        assertTrue(link.isClickable());

        // The code is read from the sms log, so the reset uses exactly what the shop sent to this
        // mobile.
        confirm(forget, "13800000002", "654321", "654321", smsCode("13800000002"));
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(forget));
        // After the reset no uid is saved, so the user must log in again.
        assertEquals("", uid());

        // Logging in with 654321 goes through the helper, while a fresh screen typed with the old
        // 123456 is refused.
        login("cash1", "654321");
        LoginActivity old = Robolectric.setupActivity(LoginActivity.class);
        type(old, R.id.edit_login_account, "cash1");
        type(old, R.id.edit_login_pwd, "123456");
        type(old, R.id.edit_login_code, CodeUtils.getInstance().getCode());
        old.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmChecksRunInTheCodesOrder() {
        startLogin();
        ForgetActivity forget = Robolectric.setupActivity(ForgetActivity.class);
        confirm(forget, "", "", "", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        confirm(forget, "13800000002", "", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        confirm(forget, "13800000002", "abc", "abd", "");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        confirm(forget, "13800000002", "abc", "abc", "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        confirm(forget, "13800000002", "abc", "abc", "000000");
        // Only the wrong-code refusal is awaited; the earlier refusals appear straight after each
        // click.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}

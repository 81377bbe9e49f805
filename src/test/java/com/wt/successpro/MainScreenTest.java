/*
 * Checks MainActivity's bottom tab bar against the logged-in user, using accounts from the general
 * and pro shops. It covers which tabs are visible, which pager page each tab selects, and the
 * label the shared order tab gets. It also covers the back-key exit dialog and the mine page. The
 * mine page links to the profile and password screens, and its logout dialog clears the saved uid
 * and returns to login.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.wt.successpro.activity.DataActivity;
import com.wt.successpro.activity.ForgetActivity;
import com.wt.successpro.activity.LoginActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.weight.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ShopTest {

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsFollowTheVersionAndRoleAndBackLeavesTheApp() {
        MainActivity general = main("cash1");
        NoScrollViewPager pager = general.findViewById(R.id.viewpager);
        assertTrue(shown(general, R.id.bottom_count) && shown(general, R.id.bottom_cash) && shown(general, R.id.bottom_user));
        assertTrue(!shown(general, R.id.bottom_xiadan) && !shown(general, R.id.bottom_cash2));
        // A general cashier lands on page 1, and the user and count tabs select pages 4 and 0. The
        // page index therefore follows the tab, not its place among the visible tabs.
        assertEquals(1, pager.getCurrentItem());
        general.findViewById(R.id.bottom_user).performClick();
        assertEquals(4, pager.getCurrentItem());
        general.findViewById(R.id.bottom_count).performClick();
        assertEquals(0, pager.getCurrentItem());

        // onKeyDown is called directly with a back event, so the exit dialog appears without a
        // real key dispatch.
        general.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出APP？", shadowOf(exit).getMessage().toString());
        confirm(exit);
        // Confirming exit is expected to clear the saved uid to an empty string as well as finish
        // the activity.
        assertEquals("", uid());
        assertTrue(general.isFinishing());
    }

    @Test
    public void proTabsNameTheRole() {
        MainActivity seller = main("sale2");
        assertTrue(shown(seller, R.id.bottom_xiadan) && !shown(seller, R.id.bottom_cash) && !shown(seller, R.id.bottom_cash2));
        // In the pro version the same bottom_xiadan tab is labelled by role, and it selects page 3
        // for both the salesperson and the cashier.
        assertEquals("下单", text(seller, R.id.bottom_xiadan));
        assertEquals(3, ((NoScrollViewPager) seller.findViewById(R.id.viewpager)).getCurrentItem());

        MainActivity cashier = main("cash2");
        assertEquals("收银", text(cashier, R.id.bottom_xiadan));
        cashier.findViewById(R.id.bottom_xiadan).performClick();
        assertEquals(3, ((NoScrollViewPager) cashier.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void mineShowsTheUserAndLeadsToProfilePasswordAndLogout() {
        MainActivity main = main("cash1");
        main.findViewById(R.id.bottom_user).performClick();
        TextView name = main.findViewById(R.id.text_user_nickname);
        // The nickname fills in after the tab switch, so the test waits for non-empty text before
        // reading it.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("cash1", name.getText().toString());
        assertEquals("A002", text(main, R.id.text_user_number));

        main.findViewById(R.id.relative_user_data).performClick();
        assertEquals(DataActivity.class.getName(), started(main));
        main.findViewById(R.id.relative_user_pwd).performClick();
        assertEquals(ForgetActivity.class.getName(), started(main));
        main.findViewById(R.id.realtive_user_out).performClick();
        AlertDialog out = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录？", shadowOf(out).getMessage().toString());
        confirm(out);
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals("", uid());
        assertTrue(main.isFinishing());
    }
}

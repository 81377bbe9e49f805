/*
 * Drives the pro version's order pages inside MainActivity: the pending list on XiadanFragment and
 * the order form on Cash2Fragment, both found through StatisticsTest.page. pro builds MainActivity
 * for an account and caches the activity and both page views in fields. It must therefore run
 * before the other helpers, and again after switching user. openOrder taps a pending row and waits
 * for the form on page 2, desk picks a service desk from its popup, and order reads an order back
 * from the shop to check what the screens saved. The tests cover the pending list, desk rules,
 * carried-over coupons, settling by cash, card and QR code, and deleting.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.successpro.activity.CouponActivity;
import com.wt.successpro.activity.JiesuanActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.fragment.Cash2Fragment;
import com.wt.successpro.fragment.XiadanFragment;
import com.wt.successpro.weight.NoScrollViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProOrderTest extends ShopTest {
    /**
     * Set by pro and replaced on each call; every helper below reads these three fields.
     */
    private MainActivity main;
    private View list;
    private View form;

    private void pro(String account) {
        main = main(account);
        list = StatisticsTest.page(main, XiadanFragment.class);
        form = StatisticsTest.page(main, Cash2Fragment.class);
    }

    private RecyclerView pending() {
        return list.findViewById(R.id.recycler_message);
    }

    private int page() {
        return ((NoScrollViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
    }

    private String shown(int id) {
        return text(form, id);
    }

    /** Opens the pending order at position into the form. */
    private void openOrder(int position) {
        // The row must exist before it is tapped; the wait covers a list that is still loading.
        waitFor(() -> pending().getAdapter().getItemCount() > position);
        rows(pending()).get(position).performClick();
        // Page 2 with the delete button shown marks an opened existing order rather than an empty
        // new form, and settle runs before any field is read.
        waitFor(() -> page() == 2 && form.findViewById(R.id.cancle_btn).getVisibility() == View.VISIBLE);
        settle();
    }

    /** Taps the service desk named title in the desk list, once the form has the shop's desks. */
    private void desk(String title) {
        // The whole tap is retried. The popup is opened and searched for the title, and if the
        // title is absent it is dismissed so the next try reopens it once the shop's desks are in.
        waitFor(() -> {
            form.findViewById(R.id.fwtk_tv).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            for (View row : rows(popup.getContentView().findViewById(R.id.recyclerview))) {
                TextView desk = row.findViewById(R.id.text_view);
                if (title.equals(desk.getText().toString())) {
                    desk.performClick();
                    return true;
                }
            }
            popup.dismiss();
            return false;
        });
    }

    private JSONObject order(String id) throws Exception {
        // In these tests 9 and 8 are the open orders at rows 0 and 1 of the pending list, and 10
        // is the order a test places.
        return shop("/app/member/order_details", "{\"id\":\"" + id + "\"}").getJSONObject("data").getJSONObject("voa");
    }

    @Test
    public void pendingListShowsTodaysOpenOrdersAndMarksNewCustomers() {
        pro("cash2");
        // A pro cashier starts on page 3, the pending list. Row 0 is a non-member marked as a new
        // customer, and row 1 is a member without the mark.
        assertEquals(3, page());
        waitFor(() -> pending().getAdapter().getItemCount() == 2);
        List<View> rows = rows(pending());
        assertEquals("非会员", text(rows.get(0), R.id.text_check_name));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.text_xinke_name).getVisibility());
        assertEquals("孙六", text(rows.get(1), R.id.text_check_name));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.text_xinke_name).getVisibility());
        assertEquals("结算", text(rows.get(1), R.id.text_check_detail));
        // A downward drag refreshes the list, which is expected to come back with the same two
        // orders.
        drag(list.findViewById(R.id.refresh_view), 600);
        waitFor(() -> pending().getAdapter().getItemCount() == 2);
    }

    @Test
    public void salespersonOpensAnOrderAtAFreeDesk() throws Exception {
        pro("sale2");
        waitFor(() -> pending().getAdapter().getItemCount() == 2);
        // The list page's search button opens the empty form on page 2.
        list.findViewById(R.id.text_record_search).performClick();
        assertEquals(2, page());
        // Index 0 for customer and goods is expected to give the member shown in the pending list
        // and an order paying 38.00.
        customer(main, form, 0);
        goods(main, form, 0);
        desk("2号台");
        waitFor(() -> "2号台".equals(shown(R.id.fwtk_tv)));
        type(main, R.id.edit_cash_remark, "剪短");
        // The new order is expected to be saved open with jiesuan_status 2, to appear as a third
        // pending row, and to return the view to page 3.
        form.findViewById(R.id.btn_cash2_xiadan).performClick();
        waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, page());
        waitFor(() -> pending().getAdapter().getItemCount() == 3);
        JSONObject order = order("10");
        assertEquals("2", order.getString("jiesuan_status"));
        assertEquals("2号台", order.getString("num_title"));
        assertEquals("孙六", order.getString("username"));
        assertEquals("38.00", order.getString("pay_price"));
    }

    @Test
    public void theCouponOfAnOpenOrderComesWithItToTheCashier() throws Exception {
        pro("sale2");
        list.findViewById(R.id.text_record_search).performClick();
        customer(main, form, 0);
        goods(main, form, 1);
        form.findViewById(R.id.relative_cash_coupon).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        RecyclerView usable = coupons.findViewById(R.id.recycler_message);
        waitFor(() -> usable.getAdapter().getItemCount() == 1);
        // Picking the single usable coupon takes 20.00 off, so the cashier later sees ¥ 20.00 and
        // a pay of 248.00 instead of 268.00.
        rows(usable).get(0).performClick();
        back(main, coupons);
        desk("3号台");
        waitFor(() -> "3号台".equals(shown(R.id.fwtk_tv)));
        form.findViewById(R.id.btn_cash2_xiadan).performClick();
        waitFor(() -> pending().getAdapter().getItemCount() == 3);

        // Switching to the cashier rebuilds the activity, and the salesperson's new order is row
        // 0, ahead of the two older ones.
        pro("cash2");
        openOrder(0);
        assertEquals("¥ 20.00", shown(R.id.text_cash_coupon));
        assertEquals("¥ 248.00", shown(R.id.text_cash_pay));
        form.findViewById(R.id.relative_cash_coupon).performClick();
        CouponActivity kept = open(main, CouponActivity.class);
        // Leaving the coupon screen by its back arrow is expected to keep the order's coupon, so
        // settling later stores 248.00.
        kept.findViewById(R.id.image_back).performClick();
        back(main, kept);
        form.findViewById(R.id.back_iv).performClick();
        // Row 2 has no coupon, showing that the form does not carry the previous order's coupon
        // over.
        openOrder(2);
        assertEquals("", shown(R.id.text_cash_coupon));
        assertEquals("¥ 268.00", shown(R.id.text_cash_pay));
        form.findViewById(R.id.back_iv).performClick();
        openOrder(0);
        payType(form, 0);
        form.findViewById(R.id.btn_cash_jie).performClick();
        waitFor(() -> "结算成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("248.00", order("10").getString("pay_price"));
        assertEquals("1", order("10").getString("jiesuan_status"));
    }

    @Test
    public void deskRules() throws Exception {
        pro("sale2");
        list.findViewById(R.id.text_record_search).performClick();
        assertEquals(2, page());
        desk("1号台");
        // 1号台 already has someone queued, so the pick is refused and the desk field keeps 0.
        waitFor(() -> "该服务台号已经有人排队，请选择其他服务台".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", shown(R.id.fwtk_tv));
        desk("新客2号台");
        waitFor(() -> "新客2号台".equals(shown(R.id.fwtk_tv)));

        // customer is given -1 rather than a row index. The order placed at the new-customer desk
        // is expected to be saved with jiesuan_status 3, not the 2 of a regular desk.
        customer(main, form, -1);
        goods(main, form, 1);
        form.findViewById(R.id.btn_cash2_xiadan).performClick();
        waitFor(() -> pending().getAdapter().getItemCount() == 3);
        assertEquals("3", order("10").getString("jiesuan_status"));
    }

    @Test
    public void cashierSettlesByCashAfterTheNewCustomerQuestion() throws Exception {
        pro("cash2");
        openOrder(0);
        // Row 0 is the order at the new-customer desk, and settling it asks a confirmation
        // question first.
        waitFor(() -> "新客1号台".equals(shown(R.id.fwtk_tv)));
        payType(form, 0);
        form.findViewById(R.id.btn_cash_jie).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该订单为新客，是否结算？", shadowOf(question).getMessage().toString());
        confirm(question);
        waitFor(() -> "结算成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, page());
        waitFor(() -> pending().getAdapter().getItemCount() == 1);
        JSONObject order = order("9");
        assertEquals("1", order.getString("jiesuan_status"));
        assertEquals("156.00", order.getString("pay_price"));
        // The member order list for uid 5 is read with num 1, so only its first order is compared
        // against the settled 156.00.
        assertEquals("156.00", shop("/app/member/order_list", "{\"uid\":\"5\",\"start_time\":\"\",\"end_time\":\"\",\"page\":1,\"num\":1}")
                .getJSONArray("data").getJSONObject(0).getString("pay_price"));
    }

    @Test
    public void cashierSettlesByCardOrQrCode() throws Exception {
        pro("cash2");
        openOrder(1);
        assertEquals("孙六", shown(R.id.text_cash_username));
        assertEquals("268.00", shown(R.id.text_cash_total));
        form.findViewById(R.id.btn_cash_ka).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The dialog shows the amount with one decimal, 268.0, while the balance keeps two. Paying
        // 268.00 by card takes the 800.00 principal balance to 532.00.
        assertEquals("¥ 268.0", text(card.getWindow().getDecorView(), R.id.text_dialog_pay));
        assertEquals("¥ 800.00", text(card.getWindow().getDecorView(), R.id.text_dialog_balance));
        card.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> pending().getAdapter().getItemCount() == 1);
        assertEquals("2", order("8").getString("pay_type"));
        assertEquals("532.00", shop("/app/member/vip_list", "{\"uid\":\"5\",\"keywords\":\"20001\",\"page\":1,\"num\":10}")
                .getJSONArray("data").getJSONObject(0).getString("balance_benjin"));

        openOrder(0);
        // Pay type index 2 is the QR option, which opens JiesuanActivity instead of settling on
        // the form.
        payType(form, 2);
        form.findViewById(R.id.btn_cash_jie).performClick();
        JiesuanActivity qr = open(main, JiesuanActivity.class);
        waitFor(() -> "微信".equals(text(qr, R.id.text_jiesuan_content)));
        qr.findViewById(R.id.btn_jiesuan).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(qr::isFinishing);
        back(main, qr);
        // Once the last open order is paid, the list may be empty or show its no-data view, so
        // either one ends the wait.
        waitFor(() -> pending().getAdapter().getItemCount() == 0 || list.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);
        assertEquals("微信", order("9").getString("shouyin_title"));
    }

    @Test
    public void deletesAnOpenOrderAndGoesBack() throws Exception {
        pro("cash2");
        openOrder(1);
        // back_iv returns to page 3 without changing the order.
        form.findViewById(R.id.back_iv).performClick();
        assertEquals(3, page());
        openOrder(1);
        form.findViewById(R.id.cancle_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该订单？", shadowOf(ask).getMessage().toString());
        confirm(ask);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, page());
        waitFor(() -> pending().getAdapter().getItemCount() == 1);
        // Code 201 from the details call is the shop's reply for the deleted order 8.
        assertEquals(201, shop("/app/member/order_details", "{\"id\":\"8\"}").getInt("code"));
    }
}

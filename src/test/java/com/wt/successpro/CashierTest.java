/*
 * Drives the cash register page of MainActivity in Robolectric. Each test builds the page through
 * cashier(), then chooses a customer, goods, coupons and a pay type through the screens those rows
 * open. It checks the texts shown, and with shop(...) calls, what the server returns afterwards.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.successpro.activity.CouponActivity;
import com.wt.successpro.activity.GoodsActivity;
import com.wt.successpro.activity.JiesuanActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.activity.PeopleActivity;
import com.wt.successpro.activity.SaoResultActivity;
import com.wt.successpro.activity.SendCouponActivity;
import com.wt.successpro.fragment.CashFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashierTest extends ShopTest {
    /**
     * main and cash are set only by cashier(), so every test calls it before any other helper
     * here.
     */
    private MainActivity main;
    private View cash;

    /**
     * Opens MainActivity through main("cash1") and keeps the root view of its CashFragment page.
     */
    private void cashier() {
        main = main("cash1");
        cash = StatisticsTest.page(main, CashFragment.class);
    }

    private String shown(int id) {
        return text(cash, id);
    }

    private void tap(int id) {
        cash.findViewById(id).performClick();
    }

    /**
     * Position -1 picks the walk-in customer, as choosesAMemberByKeywordOrAWalkInCustomer shows.
     */
    private void customer(int position) {
        customer(main, cash, position);
    }

    private void goods(int... positions) {
        goods(main, cash, positions);
    }

    /**
     * The cart lines are the direct children of linear_cash_view, in display order.
     */
    private List<View> cart() {
        List<View> lines = new java.util.ArrayList<>();
        android.view.ViewGroup view = cash.findViewById(R.id.linear_cash_view);
        for (int i = 0; i < view.getChildCount(); i++) {
            lines.add(view.getChildAt(i));
        }
        return lines;
    }

    /**
     * Asks order_list for uid 2 with page 1 and num 1, and takes entry 0 of that one-item page.
     */
    private JSONObject newestOrder() throws Exception {
        JSONObject list = shop("/app/member/order_list", "{\"uid\":\"2\",\"start_time\":\"\",\"end_time\":\"\",\"page\":1,\"num\":1}");
        return list.getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void choosesAMemberByKeywordOrAWalkInCustomer() {
        cashier();
        tap(R.id.linear_cash_people);
        PeopleActivity people = open(main, PeopleActivity.class);
        RecyclerView list = people.findViewById(R.id.recycler_message);
        // Waits for the full list of three members before typing, so the filter result is not
        // mixed with the first load.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        type(people, R.id.edit_people_keyword, "1000");
        type(people, R.id.edit_people_keyword, "10003");
        // Two keywords are typed in a row. answered() waits out the requests, so only the result
        // for "10003" is counted.
        answered();
        assertEquals(1, list.getAdapter().getItemCount());
        // Pulling down 600 pixels reloads. The single match stays, and the footer shows the
        // end-of-list text.
        drag(people.findViewById(R.id.refresh_view), 600);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已经到底了", text(people, R.id.text_people_more));
        assertEquals("王五", text(rows(list).get(0), R.id.text_people_name));
        rows(list).get(0).performClick();
        back(main, people);
        assertEquals("王五", shown(R.id.text_cash_username));
        assertEquals("10003", shown(R.id.text_cash_number));
        assertEquals("赵销售", shown(R.id.text_cash_name));
        // The card button shows only for a member. The walk-in case below hides it and the coupon
        // row.
        assertEquals(View.VISIBLE, cash.findViewById(R.id.btn_cash_ka).getVisibility());

        customer(-1);
        assertEquals("非会员", shown(R.id.text_cash_username));
        assertEquals(View.GONE, cash.findViewById(R.id.btn_cash_ka).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.linear_cash_coupon).getVisibility());
    }

    @Test
    public void addsCheckedGoodsWithTheirNumbers() {
        cashier();
        GoodsActivity goods = openGoods(main, cash);
        RecyclerView list = goods.findViewById(R.id.recycler_message);
        drag(goods.findViewById(R.id.refresh_view), 600);
        list.scrollBy(0, 400);
        // The first page holds 10 goods. pullUp loads the next page, giving 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Confirming with nothing checked shows a toast and stays on the screen.
        goods.findViewById(R.id.text_right).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        pullUp(list, goods.findViewById(R.id.refresh_view));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        type(goods, R.id.edit_goods_keyword, "油");
        type(goods, R.id.edit_goods_keyword, "水");
        answered();
        assertEquals(2, list.getAdapter().getItemCount());
        View water = rows(list).get(0);
        water.findViewById(R.id.check_goods).performClick();
        water.findViewById(R.id.image_goods_jia).performClick();
        // Row 0 is fetched again after the first press. Checking it and pressing plus twice gives
        // a count of 3.
        rows(list).get(0).findViewById(R.id.image_goods_jia).performClick();
        rows(list).get(1).findViewById(R.id.check_goods).performClick();
        goods.findViewById(R.id.text_right).performClick();
        back(main, goods);

        List<View> lines = cart();
        assertEquals(2, lines.size());
        assertEquals("矿泉水", text(lines.get(0), R.id.text_cash_pro));
        assertEquals("3", text(lines.get(0), R.id.text_cash_count));
        assertEquals("洗发水", text(lines.get(1), R.id.text_cash_pro));
        assertEquals("¥ 45.90", shown(R.id.text_cash_total));
    }

    /** The cart's lines as name x number. */
    private String cartLines() {
        StringBuilder lines = new StringBuilder();
        for (View line : cart()) {
            lines.append(text(line, R.id.text_cash_pro)).append(" x").append(text(line, R.id.text_cash_count)).append(' ');
        }
        return lines.toString().trim();
    }

    @Test
    public void goodsScreenKeepsTheCartUndrawnAndOverPages() {
        cashier();
        GoodsActivity goods = openGoods(main, cash);
        RecyclerView list = goods.findViewById(R.id.recycler_message);
        // A goods pick confirmed in one visit is kept in the cart after goods(1, 2) adds more. A
        // later visit that loads a second page and confirms with nothing new checked leaves the
        // lines unchanged.
        type(goods, R.id.edit_goods_keyword, "食用油");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        rows(list).get(0).findViewById(R.id.check_goods).performClick();
        goods.findViewById(R.id.text_right).performClick();
        back(main, goods);
        goods(1, 2);
        assertEquals("食用油 x1 可乐 x1 方便面 x2", cartLines());

        GoodsActivity again = openGoods(main, cash);
        RecyclerView more = again.findViewById(R.id.recycler_message);
        pullUp(more, again.findViewById(R.id.refresh_view));
        waitFor(() -> more.getAdapter().getItemCount() == 12);
        again.findViewById(R.id.text_right).performClick();
        back(main, again);
        assertEquals("食用油 x1 可乐 x1 方便面 x2", cartLines());
    }

    @Test
    public void cartAndCouponArithmetic() {
        cashier();
        customer(0);
        goods(0, 2, 5);
        assertEquals("¥ 131.70", shown(R.id.text_cash_total));
        cart().get(1).findViewById(R.id.image_cash_jia).performClick();
        assertEquals("¥ 136.70", shown(R.id.text_cash_total));
        for (int i = 0; i < 3; i++) {
            cart().get(1).findViewById(R.id.image_cash_jian).performClick();
        }
        assertEquals("1", text(cart().get(1), R.id.text_cash_count));
        assertEquals("¥ 126.70", shown(R.id.text_cash_total));
        assertEquals("¥ 126.70", shown(R.id.text_cash_pay));

        // A 10.00 coupon brings pay to 116.70. Closing it, or visiting the customer screen and
        // going back, clears it and restores 126.70.
        coupon(2, 0);
        assertEquals("¥ 10.00", shown(R.id.text_cash_coupon));
        assertEquals("¥ 116.70", shown(R.id.text_cash_pay));
        tap(R.id.image_coupon_close);
        assertEquals("¥ 126.70", shown(R.id.text_cash_pay));
        coupon(2, 0);
        tap(R.id.linear_cash_people);
        PeopleActivity people = open(main, PeopleActivity.class);
        people.findViewById(R.id.image_back).performClick();
        back(main, people);
        assertEquals("", shown(R.id.text_cash_coupon));
        assertEquals("¥ 126.70", shown(R.id.text_cash_pay));
        coupon(2, 0);
        cart().get(2).findViewById(R.id.image_cash_delete).performClick();
        assertEquals(2, cart().size());
        assertEquals("", shown(R.id.text_cash_coupon));
        assertEquals("¥ 7.00", shown(R.id.text_cash_total));
        assertEquals("¥ 7.00", shown(R.id.text_cash_pay));

        cart().get(1).findViewById(R.id.image_cash_delete).performClick();
        cart().get(0).findViewById(R.id.image_cash_jia).performClick();
        cart().get(0).findViewById(R.id.image_cash_jia).performClick();
        coupon(1, 0);
        assertEquals("¥ 1.00", shown(R.id.text_cash_pay));
        // Lowering the count drops the coupon, leaving pay at 2 × 2.00 = 4.00.
        cart().get(0).findViewById(R.id.image_cash_jian).performClick();
        assertEquals("", shown(R.id.text_cash_coupon));
        assertEquals("¥ 4.00", shown(R.id.text_cash_pay));
    }

    /** Chooses the coupon at position among the count usable ones. */
    private void coupon(int count, int position) {
        tap(R.id.relative_cash_coupon);
        CouponActivity coupons = open(main, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recycler_message);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        rows(list).get(position).performClick();
        back(main, coupons);
    }

    @Test
    public void aMemberWithoutCouponsGoesBackByItself() {
        cashier();
        customer(1);
        goods(0);
        tap(R.id.relative_cash_coupon);
        CouponActivity coupons = open(main, CouponActivity.class);
        // With no coupons the screen shows the empty view and finishes itself within three seconds
        // of idle time.
        waitFor(() -> coupons.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无优惠券", text(coupons, R.id.text_data_content));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void settlesInCashWithACouponAndEmptiesTheScreen() throws Exception {
        cashier();
        customer(0);
        goods(0, 5);
        coupon(2, 0);
        payType(cash, 0);
        assertEquals("现金", shown(R.id.text_cash_type));
        type(main, R.id.edit_cash_remark, "要发票");
        tap(R.id.btn_cash_jie);
        waitFor(() -> "结算成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", shown(R.id.text_cash_username));
        assertEquals(0, cart().size());
        assertEquals("¥ 0.00", shown(R.id.text_cash_pay));

        JSONObject order = newestOrder();
        // 71.80 is the amount paid after the 10.00 coupon. The 81.80 sent on the canuse_coupon
        // call below is the total before the coupon.
        assertEquals("71.80", order.getString("pay_price"));
        assertEquals("要发票", order.getString("remark"));
        assertEquals("1", order.getString("jiesuan_status"));
        assertEquals("3", shop("/app/member/canuse_coupon", "{\"vipid\":\"1\",\"sumprice\":\"81.80\"}").getJSONArray("data").getJSONObject(0).getString("id"));
    }

    /**
     * The dialog shows 39.90 paid for goods 5. The server's balance_benjin for member 10001 must
     * then equal the 420.20 the dialog reports as left.
     */
    @Test
    public void cardPaymentShowsPaidAndRemainingBalance() throws Exception {
        cashier();
        customer(0);
        goods(5);
        payType(cash, 0);
        tap(R.id.btn_cash_ka);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_pay) != null);
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals("¥ 39.90", text(paid.getWindow().getDecorView(), R.id.text_dialog_pay));
        assertEquals("¥ 420.20", text(paid.getWindow().getDecorView(), R.id.text_dialog_balance));
        paid.cancel();
        // Cancelling the dialog empties the cart and the customer once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(0, cart().size());
        assertEquals("", shown(R.id.text_cash_username));
        assertEquals("420.20", shop("/app/member/vip_list", "{\"uid\":\"2\",\"keywords\":\"10001\",\"page\":1,\"num\":10}")
                .getJSONArray("data").getJSONObject(0).getString("balance_benjin"));
    }

    @Test
    public void qrPaymentShowsTheStoreCodeAndSettles() throws Exception {
        cashier();
        customer(-1);
        goods(1);
        // Pay type 1 opens JiesuanActivity instead of settling at once. Its button settles and
        // finishes, and the order records 3.50 under the title shown.
        payType(cash, 1);
        tap(R.id.btn_cash_jie);
        JiesuanActivity qr = open(main, JiesuanActivity.class);
        waitFor(() -> "支付宝".equals(text(qr, R.id.text_jiesuan_content)));
        waitFor(() -> ((android.widget.ImageView) qr.findViewById(R.id.image_alipay)).getDrawable() != null);
        qr.findViewById(R.id.btn_jiesuan).performClick();
        waitFor(qr::isFinishing);
        back(main, qr);
        assertEquals(0, cart().size());
        JSONObject order = newestOrder();
        assertEquals("3.50", order.getString("pay_price"));
        assertEquals("支付宝", order.getString("shouyin_title"));
    }

    @Test
    public void settlingAsksForEachMissingChoiceInTurn() {
        // Settling checks customer, then goods, then pay type, one toast at a time. The coupon row
        // checks customer, then goods, and the card button also asks for a pay type.
        cashier();
        tap(R.id.btn_cash_jie);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        tap(R.id.relative_cash_coupon);
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());
        customer(0);
        tap(R.id.btn_cash_jie);
        assertEquals("请添加要结算的商品", ShadowToast.getTextOfLatestToast());
        tap(R.id.relative_cash_coupon);
        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast());
        goods(0);
        tap(R.id.btn_cash_jie);
        assertEquals("请选择收银方式", ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_cash_ka);
        assertEquals("请选择收银方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningAMemberCodeShowsTheMember() {
        cashier();
        // Both permissions are granted first, so tapping the scan icon opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(R.id.image_cash_sao);
        ShadowLooper.idleMainLooper();
        CaptureActivity scanner = open(main, CaptureActivity.class);
        scan(scanner, "userid=10001&storeid=1");
        android.content.Intent member = shadowOf(main).getNextStartedActivity();
        SaoResultActivity result = Robolectric.buildActivity(SaoResultActivity.class, member).setup().get();
        waitFor(() -> "张三".equals(text(result, R.id.text_name)));
        assertEquals("13700000001", text(result, R.id.text_mobile));
        Robolectric.buildActivity(SaoResultActivity.class, member).setup().pause().stop().destroy();
        answered();

        tap(R.id.image_cash_sao);
        ShadowLooper.idleMainLooper();
        // A code that is not a member code gets a toast. ShadowToast.reset makes sure the next
        // assertion sees a fresh toast.
        scan(open(main, CaptureActivity.class), "https://example.com/pay");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(R.id.image_cash_sao);
        ShadowLooper.idleMainLooper();
        // An empty storeid still starts SaoResultActivity, but it finishes at once with the same
        // toast.
        scan(open(main, CaptureActivity.class), "userid=10001&storeid=");
        assertTrue(Robolectric.buildActivity(SaoResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().isFinishing());
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
    }

    private void scan(CaptureActivity scanner, String code) {
        // Puts the code into the scanner content's first child and clicks its second child, then
        // returns to main.
        android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) screen.getChildAt(0)).setText(code);
        screen.getChildAt(1).performClick();
        back(main, scanner);
    }

    @Test
    public void sendCouponRowOpensItsScreen() {
        cashier();
        tap(R.id.relative_cash_send);
        SendCouponActivity send = Robolectric.buildActivity(SendCouponActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The send-coupon screen lists 5 rows, and its right-hand title button closes it.
        assertEquals(5, rows(send.findViewById(R.id.recycler_message)).size());
        send.findViewById(R.id.text_right).performClick();
        assertTrue(send.isFinishing());
    }
}

/*
 * Exercises the order detail screen and the refund screen it opens. detail builds
 * OrderDetailActivity from an intent carrying an order id and a uid, and returns once its scroll
 * view is shown. refund taps the header's right text, takes the intent the detail recorded and
 * builds OrderCancelActivity from it, returning once four refund reasons are listed. The tests
 * compare each detail field with the shop's data, run one refund through, and check the refund
 * form's checks in the order the screen applies them.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.wt.successpro.activity.OrderCancelActivity;
import com.wt.successpro.activity.OrderDetailActivity;
import com.wt.successpro.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends ShopTest {

    static OrderDetailActivity detail(String id, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id).putExtra("uid", uid);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The visible scroll view marks the order as loaded, since fields read earlier could still
        // be empty.
        waitFor(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Opens the refund screen from the detail's header, as the app does. */
    static OrderCancelActivity refund(OrderDetailActivity detail) {
        detail.findViewById(R.id.text_right).performClick();
        // Robolectric records the start instead of launching it. The intent is replayed by hand so
        // the refund screen gets the same extras the detail put in.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), intent.getComponent().getClassName());
        OrderCancelActivity refund = Robolectric.buildActivity(OrderCancelActivity.class, intent).setup().get();
        RecyclerView reasons = refund.findViewById(R.id.recycler_message);
        // Waiting for all four reasons keeps the later row lookups at indexes 0 to 2 in range.
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        return refund;
    }

    @Test
    public void showsEveryFieldAndTheGoods() throws Exception {
        login("cash1", "123456");
        OrderDetailActivity detail = detail("4", "1");
        assertEquals("张三", text(detail, R.id.text_detail_username));
        assertEquals("10001", text(detail, R.id.text_detail_card));
        assertEquals("赵销售", text(detail, R.id.text_detail_name));
        assertEquals("13700000001", text(detail, R.id.text_detail_phone));
        assertEquals("zhangsan", text(detail, R.id.text_detail_wei));
        assertEquals("¥39.90", text(detail, R.id.text_detail_total));
        assertEquals("¥0.00", text(detail, R.id.text_detail_coupon));
        assertEquals("¥39.90", text(detail, R.id.text_detail_kakou));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_detail_kakou).getVisibility());
        assertEquals("¥39.90", text(detail, R.id.text_detail_pay));
        assertEquals("¥0.00", text(detail, R.id.text_detail_red));
        assertEquals("APP端开单", text(detail, R.id.text_detail_type));
        assertEquals("销售分红", text(detail, R.id.text_order_type));
        assertEquals("现金", text(detail, R.id.text_detail_shouyin));
        assertEquals("李收银", text(detail, R.id.text_detail_shouyinrenyuan));
        // The creation time is read back from the shop and formatted by the same TimeUtils call.
        // The check therefore holds whatever the time zone or the moment the data was made.
        String created = shop("/app/member/order_details", "{\"id\":\"4\"}").getJSONObject("data").getJSONObject("voa").getString("create_time");
        assertEquals(TimeUtils.longTimeToString(created, "yyyy-MM-dd HH:mm:ss"), text(detail, R.id.text_order_time));
        // Only the prefix is checked, as the number itself is not fixed by the test.
        assertTrue(text(detail, R.id.text_detail_number).startsWith("订单号： "));
        List<View> goods = rows(detail.findViewById(R.id.recycler_message));
        assertEquals(1, goods.size());
        assertEquals("洗发水", text(goods.get(0), R.id.text_detail_title));
        assertEquals("x1", text(goods.get(0), R.id.text_detail_num));
    }

    @Test
    public void refundsASettledOrderAndClosesBothScreens() throws Exception {
        login("cash1", "123456");
        OrderDetailActivity detail = detail("3", "2");
        OrderCancelActivity refund = refund(detail);
        assertEquals("¥22.50", text(refund, R.id.text_order_pay));
        List<View> reasons = rows(refund.findViewById(R.id.recycler_message));
        // Tapping a reason twice is expected to select and then clear it. Rows are looked up again
        // after each click in case the list rebinds its views.
        reasons.get(0).performClick();
        assertTrue(rows(refund.findViewById(R.id.recycler_message)).get(0).isSelected());
        rows(refund.findViewById(R.id.recycler_message)).get(0).performClick();
        assertFalse(rows(refund.findViewById(R.id.recycler_message)).get(0).isSelected());
        rows(refund.findViewById(R.id.recycler_message)).get(1).performClick();
        // 20.00 is below the 22.50 paid, so the amount check passes and the shop then stores
        // return_price 20.00.
        type(refund, R.id.edit_cancel_price, "20.00");
        type(refund, R.id.edit_cancel_reason, "少了一袋");
        refund.findViewById(R.id.btn_cancel_sure).performClick();
        waitFor(refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // A successful refund is expected to finish the detail screen too, not only the refund
        // screen.
        assertTrue(detail.isFinishing());
        assertEquals("20.00", shop("/app/member/order_details", "{\"id\":\"3\"}").getJSONObject("data").getJSONObject("voa").getString("return_price"));
    }

    @Test
    public void refundNeedsAnAmountOfTwoDecimalsUpToThePaidPriceAndAReason() {
        login("cash1", "123456");
        OrderCancelActivity refund = refund(detail("3", "2"));
        refund.findViewById(R.id.btn_cancel_sure).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        EditText price = refund.findViewById(R.id.edit_cancel_price);
        // Appending one character at a time runs the field's input handling on each keystroke, as
        // typing would. The trailing 9 after 22.50 is expected to be dropped, leaving two
        // decimals.
        for (char c : "22.509".toCharArray()) {
            price.getText().append(c);
        }
        assertEquals("22.50", price.getText().toString());
        refund.findViewById(R.id.btn_cancel_sure).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        rows(refund.findViewById(R.id.recycler_message)).get(2).performClick();
        // 22.51 is one cent over the 22.50 paid. This refusal is awaited, unlike the two checks
        // before it, and the screen must stay open.
        price.setText("22.51");
        refund.findViewById(R.id.btn_cancel_sure).performClick();
        waitFor(() -> "退款金额不能大于实付金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refund.isFinishing());
    }
}

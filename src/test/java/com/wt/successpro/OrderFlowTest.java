/*
 * Tests CheckActivity, the order flow list, built from an intent holding start and end times and a
 * count. sell adds a settled cash order to the general shop through the shop helper so that one
 * test can push the list past a page. That test expects pages of fifteen rows, a footer label that
 * changes at the end, the this-month filter, pull-to-refresh and the click-through to
 * OrderDetailActivity. Other tests check that the pro shop lists only settled orders, and how the
 * date pickers refuse an end before a start.
 */
package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branetra.pullrefresh_lib.PullToRefreshLayout;
import com.wt.successpro.activity.CheckActivity;
import com.wt.successpro.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends ShopTest {

    static CheckActivity flow(String start, String end, int count) {
        // Empty start and end strings give an open range, which the search button later refuses
        // when no dates are picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class)
                .putExtra("start_times", start).putExtra("end_times", end).putExtra("count", count);
        return Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
    }

    static RecyclerView list(CheckActivity flow) {
        return flow.findViewById(R.id.recycler_message);
    }

    /** Settles a cash sale of one bottle of water by cashier 2 of the general shop. */
    private void sell() throws Exception {
        // product_id is a JSON array while the other fields are strings. login_id 2 matches the
        // uid LoginTest expects for cash1.
        shop("/app/pay/add_order", "{\"num_1\":\"1\",\"product_id\":[1],\"login_id\":\"2\",\"vip_type\":\"2\",\"uid\":\"0\","
                + "\"shouyin_type\":\"1\",\"remark\":\"\",\"pay_type\":\"1\",\"fuwu_number\":\"1\"}");
    }

    @Test
    public void pagesOfFifteenRefreshThisMonthAndDetails() throws Exception {
        // Fourteen extra sales bring the general shop's list to 19 rows: 15 on the first page and
        // 4 more after one pull-up.
        for (int i = 0; i < 14; i++) {
            sell();
        }
        login("cash1", "123456");
        CheckActivity flow = flow("", "", 17);
        RecyclerView list = list(flow);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("上拉加载更多", text(flow, R.id.text_people_more));

        PullToRefreshLayout pull = flow.findViewById(R.id.refresh_view);
        pullUp(list, pull);
        waitFor(() -> list.getAdapter().getItemCount() == 19);
        assertEquals("已经到底了", text(flow, R.id.text_people_more));

        // The this-month filter keeps 17 of the 19 rows. The first page again stops at 15, and a
        // pull-up adds the last 2.
        flow.findViewById(R.id.text_check_ben).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        pullUp(list, pull);
        waitFor(() -> list.getAdapter().getItemCount() > 15);
        assertEquals("本月 leaves out last month's two orders", 17, list.getAdapter().getItemCount());
        // Scrolling to the top and settling first makes the downward drag refresh instead of
        // scroll. After the refresh the list is back to one page of 15.
        list.scrollToPosition(0);
        settle();
        drag(pull, 600);
        list.scrollBy(0, 400);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        flow.findViewById(R.id.text_record_search).performClick();
        assertEquals("开始时间和结束时间不能为空", ShadowToast.getTextOfLatestToast());

        View row = rows(list).get(0);
        row.performClick();
        Intent detail = shadowOf(flow).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both the row itself and its detail link are expected to open the detail screen with id
        // 23.
        assertEquals("23", detail.getStringExtra("id"));
        row.findViewById(R.id.text_check_detail).performClick();
        assertEquals("23", shadowOf(flow).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void proVersionKeepsOnlySettledOrders() throws Exception {
        login("cash2", "123456");
        RecyclerView list = list(flow("", "", 2));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Waiting for any row and then asserting exactly 2 catches a list that fills with more
        // than the settled orders.
        assertEquals(2, list.getAdapter().getItemCount());
        for (View row : rows(list)) {
            assertTrue(text(row, R.id.text_check_price).startsWith("¥"));
        }
    }

    @Test
    public void endBeforeStartIsRefusedAndARangeIsSearched() {
        login("cash1", "123456");
        CheckActivity flow = flow("", "", 5);
        RecyclerView list = list(flow);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // first is the first day of the current month, so every picked date is relative to when
        // the test runs.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        flow.findViewById(R.id.relative_record_start).performClick();
        pickDate(first);
        assertEquals(first.toString(), text(flow, R.id.text_record_start));
        flow.findViewById(R.id.relative_record_end).performClick();
        pickDate(first.minusDays(1));
        // An end one day before the start is refused and the end label stays empty. Later, a start
        // after the chosen end is refused the same way, and the old start is kept.
        assertEquals("结束时间要大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(flow, R.id.text_record_end));
        pickDate(first);
        assertEquals(first.toString(), text(flow, R.id.text_record_end));
        flow.findViewById(R.id.relative_record_start).performClick();
        pickDate(first.plusDays(1));
        assertEquals("结束时间要大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(first.toString(), text(flow, R.id.text_record_start));

        flow.findViewById(R.id.text_record_search).performClick();
        // With start and end both on the first of the month, 2 rows are expected, or 3 when today
        // is the first.
        waitFor(() -> list.getAdapter().getItemCount() == (LocalDate.now().getDayOfMonth() > 1 ? 2 : 3));
    }
}

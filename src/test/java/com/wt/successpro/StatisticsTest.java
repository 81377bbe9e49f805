package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.successpro.activity.CheckActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.fragment.CountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends ShopTest {

    /**
     * Returns the view of the first fragment of that class the main screen's fragment manager
     * holds, and fails the test when there is none.
     */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void monthTotalsDayRowsAndTheirOrders() {
        MainActivity main = main("cash1");
        main.findViewById(R.id.bottom_count).performClick();
        View count = page(main, CountFragment.class);
        // The totals arrive by network, so the test waits for the price before reading the order
        // count.
        waitFor(() -> text(count, R.id.text_count_price).equals("42.00"));
        assertEquals("3", text(count, R.id.text_count_number));
        RecyclerView days = count.findViewById(R.id.recycler_message);
        List<View> rows = rows(days);
        // The month's orders fall on the 1st and on another day, which gives 2 rows. When today is
        // the 1st they all fall on one day, which gives 1 row. The count check for row 0 below
        // follows the same split: 2 orders, or 3 on the 1st.
        assertEquals(LocalDate.now().getDayOfMonth() > 1 ? 2 : 1, rows.size());

        count.findViewById(R.id.linear_count_price).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), all.getComponent().getClassName());
        // Tapping the month total sends an empty start_times with the month's full count of 3.
        assertEquals("", all.getStringExtra("start_times"));
        assertEquals(3, all.getIntExtra("count", 0));

        rows.get(0).performClick();
        Intent day = shadowOf(main).getNextStartedActivity();
        String first = LocalDate.now().withDayOfMonth(1).toString();
        assertEquals(first, day.getStringExtra("start_times"));
        assertEquals(first, day.getStringExtra("end_times"));
        assertEquals(LocalDate.now().getDayOfMonth() > 1 ? 2 : 3, day.getIntExtra("count", 0));

        count.findViewById(R.id.linear_count_time).performClick();
        // pickDate sets the year, month and day wheels to one month back and taps 确定. The page
        // then reloads with that month's figures, spread over 2 day rows.
        pickDate(LocalDate.now().minusMonths(1));
        waitFor(() -> text(count, R.id.text_count_price).equals("120.90"));
        assertEquals("2", text(count, R.id.text_count_number));
        assertEquals(2, rows(days).size());
    }
}

/*
 * Checks the order record list reached from the first entry of the Mine fragment's menu. The test
 * seeds the backend with two orders for a new user, one marked paid and one left unpaid. It then
 * hosts the Mine fragment in an AboutActivity, taps into the records and compares the rows: a
 * ticket count row first, then each order with its price, state and pay type text.
 */
package com.component.component_mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.R;
import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.orderRecord.OrderRecordActivity;
import com.component.component_mine_export.MineFragmentServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;
import standin.backend.PayEndpoints;
import testsupport.AppDriver;

/** Order records, opened from the Mine tab's menu: the orders of the server and the HMVOD ticket count. */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordTest {

    @Test
    public void listsTheTicketsAndTheOrdersWithTheirState() {
        Accounts.User user = VipTests.signedIn(0);
        // The first order is marked paid right after it is placed; the second stays unpaid.
        Accounts.markPaid(PayEndpoints.placeOrder(user.userId, "H200", PayEndpoints.PAY_MPAY).orderId);
        PayEndpoints.placeOrder(user.userId, "P100", PayEndpoints.PAY_ICBC_EPOS);

        AboutActivity host = (AboutActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        Fragment mine = MineFragmentServiceManager.getMineFragmentInstance();
        // commitNow attaches the fragment synchronously, so getView on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView menu = mine.getView().findViewById(R.id.mine_fragment_recycler_view);
        // Item 0 of the Mine menu opens the order records page.
        VipTests.item(menu, 0).performClick();
        OrderRecordActivity records = VipTests.open(OrderRecordActivity.class);

        RecyclerView list = records.findViewById(R.id.order_record_recycler_view);
        // Three rows are expected: the ticket count row plus the two orders.
        assertTrue("no records", VipTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals(String.format(records.getString(R.string.mine_hmvod_ticket_count_str), "3"),
                VipTests.text(VipTests.item(list, 0), R.id.order_record_hmvod_ticket_count_txt));
        // Row 1 holds the unpaid P100 order, placed last, so the later order is listed above the
        // earlier paid one; its price shows one decimal place, MOP$48.0.
        View unpaid = VipTests.item(list, 1);
        assertEquals("MOP$48.0", VipTests.text(unpaid, R.id.order_record_price_txt));
        assertEquals(records.getString(R.string.mine_order_status_0), VipTests.text(unpaid, R.id.order_record_status_txt));
        assertEquals(records.getString(R.string.mine_order_pay_type_13_str), VipTests.text(unpaid, R.id.order_record_pay_type_txt));
        // Row 2 is the paid order, shown with the other status string.
        assertEquals(records.getString(R.string.mine_order_status_1), VipTests.text(VipTests.item(list, 2), R.id.order_record_status_txt));
    }
}

/*
 * Checks the payment method page: which methods it lists for the user's network type, and where
 * the order button goes for the chosen one. payTypePage hosts the router call in an AboutActivity,
 * opens the page the router started and waits for its list adapter. The tests then read item
 * names, press the order button and inspect the intent started next, including the pay list entry
 * it carries. The internet bill test goes one page further and enters an account with a wrong and
 * then a matching ID number.
 */
package com.component.component_mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.vip.internetBillPay.InternetBillPayActivity;
import com.component.component_mine.activity.vip.order.OrderActivity;
import com.component.component_mine.activity.vip.payType.PayTypeActivity;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine.activity.vip.telBillPay.TelBillPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import testsupport.AppDriver;

/** Choosing the payment method: the pay list for the user's network, the product check, the route by platform. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeTest {

    /** The pay type page of product P200, as the VIP centre's order chain opens it. */
    static PayTypeActivity payTypePage(int netType) {
        AboutActivity host = (AboutActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // Origin 17 and product P200 match the order tests; netType decides which pay methods the
        // page lists first.
        MineRouterNavigateManager.navigatePayTypePage(host, 17, 1, "P200", netType);
        PayTypeActivity page = VipTests.open(PayTypeActivity.class);
        RecyclerView list = page.findViewById(R.id.pay_type_recycler_view);
        // The list is filled only after the page's request returns, so the adapter is polled for.
        assertTrue("no pay list", VipTests.await(() -> list.getAdapter() != null));
        return page;
    }

    static String name(RecyclerView list, int position) {
        // Reads the name label of the row at position, with VipTests.item laying the list out
        // first if needed.
        return ((TextView) VipTests.item(list, position).findViewById(R.id.pay_type_list_item_name)).getText().toString();
    }

    @Test
    public void thePhoneBillComesFirstForACarrierMobileAndOpensTheTelBillPage() {
        VipTests.signedIn(8);
        PayTypeActivity page = payTypePage(8);
        RecyclerView list = page.findViewById(R.id.pay_type_recycler_view);
        // Network type 8 first lists the phone bill alone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(page.getString(R.string.mine_call_bill_payment_str), name(list, 0));
        // The other-methods entry shows while the list is collapsed; tapping it extends the list
        // to seven methods.
        assertEquals(View.VISIBLE, page.findViewById(R.id.vip_other_pay_type_container).getVisibility());
        VipTests.click(page.getWindow().getDecorView(), R.id.vip_other_pay_type_container);
        assertEquals(7, list.getAdapter().getItemCount());

        VipTests.click(page.getWindow().getDecorView(), R.id.vip_order_now_btn);
        Intent tel = VipTests.started(TelBillPayActivity.class);
        assertNotNull("the phone bill did not open the tel bill page", tel);
        // The pay list entry handed to the tel bill page carries platform 0 for the phone bill.
        assertEquals(0, ((PayTypeModel.DataBean.PayListBean) tel.getSerializableExtra("payListBean")).getPayPlatform());
    }

    @Test
    public void theInternetBillOpensItsPageAndChecksTheAccountAgainstTheId() {
        VipTests.signedIn(6);
        PayTypeActivity page = payTypePage(6);
        RecyclerView list = page.findViewById(R.id.pay_type_recycler_view);
        // Network type 6 puts the internet bill first, and pressing order without picking a row
        // opens that method's page.
        assertEquals(page.getString(R.string.mine_internet_bill_payment_str), name(list, 0));
        VipTests.click(page.getWindow().getDecorView(), R.id.vip_order_now_btn);

        InternetBillPayActivity bill = VipTests.open(InternetBillPayActivity.class);
        View root = bill.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.internet_bill_payment_du_edit)).setText("DU88001234");
        ((TextView) root.findViewById(R.id.internet_bill_payment_id_edit)).setText("0000000(0)");
        VipTests.click(root, R.id.internet_bill_order_now_btn);
        // An ID that does not match the account is refused with a toast naming the mismatch, and
        // the order button stays clickable for another try.
        assertTrue("a wrong ID was not refused", VipTests.await(() -> "寬頻帳號與證件號碼不符".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(root.findViewById(R.id.internet_bill_order_now_btn).isClickable());

        ((TextView) root.findViewById(R.id.internet_bill_payment_id_edit)).setText("1234567(8)");
        // With the matching ID the page goes on to the order page.
        VipTests.click(root, R.id.internet_bill_order_now_btn);
        Intent order = VipTests.started(OrderActivity.class);
        assertNotNull("a valid account did not go on to the order", order);
        PayTypeModel.DataBean.PayListBean pay = (PayTypeModel.DataBean.PayListBean) order.getSerializableExtra("payListBean");
        // The entry now carries platform 17 and the account code that was typed in.
        assertEquals(17, pay.getPayPlatform());
        assertEquals("DU88001234", pay.getInternetDuCode());
    }

    @Test
    public void anyOtherMethodGoesToTheOrderPageAfterTheProductCheck() {
        VipTests.signedIn(0);
        PayTypeActivity page = payTypePage(0);
        RecyclerView list = page.findViewById(R.id.pay_type_recycler_view);
        // Network type 0 puts this wallet method first; its platform is 12, which the order tests
        // treat as a web payment.
        assertEquals(page.getString(R.string.mine_mpay_payment_str), name(list, 0));
        VipTests.click(page.getWindow().getDecorView(), R.id.vip_order_now_btn);
        Intent order = VipTests.started(OrderActivity.class);
        assertNotNull("MPay did not go to the order page", order);
        assertEquals(12, ((PayTypeModel.DataBean.PayListBean) order.getSerializableExtra("payListBean")).getPayPlatform());
        // The backend must have received the product check request within one second, showing the
        // page checked the product before moving on.
        assertNotNull(Backend.await("localhost", "pay/ctm/checkProduct", 1000));
    }
}

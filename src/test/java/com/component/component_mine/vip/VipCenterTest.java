/*
 * Checks the VIP centre as a VIP panel opens it: the product prices on the origin's tab, and what
 * the order button does for the user's state. vipCentre routes to the centre from an AboutActivity
 * host with the Mine service's login callback, then waits in VipTests.tab until the origin's tab
 * shows its products. toldAndNotOrdered confirms a refused order: it finds the tip dialog by tag,
 * reads its message and checks that no pay type page started within two seconds. The other tests
 * follow the started intent to the next page.
 */
package com.component.component_mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.R;
import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.email.FillInEmailActivity;
import com.component.component_mine.activity.vip.VipCenterActivity;
import com.component.component_mine.activity.vip.clause.OrderClauseActivity;
import com.component.component_mine.activity.vip.fragment.VipCenterFragment;
import com.component.component_mine.activity.vip.internetBillPay.InternetBillPayActivity;
import com.component.component_mine.activity.vip.payType.PayTypeActivity;
import com.component.component_mine_export.MineFragmentServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;
import standin.backend.Backend;
import standin.backend.PayEndpoints;
import testsupport.AppDriver;

/** The VIP centre, opened as a VIP panel opens it: product tabs, products with prices, the order chain, the terms page. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    /** Opens the VIP centre on the origin's tab, as the VIP panels and the buy-VIP dialogs do. */
    static VipCenterFragment vipCentre(int origin) {
        AboutActivity host = (AboutActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // Passes the login callback the Mine service gives for this host, as the panels do.
        MineFragmentServiceManager.navigateVipCenterPage(host, origin,
                MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(host));
        // tab waits for six product tabs and for the origin's fragment with products, so the
        // returned page is ready to be tapped.
        return VipTests.tab(VipTests.open(VipCenterActivity.class), origin);
    }

    /** The order was refused with a tip that shows message, and no pay type page opened. */
    private static void toldAndNotOrdered(VipCenterFragment page, int message) {
        Fragment[] tip = new Fragment[1];
        // The assignment inside the poll keeps the found dialog for the next lines; its view must
        // exist as well, since the message is read from it.
        assertTrue("no tip", VipTests.await(() -> (tip[0] = page.getActivity().getSupportFragmentManager().findFragmentByTag("tipDialog")) != null
                && tip[0].getView() != null));
        assertEquals(page.getString(message), VipTests.text(tip[0].getView(), R.id.tip_dialog_msg_txt));
        // A two-second wait instead of the default fifteen keeps this negative check short; null
        // means nothing was ordered.
        assertNull(VipTests.started(PayTypeActivity.class, 2000));
    }

    /**
     * VIP 月費 ordered and left unpaid: right after, its payment may still come and 年費 is refused while the entitlement is
     * being applied for (205); five minutes on (the server's clock moved) it no longer blocks the origin.
     */
    @Test
    public void showsTheProductsAndOrdersTheChosenOneOnThePayTypePage() {
        Accounts.User user = VipTests.signedIn(0);
        // An unpaid order for product P100 is placed before the centre opens.
        PayEndpoints.placeOrder(user.userId, "P100", PayEndpoints.PAY_MPAY);
        VipCenterFragment page = vipCentre(17);
        View root = page.getView();
        RecyclerView products = root.findViewById(R.id.vip_type_recycler_view);
        // Prices in the product list show no decimals, unlike the order record rows.
        assertEquals("MOP$48", VipTests.text(VipTests.item(products, 0), R.id.product_item_price));
        assertEquals("MOP$480", VipTests.text(VipTests.item(products, 1), R.id.product_item_price));

        // Row 1 is chosen, and the 300 ms settle lets the selection apply before the order button
        // is pressed.
        VipTests.item(products, 1).performClick();
        AppDriver.settle(300, null);
        VipTests.click(root, R.id.vip_order_confirm_btn);
        // The order is refused with the applying message while the earlier unpaid order is still
        // recent.
        toldAndNotOrdered(page, R.string.mine_vip_applying_str);

        // Moving the backend clock five minutes ahead makes the unpaid order old enough that it no
        // longer blocks the origin.
        Backend.advanceClock(PayEndpoints.FIVE_MINUTES);
        VipTests.click(root, R.id.vip_order_confirm_btn);
        Intent payType = VipTests.started(PayTypeActivity.class);
        assertNotNull("the order chain did not reach the pay type page", payType);
        // The chosen row is product P200, which is passed to the pay type page together with
        // origin 17.
        assertEquals("P200", payType.getStringExtra("productCode"));
        assertEquals(17, payType.getIntExtra("productOrigin", 0));
        // On its way to the pay type page, the order chain checks the user's profile on the
        // backend.
        assertNotNull(Backend.await("localhost", "user/ctmlogin/checkCTMProfileReq", 1000));

        VipTests.click(root, R.id.vip_order_detail_view_btn);
        // The detail button opens the terms page for the same origin.
        Intent clause = VipTests.started(OrderClauseActivity.class);
        assertNotNull(clause);
        assertEquals(17, clause.getIntExtra("vipType", 0));
    }

    @Test
    public void anEntitledUserIsToldAndNothingIsOrdered() {
        Accounts.User user = VipTests.signedIn(0);
        // The user is marked entitled for origin 17 on the backend, so the order button must
        // refuse with the valid-VIP message.
        Accounts.setEntitled(user.userId, "17", true);
        VipCenterFragment page = vipCentre(17);
        VipTests.click(page.getView(), R.id.vip_order_confirm_btn);
        toldAndNotOrdered(page, R.string.mine_vip_valid_str);
    }

    @Test
    public void aTvbOrderAsksForTheEmailFirst() {
        VipTests.signedIn(0);
        // On origin 15 the order button shows a dialog tagged bindTvbEmail asking for an e-mail
        // address instead of ordering.
        VipCenterFragment page = vipCentre(15);
        VipTests.click(page.getView(), R.id.vip_order_confirm_btn);
        Fragment[] tip = new Fragment[1];
        assertTrue("no email tip", VipTests.await(() -> (tip[0] = page.getActivity().getSupportFragmentManager().findFragmentByTag("bindTvbEmail")) != null
                && tip[0].getView() != null));
        assertEquals(page.getString(R.string.mine_dialog_fill_in_email_tip_str), VipTests.text(tip[0].getView(), R.id.common_dialog_msg_txt));
        // Confirming that dialog leads to the fill-in e-mail page.
        VipTests.click(tip[0].getView(), R.id.common_dialog_confirm_btn);
        assertNotNull(VipTests.started(FillInEmailActivity.class));
    }

    @Test
    public void aMonthlyRenewalGoesStraightToTheInternetBill() {
        VipTests.signedIn(0);
        VipCenterFragment page = vipCentre(17);
        // Pressing order on origin 17 with no product row tapped opens the internet bill page
        // directly, without the pay type page.
        VipTests.click(page.getView(), R.id.vip_order_confirm_btn);
        Intent bill = VipTests.started(InternetBillPayActivity.class);
        assertNotNull("a monthly renewal did not go to the internet bill page", bill);
    }
}

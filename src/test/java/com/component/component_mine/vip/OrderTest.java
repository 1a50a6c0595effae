/*
 * Walks the order page through payment platforms and checks the result page each ends on.
 * orderPage builds the pay list entry the pay type page would pass and opens the order page. For
 * web payments, startedForResult catches the page launched with request code 100, and
 * returnFromWebPayment runs that page to its closing redirect and hands its result back.
 * resultPage then picks up the result activity and checks its code. Each step reads what the one
 * before left in the started-activity queue or the backend, so they are called in that order.
 */
package com.component.component_mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.ePosWeb.ICBCEPosWebActivity;
import com.component.component_mine.activity.vip.mPayWeb.MPayWebActivity;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.order.OrderActivity;
import com.component.component_mine.activity.vip.orderResult.OrderResultActivity;
import com.component.component_mine.activity.vip.payType.PayTypeActivity;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine.activity.vip.telBillPay.TelBillPayActivity;
import com.component.module_base.web.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.Accounts;
import standin.backend.PayEndpoints;
import testsupport.AppDriver;

/** The order page: order/create, the payhub payment and the last step of each platform, then the result page. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /** The hidden body of the ICBC SDK's first payment request (PayLoader.firstRequest). */
    static final int PAY_FIRST_REQUEST = 3293;

    /** The order page of product P200 paid through platform, as the pay type page opens it. */
    static OrderActivity orderPage(int platform) {
        // Only platform, product code and origin are set; origin 17 is the origin the VIP centre
        // tests open.
        PayTypeModel.DataBean.PayListBean pay = new PayTypeModel.DataBean.PayListBean();
        pay.setPayPlatform(platform);
        pay.setProductCode("P200");
        pay.setProductOrigin(17);
        // The router starts the order page; open then takes the next OrderActivity intent from the
        // started queue and launches it.
        MineRouterNavigateManager.navigateOrderPage(pay);
        return VipTests.open(OrderActivity.class);
    }

    /** The result page the order page opened, with the result code it was given. */
    static OrderResultActivity resultPage(String code) {
        // started skips other pages the app launched in the meantime and returns null after its
        // timeout, which the next assertion reports.
        Intent intent = VipTests.started(OrderResultActivity.class);
        assertNotNull("no result page", intent);
        // The order page passes its outcome in the serializable extra orderResultModel; its code
        // is compared as a string, e.g. "0" or "-9997".
        assertEquals(code, ((OrderResultModel) intent.getSerializableExtra("orderResultModel")).getOrderCode());
        return (OrderResultActivity) AppDriver.start(intent);
    }

    /** The page the order page started for its result (the web payments). */
    static Intent startedForResult(OrderActivity order) {
        // A one-element array lets the polling lambda, which can capture only effectively final
        // locals, hand the match out.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue("no page started for a result", VipTests.await(() -> {
            ShadowActivity.IntentForResult next;
            // Each poll drains every queued start-for-result and keeps the last one with request
            // code 100, so other launches are passed over.
            while ((next = shadowOf(order).getNextStartedActivityForResult()) != null) {
                if (next.requestCode == 100) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        // The assertion above guarantees found[0] is set here.
        return found[0].intent;
    }

    /**
     * The web payment page: the link back to the shop it ends on is followed (what its web view
     * does when the wallet or bank is done), and its result goes back to the order page.
     */
    static void returnFromWebPayment(OrderActivity order, Intent intent, String backLink) throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        Class<? extends BaseWebActivity<?, ?>> type = (Class<? extends BaseWebActivity<?, ?>>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its web view is in place
        // before the redirect.
        BaseWebActivity<?, ?> web = Robolectric.buildActivity(type, intent).setup().get();
        // Handing the back link to the redirect handler does what the web view's navigation there
        // would; true means the handler took the link.
        assertTrue(web.dealRedirectUrl(backLink));
        assertTrue("the payment page did not close", VipTests.await(web::isFinishing));
        // Delivers the web page's result code and data to the order page as if it had just
        // returned, after which the order page goes on to its result page.
        shadowOf(order).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    /** The MPay page's link back to the shop. */
    static String mpayBackLink(Intent intent) {
        assertEquals(MPayWebActivity.class.getName(), intent.getComponent().getClassName());
        // Captures the first double-quoted href value in the HTML the page was started with; HTML
        // without such a link fails the next assertion.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(intent.getStringExtra("htmlDataStr"));
        assertTrue(back.find());
        return back.group(1);
    }

    @Test
    public void aPhoneBillOrderAfterTheSmsCheckIsRefusedWhileUnpaid() {
        // Network type 8 makes the phone bill the first pay method, as PayTypeTest checks.
        Accounts.User user = VipTests.signedIn(8);
        PayTypeActivity payType = PayTypeTest.payTypePage(8);
        VipTests.click(payType.getWindow().getDecorView(), R.id.vip_order_now_btn);
        TelBillPayActivity tel = VipTests.open(TelBillPayActivity.class);
        View root = tel.getWindow().getDecorView();
        VipTests.click(root, R.id.tel_bill_payment_get_sms_code_btn);
        // The SMS code is read from the backend's record for the user's phone once it has been
        // sent.
        assertTrue("no SMS sent", VipTests.await(() -> Accounts.lastSmsCode(user.phone) != null));
        ((TextView) root.findViewById(R.id.tel_bill_payment_edit)).setText(Accounts.lastSmsCode(user.phone));
        VipTests.click(root, R.id.tel_bill_order_now_btn);

        // The phone-bill page starts the order page, which must be launched for it to submit the
        // order and open the result page.
        VipTests.open(OrderActivity.class);
        // The expected code is the backend's refusal code for a phone-bill charge, compared as its
        // decimal string.
        OrderResultActivity result = resultPage(String.valueOf(PayEndpoints.BILL_REFUSED));
        View page = result.getWindow().getDecorView();
        assertEquals(result.getString(R.string.mine_order_fail_str), VipTests.text(page, R.id.order_result_txt));
        // A failed order hides the confirm button; the successful order in the next test shows it.
        assertEquals(View.GONE, page.findViewById(R.id.order_result_confirm_btn).getVisibility());
        assertTrue(VipTests.text(page, R.id.order_result_tip1_txt).contains(String.valueOf(PayEndpoints.BILL_REFUSED)));
        // Exactly one order was recorded for the user despite the refusal.
        assertEquals(1, PayEndpoints.orders(user.userId).size());

        // the charge was refused: its order no longer blocks the origin, 年費 may be ordered again at once
        View centre = VipCenterTest.vipCentre(17).getView();
        VipTests.item(centre.findViewById(R.id.vip_type_recycler_view), 1).performClick();
        // Row 1 is selected, and the selection is given 300 ms to apply before the order button is
        // pressed.
        AppDriver.settle(300, null);
        VipTests.click(centre, R.id.vip_order_confirm_btn);
        // Reaching the pay type page shows the refused order no longer blocks a new one for origin
        // 17.
        assertNotNull("a refused order still blocked the origin", VipTests.started(PayTypeActivity.class));
    }

    @Test
    public void anUnpaidMPayOrderEndsFailedAndATestPaidOneSucceeds() throws Exception {
        Accounts.User user = VipTests.signedIn(0);
        // Platform 12 is a web payment: the order page starts its page for a result.
        OrderActivity unpaid = orderPage(12);
        Intent unpaidWeb = startedForResult(unpaid);
        // Following the back link without paying ends with code -9997.
        returnFromWebPayment(unpaid, unpaidWeb, mpayBackLink(unpaidWeb));
        resultPage("-9997");

        OrderActivity order = orderPage(12);
        Intent web = startedForResult(order);
        // Marks paid the first order the backend lists for the user before the web page returns,
        // and the result code is then expected to be 0.
        Accounts.markPaid(PayEndpoints.orders(user.userId).get(0).orderId);
        returnFromWebPayment(order, web, mpayBackLink(web));
        OrderResultActivity result = resultPage("0");
        View page = result.getWindow().getDecorView();
        assertEquals(result.getString(R.string.mine_order_success_str), VipTests.text(page, R.id.order_result_txt));
        // Success shows the confirm button, which the refused case hides.
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_result_confirm_btn).getVisibility());
    }

    @Test
    public void eachOtherPlatformTakesItsOwnLastStep() throws Exception {
        VipTests.signedIn(0);
        OrderActivity eposOrder = orderPage(13);
        Intent epos = startedForResult(eposOrder);
        assertEquals(ICBCEPosWebActivity.class.getName(), epos.getComponent().getClassName());
        // This platform's page is given a webUrl that carries the order number in its query.
        String eposPage = epos.getStringExtra("webUrl");
        assertTrue(eposPage.contains("bmsPayhub/epos/pay?orderNo="));
        // Swapping the pay path for the redirect path keeps the orderNo query, giving the link the
        // page ends on; nothing was paid, so the result is -9997 again.
        returnFromWebPayment(eposOrder, epos, eposPage.replace("bmsPayhub/epos/pay", "bmsPayhub/front/ridirect"));
        resultPage("-9997");

        // Platform 14 opens no page the test can catch, so progress is checked through the indices
        // the native library reports reaching.
        orderPage(14);
        assertTrue("the ePay order did not reach the ICBC SDK's first request",
                VipTests.await(() -> JniLib1642059715.reachedIndices().contains(PAY_FIRST_REQUEST)));

        // Platform 30 goes straight to a result page with code -9996, with no web step.
        orderPage(30);
        resultPage("-9996");
    }
}

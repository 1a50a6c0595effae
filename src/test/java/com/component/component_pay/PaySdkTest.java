/*
 * Checks that, once the app has started under Robolectric, PaySDK.payHelperMap has helpers for
 * both ICBC pay types and MPay. It then checks that handing an order JSON to goToMPay ends in
 * onPayError with code 4000, rather than in success or cancel.
 */
package com.component.component_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** The pay SDK as the mine module sets it up when the app starts: the helpers it found by reflection answer for their channel. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    @Test
    public void theAppStartSetsUpEveryPayTypeAndMPayAnswersNotPaid() {
        // containsAll lets the map hold further pay types; only these three are required.
        assertTrue(PaySDK.payHelperMap.keySet().containsAll(java.util.Arrays.asList(
                PayType.PAY_TYPE_ICBC_EPAY, PayType.PAY_TYPE_ICBC_EPOS, PayType.PAY_TYPE_MPAY)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals; it stays null until a callback fires, which is what settle polls for up to two
        // seconds.
        String[] outcome = new String[1];
        PaySDK.goToMPay(activity, "{\"out_trade_no\":\"SO1\"}", new IPayResultListener() {
            @Override
            public void onPaySuccess() {
                outcome[0] = "paid";
            }

            @Override
            public void onPayCancel() {
                outcome[0] = "cancelled";
            }

            @Override
            public void onPayError(String errorCode, String errorMessage) {
                outcome[0] = "error " + errorCode;
            }
        });
        assertTrue(AppDriver.settle(2000, () -> outcome[0] != null));
        assertEquals("error 4000", outcome[0]);
    }
}

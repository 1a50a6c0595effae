/*
 * Checks two ways into the ePay helper. The first signs a user in, opens the pay type page from an
 * AboutActivity host, picks row 1 and orders. It then waits until JniLib1642059715 reports
 * FIRST_REQUEST among its reached indices, and checks that exactly one pay/payhub/payment request
 * reached the backend. The second calls ICBCPayHelper.pay directly with a query string instead of
 * JSON and expects the listener to get result type 0 with status -1, with no new index reached.
 */
package com.icbc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.vip.order.OrderActivity;
import com.component.component_mine.activity.vip.payType.PayTypeActivity;
import com.component.component_mine.vip.VipTests;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import testsupport.AppDriver;

/**
 * ICBC ePay from the order page: the app's order chain hands the signed order to the vendored SDK,
 * whose entry sends it to its first request (a hidden body, as far as this goes here).
 */
@RunWith(RobolectricTestRunner.class)
public class ICBCEPayEntryTest {

    /** PayLoader.firstRequest's hidden body. */
    private static final int FIRST_REQUEST = 3293;

    @Test
    public void anEPayOrderReachesTheSdksFirstRequest() {
        VipTests.signedIn(0);
        Backend.clearRequests();
        AboutActivity host = (AboutActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // The pay type page is routed from a running host activity, which is why AboutActivity is
        // started first.
        MineRouterNavigateManager.navigatePayTypePage(host, 17, 1, "P200", 0);
        PayTypeActivity page = VipTests.open(PayTypeActivity.class);
        RecyclerView list = page.findViewById(R.id.pay_type_recycler_view);
        // The list is filled asynchronously, so it is polled before row 1 is clicked.
        assertTrue("no pay list", VipTests.await(() -> list.getAdapter() != null));
        VipTests.item(list, 1).performClick(); // ICBC ePay, after MPay
        VipTests.click(page.getWindow().getDecorView(), R.id.vip_order_now_btn);

        VipTests.open(OrderActivity.class);

        assertTrue("the SDK's first request was not reached",
                VipTests.await(() -> JniLib1642059715.reachedIndices().contains(FIRST_REQUEST)));
        List<Backend.Recorded> payments = new ArrayList<>();
        for (Backend.Recorded r : Backend.requests()) {
            if (r.url.contains("pay/payhub/payment")) {
                payments.add(r);
            }
        }
        // The order chain must post the payment exactly once before the SDK takes over.
        assertEquals(1, payments.size());
    }

    @Test
    public void anOrderThatIsNotJsonIsAnErrorForTheApp() {
        List<String> results = new ArrayList<>();
        // Registered before pay, so a result delivered before pay returns is still captured.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int resultType, String statusCode, String content) {
                results.add(resultType + "/" + statusCode);
            }
        });
        AboutActivity host = (AboutActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // Counts the indices reached so far, so reaches from earlier tests do not affect the
        // comparison below.
        int before = JniLib1642059715.reachedIndices().size();

        ICBCPayHelper.pay(host, "merID=1&orderid=2");

        assertEquals("[0/-1]", results.toString());
        // The malformed order is answered before any further index is reached, so the count must
        // be unchanged.
        assertEquals(before, JniLib1642059715.reachedIndices().size());
    }
}

/*
 * Checks the mine service as other components call it, before and after a sign-in. A guest has no
 * session and an empty user id; once signed in, the service reports the user id from Accounts.
 * Three asynchronous calls then run together, the two partner sign-ins and the user-type fetch,
 * and each writes its result or a fail text into one slot of a shared array that the test waits on
 * before its checks.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.component.component_mine_export.IMineFragmentService;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnFetchUserTypeListener;
import com.component.component_mine_export.OnHmvodLoginListener;
import com.component.component_mine_export.OnTvbPreLoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;

/** The mine service other parts call (/mine/MineFragmentService). */
@RunWith(RobolectricTestRunner.class)
public class MineServiceTest {

    @Test
    public void signedInUserGetsPartnerSignInsAndUserType() {
        IMineFragmentService service = MineTests.service();
        assertFalse(service.isLogged());
        // A guest's user id reads as an empty string, not null.
        assertEquals("", service.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        String phone = "66" + (100000 + (int) (System.nanoTime() % 899999));
        Accounts.User user = MineTests.signedIn(phone);
        assertTrue(service.isLogged());
        assertEquals(user.userId, service.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));

        // Slot 0 holds the hmvodLogin outcome, slot 1 the tvbPreLogin token and slot 2 the user
        // type; each slot stays null until its listener fires.
        String[] outcome = new String[3];
        service.hmvodLogin(RuntimeEnvironment.getApplication(), false, new OnHmvodLoginListener() {
            @Override
            public void onHmvodLoginSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onHmvodLoginFail(String httpCode, String failMsg) {
                // The fail text carries the code and message, so a failed assertion shows why the
                // call failed.
                outcome[0] = "fail " + httpCode + " " + failMsg;
            }
        });
        service.tvbPreLogin(RuntimeEnvironment.getApplication(), "me@mail.example", new OnTvbPreLoginListener() {
            @Override
            public void onTvbPreLoginSuccess(String tvbToken) {
                outcome[1] = tvbToken;
            }

            @Override
            public void onTvbPreLoginFail(String httpCode, String failMsg) {
                outcome[1] = "fail " + httpCode;
            }
        });
        service.fetchUserTypeData(RuntimeEnvironment.getApplication(), new OnFetchUserTypeListener() {
            @Override
            public void onFetchUserTypeFail() {
                outcome[2] = "fail";
            }

            @Override
            public void onFetchUserTypeSuccess(int userType) {
                outcome[2] = String.valueOf(userType);
            }
        });
        // All three callbacks must answer before the checks; on failure, a slot holds its fail
        // text and the equality checks below report it.
        assertTrue(MineTests.await(() -> outcome[0] != null && outcome[1] != null && outcome[2] != null));
        assertEquals("ok", outcome[0]);
        // After a successful sign-in, the token the service keeps must no longer be "UNKNOWN".
        assertFalse("UNKNOWN".equals(service.getHmvodUserToken()));
        // The token passed to the listener must be the same one the service keeps.
        assertEquals(outcome[1], service.getTVBPreLoginToken());
        assertEquals("0", outcome[2]);
    }
}

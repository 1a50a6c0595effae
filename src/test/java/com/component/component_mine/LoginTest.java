/*
 * Exercises sign-in through LoginActivity and the login interceptor that guards the messages page.
 * The first test starts as a guest, follows the interceptor to the login page, reads the picture
 * captcha from a log line, enters the SMS code recorded in Accounts and expects the requested page
 * to open afterwards. The second test enters a wrong code and expects no session. The third shows
 * a valid token passing the interceptor, and then a token ended by Accounts.logout sending the
 * user back to login. Each test builds its phone number from System.nanoTime, so the tests do not
 * share accounts.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.login.LoginActivity;
import com.component.component_mine.activity.message.MineMsgActivity;
import com.component.component_mine_export.IMineFragmentService;
import com.component.component_mine_export.MineFragmentServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;

/** Sign-in (picture captcha, SMS code) and the global login interceptor in front of the pages that need a user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A guest opens the messages page: login first (captcha + SMS from the server log), then on to the page. */
    @Test
    public void guestSignsInWithCaptchaAndSmsThenReachesThePage() {
        IMineFragmentService service = MineTests.service();
        // For example, a nanoTime remainder of 23456 gives 123456, so the phone is 66123456.
        String phone = "66" + (100000 + (int) (System.nanoTime() % 899999));
        Activity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // Navigating through the callback from getLoginNavigationCallback is what lets the
        // interceptor send a guest to LoginActivity instead of the messages page.
        MineRouterNavigateManager.navigateMineMsgPage(host, service.getLoginNavigationCallback(host));

        Intent loginIntent = MineTests.next(LoginActivity.class);
        assertNotNull("the interceptor opened no login page", loginIntent);
        // The login intent carries the path of the page that was asked for, which sign-in later
        // resumes; the last logout reason must read "3" for a guest, against "2" after a session
        // ended in interceptorChecksTheToken.
        assertEquals("/mine/MineMsgActivity", loginIntent.getStringExtra("navigation_path"));
        assertEquals("3", service.getLastLogoutReason());
        LoginActivity login = MineTests.open(loginIntent);

        MineTests.type(login.getWindow().getDecorView(), R.id.login_input_phone_edit, phone);
        MineTests.click(login, R.id.login_fetch_verify_code_btn);
        View captcha = MineTests.dialog(login, "checkPicDialog");
        String shown = MineTests.logLine("shows:");
        // The captcha answer is the text after the last space in the log line containing "shows:".
        MineTests.type(captcha, R.id.check_edit, shown.substring(shown.lastIndexOf(' ') + 1));
        captcha.findViewById(R.id.check_confirm_btn).performClick();
        // An SMS code appears only after the captcha is accepted, so waiting for it confirms that
        // the captcha step passed.
        assertTrue("no SMS was sent", MineTests.await(() -> Accounts.lastSmsCode(phone) != null));

        MineTests.type(login.getWindow().getDecorView(), R.id.login_input_verify_code_edit, Accounts.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.login_check_box)).setChecked(true);
        MineTests.click(login, R.id.login_now_btn);

        // Reaching MineMsgActivity shows that the saved navigation_path was followed after
        // sign-in.
        assertNotNull("the page asked for did not open after sign-in", MineTests.next(MineMsgActivity.class));
        assertTrue(service.isLogged());
        assertEquals(phone, service.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        // The token the service stores must be the one that Accounts issued for this phone.
        assertEquals(Accounts.userByPhone(phone, false).token,
                service.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
    }

    /** A wrong SMS code does not sign in. */
    @Test
    public void wrongSmsCodeKeepsTheGuestOut() {
        IMineFragmentService service = MineTests.service();
        String phone = "66" + (100000 + (int) (System.nanoTime() % 899999));
        // Signing this phone in once beforehand makes it a known phone, which, as the assertion
        // below states, skips the captcha.
        Accounts.login(phone);
        LoginActivity login = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        MineTests.type(login.getWindow().getDecorView(), R.id.login_input_phone_edit, phone);
        MineTests.click(login, R.id.login_fetch_verify_code_btn);
        assertTrue("a phone that signed in before gets the SMS without a captcha",
                MineTests.await(() -> Accounts.lastSmsCode(phone) != null));
        String sent = Accounts.lastSmsCode(phone);
        // Picks a code that always differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        MineTests.type(login.getWindow().getDecorView(), R.id.login_input_verify_code_edit, sent.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.login_check_box)).setChecked(true);
        MineTests.click(login, R.id.login_now_btn);
        // The condition never holds, so this wait only serves as a pause that lets the rejected
        // sign-in finish before the checks.
        MineTests.await(() -> false);
        assertFalse(service.isLogged());
        // The page stays open with no session, so a failed code keeps the user on the login form.
        assertFalse(login.isFinishing());
    }

    /** A signed-in user with a valid token passes the interceptor; once the server ends the session, the user is sent to login with reason 2. */
    @Test
    public void interceptorChecksTheToken() {
        IMineFragmentService service = MineTests.service();
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        Activity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));

        MineRouterNavigateManager.navigateMineMsgPage(host, service.getLoginNavigationCallback(host));
        assertNotNull("a valid token should pass", MineTests.next(MineMsgActivity.class));

        // Only Accounts is told the session ended; the app has to find out through the
        // interceptor's token check on the next navigation.
        Accounts.logout(user.token);
        MineRouterNavigateManager.navigateMineMsgPage(host, service.getLoginNavigationCallback(host));
        Intent login = MineTests.next(LoginActivity.class);
        assertNotNull("an expired token should lead to login", login);
        assertEquals("2", service.getLastLogoutReason());
    }
}

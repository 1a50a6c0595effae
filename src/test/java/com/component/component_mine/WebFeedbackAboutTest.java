/*
 * Drives three user paths end to end under Robolectric on a 360dp by 640dp xhdpi screen. The first
 * is a web page calling the app's JavaScript bridge through a prompt. The second is the feedback
 * form, whose submission must arrive as mail at the test SMTP server. The third is the about page,
 * reached by tapping through the home screen's tabs. Each test signs in a fresh phone number,
 * navigates by the app's router or by taps, picks up the activity the app started with
 * MineTests.next and MineTests.open, and polls with MineTests.await until the asynchronous result
 * shows.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.component.component_home.ChannelPageTest;
import com.component.component_mine.activity.callCenter.CallCenterActivity;
import com.component.component_mine.activity.web.CommonWebActivity;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.talmetec.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.Accounts;
import standin.backend.MineSmtpServer;
import testsupport.AppDriver;

/** The web page with the app's JS bridge, the feedback mail, the about page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebFeedbackAboutTest {

    /**
     * Depth-first search in child order: returns the view itself if it is a WebView, otherwise the
     * first WebView in any descendant, or null when the tree holds none.
     */
    private static WebView webViewOf(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webViewOf(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page asks the app for the user through the bridge (prompt "cmhk://epg/login"); the app answers its callback. */
    @Test
    public void webPageGetsTheSignedInUserThroughTheBridge() {
        // The phone is "66" plus a six-digit number taken from the clock when nanoTime is
        // non-negative; for example nanoTime 1,000,000 gives 1,000,000 % 899,999 = 100,001, plus
        // 100,000 is 200,001, so "66200001".
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        MineFragmentServiceManager.navigateCommonWebPage("https://www.tv-portal.example/activity.html", "Activity", "3");
        CommonWebActivity page = MineTests.open(MineTests.next(CommonWebActivity.class));
        WebView web = webViewOf(page.getWindow().getDecorView());
        assertNotNull(web);
        // The shadow records each loadUrl, so this shows the activity loaded exactly the URL it
        // was routed to.
        assertEquals("https://www.tv-portal.example/activity.html", shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Calls the chrome client's prompt hook directly, as the page's window.prompt would; the
        // return parameter names the script function the app must call back, and the result's
        // receiver does nothing because the answer is read from loadUrl instead.
        chrome.onJsPrompt(web, web.getUrl(), "cmhk://epg/login?return=onUser", "", new JsPromptResult(r -> { }));
        // The app answers by loading a javascript: URL; String.valueOf turns a still-null last URL
        // into "null", so the poll keeps going instead of throwing.
        assertTrue("no answer to the page", MineTests.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onUser(")));
        String answer = shadowOf(web).getLastLoadedUrl();
        // The answer itself is the failure message, so a mismatch shows what the app sent; both
        // the id and the token of the signed-in user must appear in it.
        assertTrue(answer, answer.contains(user.userId) && answer.contains(user.token));
    }

    @Test
    public void feedbackIsMailed() {
        MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        // Emptying the server's inbox first makes get(0) below this test's mail and not one left
        // by an earlier test.
        MineSmtpServer.clear();
        // This router call opens the call-centre feedback page, which the next line picks up.
        MineRouterNavigateManager.navigateBookPage();
        CallCenterActivity feedback = MineTests.open(MineTests.next(CallCenterActivity.class));
        MineTests.type(feedback.getWindow().getDecorView(), R.id.call_center_advice_edit, "Please add more cartoons");
        MineTests.type(feedback.getWindow().getDecorView(), R.id.call_center_contact_info_edit, "me@mail.example");
        // Submitting sends the mail asynchronously, hence the poll that follows.
        MineTests.click(feedback, R.id.call_center_submit);
        assertTrue("no mail arrived", MineTests.await(() -> !MineSmtpServer.received().isEmpty()));
        MineSmtpServer.Message mail = MineSmtpServer.received().get(0);
        assertEquals("feedback@mail.example", mail.to.get(0));
        String body;
        try {
            // The raw message is parsed back with JavaMail using a null session, so the text is
            // checked after any transfer encoding is undone rather than as wire text.
            body = String.valueOf(new javax.mail.internet.MimeMessage(null,
                    new java.io.ByteArrayInputStream(mail.data.getBytes(java.nio.charset.StandardCharsets.UTF_8))).getContent());
        } catch (Exception e) {
            // Parsing throws checked exceptions; rethrowing them as AssertionError makes an
            // unparsable mail fail the test.
            throw new AssertionError(e);
        }
        assertTrue(body, body.contains("Please add more cartoons") && body.contains("me@mail.example"));
    }

    /** 我的 → 關於我們 on the home screen opens the about web page, its title clear of the back button (target/screens/about-web.png). */
    @Test
    public void aboutOpensFromTheMineTabWithItsTitleBesideTheBackButton() throws Exception {
        // The home activity, signed in with a fresh phone number through the channel page tests'
        // helper.
        Activity home = ChannelPageTest.home("66" + (100000 + (int) (System.nanoTime() % 899999)));
        // Switches to the Mine tab by its label text.
        assertTrue(AppDriver.tap(home.findViewById(android.R.id.tabs), "我的"));
        String about = home.getString(R.string.mine_about_us_str);
        // The menu entry may not be laid out right after the tab switch, so the tap is retried
        // until it finds the about label.
        assertTrue("no " + about, MineTests.await(() -> AppDriver.tap(home.getWindow().getDecorView(), about)));
        CommonWebActivity page = MineTests.open(MineTests.next(CommonWebActivity.class));
        TextView title = page.findViewById(R.id.title);
        // The page's title must be the same string as the menu entry it was opened from.
        assertEquals(about, title.getText().toString());
        // The title's left edge at or past the back button's right edge means the two do not
        // overlap horizontally.
        assertTrue("title under the back button", title.getLeft() >= page.findViewById(R.id.back).getRight());
        // Renders the laid-out page to a PNG; the path is relative to the directory the tests run
        // in.
        Launcher.draw(page, null, new File("target/screens/about-web.png"));
    }
}

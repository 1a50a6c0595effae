/*
 * Drives HttpRequest's proxy builder as the started app does and checks both ends of each call.
 * One end is the text the shared callback leaves in the one-slot outcome array. The other is the
 * request the backend recorded, found with Backend.await by URL, method or body. Each test
 * performs a request, then await runs the app until the callback has written the slot.
 */
package android.volley.ext;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.volley.Request;

import com.component.component_common.http.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.json.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;
import testsupport.AppDriver;

/** HttpRequest as the started app set it up (BaseModuleInit), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /** What reached the callback: "ok <status> <body>" or "fail <code> <status> <message>". */
    private final String[] outcome = new String[1];

    /**
     * One callback serves every request and turns each answer into a string, so a single
     * startsWith check covers both the status and the body.
     */
    private final HttpCallback<String> callback = new HttpCallback<String>() {
        @Override
        public void onSuccess(String body, ResponseExtra extra) {
            outcome[0] = "ok " + extra.getCode() + " " + body;
        }

        @Override
        public void onFail(int code, String message, ResponseExtra extra) {
            // With no ResponseExtra the status slot reads "-". "fail 404 404 ..." means the code
            // and the extra's status were both 404.
            outcome[0] = "fail " + code + " " + (extra == null ? "-" : extra.getCode()) + " " + message;
        }
    };

    @Before
    public void startBackend() {
        Backend.start();
    }

    private String await() {
        // The slot is cleared here, after perform() was called, so the callback must not have run
        // before await starts. settle then runs the app for up to 10 seconds until the slot is
        // filled.
        outcome[0] = null;
        assertTrue("no callback", AppDriver.settle(10000, () -> outcome[0] != null));
        return outcome[0];
    }

    @Test
    public void getAndPostReachTheBackendWithTheAppsUserAgent() {
        HttpRequest.proxy().method(0).url(String.format(HttpRequestManager.EPG_ROOT_URL, "mStartImage"))
                .callback(callback).perform();
        String got = await();
        assertTrue(got, got.startsWith("ok 200 ") && got.contains("startImage"));
        Backend.Recorded get = Backend.await(r -> r.url.contains("mStartImage"), 1000);
        assertTrue(get.headers.get("User-Agent").get(0).startsWith("CTM/"));

        Map<String, String> event = new HashMap<>();
        event.put("event", "http-request-test");
        HttpRequest.proxy().method(1).url("https://log.example/bi").bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(event)).timeout(30).callback(callback).perform();
        got = await();
        assertTrue(got, got.startsWith("ok 200 "));
        Backend.Recorded post = Backend.await(r -> "POST".equals(r.method) && r.body.contains("http-request-test"), 1000);
        assertNotNull(post);
        assertTrue(post.headers.get("Content-Type").get(0).startsWith("application/json"));
    }

    @Test
    public void serverErrorReachesOnFailWithItsStatus() {
        HttpRequest.proxy().method(1).url(HttpRequestManager.BMS_ROOT_URL + "no/such/path")
                .bodyContentType(Request.BodyContentType.JSON).body("{}").callback(callback).perform();
        String got = await();
        assertTrue(got, got.startsWith("fail 404 404 "));
    }
}

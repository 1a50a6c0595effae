/*
 * Launches Dispatcher from the launcher intent and reads the BI events the app posts to the log
 * host, matching each one by the "event" value in its JSON body. awaitEvent waits up to 20 s for
 * such a request and parses its body. The test checks the start event's fields, then moves the
 * main looper's clock forward 60 s before pausing and stopping. The exit event's time must then be
 * 60000 within 100. A second start is expected to report start_type "2" instead of "1".
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import com.component.module_base.utils.DevicesInfoUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.backend.Backend;
import standin.backend.StartEndpoints;
import testsupport.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/**
 * The BI path: the start (102) and exit (103) events ShellApp builds from the activity
 * lifecycle reach the BI host through RequestStack, with RequestStack's shared fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellAppBiTest {

    static JSONObject awaitEvent(String event) throws Exception {
        Backend.Recorded r = Backend.await(rec -> rec.host.equalsIgnoreCase(StartEndpoints.LOG_HOST)
                && rec.body != null && rec.body.contains("\"event\":\"" + event + "\""), 20000);
        assertNotNull("no BI event " + event, r);
        return new JSONObject(r.body);
    }

    @Test
    public void startAndExitEventsReachTheBiHost() throws Exception {
        Intent launcher = AppDriver.launcherIntent(null);
        // Clearing the recorded requests before each start keeps awaitEvent from matching a "102"
        // left over from an earlier start.
        Backend.clearRequests();
        ActivityController<Dispatcher> first = Robolectric.buildActivity(Dispatcher.class, launcher).setup();

        JSONObject start = awaitEvent("102");
        assertEquals("1", start.getString("start_type"));
        assertEquals("0", start.getString("is_login_in"));
        assertEquals("120", start.getString("site_id"));
        assertEquals("14", start.getString("org_spid"));
        assertEquals("1.1.3", start.getString("soft_v"));
        assertEquals("phone", start.getString("device_type"));
        assertEquals(DevicesInfoUtils.fetchDeviceID(RuntimeEnvironment.getApplication()), start.getString("device_id"));

        // Advances the main looper's clock by 60 s, the duration the exit event is expected to
        // report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        first.pause().stop();
        JSONObject exit = awaitEvent("103");
        // The third argument is the tolerance, so any time from 59900 to 60100 ms passes.
        assertEquals(60000L, Long.parseLong(exit.getString("time")), 100);

        Backend.clearRequests();
        Robolectric.buildActivity(Dispatcher.class, launcher).setup();
        assertEquals("2", awaitEvent("102").getString("start_type"));
    }
}

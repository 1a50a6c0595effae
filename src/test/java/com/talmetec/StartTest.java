/*
 * Starts the app from its launcher intent and expects the first activity it starts within 5000 ms
 * to be the splash activity, checked by class name.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheSplashPage() {
        AppDriver.start(AppDriver.launcherIntent(null));
        Intent splash = AppDriver.nextStarted(5000);
        assertNotNull("Dispatcher started nothing", splash);
        assertEquals("com.component.component_splash.SplashActivity", splash.getComponent().getClassName());
    }
}

package com.component.module_base.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.component.component_export_splash.SplashServiceManager;
import com.component.component_splash.R;
import com.component.component_splash.SplashActivity;
import com.component.component_splash.task.SplashPageTask;
import com.component.module_base.utils.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.Backend;
import testsupport.AppDriver;

/**
 * The base page's lifecycle, on the splash page the program opens: the binding becomes the
 * content, the page listens to the network while it lives, and its page task follows the
 * page's lifecycle (on create it shows the bundled splash image).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityLifecycleTest {

    @Test
    public void pageTaskAndListenersFollowThePage() {
        Backend.start();
        SplashServiceManager.navigateSplashPage();
        Intent intent = AppDriver.nextStarted(5000);
        assertNotNull(intent);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashActivity page = controller.get();
        assertNotNull("binding not set as content", page.getViewBinding());
        assertTrue(page.pageTask instanceof SplashPageTask);
        assertTrue("not listening to the network", NetUtils.listeners.contains(page));
        ImageView local = page.findViewById(R.id.local_splash_img);
        assertTrue("page task did not show the bundled image", AppDriver.settle(5000, () -> local.getDrawable() != null));

        controller.pause().stop().destroy();
        assertFalse("still listening after destroy", NetUtils.listeners.contains(page));
    }
}

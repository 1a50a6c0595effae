package com.lanmerel.tv.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;
import standin.backend.StartEndpoints;
import testsupport.AppDriver;

/** The log facade as ShellApp set it up (feedback on from the start): key log upload and the capture config. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void keyLogIsUploadedThenDeletedAndTheCaptureConfigIsAsked() {
        Backend.start();
        assertTrue(L.isOn());
        // the start's own uploads (old logs, key log) run on L's executor first
        ThreadPoolExecutor executor = (ThreadPoolExecutor) L.INSTANCE.executor;
        assertTrue(AppDriver.settle(20000, () -> executor.getActiveCount() == 0));
        L.e("LogUploadTest", "key-log-marker");
        File keyLog = new File(L.logStorePath, "key/key.log");
        assertTrue(keyLog.length() > 0);

        AtomicReference<Boolean> sent = new AtomicReference<>();
        L.sendThenDeleteKeyLog(sent::set);
        assertTrue(AppDriver.settle(10000, () -> sent.get() != null));
        assertTrue(sent.get());
        Backend.Recorded upload = Backend.await(r -> r.host.equalsIgnoreCase(StartEndpoints.LOG_CONFIG_HOST)
                && r.body.contains("key-log-marker"), 1000);
        assertNotNull(upload);
        assertEquals("key", upload.query.get("type").get(0));
        assertFalse(keyLog.exists());

        L.executeConfig();
        Backend.Recorded conf = Backend.await(r -> r.host.equalsIgnoreCase(StartEndpoints.LOG_CONFIG_HOST)
                && "conf".equals(r.path), 10000);
        assertNotNull(conf);
        assertEquals("120", conf.query.get("siteId").get(0));
    }
}

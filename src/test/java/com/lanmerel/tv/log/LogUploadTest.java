package com.lanmerel.tv.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;
import standin.backend.Reply;
import standin.backend.StartEndpoints;
import testsupport.AppDriver;

/** The log facade as ShellApp set it up (feedback on from the start): key log upload and the capture config. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void keyLogIsUploadedThenDeletedAndTheCaptureConfigIsAsked() throws Exception {
        Backend.start();
        assertTrue(L.isOn());
        // the start's own uploads (old logs, key log) run on L's executor first
        ThreadPoolExecutor executor = (ThreadPoolExecutor) L.INSTANCE.executor;
        assertTrue(AppDriver.settle(20000, () -> executor.getActiveCount() == 0));
        L.e("LogUploadTest", "key-log-marker");
        File keyLog = new File(L.logStorePath, "key/key.log");
        assertTrue(keyLog.length() > 0);

        AtomicReference<Boolean> sent = new AtomicReference<>();
        // the app goes on logging while the key log is sent
        Thread writer = new Thread(() -> {
            for (int n = 0; n < 10000 && sent.get() == null; n++) {
                L.e("LogUploadTest", "推送消息插入数据库成功");
            }
        });
        // and a line it logs while the upload is on its way is kept for the next one
        Backend.endpoints().on(StartEndpoints.LOG_CONFIG_HOST, "upload", req -> {
            L.e("LogUploadTest", "logged-while-sent");
            return Reply.ok();
        });
        writer.start();
        L.sendThenDeleteKeyLog(sent::set);
        assertTrue(AppDriver.settle(10000, () -> sent.get() != null));
        writer.join();
        assertTrue(sent.get());
        Backend.Recorded upload = Backend.await(r -> r.host.equalsIgnoreCase(StartEndpoints.LOG_CONFIG_HOST)
                && r.body.contains("key-log-marker"), 1000);
        assertNotNull(upload);
        assertEquals("key", upload.query.get("type").get(0));
        assertFalse(keyLog.exists() && new String(Files.readAllBytes(keyLog.toPath()), StandardCharsets.UTF_8).contains("key-log-marker"));
        assertTrue(new String(Files.readAllBytes(keyLog.toPath()), StandardCharsets.UTF_8).contains("logged-while-sent"));

        L.executeConfig();
        Backend.Recorded conf = Backend.await(r -> r.host.equalsIgnoreCase(StartEndpoints.LOG_CONFIG_HOST)
                && "conf".equals(r.path), 10000);
        assertNotNull(conf);
        assertEquals("120", conf.query.get("siteId").get(0));
    }
}

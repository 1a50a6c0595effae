/*
 * Captures network packets with tcpdump into run/cap.pcap under storePath. start submits run to
 * the executor, which deletes the previous capture and launches the process, then returns while
 * tcpdump keeps writing; stop ends the capture by destroying the held process.
 */
package com.lanmerel.tv.log.collect;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Description: 通过网络抓包收集日志
 */
public final class NetHelper implements Runnable, Collectable {
    public final static String FILENAME = "cap.pcap";
    public final String storePath;
    public final ExecutorService executor;
    /**
     * Volatile so stop on another thread sees the process that run assigned.
     */
    public volatile Process exec;
    public volatile boolean start;

    public NetHelper(String path, ExecutorService executor) {
        this.storePath = path;
        this.executor = executor;
        try {
            File file = new File(storePath + File.separator + "run");
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        start = true;
        executor.execute(this);
    }

    @Override
    public void stop() {
        start = false;
        if (exec != null) {
            exec.destroy();
        }
    }

    @Override
    public boolean isStart() {
        return start;
    }

    @Override
    public void run() {
        try {
            File file = new File(storePath + File.separator + "run");
            file = file.getAbsoluteFile();
            File f = new File(file + File.separator + FILENAME);
            if (f.exists()) {
                f.delete();
            }
            // Captures on all interfaces, without promiscuous mode, keeping each packet at full
            // length.
            String cmd = "tcpdump -i any -p -s 0 -w " + f.getAbsolutePath();
            exec = Runtime.getRuntime().exec(cmd);
            // Covers stop arriving before exec was set, when stop had no process to destroy.
            if (!start) {
                exec.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

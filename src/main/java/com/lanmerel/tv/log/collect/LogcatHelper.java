/*
 * Streams the device's timestamped logcat output into run/run.log under storePath on an executor
 * thread, keeping the file under 5 MiB by wrapping back to its start. start submits the Runnable
 * and raises the flag; stop only lowers it, and the loop notices at the next line read. The write
 * offset is tracked by hand so that another party shrinking the file can be detected and followed.
 */
package com.lanmerel.tv.log.collect;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;

import okio.BufferedSource;
import okio.Okio;

/**
 * Description: 收集logcat日志线程
 */
public final class LogcatHelper implements Runnable, Collectable {

    public static final String FILENAME = "run.log";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; a line that would end past this is written at offset 0
     * instead.
     */
    public static final long MAXSIZE = 5 * 1024 * 1024;
    public final ExecutorService executor;
    public volatile boolean start;
    public final String storePath;

    public LogcatHelper(String storePath, ExecutorService executor) {
        this.storePath = storePath;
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
        executor.execute(this);
        start = true;
    }

    @Override
    public void stop() {
        start = false;
    }

    @Override
    public boolean isStart() {
        return start;
    }

    @Override
    public void run() {
        try {
            File file = new File(storePath + File.separator + "run" + File.separator + FILENAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            // New output goes after whatever an earlier run left in the file.
            long seek = file.length();

            String command = "logcat -v time";
            Process process = Runtime.getRuntime().exec(command);

            // Mode rws writes content and metadata through to storage on each write.
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rws");
            BufferedSource bufferedSource = null;
            try {
                bufferedSource = Okio.buffer(Okio.source(process.getInputStream()));
                String line;
                // Ends when logcat's stream closes or, once the next line arrives, when start is
                // false.
                while ((line = bufferedSource.readUtf8Line()) != null && start) {
                    long length = line.getBytes().length;
                    // the uploader removed the part it sent (or the whole file): go on at the end
                    if (file.length() < seek) {
                        randomAccessFile.close();
                        randomAccessFile = new RandomAccessFile(file, "rws");
                        seek = file.length();
                    }
                    // 超过最大大小时从文件头开始覆盖写入
                    if ((length + seek) > MAXSIZE) {
                        // Example: seek 5,242,870 and a 20-byte line give 5,242,890, past the
                        // limit, so writing restarts at 0; older bytes beyond the new line stay
                        // until overwritten.
                        seek = 0;
                    }
                    randomAccessFile.seek(seek);
                    randomAccessFile.write((line + "\n").getBytes());
                    // Advances by the bytes just written: the line plus one newline byte.
                    seek = seek + line.getBytes().length + "\n".getBytes().length;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bufferedSource != null) {
                        bufferedSource.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Ends the logcat process once reading stops, whether by stop or by an error.
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Routes the Logger calls to Timber and keeps a file of warnings and errors. The constructor
 * plants trees inside a class-locked block, so only the first instance decides which trees exist;
 * later instances log through the same trees, whatever path they get. Each call fans out to every
 * planted tree: a logcat tree for all levels, and the KeyLogTree, which writes one line per
 * warning or error.
 */
package com.lanmerel.tv.log.logger.timber;

import android.util.Log;

import com.lanmerel.tv.log.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Logger over Timber. Plants a logcat tree and a key-log tree once per process: the key-log tree
 * appends warnings and errors to <logStorePath>/key/key.log (started afresh past MAXSIZE), which
 * the uploader sends as the key log.
 */
public class TimberLogger implements Logger {
    public static final String DIR = "key";
    public static final String FILENAME = "key.log";
    /**
     * This is 2 MiB. Once key.log has reached this size, the next line truncates the file instead
     * of appending to it.
     */
    public static final long MAXSIZE = 2 * 1024 * 1024;

    /**
     * This flag is guarded by the class lock. It is set before planting, so a second constructor
     * never plants again.
     */
    private static boolean planted;

    public TimberLogger(String logStorePath) {
        synchronized (TimberLogger.class) {
            if (!planted) {
                planted = true;
                Timber.plant(new Timber.DebugTree());
                // With a null path no file tree is planted. Because planted is already true, no
                // later instance can add one.
                if (logStorePath != null) {
                    Timber.plant(new KeyLogTree(new File(logStorePath, DIR)));
                }
            }
        }
    }

    @Override
    public void v(String tag, String msg) {
        Timber.tag(tag).v(msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        Timber.tag(tag).v(tr, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        Timber.tag(tag).d(tr, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        Timber.tag(tag).i(tr, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Timber.tag(tag).w(tr, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Timber.tag(tag).e(tr, msg);
    }

    /**
     * Appends WARN and ERROR lines ("time level/tag: message") to the key log file; Timber has
     * already added the stack trace of a throwable to the message.
     */
    public static final class KeyLogTree extends Timber.Tree {
        private final File dir;
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

        public KeyLogTree(File dir) {
            this.dir = dir;
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return priority >= Log.WARN;
        }

        @Override
        protected synchronized void log(int priority, String tag, String message, Throwable t) {
            try {
                // If the directory is missing and cannot be created, the line is dropped without
                // output.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, FILENAME);
                // A missing file has length 0, so the first write creates it. At 2 MiB or more,
                // append is false and opening the stream empties the file, so the log restarts
                // with this line.
                boolean append = file.length() < MAXSIZE;
                // ERROR and anything above it, such as ASSERT, is marked E; WARN is marked W.
                StringBuilder line = new StringBuilder()
                        .append(format.format(new Date())).append(' ')
                        .append(priority >= Log.ERROR ? 'E' : 'W').append('/').append(tag).append(": ")
                        .append(message).append('\n');
                FileOutputStream out = new FileOutputStream(file, append);
                try {
                    out.write(line.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

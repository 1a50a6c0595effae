/*
 * Buffers formatted behavior entries in memory, writes each batch through the encrypting onAppend
 * to a per-package file under files/zmdap, and counts how many entries that file holds. When the
 * count reaches the configured upload count, or on flush, the file is moved into the upload folder
 * under a time-prefixed name and the log context is asked to upload that folder. The buffer and
 * both counters are shared by onAppend and flush, which are synchronized on the instance.
 */
package com.drabelio.stack.lite.aplog.core.appender;

import android.content.Context;
import android.text.TextUtils;

import com.drabelio.stack.lite.aplog.LoggerFactory;
import com.drabelio.stack.lite.aplog.core.ConfigManager;
import com.drabelio.stack.lite.aplog.core.Constant;
import com.drabelio.stack.lite.aplog.core.ContextInfo;
import com.drabelio.stack.lite.aplog.core.ILogContext;
import com.drabelio.stack.lite.aplog.core.LogContextImpl;
import com.drabelio.stack.lite.aplog.core.background.BackgroundContentProvider;
import com.drabelio.stack.lite.aplog.core.encrypt.ILogEncryptClient;
import com.drabelio.stack.lite.aplog.core.logcat.TraceLogger;
import com.drabelio.stack.lite.aplog.core.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class BehaviorFileLogAppender extends EncryptAppender {

    private static final String PATH_A = "zmdap";

    private ContextInfo mContextInfo;
    /**
     * Built lazily by getFile and then reused, so every batch and every move use the same path.
     */
    private File mCurrentBehaviorFile = null;

    private boolean isFirstAppend = true;
    /**
     * bufferCount counts entries held here but not yet written; appendCount counts entries already
     * written to the current file.
     */
    private StringBuffer appendBuffer = new StringBuffer();
    private int bufferCount;
    private int appendCount;

    public BehaviorFileLogAppender(Context context, ContextInfo ctxInfo, ILogEncryptClient logEncryptClient) {
        super(context, logEncryptClient);
        mContextInfo = ctxInfo;
    }

    @Override
    public File getFile() {
        if (null == mCurrentBehaviorFile) {
            File dir = new File(appContext.getFilesDir(), PATH_A);
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Throwable t) {
                TraceLogger.e(t);
            }
            mCurrentBehaviorFile = new File(dir, mContextInfo.getPackageName() + "_"
                    + getLogCategory());
            TraceLogger.v(mCurrentBehaviorFile.getAbsolutePath());
        }
        return mCurrentBehaviorFile;
    }

    public File getKeyFile() {
        File dir = new File(appContext.getFilesDir(), PATH_A);
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Throwable t) {

        }
        String key = mContextInfo.getPackageName() + "_" + getLogCategory() + "_key";
        // The name is the decimal hash of the package, category and "_key" string, so it may start
        // with a minus sign.
        File keyFile = new File(dir, String.valueOf(key.hashCode()));
        TraceLogger.v("key file:", keyFile.getAbsolutePath());
        return keyFile;
    }

    private File getUploadFolder() {
        File root = appContext.getFilesDir();
        File dir = new File(root, Constant.UPLOAD_FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getUploadFile() {
        File dir = getUploadFolder();
        File file = getFile();
        String name = getMdapStyleName(file.getName());
        File upload = new File(dir, name);
        TraceLogger.v("uploadFile", upload.getAbsolutePath());
        return upload;
    }

    public static String getMdapStyleName(String name) {
        // A file named pkg_behavior moved at 123 ms becomes 123_pkg_behavior, so successive moves
        // get distinct names.
        return System.currentTimeMillis() + "_" + name;
    }

    @Override
    public synchronized void flush() {
        try {
            // Pending entries are written first so they leave with the file moved next.
            if (bufferCount != 0 || appendBuffer.length() > 0) {
                //directly flush
                onAppend(appendBuffer.toString(), ConfigManager.getInstance().isEncrypt());
            }

            if (getFile().exists()) {
                FileUtil.moveFile(getFile(), getUploadFile());
            }
            // Buffer and counters are cleared only when both the write and the move complete;
            // upload below runs either way.
            appendBuffer.setLength(0);
            bufferCount = appendCount = 0;
        } catch (Exception e) {
            TraceLogger.e(e);
        }
        upload();
    }

    @Override
    public synchronized void onAppend(String log) {
        if (isFirstAppend) {
            isFirstAppend = false;
            //count the entries already in the current file.
            try {
                // On the first call only, appendCount is seeded from a file left by an earlier run
                // by counting "$$"-separated entries: content "a$$b$$" splits into two.
                if (getFile().exists()) {
                    String content = FileUtil.readFile(getFile());
                    if (!TextUtils.isEmpty(content)) {
                        String[] entries = content.split("\\$\\$");
                        appendCount = entries.length;
                    }
                } else {
                    appendCount = 0;
                }
            } catch (IOException e) {
                TraceLogger.e(e);
            }
        }

        appendBuffer.append(log);
        // With a memory cache size of 3, the third buffered entry triggers the write and adds 3 to
        // appendCount; in the background each entry is written at once.
        int c = ++bufferCount;
        //write the buffer out when in background or when the memory cache is full.
        if (BackgroundContentProvider.isBackground ||
                c >= ConfigManager.getInstance().getMemoryCacheSize()) {
            //append stringbuffer, and clear.
            onAppend(appendBuffer.toString(), ConfigManager.getInstance().isEncrypt());
            appendCount += bufferCount;
            appendBuffer.setLength(0);
            bufferCount = 0;
        }
        // appendCount grows only when the buffer is written, so the threshold can be crossed only
        // on such a call.
        if (appendCount >= ConfigManager.getInstance().getUploadLogCount()) {
            //trigger upload.
            try {
                FileUtil.moveFile(getFile(), getUploadFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The count is cleared even if the move failed, and upload still runs.
            appendCount = 0;
            upload();
        }
    }

    @Override
    public void upload() {
        TraceLogger.v("trigger upload");
        // trigger upload.
        ILogContext logCtx = LoggerFactory.instance().getLogContext();
        // Upload happens only when the factory's context is a LogContextImpl, which receives the
        // whole upload folder rather than a single file.
        if (logCtx instanceof LogContextImpl) {
            ((LogContextImpl) logCtx).upload(getUploadFolder());
        }
    }

    @Override
    public String getLogCategory() {
        return "behavior";
    }
}

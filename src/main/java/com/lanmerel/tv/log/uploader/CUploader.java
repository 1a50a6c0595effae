package com.lanmerel.tv.log.uploader;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.lanmerel.tv.log.CPage;
import com.lanmerel.tv.log.L;
import com.lanmerel.tv.log.collect.NetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Uploader to the log server: POST <url>/upload?siteId=&packages=&version=&mac=&type= with the
 * files as multipart parts named "file". The sent bytes of files the server accepted (HTTP 2xx) are removed. Runs on
 * the given executor; the listener is called there.
 */
public class CUploader implements Uploader {
    public static final String PATH = "/upload";
    public static final String TYPE_RUN = "run";
    public static final String TYPE_KEY = "key";
    public static final String TYPE_CRASH = "crash";
    /** MENU held this many repeats turns feedback on and opens the diagnostics page. */
    public static final int LONG_PRESS_REPEATS = 30;

    public final String url;
    public final String logDir;
    public final ExecutorService executor;
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private Context context;

    public CUploader(String url, String logDir, ExecutorService executor) {
        this.url = url;
        this.logDir = logDir;
        this.executor = executor;
    }

    @Override
    public void start(Context context, String tag) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent(context, CPage.class);
        intent.putExtra(CPage.KEY_EXTINFO, tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Takes MENU held for LONG_PRESS_REPEATS repeats: feedback is switched on (L.trigger) and,
     * once start has given a context, the diagnostics page opens.
     */
    @Override
    public boolean intercept(KeyEvent event) {
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_DOWN
                || event.getRepeatCount() != LONG_PRESS_REPEATS) {
            return false;
        }
        L.trigger();
        if (context != null) {
            start(context, "");
        }
        return true;
    }

    @Override
    public void uploadRunLog(OnUpListener listener) {
        upload(TYPE_RUN, files(new File(logDir, "run")), listener);
    }

    @Override
    public void uploadKeyLog(OnUpListener listener) {
        upload(TYPE_KEY, files(new File(logDir, "key")), listener);
    }

    @Override
    public void uploadCrashLog(String logPath, OnUpListener listener) {
        List<File> files = new ArrayList<>();
        if (logPath != null && new File(logPath).isFile()) {
            files.add(new File(logPath));
        }
        upload(TYPE_CRASH, files, listener);
    }

    private static List<File> files(File dir) {
        List<File> files = new ArrayList<>();
        File[] list = dir.listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile() && file.length() > 0) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * Nothing to send counts as a failed upload.
     */
    private void upload(final String type, final List<File> files, final OnUpListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    if (!files.isEmpty()) {
                        long[] sizes = new long[files.size()];
                        for (int i = 0; i < sizes.length; i++) {
                            sizes[i] = files.get(i).length();
                        }
                        success = send(type, files);
                        if (success) {
                            for (int i = 0; i < sizes.length; i++) {
                                dropHead(files.get(i), sizes[i]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCall(success);
                }
            }
        });
    }

    /**
     * Removes the first sent bytes of the file, keeping what the logger appended since; deletes it
     * when nothing was appended, and a network capture (no pcap without its head) always.
     */
    private static void dropHead(File file, long sent) throws Exception {
        if (file.length() <= sent || file.getName().equals(NetHelper.FILENAME)) {
            file.delete();
            return;
        }
        byte[] rest;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            source.skip(sent);
            rest = source.readByteArray();
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.write(rest);
        }
    }

    private boolean send(String type, List<File> files) throws Exception {
        HttpUrl base = HttpUrl.parse(url + PATH);
        if (base == null) {
            return false;
        }
        HttpUrl target = base.newBuilder()
                .addQueryParameter("siteId", String.valueOf(L.getProp("siteid")))
                .addQueryParameter("packages", String.valueOf(L.APPID))
                .addQueryParameter("version", String.valueOf(L.APPVERSION))
                .addQueryParameter("mac", String.valueOf(L.getProp("mac")))
                .addQueryParameter("type", type)
                .build();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // the bytes as they are now: the logger may append to the file while it is sent
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                body.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), source.readByteArray()));
            }
        }
        Response response = client.newCall(new Request.Builder().url(target).post(body.build()).build()).execute();
        try {
            return response.isSuccessful();
        } finally {
            response.close();
        }
    }
}

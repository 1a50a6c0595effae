/*
 * Fetches a capture schedule from a server and runs it. execute builds the query from the site id,
 * app id, version and mac, and requests it asynchronously with OkHttp. It stores the first entry
 * of the response's data array in the static fields that CPage displays, then passes it to
 * perform. perform, on the thread pool, either re-schedules itself on the shared Timer until the
 * start time or starts the requested capture. It then stops capture and uploads the log after the
 * duration, and when the interval is positive it calls execute again after that interval, so the
 * cycle repeats. All state is static and shared by every caller.
 */
package com.lanmerel.tv.log;

import android.text.TextUtils;

import com.lanmerel.tv.log.uploader.Uploader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigExecutor {
    public static final String QUERY = "/conf?siteId=%s&packages=%s&version=%s&mac=%s";
    /**
     * Set by the first execute call with a non-empty URL; later calls, including the repeat from
     * perform, reuse it.
     */
    public static String URL;
    /**
     * startTime must match this pattern and is read in the device's default time zone.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String startTime = "", durationTime = "", intervalTime = "";
    public static int type = -1;

    public static ExecutorService executor = Executors.newCachedThreadPool();
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .retryOnConnectionFailure(false)
            .followRedirects(true)
            .followSslRedirects(true).build();

    public static void execute(String url) {
        if (TextUtils.isEmpty(URL)) URL = url;
        String uri = URL + String.format(QUERY,
                L.getProp("siteid"),
                L.APPID,
                L.APPVERSION,
                L.getProp("mac")
        );
        L.e("crash", uri);
        okHttpClient.newCall(new Request.Builder()
                .header("Connection", "close")
                .url(uri)
                .get()
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("crash", "ConfigExecutor execute failed:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                L.e("crash", "ConfigExecutor execute success:" + body);
                try {
                    JSONObject rep = new JSONObject(body);
                    JSONArray array = rep.optJSONArray("data");
                    // Only the first entry is used; a missing or empty array leaves the previous
                    // schedule in place and starts nothing.
                    if (array != null && array.length() > 0) {
                        JSONObject obj = array.optJSONObject(0);
                        // Missing keys read as empty strings, which perform treats as no schedule.
                        // A missing type reads as 0, meaning both captures.
                        startTime = obj.optString("startTime");
                        durationTime = obj.optString("durationTime");
                        intervalTime = obj.optString("intervalTime");
                        type = obj.optInt("type");
                        perform(startTime, durationTime, type, intervalTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * startTime 开始时间
     * durationTime 持续时间-》毫秒
     * type 类型-》0：日志和网络；1：日志；2：网络
     * interval 时间间隔-》毫秒
     * */
    public static Timer timer = new Timer();

    public static void perform(final String startTime, String durationTime, final int type, final String intervalTime) {
        L.e("crash", "ConfigExecutor perform:" + startTime + "\n" + durationTime + "\n" + type + "\n" + intervalTime);
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(durationTime)) return;

        // A value that fails to parse stays 0: a zero duration stops here, and a zero interval
        // means the cycle does not repeat.
        long fdTime = 0, fiTime = 0;
        try {
            fdTime = Long.parseLong(durationTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            fiTime = Long.parseLong(intervalTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (fdTime <= 0) return;
        final long _fiTime = fiTime;
        final long _fdTime = fdTime;
        // A TimerTask used as a plain Runnable, so the same object can later be handed to the
        // timer once the start time is known.
        executor.execute(new TimerTask() {
            @Override
            public void run() {
                try {
                    Date sTime = SDF.parse(startTime);
                    long now = System.currentTimeMillis();
                    // Example: a start of 10:00:00 with now at 09:59:30 schedules this same task
                    // in 30000 ms; on that run the start has passed and capture begins.
                    if (sTime.getTime() > now) {
                        timer.schedule(this, sTime.getTime() - now);
                    } else {
                        switch (type) {
                            case 0:
                                L.startLogCapture();
                                L.startNetCapture();
                                break;
                            case 1:
                                L.startLogCapture();
                                break;
                            case 2:
                                L.startNetCapture();
                                break;
                            default:
                                // An unknown type starts nothing and schedules no stop.
                                return;
                        }
                        // Both captures are stopped whatever type started them.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                L.stopLogCapture();
                                L.stopNetCapture();
                                L.sendThenDeleteRunLog(new Uploader.OnUpListener() {
                                    @Override
                                    public void onCall(boolean isSuccess) {
                                        L.e("crash", "ConfigExecutor execute report:" + isSuccess);
                                        // The interval counts from the end of the upload: a
                                        // duration of 600000 and an interval of 3600000 capture
                                        // for ten minutes, upload, then fetch the schedule again
                                        // an hour later.
                                        if (_fiTime > 0)
                                            timer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    execute(URL);
                                                }
                                            }, _fiTime);
                                    }
                                });
                            }
                        }, _fdTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

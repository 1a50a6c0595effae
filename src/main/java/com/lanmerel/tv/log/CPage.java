/*
 * Diagnostics screen showing the device id, the capture schedule last fetched by ConfigExecutor,
 * phone and app details, and toggles that start or stop log and network capture through L.
 * onCreate only finds the views and onPostCreate fills them, so it depends on that order. The send
 * button stays disabled while an upload runs. onCall, which may arrive off the UI thread,
 * re-enables it and shows the result.
 */
package com.lanmerel.tv.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.lanmerel.tv.log.uploader.Uploader;
import com.lanmerel.tv.log.util.Util;

public class CPage extends Activity implements Uploader.OnUpListener {

    TextView note, config, info, extInfo;
    ToggleButton capLog;
    ToggleButton capNet;
    Button send;
    Button h5;
    /**
     * Text passed in by the launching intent; device and app details from getExtInfo are appended
     * after it.
     */
    public String txtExtInfo;
    public static final String KEY_EXTINFO = "key_extinfo";

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_config);
        note = findViewById(R.id.note);
        config = findViewById(R.id.config);
        capLog = findViewById(R.id.cap_log);
        capNet = findViewById(R.id.cap_net);
        send = findViewById(R.id.send);
        h5 = findViewById(R.id.h5);
        info = findViewById(R.id.info);
        extInfo = findViewById(R.id.extinfo);
        txtExtInfo = getIntent().getStringExtra(KEY_EXTINFO);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        note.setText(L.getProp("mac"));
        if (!TextUtils.isEmpty(ConfigExecutor.startTime)) {
            // Shown only after a schedule has arrived; type 0 means both captures, 1 log, 2
            // network, and any other value prints nothing.
            config.setText("开始时间" + ConfigExecutor.startTime + ",持续时长:" + ConfigExecutor.durationTime + ",间隔时长:" + ConfigExecutor.intervalTime + ",类型:" + (ConfigExecutor.type == 0 ? "日志,网络" : ConfigExecutor.type == 1 ? "日志":ConfigExecutor.type == 2 ? "网络" : ""));
        }
        info.setText(Util.getPhoneInfo(this));
        if (txtExtInfo == null) {
            // A missing extra becomes empty so the concatenation below does not start with the
            // word null.
            txtExtInfo = "";
        }
        txtExtInfo += getExtInfo();
        extInfo.setText(txtExtInfo);
        // The toggles mirror L's current capture state, so reopening the screen shows whether
        // capture is already running.
        capLog.setChecked(L.isLogCaptureEnable());
        capNet.setChecked(L.isNetCaptureEnable());
    }

    public void capLog(View v) {
        if (capLog.isChecked()) {
            L.startLogCapture();
        } else {
            L.stopLogCapture();
        }
    }

    public void capNet(View v) {
        if (capNet.isChecked()) {
            L.startNetCapture();
        } else {
            L.stopNetCapture();
        }
    }

    public void send(View v) {
        // Re-enabled only in onCall, so the button cannot start a second upload while one is
        // running.
        send.setEnabled(false);
        L.sendThenDeleteRunLog(this);
    }

    public void h5(View v) {
        startActivity(new Intent(this, CWPage.class));
    }

    @Override
    public void onCall(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                send.setEnabled(true);
                Toast.makeText(CPage.this, isSuccess ? "上传成功" : "上传失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final String getExtInfo() {
        return "\n系统版本:" + "Android " + Build.VERSION.SDK_INT + "\n应用包名:" + L.APPID + "\n应用版本:" + L.APPVERSION + "\n站点:" + L.getProp("siteid") + "\n用户账号:" + L.getProp("account") + "\n设备ID:" + L.getProp("mac");
    }
}

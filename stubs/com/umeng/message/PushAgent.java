// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (push 6.x with static setup and
// UPushRegisterCallback is not served). There is no push service here: register answers with a
// device token made on this device (kept in the app's preferences), and a message handed to
// deliverNotificationClick reaches the click handler as a notification click would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "standin_umeng_push";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;
    /** The field the served common SDK (UMConfigure) looks up to tell a current release of this SDK. */
    private static boolean isZyb;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appKey;
    private String messageSecret;
    private String resourcePackageName;
    private int displayNotificationNumber = 1;
    private boolean appStarted;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        PushAgent agent = getInstance(context);
        agent.appKey = appKey;
        agent.messageSecret = messageSecret;
    }

    public void onAppStart() {
        appStarted = true;
    }

    public void setResourcePackageName(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** Answers on the main thread: the device token, or a failure when setup gave no app key. */
    public void register(final UPushRegisterCallback callback) {
        mainHandler.post(() -> {
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(appKey)) {
                callback.onFailure("-1", "appkey not set: call PushAgent.setup first");
                return;
            }
            callback.onSuccess(getRegistrationId());
        });
    }

    /** The device token, made once and kept. */
    public synchronized String getRegistrationId() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** A notification of this message was clicked: hands it to the click handler, if one is set. */
    public boolean deliverNotificationClick(UMessage message) {
        UmengNotificationClickHandler handler = notificationClickHandler;
        if (handler == null || message == null) {
            return false;
        }
        handler.handleMessage(context, message);
        return true;
    }
}

package com.component.component_home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.component_mine.activity.login.model.UserInfoModel;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** The home part's test steps: a signed-in user, the start path up to HomeActivity. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * Signs phone in at the stand-in backend and stores the session the way the login page does
     * (disk cache "userInfo"), so the login interceptor lets the home page open. The server's
     * record of requests starts empty.
     */
    public static Accounts.User signIn(String phone) {
        AppDriver.launcherIntent(null);
        Backend.clearRequests();
        Accounts.User user = Accounts.login(phone);
        UserInfoModel.DataBean info = new UserInfoModel.DataBean();
        info.setUserId(user.userId);
        info.setUserToken(user.token);
        info.setAccountId(phone);
        CacheHelper.getDisk().put("userInfo", info);
        return user;
    }

    /** Dispatcher -> SplashActivity -> HomeActivity, as the launcher starts the app. */
    public static HomeActivity startHome() {
        Intent intent = AppDriver.launcherIntent(null);
        for (int n = 0; n < 3; n++) {
            Activity activity = AppDriver.start(intent);
            if (activity instanceof HomeActivity) {
                return (HomeActivity) activity;
            }
            intent = AppDriver.nextStarted(15000);
            if (intent == null) {
                throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
            }
        }
        throw new AssertionError("home page not reached: " + intent.getComponent());
    }

    public static boolean settle(long timeoutMs, BooleanSupplier done) {
        return AppDriver.settle(timeoutMs, done);
    }

    /** The texts of the dialog shown last (empty when none is showing). */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

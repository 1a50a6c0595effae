package com.talmetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.component.component_mine.R;
import com.component.component_mine.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.Backend;

import testsupport.AppDriver;

/**
 * The start command (README): runs the app from its launcher intent with ShellApp as the application,
 * follows each activity it starts, and for each screen prints its name and texts and writes a PNG under target/screens.
 * Optional deep link: -Ddeeplink=ctm://app/vodDetail?assetId=...  Kept out of the normal test run.
 * Optional -Dphone=NNN: where the app asks a guest to sign in, do what the person would: type the phone
 * number, ask for the code, answer the picture captcha and type the SMS code (both as the stand-in
 * sign-in service logs them), agree to the terms, and sign in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        long settleMs = Long.getLong("settle", 8000);
        Intent intent = AppDriver.launcherIntent(System.getProperty("deeplink"));
        for (int n = 1; intent != null && n <= 8; n++) {
            Activity activity = AppDriver.start(intent);
            Intent next = AppDriver.nextStarted(settleMs);
            if (next == null && activity instanceof LoginActivity && System.getProperty("phone") != null) {
                show(n++, activity, new File(dir, n - 1 + "-" + activity.getClass().getSimpleName() + ".png"));
                signIn((LoginActivity) activity, System.getProperty("phone"));
                next = AppDriver.nextStarted(settleMs);
            }
            show(n, activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            if (next != null) {
                System.out.println("  -> starts " + next.getComponent().getClassName());
            }
            intent = next;
        }
    }

    /** The person's part of signing in (see the class comment). */
    private static void signIn(LoginActivity login, String phone) {
        View root = login.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.login_input_phone_edit)).setText(phone);
        login.findViewById(R.id.login_fetch_verify_code_btn).performClick();
        Fragment[] captcha = new Fragment[1];
        AppDriver.settle(10000, () -> Accounts.lastSmsCode(phone) != null
                || ((captcha[0] = login.getSupportFragmentManager().findFragmentByTag("checkPicDialog")) != null && captcha[0].getView() != null));
        if (Accounts.lastSmsCode(phone) == null && captcha[0] != null) {
            String shown = lastLogLine("shows:");
            ((TextView) captcha[0].getView().findViewById(R.id.check_edit)).setText(shown.substring(shown.lastIndexOf(' ') + 1));
            captcha[0].getView().findViewById(R.id.check_confirm_btn).performClick();
            AppDriver.settle(10000, () -> Accounts.lastSmsCode(phone) != null);
        }
        System.out.println("  signing in as " + phone + " with the SMS code " + Accounts.lastSmsCode(phone));
        ((TextView) root.findViewById(R.id.login_input_verify_code_edit)).setText(Accounts.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.login_check_box)).setChecked(true);
        login.findViewById(R.id.login_now_btn).performClick();
    }

    private static String lastLogLine(String part) {
        List<String> log = Backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains(part)) {
                return log.get(i);
            }
        }
        return "";
    }

    private static void show(int n, Activity activity, File png) throws Exception {
        System.out.println("screen " + n + ": " + activity.getClass().getName());
        System.out.println("  texts: " + AppDriver.texts(activity));
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getPath());
    }
}

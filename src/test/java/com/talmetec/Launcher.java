package com.talmetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.Backend;

import testsupport.AppDriver;

/**
 * The start command (README): runs the app from its launcher intent with ShellApp as the application,
 * follows each activity it starts, and for each screen prints its name and texts and writes a PNG under target/screens.
 * Optional deep link: -Ddeeplink=ctm://app/vodDetail?assetId=..., delivered as the system delivers a link (the
 * VIEW intent, to the activity the manifest resolves it to). Kept out of the normal test run.
 * Optional -Dphone=NNN: where the app asks a guest to sign in, do what the person would: type the phone
 * number, ask for the code, answer the picture captcha and type the SMS code (both as the stand-in
 * sign-in service logs them), agree to the terms, and sign in; on the last screen, print and draw each
 * dialog it shows, agree to the privacy clause, close the start-window popup, and show the screen again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File old : dir.listFiles((d, name) -> name.endsWith(".png"))) {
            old.delete();
        }
        String link = System.getProperty("deeplink");
        String phone = System.getProperty("phone");
        // The login page takes on only the path of the page a guest was stopped at, not the link's
        // data: with -Dphone the person signs in from the launcher first, then follows the link.
        int n = follow(1, AppDriver.launcherIntent(phone == null ? link : null), dir);
        if (phone != null && link != null) {
            System.out.println("the link " + link + ", as the system delivers it:");
            follow(n, AppDriver.launcherIntent(link), dir);
        }
    }

    /** Follows the activities the app starts from intent, showing each screen; returns the next screen's number. */
    private static int follow(int n, Intent intent, File dir) throws Exception {
        long settleMs = Long.getLong("settle", 8000);
        for (int last = n + 7; intent != null && n <= last; n++) {
            Activity activity = AppDriver.start(intent);
            Intent next = AppDriver.nextStarted(settleMs);
            if (next == null && activity instanceof LoginActivity && System.getProperty("phone") != null) {
                show(n++, activity, new File(dir, n - 1 + "-" + activity.getClass().getSimpleName() + ".png"));
                signIn((LoginActivity) activity, System.getProperty("phone"));
                next = AppDriver.nextStarted(settleMs);
            }
            show(n, activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            if (next == null && System.getProperty("phone") != null && answerDialogs(n, activity, dir, settleMs)) {
                n++;
                show(n, activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            }
            if (next != null) {
                System.out.println("  -> starts " + next.getComponent().getClassName());
            }
            intent = next;
        }
        return n;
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

    /**
     * The person's part of the dialogs the last screen shows, one after another: each one's texts
     * printed and its window drawn over the screen, 同意 tapped on the privacy clause, the start-window popup
     * closed. False when none shows.
     */
    private static boolean answerDialogs(int n, Activity activity, File dir, long settleMs) throws Exception {
        List<Dialog> seen = new ArrayList<>();
        Dialog[] shown = new Dialog[1];
        while (AppDriver.settle(seen.isEmpty() ? 0 : settleMs, () -> (shown[0] = newDialog(activity, seen)) != null)) {
            seen.add(shown[0]);
            View root = shown[0].getWindow().getDecorView();
            AppDriver.settle(1000, null); // its pictures load
            System.out.println("  dialog " + seen.size() + ": " + shown[0].getClass().getName());
            System.out.println("    texts: " + AppDriver.texts(root));
            draw(activity, shown[0], new File(dir, n + "-" + seen.size() + "-" + shown[0].getClass().getSimpleName() + ".png"));
            View close = root.findViewById(com.component.component_home.R.id.close);
            if (AppDriver.tap(root, "同意")) {
                System.out.println("    taps 同意");
            } else if (close != null && close.performClick()) {
                System.out.println("    closes it");
            } else {
                break;
            }
        }
        return !seen.isEmpty();
    }

    private static Dialog newDialog(Activity activity, List<Dialog> seen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity && !seen.contains(dialog)) {
                return dialog;
            }
        }
        return null;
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
        draw(activity, null, png);
    }

    /** Draws the activity's window, and the dialog's window over it as the window manager places it (dimming behind it). */
    public static void draw(Activity activity, Dialog dialog, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
            }
            View window = dialog.getWindow().getDecorView();
            Rect at = new Rect();
            Gravity.apply(attrs.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), attrs.x, attrs.y, at);
            canvas.translate(at.left, at.top);
            window.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getPath());
    }
}

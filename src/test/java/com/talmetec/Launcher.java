package com.talmetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.AppDriver;

/**
 * The start command (README): runs the app from its launcher intent with ShellApp as the application,
 * follows each activity it starts, and for each screen prints its name and texts and writes a PNG under target/screens.
 * Optional deep link: -Ddeeplink=ctm://app/vodDetail?assetId=...  Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            show(n, activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            if (next != null) {
                System.out.println("  -> starts " + next.getComponent().getClassName());
            }
            intent = next;
        }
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

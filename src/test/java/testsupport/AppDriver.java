package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;

/** The host's part of starting the app under Robolectric: launcher intent, following started activities, letting work settle. */
public final class AppDriver {

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private AppDriver() {
    }

    /**
     * The launcher intent of the manifest (Dispatcher); with a deep link, the VIEW intent of that link
     * instead, for the activity the manifest resolves it to (as a device delivers a link).
     */
    public static Intent launcherIntent(String deepLink) {
        Backend.start();
        Intent intent = deepLink == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(deepLink));
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no activity of the manifest takes " + intent);
        }
        ResolveInfo info = found.get(0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return intent;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent(), e);
        }
    }

    /** The host's part of a page that finished itself (its back button): paused, stopped and destroyed. */
    public static void close(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
    }

    /**
     * The host's part of a turned display (OrientationShadow): the configuration of qualifiers (the
     * language the app set kept: a turn changes no language), and an activity started here told of
     * it or recreated (and shown) as its manifest entry says.
     */
    static void configurationChange(Activity activity, String qualifiers) {
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        if (controller == null) {
            return;
        }
        android.content.res.Resources app = RuntimeEnvironment.getApplication().getResources();
        android.content.res.Configuration before = new android.content.res.Configuration(app.getConfiguration());
        RuntimeEnvironment.setQualifiers(qualifiers);
        app.getConfiguration().setLocales(before.getLocales());
        android.content.res.Configuration turned = new android.content.res.Configuration(app.getConfiguration());
        controller.configurationChange(turned, app.getDisplayMetrics(), before.diff(turned));
        if (controller.get() != activity) {
            controller.visible();
        }
        controllers.put(controller.get(), controller);
    }

    /** The user turns the device a quarter (the page asked for no orientation): the display's width and height swap, as configurationChange hands it on. */
    public static void turn(Activity activity) {
        android.content.res.Configuration now = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        boolean land = now.orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        configurationChange(activity, String.format("+w%ddp-h%ddp-%s", now.screenHeightDp, now.screenWidthDp, land ? "land" : "port"));
    }

    /** The next activity the app asked to start, waiting for it while the main looper and background work run. */
    public static Intent nextStarted(long timeoutMs) {
        Intent[] next = new Intent[1];
        settle(timeoutMs, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (its clock kept with real time) until the condition holds or the time is up. */
    public static boolean settle(long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done != null && done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done != null && done.getAsBoolean();
    }

    /** The texts the activity's window shows (visible TextViews, in layout order). */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a window's view shows (visible TextViews, in layout order). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Taps the shown view under root whose text is text (the clickable view that holds it), as a finger would:
     * false when none shows or the clickable view has no area on the screen.
     */
    public static boolean tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable() && view != root) {
            view = (View) view.getParent();
        }
        return view != null && view.isClickable() && view.getGlobalVisibleRect(new Rect()) && view.performClick();
    }

    /**
     * The shown texts under root that a person can't read whole (under native graphics): lines taller than their
     * view's box inside its padding, or cut short, or a view that its parents or its window cut.
     */
    public static List<String> cut(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().length() > 0) {
            TextView t = (TextView) view;
            android.text.Layout lines = t.getLayout();
            Rect seen = new Rect();
            if (lines == null || lines.getHeight() > t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom()
                    || lines.getEllipsisCount(lines.getLineCount() - 1) > 0 || !t.getGlobalVisibleRect(seen)
                    || seen.width() < t.getWidth() || seen.height() < t.getHeight()) {
                out.add(t.getText().toString());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(cut(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

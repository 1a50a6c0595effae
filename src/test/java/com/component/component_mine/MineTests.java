package com.component.component_mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.component_mine_export.IMineFragmentService;
import com.component.component_mine_export.MineFragmentServiceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Shared steps of the mine part's tests: the backend, a signed-in user, taps and waits. */
final class MineTests {

    private MineTests() {
    }

    static IMineFragmentService service() {
        fresh();
        return MineFragmentServiceManager.getMineFragmentService();
    }

    /**
     * Each test gets a new Application from Robolectric while ARouter, initialised once per class
     * loader, keeps the first one: point ARouter at this test's application (so pages started
     * without an activity are seen here), start the backend, and begin as a guest.
     */
    static void fresh() {
        Backend.start();
        try {
            for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field field = Class.forName(name).getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CacheHelper.getDisk().remove("userInfo");
        CacheHelper.getDisk().remove("lastLogoutReason");
    }

    /**
     * A user who signed in earlier on this phone: the server's session (Accounts.login) and the
     * app's cached "userInfo", as the login page leaves them.
     */
    static Accounts.User signedIn(String phone) {
        fresh();
        Accounts.User user = Accounts.login(phone);
        UserInfoModel.DataBean data = new UserInfoModel.DataBean();
        data.setUserId(user.userId);
        data.setUserToken(user.token);
        data.setAccountId(phone);
        data.setImgPrefix("");
        data.setImage("");
        UserInfoModel.DataBean.LangsBean lang = new UserInfoModel.DataBean.LangsBean();
        lang.setName(user.nickName);
        lang.setLocalz("zh_TW");
        List<UserInfoModel.DataBean.LangsBean> langs = new ArrayList<>();
        langs.add(lang);
        data.setLangs(langs);
        CacheHelper.getDisk().put("userInfo", data);
        CacheHelper.getDisk().put("areaCode", "853");
        return user;
    }

    /** Starts the page the intent names (as the app started it). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        assertNotNull("nothing was started", intent);
        return (T) AppDriver.start(intent);
    }

    /** The next page the app started, within a few seconds. */
    static Intent next() {
        return AppDriver.nextStarted(15000);
    }

    static Intent next(Class<? extends Activity> page) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent intent = AppDriver.nextStarted(end - System.currentTimeMillis());
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                return intent;
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the main looper and background work run for a moment. */
    static void settle() {
        AppDriver.settle(300, null);
    }

    static boolean await(java.util.function.BooleanSupplier done) {
        return AppDriver.settle(15000, done);
    }

    /** The view of the dialog fragment the page shows under tag, once it is shown. */
    static View dialog(FragmentActivity activity, String tag) {
        Fragment[] found = new Fragment[1];
        await(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && found[0].getView() != null);
        assertNotNull("dialog " + tag + " not shown", found[0]);
        return found[0].getView();
    }

    /** The last line of the server log that contains part. */
    static String logLine(String part) {
        List<String> log = Backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains(part)) {
                return log.get(i);
            }
        }
        return null;
    }

    /** The item view at position of a list, laid out if it was not yet. */
    static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** Swipes the row at position to the left and taps the first button of the menu it opens. */
    static void swipeDelete(androidx.recyclerview.widget.RecyclerView list, int position) {
        View row = item(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        float w = list.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int step = 1; step <= 16; step++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 16, android.view.MotionEvent.ACTION_MOVE, w * (0.9f - step * 0.05f), y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        settle();
        float menuX = w - 10;
        long u = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(u, u, android.view.MotionEvent.ACTION_DOWN, menuX, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(u, u + 50, android.view.MotionEvent.ACTION_UP, menuX, y, 0));
        settle();
    }

    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop pages started before the step under test
        }
    }
}

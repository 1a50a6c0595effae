package com.component.component_mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.component.component_mine.R;
import com.component.component_mine.activity.vip.VipCenterActivity;
import com.component.component_mine.activity.vip.fragment.VipCenterFragment;

import com.component.component_mine.activity.login.model.UserInfoModel;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Shared steps of the VIP part's tests: a signed-in user, pages the app started, taps and waits. */
public final class VipTests {

    private VipTests() {
    }

    /**
     * A user who signed in on this phone before (the server's session and the app's cached
     * "userInfo", as the login page leaves them), on a network of netType. ARouter is pointed at
     * this test's application.
     */
    public static Accounts.User signedIn(int netType) {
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
        String phone = "66" + (100000 + (int) (System.nanoTime() % 899999));
        Accounts.User user = Accounts.login(phone);
        user.extra.put("netType", String.valueOf(netType));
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
        CacheHelper.getDisk().put("LANG", "zh_TW");
        return user;
    }

    /** The next page of that class the app started, opened as the app opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> page) {
        Intent intent = started(page);
        assertNotNull(page.getSimpleName() + " was not started", intent);
        return (T) AppDriver.start(intent);
    }

    /** The next started page of that class, within a few seconds (others are passed over). */
    public static Intent started(Class<? extends Activity> page) {
        return started(page, 15000);
    }

    public static Intent started(Class<? extends Activity> page, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent intent = AppDriver.nextStarted(end - System.currentTimeMillis());
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                return intent;
            }
        }
        return null;
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        view.performClick();
        AppDriver.settle(300, null);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean await(BooleanSupplier done) {
        return AppDriver.settle(15000, done);
    }

    /** The VIP centre's page of the origin once its products show; the centre has a tab per origin on sale and shows the one it was opened on. */
    public static VipCenterFragment tab(VipCenterActivity vip, int origin) {
        ViewPager pager = vip.findViewById(R.id.vip_center_viewpager);
        assertTrue("no product tabs", await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6));
        VipCenterFragment[] page = new VipCenterFragment[1];
        assertTrue("no page of origin " + origin, await(() -> {
            for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
                if (f instanceof VipCenterFragment && ((VipCenterFragment) f).originsBean.getOrigin() == origin
                        && !((VipCenterFragment) f).productsBeanList.isEmpty()) {
                    page[0] = (VipCenterFragment) f;
                }
            }
            return page[0] != null;
        }));
        AppDriver.settle(300, null);
        assertEquals(page[0].originsBean.getServiceTitle(), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        return page[0];
    }

    /** The item view at position of a list, laid out if it was not yet. */
    public static View item(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }
}

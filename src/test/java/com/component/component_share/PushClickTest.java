/*
 * Drives the app from the launcher through splash to home as a signed-in returning user, then
 * feeds two notification clicks to PushAgent.deliverNotificationClick and follows where each
 * leads. The first click's extras name an asset, so the next started page must be
 * VodDetailActivity carrying that asset URL; the second is an H5 message that leads to
 * CommonWebActivity. Each message is then looked up by id in the push message repository, off the
 * main thread through offMain, retrying until it appears. Finally the message centre is opened by
 * route, and its list must hold both messages with the later one first.
 */
package com.component.component_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.VodDetailActivity;
import com.component.component_home.HomeActivity;
import com.component.component_mine.MineRouterTable;
import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.component_mine.activity.message.MineMsgActivity;
import com.component.component_mine.activity.web.CommonWebActivity;
import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.component_mine_export.db.pushMsg.PushMsgRepository;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/**
 * A push notification's click, handed to the push stand-in, reaches the home page's handler: it
 * opens the pushed asset's VOD page and keeps the message for the message centre, which lists
 * the kept messages newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void aClickedAssetPushOpensItsVodPageAndIsKept() {
        Backend.start();
        // a returning, signed-in user who agreed to the privacy terms earlier
        CacheHelper.getDisk().put("first_use", "false");
        signIn("85362345678");
        // Each start is paired with next(...) for the page the previous one launched: launcher,
        // then splash, then home.
        AppDriver.start(AppDriver.launcherIntent(null));
        AppDriver.start(next("com.component.component_splash.SplashActivity"));
        Activity home = AppDriver.start(next(HomeActivity.class.getName()));
        assertNotNull(home);
        // Gives the home page a second to finish starting; the click below fails its assertion if
        // no handler has been registered by then.
        AppDriver.settle(1000, null);

        // Umeng's message ids carry the send time in characters 7..19
        String first = "uu6k8ra" + System.currentTimeMillis() + "000077";
        // EPG_ROOT_URL is a format string with one slot for the endpoint name, and the asset id is
        // appended as a query parameter. The same string must later appear in the VOD page's
        // extras.
        String assetUrl = String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset") + "&assetId=k3001";
        Map<String, String> extra = new HashMap<>();
        extra.put("type", "Type_Detail_Vedio");
        extra.put("url", assetUrl);
        extra.put("layout", "CTM_App_Page_Layout_Detail_Column");
        UMessage message = new UMessage(first, "New on CTM", "Watch now", "", extra);
        assertTrue("no click handler registered", PushAgent.getInstance(home).deliverNotificationClick(message));

        Intent vod = next(VodDetailActivity.class.getName());
        // The extras Bundle is compared through its toString, so the URL only has to appear
        // somewhere among the extras; the assertion message repeats them for diagnosis.
        assertTrue(vod.getExtras().toString(), vod.getExtras().toString().contains(assetUrl));
        PushMsgRepository repository = PushMsgRepository.getInstance(RuntimeEnvironment.getApplication());
        // The message is kept asynchronously, so the lookup is retried for up to 15 seconds, and
        // each attempt runs on a worker thread.
        assertTrue("push not kept", AppDriver.settle(15000, () -> offMain(() -> repository.pushMsgDao.getPushMsgById(first)) != null));
        PushMsgModel kept = offMain(() -> repository.pushMsgDao.getPushMsgById(first));
        assertEquals("New on CTM", kept.getTitle());
        assertEquals("Type_Detail_Vedio", kept.getType());

        // A second push: the message centre lists both, newest first, and a tap opens its page.
        String second = "uu6k8ra" + System.currentTimeMillis() + "000078";
        Map<String, String> web = new HashMap<>();
        web.put("type", "Type_H5");
        web.put("url", "https://www.tv-portal.example/news.html");
        assertTrue(PushAgent.getInstance(home).deliverNotificationClick(new UMessage(second, "Season news", "Read now", "", web)));
        // Consumes the web page's intent so that the started queue is past it before the message
        // centre is opened.
        next(CommonWebActivity.class.getName());
        assertTrue(AppDriver.settle(15000, () -> offMain(() -> repository.pushMsgDao.getPushMsgById(second)) != null));
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_MINE_MSG).navigation(home);
        Activity messages = AppDriver.start(next(MineMsgActivity.class.getName()));
        RecyclerView list = messages.findViewById(com.component.component_mine.R.id.msg_recycler_view);
        // Waits until the adapter holds exactly the two kept messages; the half second after it
        // lets the rows bind before their texts are read.
        assertTrue(AppDriver.settle(15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        AppDriver.settle(500, null);
        List<String> texts = AppDriver.texts(messages);
        // indexOf gives -1 for a missing text, so the first condition also requires the newer
        // title to be shown; the older title must come after it.
        assertTrue(texts.toString(), texts.indexOf("Season news") >= 0 && texts.indexOf("Season news") < texts.indexOf("New on CTM"));
        // Row 0 is the newer H5 message, so its tap must start CommonWebActivity with the news
        // page in its extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(next(CommonWebActivity.class.getName()).getExtras().toString().contains("news.html"));
    }

    /** A user who signed in earlier on this phone: the server's session and the app's cached "userInfo". */
    private static void signIn(String phone) {
        // Logs the phone in on the server side first, so the cached bean carries that session's
        // user id and token.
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
    }

    /** The next page the app started whose class is the given one, skipping others. */
    private static Intent next(String className) {
        // One 15-second deadline covers the whole search: intents for other classes are dropped as
        // they are read, and nextStarted only gets the time that is left.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent intent = AppDriver.nextStarted(end - System.currentTimeMillis());
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                return intent;
            }
        }
        throw new AssertionError(className + " was not started");
    }

    /** Room refuses the main thread: queries run on another, as the repositories do. */
    private static <T> T offMain(Callable<T> query) {
        // get waits at most 10 seconds; a timeout or an exception thrown by the query becomes an
        // assertion failure carrying the cause.
        FutureTask<T> task = new FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

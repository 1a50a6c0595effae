/*
 * Tests the home page's Mall tab against the Backend server. It covers the components the fragment
 * builds from the shop's answers, paging through its swipe-refresh loader, the pages that its
 * banner, search box and filter icon open, and the login-days popup that its logo toggles. setUp
 * starts the Backend, clears its recorded requests and fixes the language before each test.
 * openMallTab signs a user in through the cache, opens the home page and waits for the mall to
 * load. lastList and count read the recorded requests and the layout names that the assertions
 * compare.
 */
package com.component.component_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.component.component_home.widget.LoginDaysPopupView;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.IHomeService;
import com.component.component_mall.model.MallData;
import com.component.component_mine.activity.login.model.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** The Mall tab of the home page (/mall/MallFragment). */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        // Clearing the recorded requests makes lastList see only this test's calls.
        Backend.clearRequests();
        // the user's language: Traditional Chinese (a language another test chose must not carry over)
        CacheHelper.getDisk().put("LANG", "zh_TW");
    }

    @Test
    public void mallTabShowsBannersEventsAndTheListFromTheShop() {
        MallFragment mall = openMallTab();

        List<String> layouts = new ArrayList<>();
        // Layout names are collected in component order, so both positions and counts can be
        // checked against them.
        for (MallData.Component c : mall.components) layouts.add(c.getLayout());
        // banner first, then one list per event (3 goods categories), then the first list page (4 goods)
        assertEquals("CTM_Category_Mall_Banner", layouts.get(0));
        // The banner component holds two slides.
        assertEquals(2, mall.components.get(0).getElements().size());
        assertEquals(3, count(layouts, "CTM_Category_Mall_List"));
        assertEquals(4, count(layouts, "CTM_Category_Mall_Item"));
        Set<String> events = new HashSet<>();
        for (MallData.Component c : mall.components) {
            if (!"CTM_Category_Mall_List".equals(c.getLayout())) continue;
            events.add(c.getTitle());
            // every event list ends with its "more" entry, the link the more page lists
            MallData.Component.Element last = c.getElements().get(c.getElements().size() - 1);
            assertEquals("CTM_Mall_Detail_More", last.getLayout());
            // The link is built from the component id with its first three characters dropped: an
            // id "ev-food" gives "/search/all?category=food".
            assertEquals("/search/all?category=" + c.getId().substring(3), c.getLinkUrl());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("美食優惠", "娛樂優惠", "生活優惠")), events);
        // the list is newest first
        assertEquals("按摩一小時", mall.components.get(layouts.indexOf("CTM_Category_Mall_Item")).getElements().get(0).getTitle());
        // The adapter holds one item per component: the three event lists, the four goods and the
        // banner.
        assertEquals(3 + 4 + 1, mall.adapter.getItemCount());
    }

    @Test
    public void loadMoreContinuesFromTheRangeAndRefreshStartsAgain() {
        MallFragment mall = openMallTab();
        int first = mall.components.size();
        // After the first page, range equals the number of goods loaded, 4, and it is the offset
        // that the next page request sends.
        assertEquals(4, mall.mViewModel.range);

        mall.smartSwipeRefresh.dataLoader.onLoadMore(mall.smartSwipeRefresh);
        // The next page adds exactly one good component after the first page's components.
        assertTrue(AppDriver.settle(15000, () -> mall.components.size() == first + 1));
        // The request sent range 4, and afterwards range is 5: it advances by the number of goods
        // received.
        assertEquals("4", lastList().query.get("range").get(0));
        assertEquals(5, mall.mViewModel.range);
        // the appended good carries what a first-page good does: merchant, prices, its own page
        MallData.Component.Element more = mall.components.get(first).getElements().get(0);
        assertEquals("街角咖啡", more.getMerchantName());
        assertEquals("$38", more.getOriginPrice());
        assertEquals("$19", more.getSalePrice());
        assertEquals("https://www.coupons.example/coupon/template/g001", more.getFrontLink());

        // past the last good: an empty page ends paging
        mall.smartSwipeRefresh.dataLoader.onLoadMore(mall.smartSwipeRefresh);
        // Range 5 is past the last good, so the empty answer sets noMoreData and leaves the
        // components unchanged.
        assertTrue(AppDriver.settle(15000, () -> mall.smartSwipeRefresh.noMoreData));
        assertEquals("5", lastList().query.get("range").get(0));
        assertEquals(first + 1, mall.components.size());

        // pull to refresh clears the end and loads the page again from range 0
        mall.smartSwipeRefresh.dataLoader.onRefresh(mall.smartSwipeRefresh);
        // Refresh drops the appended good, so the count returns to the first page's size and the
        // request starts again from range 0.
        assertTrue(AppDriver.settle(15000, () -> mall.components.size() == first));
        assertEquals("0", lastList().query.get("range").get(0));
        assertTrue(!mall.smartSwipeRefresh.noMoreData);
    }

    @Test
    public void searchFilterAndBannerOpenTheirPages() {
        MallFragment mall = openMallTab();
        // a banner slide opens the page of the good it links to
        ViewGroup pager = (ViewGroup) ((ViewGroup) mall.getView().findViewById(R.id.banner)).getChildAt(0);
        // The banner view's first child is its pager, and the pager's first child is a slide;
        // clicking it starts a web page with a webUrl extra.
        pager.getChildAt(0).performClick();
        Intent web = AppDriver.nextStarted(5000);
        assertNotNull(web);
        assertEquals("https://www.shop.example/coupon/template/g001", web.getStringExtra("webUrl"));

        mall.getView().findViewById(R.id.mall_fragment_top_search_view).performClick();
        Intent search = AppDriver.nextStarted(5000);
        assertNotNull(search);
        assertEquals("com.component.component_mall.activity.search.MallSearchActivity", search.getComponent().getClassName());

        mall.getView().findViewById(R.id.mall_fragment_top_filter_img).performClick();
        Intent filter = AppDriver.nextStarted(5000);
        assertNotNull(filter);
        assertEquals("com.component.component_mall.activity.filter.MallFilterActivity", filter.getComponent().getClassName());
    }

    @Test
    public void logoTogglesTheLoginDaysPopupDuringTheCampaign() {
        MallFragment mall = openMallTab();
        IHomeService home = HomeServiceManager.getHomeService();
        // the home tab learned the campaign period from the server
        assertTrue(AppDriver.settle(15000, home::IsInActivities));
        // The popup may already be showing from start-up; it is hidden so that the logo tap below
        // opens it instead of closing it.
        if (home.isShowLoginDaysPopup()) home.hideLoginDaysPopup();
        AppDriver.settle(600, null);

        View logo = mall.getView().findViewById(R.id.mall_top_logo_view);
        logo.performClick();
        assertTrue(AppDriver.settle(15000, home::isShowLoginDaysPopup));
        // The days request must carry the id of the user that openMallTab signed in.
        Backend.Recorded days = Backend.await(r -> r.path.contains("vod_days"), 1000);
        assertEquals("66001234", days.query.get("userId").get(0));
        assertEquals("您已累計登入 1 天", LoginDaysPopupView.getInstance().loginDaysBinding.popupDaysTxt.getText().toString());
        assertTrue(logo.isClickable());

        AppDriver.settle(600, null);
        // A second tap on the logo closes the popup it opened.
        logo.performClick();
        assertFalse(home.isShowLoginDaysPopup());
    }

    /**
     * The home page as the app opens it (its route lets a signed-in user in: one who signed in
     * earlier on this phone, as the login page leaves the cache), switched to its Mall tab, once
     * the mall page has loaded.
     */
    private static MallFragment openMallTab() {
        // Storing the account in the userInfo cache entry is what lets navigateHomePage's route
        // let the user in.
        Accounts.User user = Accounts.login("66001234");
        UserInfoModel.DataBean data = new UserInfoModel.DataBean();
        data.setUserId(user.userId);
        data.setUserToken(user.token);
        data.setAccountId(user.phone);
        CacheHelper.getDisk().put("userInfo", data);
        HomeServiceManager.navigateHomePage(RuntimeEnvironment.getApplication(), null);
        Intent home = AppDriver.nextStarted(5000);
        assertNotNull("the home page was not started", home);
        FragmentActivity activity = (FragmentActivity) AppDriver.start(home);
        // The tab is found by its label inside the tab widget.
        assertTrue(AppDriver.tap(activity.findViewById(android.R.id.tabs), "商城"));
        MallFragment[] mall = new MallFragment[1];
        // The fragments are scanned on each poll because the mall fragment appears only after the
        // tab tap; eight components are the banner, three event lists and four goods.
        assertTrue("the mall page did not load", AppDriver.settle(15000, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallFragment) mall[0] = (MallFragment) f;
            }
            return mall[0] != null && mall[0].adapter != null && mall[0].components.size() >= 8;
        }));
        return mall[0];
    }

    private static Backend.Recorded lastList() {
        List<Backend.Recorded> all = Backend.requests("www.shop.example");
        // Walks from the newest request back so the latest list call is found; if there is none,
        // it fails with an AssertionError.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals("api/front/list")) return all.get(i);
        }
        throw new AssertionError("no list request");
    }

    private static int count(List<String> list, String value) {
        int n = 0;
        for (String s : list) if (value.equals(s)) n++;
        return n;
    }
}

/*
 * Opens each mall page through a MallFragmentServiceManager navigation call, then starts the
 * recorded intent with open() and checks what the page shows and what it requests. The more-page
 * tests read the query of the shop's search requests and read the refresh view's load-more flag by
 * reflection. The detail tests build a good either as the mall's own element or as the detail
 * module's Element passed as JSON, and check the text fields and the pay link. setUp resets the
 * Backend and the language before each test.
 */
package com.component.component_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_detail.vod.model.Element;
import com.component.component_mall.activity.detail.MallDetailActivity;
import com.component.component_mall.activity.filter.MallFilterActivity;
import com.component.component_mall.activity.more.MallMoreActivity;
import com.component.component_mall.model.MallData;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.component_mall_export.key.Key;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Mall more (/mall/more), detail (/mall/detail, by Key and by json) and filter (/mall/filter). */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.clearRequests();
        // the user's language: Traditional Chinese (a language another test chose must not carry over)
        CacheHelper.getDisk().put("LANG", "zh_TW");
    }

    @Test
    public void morePageListsTheLinkedGoodsInPagesOf20() {
        MallData.Component event = new MallData.Component();
        event.setId("ev-food");
        event.setTitle("美食優惠");
        event.setLinkUrl("/search/all?category=food");
        // Key.setKey6 carries the event to the page; the navigation only records an intent, which
        // open() then starts.
        MallFragmentServiceManager.navigateMorePage(new Key().setKey6(event));
        MallMoreActivity a = (MallMoreActivity) open();

        assertTrue(AppDriver.settle(5000, () -> a.mallMoreAdapter != null));
        // The category comes from the link's query, "food", and the first request asks for page 0
        // with a limit of 20.
        Backend.Recorded first = Backend.await("www.shop-host.example", "api/search", 1000);
        assertEquals("food", first.query.get("category").get(0));
        assertEquals("0", first.query.get("page").get(0));
        assertEquals("20", first.query.get("limit").get(0));
        assertEquals(3, a.mallMoreAdapter.getData().size());
        RecyclerView list = a.findViewById(R.id.more_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // 3 goods fit in one page of 20: no more pages to load
        assertFalse((boolean) ReflectionHelpers.getField(a.findViewById(R.id.mall_more_refresh_view), "mEnableLoadMore"));

        // pull to refresh asks for page 0 again and replaces the list
        a.onRefresh(a.findViewById(R.id.mall_more_refresh_view));
        // Waits until the page counter is back at 0 and a second request, the refresh's, has been
        // recorded.
        assertTrue(AppDriver.settle(5000, () -> a.mPage == 0 && Backend.requests("www.shop-host.example").size() == 2));
        assertEquals("0", Backend.requests("www.shop-host.example").get(1).query.get("page").get(0));
        // This pause lets the refresh's answer arrive; because the answer replaces the list rather
        // than appending to it, the count stays 3.
        AppDriver.settle(500, null);
        assertEquals(3, a.mallMoreAdapter.getData().size());
    }

    /** A list the shop does not hold: the failed request ends the page's loading and turns load-more off. */
    @Test
    public void aFailedRequestEndsTheLoading() {
        MallData.Component event = new MallData.Component();
        event.setId("ev-gone");
        event.setTitle("已結束");
        // The link's path differs from the one the shop serves, so the request fails; the await
        // below only proves that it was sent.
        event.setLinkUrl("/search/gone?category=food");
        MallFragmentServiceManager.navigateMorePage(new Key().setKey6(event));
        MallMoreActivity a = (MallMoreActivity) open();
        assertNotNull(Backend.await("www.shop-host.example", "search/gone", 5000));
        assertTrue("the failure was dropped", AppDriver.settle(5000,
                () -> !(boolean) ReflectionHelpers.getField(a.findViewById(R.id.mall_more_refresh_view), "mEnableLoadMore")));
    }

    @Test
    public void detailShowsTheGoodAndPayOpensItsFrontPage() {
        MallData.Component.Element good = new MallData.Component.Element();
        good.setItemId("g002");
        good.setTitle("火鍋套餐八折");
        good.setSalePrice("$238");
        good.setOriginPrice("$298");
        good.setMerchantName("好味火鍋");
        // The summary contains HTML markup, which the page must strip, as the description check
        // below shows.
        good.setSummary("火鍋套餐八折，<b>限時優惠</b>。");
        good.setUsage("每人限用一次。");
        good.setContentImage("https://www.shop.example/img/goods-g002.png?w=400&h=300");
        good.setFrontLink("https://www.coupons.example/coupon/template/g002");
        MallFragmentServiceManager.navigateDetailPage(new Key().setKey6(good));
        MallDetailActivity a = (MallDetailActivity) open();

        assertEquals("火鍋套餐八折", text(a, R.id.title));
        assertEquals("$238", text(a, R.id.price));
        assertEquals("$298", text(a, R.id.origin_price));
        assertEquals("好味火鍋", text(a, R.id.merchant_name));
        // The bold tags are gone from the shown text, while the words inside them stay.
        assertEquals("火鍋套餐八折，限時優惠。", text(a, R.id.desc));
        assertEquals("每人限用一次。", text(a, R.id.usage));

        a.findViewById(R.id.btn_pay).performClick();
        Intent web = AppDriver.nextStarted(5000);
        assertNotNull("pay opened no page", web);
        // Pay opens a web page at the good's own front link.
        assertEquals("https://www.coupons.example/coupon/template/g002", web.getStringExtra("webUrl"));
    }

    @Test
    public void detailFromJsonOfTheVodCouponCard() {
        // the VOD page's coupon card hands over its recommended element as JSON
        Element coupon = new Element();
        coupon.setItemId("g003");
        coupon.setTitle("電影票優惠");
        coupon.setContentImage("https://www.coupons.example/img/goods-g003.png");
        coupon.setSummary("電影票優惠，限時優惠。");
        coupon.setOriginPrice("$90");
        coupon.setSalePrice("$60");
        coupon.setMerchantName("星光影院");
        coupon.setUsage("每人限用一次。");
        // The element is serialised to a JSON string, which navigateDetailPageJson hands to the
        // detail page.
        String json = JSON.toJson(coupon);
        MallFragmentServiceManager.navigateDetailPageJson(json);
        MallDetailActivity a = (MallDetailActivity) open();

        assertEquals("電影票優惠", text(a, R.id.title));
        assertEquals("$60", text(a, R.id.price));
        assertEquals("星光影院", text(a, R.id.merchant_name));
        // without a front link of its own the good's page is its coupon template page
        assertEquals("https://www.shop.example/coupon/template/g003", a.goodInfo.getFrontLink());
    }

    @Test
    public void filterPageOpens() {
        // A null key still opens the filter page.
        MallFragmentServiceManager.navigateFilterPage(null);
        Activity a = open();
        assertTrue(a instanceof MallFilterActivity);
        // isFinishing is false, so the page did not close itself on start.
        assertFalse(a.isFinishing());
    }

    /**
     * Fails the test if no page was started within five seconds; otherwise it creates that
     * activity.
     */
    private static Activity open() {
        Intent intent = AppDriver.nextStarted(5000);
        assertNotNull("the page was not started", intent);
        return AppDriver.start(intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

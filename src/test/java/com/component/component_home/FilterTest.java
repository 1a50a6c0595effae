package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.component_home.activity.filter.FilterActivity;
import com.component.component_home.databinding.LayoutHomeActivityFilterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 5: the filter page from the home page's filter button; categories, conditions, paging. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Polls up to 8 s for the filter button because the home page's top bar may not be laid out
     * yet. The cast throws if the started intent names some other activity.
     */
    static FilterActivity openFilter(String phone) {
        HomeActivity home = ChannelPageTest.home(phone);
        assertTrue(AppDriver.settle(8000, () -> home.findViewById(R.id.home_fragment_top_filter_img) != null));
        home.findViewById(R.id.home_fragment_top_filter_img).performClick();
        Intent filter = AppDriver.nextStarted(5000);
        assertNotNull("filter page not opened", filter);
        return (FilterActivity) AppDriver.start(filter);
    }

    static LayoutHomeActivityFilterBinding binding(FilterActivity page) {
        return (LayoutHomeActivityFilterBinding) page.getViewBinding();
    }

    /**
     * Counts 0 while the adapter is still null, so settle conditions can poll before the first
     * reply without a NullPointerException.
     */
    static int rows(FilterActivity page) {
        return page.contentRecyclerAdapter == null ? 0 : page.contentRecyclerAdapter.getItemCount();
    }

    /** Taps the condition showing text (an option row of the condition list). */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no condition " + text, v);
        v.performClick();
    }

    /**
     * Searches pre-order and depth-first, so the first matching TextView in child order wins. It
     * returns null when no view's text matches.
     */
    static View find(View v, String text) {
        // contentEquals compares characters, so a TextView holding styled (Spanned) text still
        // matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void theFirstCategoryAndItsConditionsComeFromTheBackend() {
        FilterActivity page = openFilter("85366004001");
        // Three rows show that the first category's unfiltered results arrived.
        assertTrue(AppDriver.settle(8000, () -> rows(page) == 3));
        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("電影", "劇集", "綜藝", "地區", "年份", "海港夜航")));

        tap(binding(page).filterConditionRecyclerView, "2022");
        // Picking 2022 narrows the list from 3 rows to 1.
        assertTrue(AppDriver.settle(5000, () -> rows(page) == 1));
        // The condition must travel as year=2022 on the mFilter request.
        assertNotNull(Backend.await(r -> r.url.contains("mFilter") && r.url.contains("year=2022"), 0));
    }

    /** A full page (10) lets the next page load and appends it; a short page ends loading more. A new category starts without the last one's conditions. */
    @Test
    public void resultsArePagedByTen() {
        FilterActivity page = openFilter("85366004002");
        assertTrue(AppDriver.settle(8000, () -> rows(page) == 3));
        // the previous category's condition is dropped when the category switches
        tap(binding(page).filterConditionRecyclerView, "2022");
        assertTrue(AppDriver.settle(5000, () -> rows(page) == 1));
        tap(binding(page).filterConditionRecyclerView, "綜藝");
        // Ten rows means 綜藝 came back without the year condition from the previous category, and
        // that this is a full page.
        assertTrue(AppDriver.settle(5000, () -> rows(page) == 10));
        assertTrue("a full page can load more", binding(page).filterContentSmartRefresh.autoLoadMore());
        // Ends the layout's own load-more state with no delay, so the listener call below starts
        // from idle.
        binding(page).filterContentSmartRefresh.finishLoadMore(0);
        // The pull-up gesture's end: the page's load-more listener.
        page.onLoadMore(binding(page).filterContentSmartRefresh);
        // The 10 rows of page 1 plus 2 from page 2 make 12. A 2-item page is short, under 10.
        assertTrue(AppDriver.settle(5000, () -> rows(page) == 12));
        assertNotNull(Backend.await(r -> r.url.contains("mFilter") && r.url.contains("categoryId=c30") && r.url.contains("pageNum=2"), 0));
        // Waits 1 s with no condition so the page can act on the short reply before autoLoadMore
        // is read.
        AppDriver.settle(1000, null);
        assertFalse("the last page loads no more", binding(page).filterContentSmartRefresh.autoLoadMore());
        assertEquals("美食大地圖", ((TextView) find(binding(page).filterContentRecyclerView, "美食大地圖")).getText().toString());
    }
}

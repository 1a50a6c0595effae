/*
 * Drives the mall search page. search types into the page's field and presses the action-bar
 * button, words reads the texts of a flow of word chips, and tap clicks the chip with a given
 * text. lastSearch returns the newest recorded api/search request so its query can be checked. The
 * tests cover hot tags, a keyword sent as typed, the 16-word history with its move-to-front and
 * clearing, the two sort buttons, and paging by page number.
 */
package com.component.component_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.component_mall.activity.search.MallSearchActivity;
import com.component.component_mall_export.MallFragmentServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Mall search (/mall/search): hot tags, history in its Room database, sort choice, paging. */
@RunWith(RobolectricTestRunner.class)
public class MallSearchTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.clearRequests();
        // the user's language: Traditional Chinese (a language another test chose must not carry over)
        CacheHelper.getDisk().put("LANG", "zh_TW");
    }

    @Test
    public void tappingAHotTagSearchesIt() {
        MallSearchActivity a = open();
        assertTrue(AppDriver.settle(5000, () -> words(a, R.id.mall_search_hot_words_view).contains("咖啡")));

        // Tapping a hot tag alone starts a search for it; nothing is typed.
        tap(a, R.id.mall_search_hot_words_view, "咖啡");
        assertTrue(AppDriver.settle(5000, () -> !a.components.isEmpty()));

        Backend.Recorded r = lastSearch();
        assertEquals("咖啡", r.query.get("keyword").get(0));
        // Without a sort choice the search sorts by popularity and starts from page 0.
        assertEquals("popularity", r.query.get("sortby").get(0));
        assertEquals("0", r.query.get("page").get(0));
        assertEquals(1, a.components.size());
        assertEquals("咖啡買一送一", a.components.get(0).getElements().get(0).getTitle());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mall_search_result).getVisibility());
        // The count line shows the number of results found, here 1.
        assertEquals("共找到 1 個結果", ((TextView) a.findViewById(R.id.txt_search_count)).getText().toString());
    }

    @Test
    public void aKeywordWithASpaceAndAPlusIsSentAsTyped() {
        MallSearchActivity a = open();
        search(a, "Coffee 1+1");
        assertTrue(AppDriver.settle(5000, () -> !a.components.isEmpty()));
        // The decoded query must equal the typed text character for character, space and plus
        // included.
        assertEquals("Coffee 1+1", lastSearch().query.get("keyword").get(0));
        assertEquals(1, a.components.size());
        assertEquals("咖啡買一送一", a.components.get(0).getElements().get(0).getTitle());
    }

    @Test
    public void historyShowsTheLatest16NewestFirstAndCanBeCleared() {
        MallSearchActivity a = open();
        for (int i = 1; i <= 17; i++) {
            search(a, "w" + i);
            String word = "w" + i;
            // Each search waits until its word heads the history, so the next search starts only
            // after the history has updated.
            assertTrue(AppDriver.settle(5000, () -> first(words(a, R.id.mall_search_history_words_view)).equals(word)));
        }
        List<String> history = words(a, R.id.mall_search_history_words_view);
        assertEquals(16, history.size());
        // After 17 searches the last of the 16 kept words is w2, and w1 has dropped out.
        assertEquals("w2", history.get(15));
        assertFalse(history.contains("w1"));

        // a word searched again moves to the front (one row per word)
        search(a, "w1");
        // w1 goes back to the front; the list stays at 16, so the oldest word, w2, drops out and
        // no word appears twice.
        assertTrue(AppDriver.settle(5000, () -> first(words(a, R.id.mall_search_history_words_view)).equals("w1")));
        history = words(a, R.id.mall_search_history_words_view);
        assertEquals(16, history.size());
        assertFalse(history.contains("w2"));

        a.findViewById(R.id.mall_search_delete_history_words_btn).performClick();
        // Clearing empties the history flow.
        assertTrue(AppDriver.settle(5000, () -> words(a, R.id.mall_search_history_words_view).isEmpty()));
    }

    @Test
    public void sortButtonsSearchAgainByPopularityOrLatest() {
        MallSearchActivity a = open();
        search(a, "優惠");
        // The keyword matches five goods, and the popularity sort puts the given good first.
        assertTrue(AppDriver.settle(5000, () -> a.components.size() == 5));
        assertEquals("咖啡買一送一", a.components.get(0).getElements().get(0).getTitle());
        assertTrue(a.findViewById(R.id.btn_sort_popular).isSelected());

        a.findViewById(R.id.btn_sort_latest).performClick();
        // The latest sort puts a different good first, and the request records sortby=latest.
        assertTrue(AppDriver.settle(5000, () -> "按摩一小時".equals(a.components.get(0).getElements().get(0).getTitle())));
        assertEquals("latest", lastSearch().query.get("sortby").get(0));
        assertTrue(a.findViewById(R.id.btn_sort_latest).isSelected());
        assertFalse(a.findViewById(R.id.btn_sort_popular).isSelected());
        assertEquals(5, a.components.size());
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAnEmptyPageEndsPaging() {
        MallSearchActivity a = open();
        search(a, "優惠");
        assertTrue(AppDriver.settle(5000, () -> a.components.size() == 5));

        a.smartSwipeRefresh.dataLoader.onLoadMore(a.smartSwipeRefresh);
        // Load more asks for page 1, whose empty answer sets noMoreData and leaves the five
        // results in place.
        assertTrue(AppDriver.settle(5000, () -> a.smartSwipeRefresh.noMoreData));
        Backend.Recorded r = lastSearch();
        assertEquals("1", r.query.get("page").get(0));
        assertEquals("20", r.query.get("limit").get(0));
        assertEquals(5, a.components.size());

        // a new search starts from page 0 again
        search(a, "咖啡");
        // noMoreData is cleared as soon as the new search starts, before its answer arrives.
        assertFalse(a.smartSwipeRefresh.noMoreData);
        assertTrue(AppDriver.settle(5000, () -> a.components.size() == 1));
        assertEquals("0", lastSearch().query.get("page").get(0));
    }

    private static MallSearchActivity open() {
        MallFragmentServiceManager.navigateSearchPage(null);
        Intent intent = AppDriver.nextStarted(5000);
        assertNotNull("the search page was not started", intent);
        return (MallSearchActivity) AppDriver.start(intent);
    }

    /** Types the word and presses the action bar's search button. */
    private static void search(MallSearchActivity a, String word) {
        a.searchEdit.setText(word);
        a.findViewById(R.id.mall_actionbar_search_btn).performClick();
    }

    private static Backend.Recorded lastSearch() {
        // Walks from the newest request back so the latest search is found; if there is none, it
        // fails with an AssertionError.
        List<Backend.Recorded> all = Backend.requests("www.mall.example");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals("api/search")) return all.get(i);
        }
        throw new AssertionError("no search request");
    }

    private static List<String> words(MallSearchActivity a, int flowId) {
        List<String> out = new ArrayList<>();
        ViewGroup flow = a.findViewById(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each chip's text is read from its mall_search_words_txt view, in flow order, so
            // index 0 is the newest word.
            out.add(((TextView) flow.getChildAt(i).findViewById(R.id.mall_search_words_txt)).getText().toString());
        }
        return out;
    }

    private static void tap(MallSearchActivity a, int flowId, String word) {
        ViewGroup flow = a.findViewById(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView t = flow.getChildAt(i).findViewById(R.id.mall_search_words_txt);
            if (t.getText().toString().equals(word)) {
                t.performClick();
                return;
            }
        }
        // Fails the test if no chip shows the word.
        throw new AssertionError("no word " + word);
    }

    private static String first(List<String> list) {
        // Returns an empty string for an empty list, so the polls' equals calls do not fail while
        // the history is empty.
        return list.isEmpty() ? "" : list.get(0);
    }
}

package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.component.component_home.activity.search.SearchActivity;
import com.component.component_home.databinding.LayoutHomeActivitySearchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 4: search from the home page's search box; the history keeps the latest 16 words. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static SearchActivity openSearch(String phone) {
        // The box is tapped while the campaign's red dot shows by the logo. The dot comes with the login-days answer and goes
        // with its popup when the popup's four-second countdown on the main-thread scheduler ends. The looper's clock runs
        // only until the dot shows, looked at after each step, and the countdown is counted on that clock, so a slow
        // answer or a slow machine makes no difference.
        RxAndroidPlugins.setMainThreadSchedulerHandler(SearchTest::looperClocked);
        try {
            HomeActivity home = ChannelPageTest.startHome(phone);
            View dot = home.findViewById(R.id.home_fragment_login_flag_view);
            assertTrue("no red dot", AppDriver.settle(30000, () -> dot.isShown() && dot.getWidth() > 0));
            assertTrue("search box not tappable", AppDriver.tap(home.getWindow().getDecorView(), home.getString(R.string.home_search_hint_str)));
        } finally {
            RxAndroidPlugins.reset();
        }
        Intent search = AppDriver.nextStarted(5000);
        assertNotNull("search page not opened", search);
        return (SearchActivity) AppDriver.start(search);
    }

    /**
     * The main-thread scheduler on the main looper's clock. RxJava's schedulers read the wall clock, while under the host
     * the looper's clock runs only as far as a test runs it: on a slow machine a countdown on the wall clock would end
     * within a few of the looper's steps.
     */
    static Scheduler looperClocked(Scheduler main) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, delay, unit);
                    }

                    @Override
                    public long now(TimeUnit unit) {
                        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    static void search(SearchActivity page, String word) {
        ((EditText) page.findViewById(R.id.home_actionbar_search_edit)).setText(word);
        page.findViewById(R.id.home_actionbar_search_btn).performClick();
    }

    @Test
    public void aSearchFindsTheAssetAndItsRowOpensTheDetailPage() {
        SearchActivity page = openSearch("85366003001");
        assertTrue("hot words", AppDriver.settle(5000, () -> AppDriver.texts(page).contains("海港夜航")));

        search(page, "夜航");
        assertTrue(AppDriver.settle(5000, () -> binding(page).homeSearchResultRecyclerView.getChildCount() == 1));
        TextView name = binding(page).homeSearchResultRecyclerView.getChildAt(0).findViewById(R.id.home_search_result_item_asset_name_view);
        assertEquals("海港夜航", name.getText().toString());

        binding(page).homeSearchResultRecyclerView.getChildAt(0).findViewById(R.id.home_search_result_item_play_btn).performClick();
        Intent detail = AppDriver.nextStarted(5000);
        assertNotNull("detail page not opened", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("VodDetailActivity"));
        assertTrue(String.valueOf(detail.getExtras()).contains("assetId=m1001"));
    }

    @Test
    public void aSearchWithoutMatchShowsTheNoResultPanel() {
        SearchActivity page = openSearch("85366003003");
        search(page, "火星人");
        assertTrue(AppDriver.settle(5000, () -> Backend.await(r -> r.url.contains("mSearch"), 0) != null));
        assertTrue("no-result panel not shown", AppDriver.settle(5000, () -> binding(page).homeSearchNoDataContainer.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, binding(page).homeSearchResultRecyclerView.getVisibility());
    }

    @Test
    public void theHistoryShowsTheLatest16WordsNewestFirst() {
        SearchActivity page = openSearch("85366003002");
        binding(page).homeSearchDeleteHistoryWordsBtn.performClick();
        assertTrue("history cleared", AppDriver.settle(5000, () -> binding(page).homeSearchHistoryWordsView.getChildCount() == 0));
        for (int i = 1; i <= 17; i++) {
            int shown = Math.min(i, 16);
            String word = "詞" + i;
            search(page, word);
            assertTrue(AppDriver.settle(5000, () -> binding(page).homeSearchHistoryWordsView.getChildCount() == shown
                    && word.equals(firstHistoryWord(page))));
        }
        assertEquals(16, binding(page).homeSearchHistoryWordsView.getChildCount());
        assertEquals("詞17", firstHistoryWord(page));
        assertTrue("the oldest word dropped out", !AppDriver.texts(page).contains("詞1"));
    }

    static LayoutHomeActivitySearchBinding binding(SearchActivity page) {
        return (LayoutHomeActivitySearchBinding) page.getViewBinding();
    }

    static String firstHistoryWord(SearchActivity page) {
        if (binding(page).homeSearchHistoryWordsView.getChildCount() == 0) {
            return null;
        }
        TextView first = binding(page).homeSearchHistoryWordsView.getChildAt(0).findViewById(R.id.home_search_words_txt);
        return first.getText().toString();
    }
}

package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.component.component_detail.hmvod.HmvodPlayActivity;
import com.component.component_home.HmvodTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** The HMVOD player: a movie played from its HMVOD page; leaving it keeps history and a bookmark the next play resumes from. */
@RunWith(RobolectricTestRunner.class)
public class HmvodPlayTest {

    private static HmvodPlayActivity play(Activity moviePage) {
        com.component.component_common.utils.CommonUtils.lastClickTime = 0;
        moviePage.findViewById(com.component.component_home.R.id.hmvod_movie_play_view).performClick();
        Intent player = AppDriver.nextStarted(10000);
        assertNotNull("player not opened", player);
        HmvodPlayActivity page = (HmvodPlayActivity) AppDriver.start(player);
        assertTrue("not playing", DetailTests.await(() -> page.hmvodPlayer.isPlaying()));
        return page;
    }

    @Test
    public void leavingTheMovieKeepsHistoryAndABookmarkTheNextPlayResumesFrom() {
        Activity moviePage = HmvodTest.moviePage("85366008101", "極速");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(moviePage).contains("極速")));
        HmvodPlayActivity page = play(moviePage);
        assertEquals("極速", page.hmvodPlayer.getHmvodMediaController().backChildController.backBinding.controllerTitleTxt.getText().toString());
        page.hmvodPlayer.seek(600000);
        assertTrue(DetailTests.await(() -> page.hmvodPlayer.getCurPosition() > 601000));

        // back: the page finishes
        page.hmvodPlayer.getHmvodMediaController().backChildController.backBinding.controllerBackImg.performClick();
        assertTrue(page.isFinishing());
        AppDriver.close(page);
        assertTrue("no bookmark", DetailTests.await(() -> !DetailTests.requests("hmvod/api/setBookmark").isEmpty()));
        String bookmark = DetailTests.requests("hmvod/api/setBookmark").get(0).url;
        assertTrue(bookmark, bookmark.contains("programId=601&position=60"));
        assertTrue("no history", DetailTests.await(() -> !DetailTests.requests("uds/history/add").isEmpty()));
        assertTrue(DetailTests.requests("uds/history/add").get(0).body.contains("h601"));

        HmvodPlayActivity again = play(moviePage);
        assertTrue("not resumed", again.hmvodPlayer.getCurPosition() >= 600000);

        // dragging the seek bar shows the place's thumbnail, cut from the program's sheets
        SeekBar bar = again.hmvodPlayer.getHmvodMediaController().bottomChildController.bottomBinding.bottomControllerSeekBar;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.4f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.6f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, bar.getWidth() * 0.6f, 1, 0));
        assertTrue("no thumbnail sheet", DetailTests.await(() -> !DetailTests.requests("/pre_").isEmpty()));
        assertEquals(200, DetailTests.requests("/pre_").get(0).status);
    }
}

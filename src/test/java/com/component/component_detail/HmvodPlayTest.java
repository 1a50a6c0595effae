package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.component.component_detail.hmvod.HmvodPlayActivity;
import com.component.component_detail.hmvod.player.controller.HmvodMediaController;
import com.component.component_home.HmvodTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppDriver;

/** The HMVOD player: a movie played from its HMVOD page; leaving it keeps history and a bookmark the next play resumes from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The user taps the picture (a quarter in from its left, mid-height): the controls show or hide. */
    private static void tapPicture(HmvodMediaController c) {
        long t = android.os.SystemClock.uptimeMillis();
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.getWidth() / 4f, c.getHeight() / 2f, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, c.getWidth() / 4f, c.getHeight() / 2f, 0));
    }

    /** The user shows the controls if they are hidden and drags the seek bar's thumb from 40 % to the fraction to; the page is drawn to png while the finger holds it there. */
    private static void dragSeekBar(HmvodPlayActivity page, float to, String png) throws Exception {
        HmvodMediaController c = page.hmvodPlayer.getHmvodMediaController();
        if (!c.isShowing(c.bottomChildController)) {
            tapPicture(c);
        }
        assertTrue(DetailTests.await(() -> c.isShowing(c.bottomChildController)));
        SeekBar bar = c.bottomChildController.bottomBinding.bottomControllerSeekBar;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        assertTrue("no thumbnail", DetailTests.await(() -> c.bottomChildController.bottomBinding.bottomControllerPreviewImg.isShown()));
        com.talmetec.Launcher.draw(page, null, new java.io.File(png));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
        long at = bar.getProgress();
        assertTrue("not seeked", DetailTests.await(() -> Math.abs(page.hmvodPlayer.getCurPosition() - at) < 20000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theControlsPauseAndPlaySeekWithTheThumbnailOpenTheLanguagePanelAndLeave() throws Exception {
        Activity moviePage = HmvodTest.moviePage("85366008102", "極速");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(moviePage).contains("極速")));
        HmvodPlayActivity page = play(moviePage);
        HmvodMediaController c = page.hmvodPlayer.getHmvodMediaController();

        // a tap on the picture shows the controls; the centre button pauses and plays
        tapPicture(c);
        assertTrue(DetailTests.await(() -> c.isShowing(c.centerChildController) && c.isShowing(c.bottomChildController)));
        DetailTests.tap(c.centerChildController.centerBinding.centerControllerPlayBtn);
        assertTrue("not paused", DetailTests.await(() -> !page.hmvodPlayer.isPlaying()));
        DetailTests.tap(c.centerChildController.centerBinding.centerControllerPlayBtn);
        assertTrue("not playing again", DetailTests.await(() -> page.hmvodPlayer.isPlaying()));

        dragSeekBar(page, 0.6f, "target/screens/hmvod-portrait-seek.png");
        // the user turns the phone: the player fills the wide screen
        AppDriver.turn(page);
        assertTrue(DetailTests.await(() -> c.getWidth() > c.getHeight()));
        dragSeekBar(page, 0.3f, "target/screens/hmvod-fullscreen-seek.png");

        // the subtitle button leaves the language panel alone on screen; a tap on the picture closes it
        DetailTests.tap(c.backChildController.backBinding.controllerSubtitleBtn);
        assertTrue(c.isShowing(c.languageChildController));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.bottomChildController)));
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/hmvod-fullscreen-language.png"));
        tapPicture(c);
        assertTrue(DetailTests.await(() -> !c.isShowing(c.languageChildController) && c.isShowing(c.backChildController)));

        // back leaves the player
        DetailTests.tap(c.backChildController.backBinding.controllerBackImg);
        assertTrue(page.isFinishing());
    }
}

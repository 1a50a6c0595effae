package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_detail.hmvod.HmvodPlayActivity;
import com.component.component_detail.hmvod.model.HmvodLanguageModel;
import com.component.component_detail.hmvod.player.controller.HmvodLanguageChildController;
import com.component.component_detail.hmvod.player.controller.HmvodMediaController;
import com.component.component_home.ChannelPageTest;
import com.component.component_home.HmvodTest;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** The user shows the controls if they are hidden and drags the seek bar's thumb from 40 % to the fraction to; the page is drawn to png while the finger holds it there. */
    private static void dragSeekBar(HmvodPlayActivity page, float to, String png) throws Exception {
        HmvodMediaController c = page.hmvodPlayer.getHmvodMediaController();
        if (!c.isShowing(c.bottomChildController)) {
            DetailTests.tapPicture(c);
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
        // the player plays on from there once the place's media has come; while it waits, its position stands still and
        // the app shows the loading layer (hiding the controls), on which a tap brings up only the back bar
        assertTrue("not seeked", DetailTests.await(() -> page.hmvodPlayer.getCurPosition() > at
                && page.hmvodPlayer.getCurPosition() - at < 20000 && !c.isShowing(c.bufferChildController)));
    }

    /** The user opens the language panel (showing the controls first if they are hidden). */
    private static void openLanguages(HmvodMediaController c) {
        if (!c.isShowing(c.backChildController)) {
            DetailTests.tapPicture(c);
        }
        assertTrue(DetailTests.await(() -> c.isShowing(c.backChildController)));
        DetailTests.tap(c.backChildController.backBinding.controllerSubtitleBtn);
    }

    /** The user opens the language panel and taps the row that shows label. */
    private static void tapLanguage(HmvodMediaController c, String label) {
        openLanguages(c);
        assertTrue(DetailTests.await(() -> DetailTests.shown(c.languageChildController, label) != null));
        DetailTests.tap((View) DetailTests.shown(c.languageChildController, label).getParent());
    }

    private static List<String> labels(List<HmvodLanguageModel.TracksBean> rows) {
        List<String> out = new ArrayList<>();
        for (HmvodLanguageModel.TracksBean row : rows) {
            out.add(row.getMediaTrackGroup().getFormat().getLabel());
        }
        return out;
    }

    /** The ExoPlayer the page's player plays through (held privately by its video view). */
    private static ExoPlayer exo(HmvodPlayActivity page) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(page.hmvodPlayer, "videoView"), "mMediaPlayer"), "mInternalPlayer");
    }

    /** Whether the player plays a track of that type in that language. */
    private static boolean selected(ExoPlayer player, int type, String language) {
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() == type && group.isSelected() && language.equals(group.getMediaTrackGroup().getFormat(0).language)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theControlsPauseAndPlaySeekWithTheThumbnailPickALanguageAndLeave() throws Exception {
        Activity moviePage = HmvodTest.moviePage("85366008102", "極速");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(moviePage).contains("極速")));
        HmvodPlayActivity page = play(moviePage);
        HmvodMediaController c = page.hmvodPlayer.getHmvodMediaController();

        // a tap on the picture shows the controls; the centre button pauses and plays
        DetailTests.tapPicture(c);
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

        // the subtitle button leaves the language panel alone on screen: the stream's audio languages, then its
        // subtitles (the default one marked) and 關閉; a tap on the picture closes it
        HmvodLanguageChildController panel = c.languageChildController;
        openLanguages(c);
        assertTrue(c.isShowing(panel));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.bottomChildController)));
        assertEquals(Arrays.asList("粵語", "國語"), labels(panel.dubbingData));
        assertEquals(Arrays.asList("繁體中文", "English", "關閉"), labels(panel.languageData));
        assertTrue(panel.languageData.get(0).isIsSelected());
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/hmvod-fullscreen-language.png"));
        DetailTests.tapPicture(c);
        assertTrue(DetailTests.await(() -> !c.isShowing(panel) && c.isShowing(c.backChildController)));

        // English: the player takes the English subtitles (their segments load) and the panel marks it
        tapLanguage(c, "English");
        assertTrue(DetailTests.await(() -> !c.isShowing(panel)));
        assertTrue("English not selected", DetailTests.await(() -> selected(exo(page), C.TRACK_TYPE_TEXT, "en")));
        assertTrue(DetailTests.await(() -> !DetailTests.requests("h601/1/subtitles-en-").isEmpty()));
        assertTrue(DetailTests.await(() -> panel.languageData.get(1).isIsSelected() && !panel.languageData.get(0).isIsSelected()));

        // 國語: the player now asks for the Mandarin audio (this host has no AAC decoder, so no audio track plays)
        tapLanguage(c, "國語");
        assertTrue(DetailTests.await(() -> !c.isShowing(panel)));
        assertEquals(Arrays.asList(Util.normalizeLanguageCode("cmn")), exo(page).getTrackSelectionParameters().preferredAudioLanguages);

        // back leaves the player
        DetailTests.tapPicture(c);
        assertTrue(DetailTests.await(() -> c.isShowing(c.backChildController)));
        DetailTests.tap(c.backChildController.backBinding.controllerBackImg);
        assertTrue(page.isFinishing());
    }

    /** A series' episode played from its page offers 跳過片頭 before the series' skip point (90 s); a tap on it plays on from there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSeriesEpisodeOffersToSkipItsIntro() throws Exception {
        Activity tvPage = HmvodTest.programPage(ChannelPageTest.home("85366008103"), "港島故事", "HomeHmvodTvActivity");
        RecyclerView episodes = tvPage.findViewById(com.component.component_home.R.id.hmvod_tv_episode_recycler);
        assertTrue(DetailTests.await(() -> episodes.getChildCount() > 0));
        DetailTests.tap(episodes.getChildAt(0).findViewById(com.component.component_home.R.id.hmvod_tv_episode_recycler_item_play_btn));
        HmvodPlayActivity page = DetailTests.openNext(HmvodPlayActivity.class);
        HmvodMediaController c = page.hmvodPlayer.getHmvodMediaController();
        assertTrue("not playing", DetailTests.await(() -> page.hmvodPlayer.isPlaying() && !c.isShowing(c.bufferChildController)));
        DetailTests.tapPicture(c);
        TextView skip = c.bottomChildController.bottomBinding.bottomControllerSkipIntroductionBtn;
        assertTrue("no 跳過片頭", DetailTests.await(() -> c.isShowing(c.bottomChildController) && skip.isShown()));
        assertEquals("跳過片頭", skip.getText().toString());
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/hmvod-skip-intro.png"));
        DetailTests.tap(skip);
        assertTrue("not past the intro", DetailTests.await(() -> page.hmvodPlayer.getCurPosition() >= 90000));
    }
}

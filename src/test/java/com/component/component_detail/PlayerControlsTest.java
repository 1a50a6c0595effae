/*
 * Exercises the VOD player's own controls through DetailVodMediaController's child controllers:
 * lock, definition, speed, the episode picker, continuous play, replay, collect and share. It also
 * covers the HMVOD player's buffering mask and a missing stream's error state. Most tests open the
 * free series s2002 through started(), switch to full screen, tap views by their binding fields or
 * by a zero-based list position, and then assert on isShowing, the player's real path and the
 * episode list's current-play flags. Some later steps depend on earlier ones inside a test. The
 * history page only lists the series after the history-add request made while playing, and the
 * replay steps need continuous play switched off first.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.component.component_detail.vod.VodFragment;
import com.component.component_detail.vod.player.controller.DetailVodMediaController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/** The VOD player's own controls: lock, definition, speed, the episode picker (in full screen), auto-play-next and replay, through the controller's views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerControlsTest {

    /**
     * The layout page name passed to openAsset for the series s2002.
     */
    private static final String SERIES = "CTM_App_Page_Layout_Detail_Series";

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    /** A free series' page whose first episode started (the first definition, 3000 kbit/s). */
    private static VodFragment started() {
        VodFragment vod = DetailTests.openAsset("s2002", SERIES);
        // The bitrate=3000 check pins the starting definition; the definition test expects index 1
        // to switch the path to 1500.
        assertTrue("not started", DetailTests.await(() -> vod.vodPlayer.getRealPath() != null && vod.vodPlayer.getRealPath().contains("bitrate=3000")));
        return vod;
    }

    @Test
    public void lockHidesThePanelsAndUnlockBringsThemBack() {
        VodFragment vod = started();
        DetailVodMediaController c = vod.vodMediaController;
        // The lock button and the landscape bar are only reached in full screen, so each test that
        // taps them calls fullScreen first.
        DetailTests.fullScreen(vod);

        DetailTests.tap(c.leftChildController.leftBinding.leftControllerLockImg);
        // The lock flag is set at once on tap, while the panels disappear only after their hide
        // animation, hence the await.
        assertTrue(c.isScreenLock);
        // hidden once their animation ends
        assertTrue(DetailTests.await(() -> !c.isShowing(c.topChildController)
                && !c.isShowing(c.bottomLandChildController) && !c.isShowing(c.centerPlayChildController)));

        DetailTests.tap(c.leftChildController.leftBinding.leftControllerLockImg);
        // Unlocking shows all three panels again straight away; they are checked without waiting.
        assertFalse(c.isScreenLock);
        assertTrue(c.isShowing(c.topChildController));
        assertTrue(c.isShowing(c.bottomLandChildController));
        assertTrue(c.isShowing(c.centerPlayChildController));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPickedDefinitionReplaysAtItsBitrateAndAPickedSpeedIsSetOnThePlayer() throws Exception {
        VodFragment vod = started();
        DetailVodMediaController c = vod.vodMediaController;
        DetailTests.fullScreen(vod);
        // the page in full screen, as the user sees it
        com.talmetec.Launcher.draw(vod.getActivity(), null, new java.io.File("target/screens/VodDetailActivity-fullscreen.png"));

        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerDefinitionTxt);
        // The definition list opens synchronously on tap.
        assertTrue(c.isShowing(c.definitionLandChildController));
        DetailTests.tap(DetailTests.item(c.definitionLandChildController.definitionLandBinding.definitionLandControllerRecyclerView, 1));
        // Position 1 is the 1500 kbit/s definition, labelled "720P"; picking it replays the
        // stream, so the path's bitrate query changes.
        assertTrue("not replayed at 1500", DetailTests.await(() -> vod.vodPlayer.getRealPath().contains("bitrate=1500")));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.definitionLandChildController)));
        assertEquals("720P", c.bottomLandChildController.bottomLandBinding.landBottomControllerDefinitionTxt.getText().toString());

        // a tap on the picture brings the landscape bar back
        DetailTests.tapPicture(vod);
        assertTrue(DetailTests.await(() -> c.isShowing(c.bottomLandChildController)));
        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSpeedTxt);
        assertTrue(c.isShowing(c.speedChildController));
        // Position 2 of the speed list is 1.5, shown as "1.5X"; the player's speed is compared
        // within 0.001.
        DetailTests.tap(DetailTests.item(c.speedChildController.speedBinding.speedControllerRecyclerView, 2));
        assertEquals(1.5D, vod.vodPlayer.getCurrentPlaySpeed(), 0.001);
        assertEquals("1.5X", c.bottomLandChildController.bottomLandBinding.landBottomControllerSpeedTxt.getText().toString());
        assertTrue(DetailTests.await(() -> !c.isShowing(c.speedChildController)));
    }

    @Test
    public void theEpisodePickerPlaysThePickedEpisode() {
        VodFragment vod = started();
        DetailVodMediaController c = vod.vodMediaController;
        Backend.clearRequests();
        DetailTests.fullScreen(vod);

        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSelectEpisodeTxt);
        assertTrue(c.isShowing(c.selectEpisodeChildController));
        DetailTests.tap(DetailTests.item(c.selectEpisodeChildController.selectEpisodeBinding.selectEpisodeRecyclerView, 2));
        // Position 2 is the third episode: the picker requests item s2002-3 and the path becomes
        // s2002/3.m3u8.
        assertTrue(DetailTests.await(() -> !DetailTests.requests("itemId=s2002-3").isEmpty()));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getRealPath().contains("s2002/3.m3u8")));
        // The current-play flag moves from index 0 to index 2, and the picker closes after the
        // pick.
        assertTrue(vod.itemBean.getList().get(2).isCurrentPlayItem());
        assertFalse(vod.itemBean.getList().get(0).isCurrentPlayItem());
        assertFalse(c.isShowing(c.selectEpisodeChildController));
    }

    @Test
    public void afterARecommendedSeriesLoadsTheEpisodePickerListsAndTakesUpItsEpisodes() {
        VodFragment vod = started();
        DetailVodMediaController c = vod.vodMediaController;
        DetailTests.fullScreen(vod);
        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSelectEpisodeTxt);
        androidx.recyclerview.widget.RecyclerView episodes = c.selectEpisodeChildController.selectEpisodeBinding.selectEpisodeRecyclerView;
        // s2002's picker lists 4 episodes; the adapter may still be unset right after the tap,
        // hence the null check inside await.
        assertTrue(DetailTests.await(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 4));
        DetailTests.tap(DetailTests.item(episodes, 1));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getRealPath().contains("s2002/2.m3u8")));
        // back on the page, the first recommendation (s2001, of the same category) loads on the same page
        DetailTests.tapPicture(vod);
        assertTrue(DetailTests.await(() -> c.isShowing(c.bottomLandChildController)));
        // Leaving full screen is needed to reach the page's own list; the landscape bar must hide
        // first.
        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSmallScreenImg);
        assertTrue(DetailTests.await(() -> !c.isShowing(c.bottomLandChildController)));
        androidx.recyclerview.widget.RecyclerView page = vod.getView().findViewById(R.id.vod_recycler_view);
        int row = vod.recyclerViewAdapter.getItemCount() - 1;
        // The last row of the page adapter is the recommendation row, view type 4; its nested
        // list's position 0 is s2001.
        assertEquals(4, vod.recyclerViewAdapter.getItemViewType(row));
        DetailTests.tap(DetailTests.item(DetailTests.item(page, row).findViewById(R.id.item_asset_recommend_recycler_view), 0));
        // The same fragment takes the recommendation in place: detailBean's asset id becomes s2001
        // and its first episode plays.
        assertTrue("s2001 not playing", DetailTests.await(() -> "s2001".equals(vod.detailBean.getAssetId())
                && vod.vodPlayer.getRealPath().contains("s2001/1.m3u8") && vod.vodPlayer.isPlaying()));
        // its picker lists its own 6 episodes, and the picked one is taken up: s2001's
        Backend.clearRequests();
        DetailTests.fullScreen(vod);
        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSelectEpisodeTxt);
        // The message reports the count actually listed, to tell a stale list of 4 from the
        // expected 6.
        assertTrue("the picker lists " + episodes.getAdapter().getItemCount() + " episodes",
                DetailTests.await(() -> episodes.getAdapter().getItemCount() == 6));
        DetailTests.tap(DetailTests.item(episodes, 2));
        assertTrue(DetailTests.await(() -> !DetailTests.requests("itemId=s2001-3").isEmpty()));
        // The substring itemId=s2002 would also match s2002-n items, so a pick from the stale list
        // would fail this.
        assertTrue(DetailTests.requests("itemId=s2002").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPlayingEpisodeIsKeptInHistoryAndTheNextStartsWhenItEndsUnlessContinuousPlayIsOffThenReplayPlaysItAgain() throws Exception {
        VodFragment vod = DetailTests.openFromHome("85362230001", "推薦", "碼頭風雲");
        DetailVodMediaController c = vod.vodMediaController;
        assertTrue("not playing", DetailTests.await(() -> vod.vodPlayer.isPlaying() && vod.vodPlayer.getRealPath().contains("s2002/1.m3u8?bitrate=3000")));
        // More than 1000 ms of progress proves the playback clock is running before the drag.
        long at = vod.vodPlayer.getCurPosition();
        assertTrue("no progress", DetailTests.await(() -> vod.vodPlayer.getCurPosition() > at + 1000));
        Backend.clearRequests();
        // the user drags the seek bar to two seconds before the end of the 20-minute episode
        DetailTests.drag(vod, 1198000);
        assertTrue("next episode not taken up", DetailTests.await(() -> vod.vodPlayer.getRealPath().contains("s2002/2.m3u8")));
        assertTrue(vod.itemBean.getList().get(1).isCurrentPlayItem());
        assertTrue(DetailTests.await(() -> vod.vodPlayer.isPlaying()));
        assertFalse(c.isShowing(c.replayChildController));
        // With continuous play on, the end takes up episode 2 at index 1 instead of showing
        // replay; exactly one history-add request is sent in that span.
        assertEquals(1, DetailTests.requests("uds/history/add").size());

        // the more panel's switch (full screen, the top bar's more button): continuous play off
        DetailTests.fullScreen(vod);
        DetailTests.tap(c.topChildController.topBinding.topControllerMoreImg);
        assertTrue(c.isShowing(c.moreChildController));
        com.component.component_common.view.SwitchButton continuous = c.moreChildController.moreBinding.moreControllerSwitchContinueFlagBtn;
        // Continuous play starts switched on here.
        assertTrue(continuous.isChecked());
        assertTrue(DetailTests.await(() -> !c.isShowing(c.bottomLandChildController)));
        com.talmetec.Launcher.draw(vod.getActivity(), null, new java.io.File("target/screens/vod-fullscreen-more.png"));
        DetailTests.tap(continuous);
        assertFalse(continuous.isChecked());
        // The switch writes the flag to the mine service as the string "false".
        assertEquals("false", com.component.component_mine_export.MineFragmentServiceManager.getMineFragmentService().getContinuePlayFlag());
        // a tap on the picture closes the panel; the small-screen button leaves full screen
        DetailTests.tapPicture(vod);
        assertTrue(DetailTests.await(() -> !c.isShowing(c.moreChildController) && c.isShowing(c.bottomLandChildController)));
        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSmallScreenImg);
        assertTrue(DetailTests.await(() -> c.isShowing(c.portraitBottomChildController) && !c.isShowing(c.bottomLandChildController)));
        DetailTests.drag(vod, 1198000);
        // With continuous play off, the end of episode 2 shows the replay panel and stays on index
        // 1.
        assertTrue("no replay panel", DetailTests.await(() -> c.isShowing(c.replayChildController)));
        assertTrue(vod.itemBean.getList().get(1).isCurrentPlayItem());
        // AppDriver.tap finds the control by its label text under the panel's root.
        assertTrue(testsupport.AppDriver.tap(c.replayChildController.replayBinding.getRoot(), "重播"));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.replayChildController)));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.isPlaying() && vod.vodPlayer.getRealPath().contains("s2002/2.m3u8")));

        // at the end in full screen the replay panel: 收藏, 分享 and 重播 each whole on the screen, in that order and apart
        DetailTests.fullScreen(vod);
        DetailTests.drag(vod, 1198000);
        assertTrue("no replay panel", DetailTests.await(() -> c.isShowing(c.replayChildController)));
        DetailTests.settle();
        com.talmetec.Launcher.draw(vod.getActivity(), null, new java.io.File("target/screens/vod-fullscreen-replay.png"));
        // end holds the right edge of the previous control, starting at 0.
        int end = 0;
        for (String word : new String[]{"收藏", "分享", "重播"}) {
            // The label's parent is measured as the control.
            android.view.View control = (android.view.View) DetailTests.shown(c.replayChildController.replayBinding.getRoot(), word).getParent();
            android.graphics.Rect on = new android.graphics.Rect();
            // A visible rect equal to the control's full size means it is not clipped by the
            // screen edge.
            assertTrue(word + " not whole", control.getGlobalVisibleRect(on) && on.width() == control.getWidth() && on.height() == control.getHeight());
            // The gap must exceed the control's own width: if 收藏 ends at 300 and 分享 is 100 wide,
            // 分享 must start past 400.
            assertTrue(word + " at " + on + " not apart", on.left > end + control.getWidth());
            end = on.right;
        }
        // 收藏 collects the series, 重播 plays the episode again; at its end 分享 opens the share panel, where WhatsApp gets the episode's link
        assertTrue(testsupport.AppDriver.tap(c.replayChildController.replayBinding.getRoot(), "收藏"));
        assertTrue("not collected", DetailTests.await(() -> vod.detailBean.isHadCollected()));
        assertTrue(testsupport.AppDriver.tap(c.replayChildController.replayBinding.getRoot(), "重播"));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.replayChildController) && vod.vodPlayer.isPlaying()));
        // Replay resets nothing about the end: dragging to the end again brings the panel back.
        DetailTests.drag(vod, 1198000);
        assertTrue("no replay panel", DetailTests.await(() -> c.isShowing(c.replayChildController)));
        assertTrue(testsupport.AppDriver.tap(c.replayChildController.replayBinding.getRoot(), "分享"));
        // getLeft() > 0 shows the share buttons have been laid out before the draw.
        assertTrue(DetailTests.await(() -> c.isShowing(c.shareChildController) && c.shareChildController.shareBinding.moreControllerShareInsBtn.getLeft() > 0));
        com.talmetec.Launcher.draw(vod.getActivity(), null, new java.io.File("target/screens/vod-fullscreen-share.png"));
        android.content.pm.PackageInfo whatsapp = new android.content.pm.PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the WhatsApp package gives the share button a target for its intent.
        org.robolectric.Shadows.shadowOf(vod.getActivity().getPackageManager()).installPackage(whatsapp);
        DetailTests.tap(c.shareChildController.shareBinding.moreControllerShareWhatsappBtn);
        android.content.Intent sent = testsupport.AppDriver.nextStarted(5000);
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text must carry the detail link with the series' asset id s2002.
        assertTrue(sent.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("https://m-epg.example:1085/?assetId=s2002"));

        // Mine -> history lists the series
        com.component.component_mine_export.MineFragmentServiceManager.navigateHistoryPage();
        android.app.Activity history = DetailTests.openNext(com.component.component_mine.activity.history.HistoryActivity.class);
        // The history page lists the series by title, which rests on the history-add request made
        // while it played.
        assertTrue("not in history", DetailTests.await(() -> testsupport.AppDriver.texts(history).contains("碼頭風雲")));
    }

    @Test
    public void theHmvodSpinnersMaskStaysWhenTheBarsHideOnTheirOwn() {
        android.app.Activity moviePage = com.component.component_home.HmvodTest.moviePage("85366008101", "極速");
        DetailTests.tap(moviePage.findViewById(com.component.component_home.R.id.hmvod_movie_play_view));
        com.component.component_detail.hmvod.HmvodPlayActivity page = DetailTests.openNext(com.component.component_detail.hmvod.HmvodPlayActivity.class);
        // More than 2000 ms played means playback is under way before the stall.
        assertTrue("not playing", DetailTests.await(() -> page.hmvodPlayer.isPlaying() && page.hmvodPlayer.getCurPosition() > 2000));
        com.component.component_detail.hmvod.player.controller.HmvodMediaController c = page.hmvodPlayer.getHmvodMediaController();
        android.view.View mask = com.media.PlayerFixture.find(c, com.media.ui.mediacontrol.MaskController.class);
        // the stream stalls, the user taps the picture, and the bars hide after their 3 s
        c.onBufferingStart(page.hmvodPlayer);
        DetailTests.tapPicture(c);
        assertTrue(DetailTests.await(() -> c.isShowing(c.backChildController)));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.backChildController)));
        DetailTests.settle();
        assertTrue(c.isShowing(c.bufferChildController));
        // When the bars hide on their own timer, the buffer panel and its mask must stay, with
        // alpha 1 within 0.01.
        assertEquals(1f, mask.getAlpha(), 0.01f);
    }

    @Test
    public void anEpisodeTheServerDoesNotHaveEndsInTheErrorState() {
        VodFragment vod = DetailTests.openFromHome("85362230004", "電影", "午夜列車");
        DetailVodMediaController c = vod.vodMediaController;
        // The test takes success_type "2" as the player's error state.
        assertTrue("no error", DetailTests.await(() -> "2".equals(vod.vodPlayer.success_type)));
        // The first request for the episode's stream came back 404.
        assertEquals(404, DetailTests.requests("media/m1004/1.m3u8").get(0).status);
        assertFalse(vod.vodPlayer.isPlaying());
        // In the error state no buffer panel is left showing.
        assertFalse(c.isShowing(c.bufferChildController));
    }
}

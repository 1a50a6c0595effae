package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.component.component_detail.vod.VodFragment;
import com.component.component_detail.vod.player.controller.DetailVodMediaController;
import com.media.PlayerFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** The VOD player's own controls: lock, definition, speed and the episode picker, through the controller's views. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    private static final String SERIES = "CTM_App_Page_Layout_Detail_Series";

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    /** A free series' page whose first episode started (the first definition, 3000 kbit/s). */
    private static VodFragment started() {
        VodFragment vod = DetailTests.openAsset("s2002", SERIES);
        assertTrue("not started", DetailTests.await(() -> vod.vodPlayer.getRealPath() != null && vod.vodPlayer.getRealPath().contains("bitrate=3000")));
        return vod;
    }

    @Test
    public void lockHidesThePanelsAndTapsOnlyToggleTheLockUntilUnlocked() {
        VodFragment vod = started();
        // the device gives the render view its surface, so the player gets to a playing state
        android.view.TextureView render = PlayerFixture.find(vod.vodPlayer, android.view.TextureView.class);
        render.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1280, 720);
        assertTrue("not playing", DetailTests.await(() -> vod.vodPlayer.isPlayingState()));
        DetailVodMediaController c = vod.vodMediaController;
        c.show(c.centerPlayChildController, c.topChildController, c.bottomLandChildController, c.leftChildController);

        DetailTests.tap(c.leftChildController.leftBinding.leftControllerLockImg);
        assertTrue(c.isScreenLock);
        assertFalse(c.isShowing(c.topChildController));
        assertFalse(c.isShowing(c.bottomLandChildController));
        assertFalse(c.isShowing(c.centerPlayChildController));

        // a tap on the locked picture shows or hides the lock only
        tapOn(c);
        assertFalse(c.isShowing(c.centerPlayChildController));
        assertFalse(c.isShowing(c.topChildController));

        c.show(c.leftChildController);
        DetailTests.tap(c.leftChildController.leftBinding.leftControllerLockImg);
        assertFalse(c.isScreenLock);
        assertTrue(c.isShowing(c.topChildController));
        assertTrue(c.isShowing(c.bottomLandChildController));
        assertTrue(c.isShowing(c.centerPlayChildController));
    }

    private static void tapOn(DetailVodMediaController c) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 300, 0);
        c.dispatchTouchEvent(down);
        c.dispatchTouchEvent(up);
        DetailTests.settle();
    }

    @Test
    public void aPickedDefinitionReplaysAtItsBitrateAndAPickedSpeedIsSetOnThePlayer() {
        VodFragment vod = started();
        DetailVodMediaController c = vod.vodMediaController;

        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerDefinitionTxt);
        assertTrue(c.isShowing(c.definitionLandChildController));
        DetailTests.tap(DetailTests.item(c.definitionLandChildController.definitionLandBinding.definitionLandControllerRecyclerView, 1));
        assertTrue("not replayed at 1500", DetailTests.await(() -> vod.vodPlayer.getRealPath().contains("bitrate=1500")));
        assertTrue(DetailTests.await(() -> !c.isShowing(c.definitionLandChildController)));
        assertEquals("720P", c.bottomLandChildController.bottomLandBinding.landBottomControllerDefinitionTxt.getText().toString());

        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSpeedTxt);
        assertTrue(c.isShowing(c.speedChildController));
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

        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSelectEpisodeTxt);
        assertTrue(c.isShowing(c.selectEpisodeChildController));
        DetailTests.tap(DetailTests.item(c.selectEpisodeChildController.selectEpisodeBinding.selectEpisodeRecyclerView, 2));
        assertTrue(DetailTests.await(() -> !DetailTests.requests("itemId=s2002-3").isEmpty()));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getRealPath().contains("s2002/3.m3u8")));
        assertTrue(vod.itemBean.getList().get(2).isCurrentPlayItem());
        assertFalse(vod.itemBean.getList().get(0).isCurrentPlayItem());
        assertFalse(c.isShowing(c.selectEpisodeChildController));
    }
}

package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.component.component_detail.hmvod.HmvodPlayActivity;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_mine_export.db.history.HistoryRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** The HMVOD player: an episode opened from the HMVOD pages, its history and bookmark when playing ends. */
@RunWith(RobolectricTestRunner.class)
public class HmvodPlayTest {

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    @Test
    public void anEpisodeOpensWithItsTitleAndLeavesHistoryAndBookmarkWhenStopped() {
        HmvodPlayModel model = new HmvodPlayModel();
        model.setAssetId("hm900");
        model.setAssetName("港劇精選");
        model.setItemId("hm900-3");
        model.setItemName("第3集");
        model.setProgramClassify("tv");
        model.setEpisodes(3);
        model.setHistoryWatchTime(95);
        model.setStartShowPoint(60);
        model.setPlayUrl(Backend.root() + "media/hmvod/hm900-3.m3u8");
        model.setPreviewImgUrl(Backend.root() + "img/hmvod/hm900-3/");
        DetailActivityServiceManager.navigateHmvodPlayPage(model);
        HmvodPlayActivity page = DetailTests.openNext(HmvodPlayActivity.class);
        assertEquals("港劇精選", page.hmvodPlayer.getHmvodMediaController().backChildController.backBinding.controllerTitleTxt.getText().toString());

        page.hmvodPlayer.stop();
        assertTrue("no bookmark", DetailTests.await(() -> !DetailTests.requests("hmvod/api/setBookmark").isEmpty()));
        String bookmark = DetailTests.requests("hmvod/api/setBookmark").get(0).url;
        assertTrue(bookmark, bookmark.contains("programId=hm900&") && bookmark.endsWith("&episode=3"));

        HistoryRepository histories = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        assertTrue("no history on the phone", DetailTests.await(() ->
                DetailTests.offMain(() -> histories.historyDao.getHistoryById("hm900-3")) != null));
        HistoryModel row = DetailTests.offMain(() -> histories.historyDao.getHistoryById("hm900-3"));
        assertEquals("港劇精選", row.getHistoryName());
        assertEquals(3, row.getEpisode());
    }
}

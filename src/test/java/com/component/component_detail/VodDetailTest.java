/*
 * Robolectric tests that open the VOD detail fragment through DetailTests and check what it shows
 * and asks for. They cover a series with its episodes and the first one taken up for playing, a
 * recommendation reloading the same page, and an episode picked in the episodes dialog. They also
 * check that a guest's collect and history stay in the local repositories while a signed-in user's
 * reach the server, and that only a signed-in user's like counts. Page answers arrive
 * asynchronously, so every check goes through DetailTests.await, and server-side effects are read
 * back from Accounts records by standinRecord.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.component.component_detail.vod.VodFragment;
import com.component.component_mine_export.db.collect.CollectionRepository;
import com.component.component_mine_export.db.history.HistoryRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** The VOD detail page: the asset with its episodes, collect, history and like, for a guest and for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {

    /**
     * Layout name passed with the asset id to DetailTests.openAsset; the movie and column tests
     * pass their layout names inline instead.
     */
    private static final String SERIES = "CTM_App_Page_Layout_Detail_Series";

    /**
     * Runs before every test, so each one starts from the state DetailTests.freshRun sets up
     * rather than whatever an earlier test left behind.
     */
    @org.junit.Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    @Test
    public void seriesDetailShowsTheAssetAndItsEpisodes() {
        VodFragment vod = DetailTests.openAsset("s2002", SERIES);
        assertTrue("asset name not shown", DetailTests.await(() -> AppDriver.texts(vod.getActivity()).contains("碼頭風雲")));
        // Four episodes and the Series type show that the detail answer for s2002 was read into
        // itemBean.
        assertEquals(4, vod.itemBean.getList().size());
        assertEquals("Series", vod.itemBean.getAssetType());
        // the first episode is the one taken up for playing, through its definitions
        assertTrue(DetailTests.await(() -> !DetailTests.requests("name=mItem").isEmpty()));
        // Only the first mItem request is checked, so later requests for other episodes cannot
        // disturb it; s2002-1 is the first episode's id.
        assertTrue(DetailTests.requests("name=mItem").get(0).url.endsWith("itemId=s2002-1"));
        assertTrue(vod.itemBean.getList().get(0).isCurrentPlayItem());
    }

    @Test
    public void tappingARecommendationLoadsThatAssetOnTheSamePage() {
        VodFragment vod = DetailTests.openAsset("m1001", "CTM_App_Page_Layout_Detail_Movie");
        androidx.recyclerview.widget.RecyclerView page = vod.getView().findViewById(R.id.vod_recycler_view);
        // Every position is scanned and the last one with view type 4, the recommendation row, is
        // kept; row stays -1 when there is none, which the assertion below reports.
        int row = -1;
        for (int i = 0; i < vod.recyclerViewAdapter.getItemCount(); i++) {
            if (vod.recyclerViewAdapter.getItemViewType(i) == 4) {
                row = i;
            }
        }
        assertTrue("no recommendation row", row >= 0);
        androidx.recyclerview.widget.RecyclerView recommended = DetailTests.item(page, row).findViewById(R.id.item_asset_recommend_recycler_view);
        // The inner list fills only after the page has laid out, so the tap waits until its
        // adapter exists and holds items.
        DetailTests.await(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0);
        // the same category's movies come first: m1002, then m1003
        DetailTests.tap(DetailTests.item(recommended, 0));
        // The page reloads in place: this same fragment's detailBean switches to m1002 instead of
        // a new page opening.
        assertTrue("the recommended asset did not load", DetailTests.await(() -> "m1002".equals(vod.detailBean.getAssetId())));
        assertTrue(DetailTests.await(() -> AppDriver.texts(vod.getActivity()).contains("澳門之星")));
    }

    @Test
    public void anEpisodePickedInTheMoreEpisodesDialogIsTakenUpForPlaying() {
        VodFragment vod = DetailTests.openAsset("s2001", SERIES);
        androidx.recyclerview.widget.RecyclerView page = vod.getView().findViewById(R.id.vod_recycler_view);
        int row = -1;
        for (int i = 0; i < vod.recyclerViewAdapter.getItemCount(); i++) {
            // View type 3 is the episode row, whose view-more button opens the dialog tagged
            // episode.
            if (vod.recyclerViewAdapter.getItemViewType(i) == 3) {
                row = i;
            }
        }
        assertTrue("no episode row", row >= 0);
        DetailTests.tap(DetailTests.item(page, row).findViewById(R.id.item_episode_view_more));
        assertTrue("no episodes dialog", DetailTests.await(() -> vod.getChildFragmentManager().findFragmentByTag("episode") != null));
        // Safe to cast and use only after the wait above has found the fragment.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) vod.getChildFragmentManager().findFragmentByTag("episode");
        assertTrue(DetailTests.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing()));
        androidx.recyclerview.widget.RecyclerView episodes = dialog.getDialog().findViewById(R.id.dialog_episode_recycler_view);
        // The dialog's grid shows six episodes per row.
        assertEquals(6, ((androidx.recyclerview.widget.GridLayoutManager) episodes.getLayoutManager()).getSpanCount());
        // Clearing the log means the itemId=s2001-3 request found below can only come from this
        // tap, not from the first-episode load when the page opened.
        Backend.clearRequests();
        DetailTests.tap(DetailTests.item(episodes, 2));
        // Grid position 2 is the third episode, so list entry 2 becomes current, entry 0 stops
        // being current and the request names s2001-3.
        assertTrue(DetailTests.await(() -> vod.itemBean.getList().get(2).isCurrentPlayItem()));
        assertFalse(vod.itemBean.getList().get(0).isCurrentPlayItem());
        assertTrue(DetailTests.await(() -> !DetailTests.requests("itemId=s2001-3").isEmpty()));
    }

    @Test
    public void aGuestsCollectAndHistoryStayOnThePhone() {
        VodFragment vod = DetailTests.openAsset("k3001", "CTM_App_Page_Layout_Detail_Column");
        DetailTests.tap(vod.vodDetailBinding.detailVodCollectBtn);
        CollectionRepository collections = CollectionRepository.getInstance(RuntimeEnvironment.getApplication());
        // Without a sign-in the collect lands in the local collection table; the DAO read runs
        // through offMain, off the main thread, and await repeats it until the row appears.
        assertTrue("not collected on the phone", DetailTests.await(() ->
                DetailTests.offMain(() -> collections.collectionDao.getCollectById("k3001")) != null));
        assertTrue(DetailTests.await(() -> vod.detailBean.isHadCollected()));

        // History is added directly through the view model with episode position 0, which the
        // checks below expect to store the first episode, k3001-1.
        vod.mViewModel.addHistory(vod.itemModel, vod.detailBean, vod.itemBean, 0, vod.vodPlayer);
        HistoryRepository histories = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        assertTrue("no history on the phone", DetailTests.await(() ->
                DetailTests.offMain(() -> histories.historyDao.getHistoryById("k3001")) != null));
        assertEquals("k3001-1", DetailTests.offMain(() -> histories.historyDao.getHistoryById("k3001")).getItemId());
        // A guest's collect and history send nothing to the server.
        assertTrue(DetailTests.requests("uds/collection").isEmpty());
        assertTrue(DetailTests.requests("uds/history").isEmpty());
    }

    @Test
    public void aSignedInUsersCollectAndHistoryGoToTheServer() {
        Accounts.User user = DetailTests.signedIn("85361234567");
        VodFragment vod = DetailTests.openAsset("k3002", "CTM_App_Page_Layout_Detail_Column");
        // For a signed-in user the page asks the server for the collect status as soon as it
        // opens.
        assertTrue("status not asked", DetailTests.await(() -> !DetailTests.requests("uds/collection/account").isEmpty()));

        DetailTests.tap(vod.vodDetailBinding.detailVodCollectBtn);
        assertTrue(DetailTests.await(() -> vod.detailBean.isHadCollected()));
        // After the first tap the count reads 1 and a server record with collectId k3002 exists;
        // the second tap removes the record again.
        assertEquals("1", vod.vodDetailBinding.detailVodAssetCollectNumTxt.getText().toString());
        assertNotNull(standinRecord(user, "collection", "collectId", "k3002"));

        DetailTests.tap(vod.vodDetailBinding.detailVodCollectBtn);
        assertTrue(DetailTests.await(() -> !vod.detailBean.isHadCollected()));
        assertNull(standinRecord(user, "collection", "collectId", "k3002"));

        // Position 1 stores the second episode, k3002-2, in a server history record, while no
        // local history row is written for this user.
        vod.mViewModel.addHistory(vod.itemModel, vod.detailBean, vod.itemBean, 1, vod.vodPlayer);
        assertTrue("no history on the server", DetailTests.await(() -> standinRecord(user, "history", "historyId", "k3002") != null));
        assertEquals("k3002-2", standinRecord(user, "history", "historyId", "k3002").get("itemId").getAsString());
        HistoryRepository histories = HistoryRepository.getInstance(RuntimeEnvironment.getApplication());
        assertNull(DetailTests.offMain(() -> histories.historyDao.getHistoryById("k3002")));
    }

    @Test
    public void onlyASignedInUsersLikeCounts() {
        VodFragment guestPage = DetailTests.openAsset("m1003", "CTM_App_Page_Layout_Detail_Movie");
        // The guest's count must show before it is read, so that before holds a number for the
        // parseInt below.
        assertTrue(DetailTests.await(() -> !guestPage.vodDetailBinding.detailVodAssetPraiseNumTxt.getText().toString().isEmpty()));
        String before = guestPage.vodDetailBinding.detailVodAssetPraiseNumTxt.getText().toString();
        DetailTests.tap(guestPage.vodDetailBinding.detailVodPraiseBtn);
        // A guest's tap still sends the like request, but once settled the page keeps isLike false
        // and leaves the count unchanged.
        assertTrue(DetailTests.await(() -> !DetailTests.requests("comment/asset/like?").isEmpty()));
        DetailTests.settle();
        assertFalse(guestPage.isLike);
        assertEquals(before, guestPage.vodDetailBinding.detailVodAssetPraiseNumTxt.getText().toString());

        Accounts.User user = DetailTests.signedIn("85361230000");
        Backend.clearRequests();
        VodFragment page = DetailTests.openAsset("m1003", "CTM_App_Page_Layout_Detail_Movie");
        assertTrue(DetailTests.await(() -> !page.vodDetailBinding.detailVodAssetPraiseNumTxt.getText().toString().isEmpty()));
        DetailTests.tap(page.vodDetailBinding.detailVodPraiseBtn);
        assertTrue(DetailTests.await(() -> page.isLike));
        // Signed in, the same asset's count rises by one from the guest's reading, e.g. 12 becomes
        // 13; the second tap undoes it on the page and on the server.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), page.vodDetailBinding.detailVodAssetPraiseNumTxt.getText().toString());
        assertNotNull("the server holds no like", standinRecord(user, "assetLike", "objectId", "m1003"));
        DetailTests.tap(page.vodDetailBinding.detailVodPraiseBtn);
        assertTrue(DetailTests.await(() -> !page.isLike));
        assertNull("the server still holds the like", standinRecord(user, "assetLike", "objectId", "m1003"));
    }

    /**
     * Returns the first of the user's records of the given kind whose field, read as a string,
     * equals id, or null when none matches; records without the field are skipped. The list is
     * copied before the loop, so records the app adds while a test polls do not disturb the
     * iteration.
     */
    static com.google.gson.JsonObject standinRecord(Accounts.User user, String kind, String field, String id) {
        for (com.google.gson.JsonObject r : new java.util.ArrayList<>(Accounts.records(user.userId, kind))) {
            if (r.has(field) && r.get(field).getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }
}

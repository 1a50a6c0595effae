/*
 * Drives the history and favourites pages end to end. The guest case seeds two rows in the local
 * history database, opens the history page through the mine service and swipes one row away. The
 * signed-in case seeds three favourite records in Accounts and checks that the swipe removes one
 * of them there. localHistory turns the repository's callback query into a plain list by waiting
 * on a one-element flag, and both tests poll the RecyclerView adapter count because the pages load
 * their rows asynchronously.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.activity.collect.CollectActivity;
import com.component.component_mine.activity.history.HistoryActivity;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_mine_export.db.history.HistoryRepository;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Accounts;

/** Watch history and favourites: a guest's rows come from the phone's database, a user's from the server; a swipe deletes. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFavouritesTest {

    /**
     * Returns an empty list when the query fails, because onFail only sets the flag; the
     * one-element arrays let the anonymous listener write values that the enclosing method can
     * read.
     */
    private static List<HistoryModel> localHistory() {
        List<HistoryModel> rows = new ArrayList<>();
        boolean[] done = new boolean[1];
        HistoryRepository.getInstance(RuntimeEnvironment.getApplication()).queryAllHistory(new IDatabaseHandleListener<HistoryModel>() {
            @Override
            public void onQueryAllSuccess(List<HistoryModel> dataList) {
                rows.addAll(dataList);
                done[0] = true;
            }

            @Override
            public void onFail() {
                done[0] = true;
            }
        });
        // Waits for either callback before handing back the rows.
        MineTests.await(() -> done[0]);
        return rows;
    }

    @Test
    public void guestHistoryComesFromThePhoneAndASwipeDeletesIt() {
        // The size checks of 2 and then 1 below assume that only the two rows inserted here are in
        // the database.
        MineTests.fresh();
        for (String id : new String[]{"a1", "a2"}) {
            HistoryModel row = new HistoryModel();
            row.setHistoryId(id);
            row.setHistoryName("Asset " + id);
            row.setHistoryTime(String.valueOf(System.currentTimeMillis()));
            // The null listener means the insert gives no callback, so the next line polls the
            // query until both rows are visible.
            HistoryRepository.getInstance(RuntimeEnvironment.getApplication()).insertHistory(row, null);
        }
        MineTests.await(() -> localHistory().size() == 2);

        MineFragmentServiceManager.navigateHistoryPage();
        HistoryActivity page = MineTests.open(MineTests.next(HistoryActivity.class));
        RecyclerView list = page.findViewById(R.id.collect_recycler_view);
        // The adapter can be null until the page's first load, so both the adapter and its count
        // of two are polled.
        assertTrue(MineTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        // After swiping row 0, both the database and the adapter must drop to one row, which shows
        // the swipe reaches storage and not only the view.
        MineTests.swipeDelete(list, 0);
        assertTrue("row not deleted", MineTests.await(() -> localHistory().size() == 1));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void signedInFavouritesComeFromTheServerAndASwipeDeletesThere() {
        // The phone is "66" plus a number built from nanoTime; for example, a remainder of 23456
        // gives 123456 and the phone 66123456.
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        for (int i = 1; i <= 3; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("collectId", "asset" + i);
            c.addProperty("collectName", "Asset " + i);
            // collectTime is 1000, 2000 and 3000 for asset1 to asset3, so asset3 has the latest
            // time.
            c.addProperty("collectTime", String.valueOf(1000L * i));
            Accounts.records(user.userId, "collection").add(c);
        }
        MineRouterNavigateManager.navigateCollectPage();
        CollectActivity page = MineTests.open(MineTests.next(CollectActivity.class));
        RecyclerView list = page.findViewById(R.id.collect_recycler_view);
        assertTrue(MineTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));

        MineTests.swipeDelete(list, 0);
        assertTrue("not deleted on the server", MineTests.await(() -> Accounts.records(user.userId, "collection").size() == 2));
        // Every remaining record must differ from asset3, so swiping position 0 removed the latest
        // favourite, which means the page lists the latest first.
        for (JsonObject left : Accounts.records(user.userId, "collection")) {
            assertTrue("the newest row was the one swiped", !"asset3".equals(left.get("collectId").getAsString()));
        }
    }
}

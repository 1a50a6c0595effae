/*
 * Drives the home page for a signed-in user, switches to a channel tab and waits for a row with a
 * known title. It then presses that row's own "more" button, starts the page the click launched,
 * and checks that the page shows four titles in a list of exactly four items. Each step waits on
 * the view state the step before it left.
 */
package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_home.activity.more.MoreActivity;
import com.component.component_home.databinding.LayoutHomeActivityMoreBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.AppDriver;

/** Job 6: a row's "more" on a channel page opens the more page with the row's other elements. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {

    @Test
    public void moreShowsTheRowsRemainingElements() {
        HomeActivity home = ChannelPageTest.home("85366009001");
        ChannelPageTest.find(home.getWindow().getDecorView(), "綜藝").performClick();
        assertTrue(AppDriver.settle(5000, () -> ChannelPageTest.find(home.getWindow().getDecorView(), "街坊短片") != null));

        View title = ChannelPageTest.find(home.getWindow().getDecorView(), "街坊短片");
        // The title's grandparent is taken as the row container, so findViewById reaches this
        // row's more button and not another row's; this relies on the row layout nesting the title
        // two levels deep.
        View row = (View) title.getParent().getParent();
        row.findViewById(R.id.vertical_recommend_6_view_more_btn).performClick();
        // Under Robolectric a started activity is only recorded and never created, so the intent
        // is fetched here and started by hand.
        Intent more = AppDriver.nextStarted(5000);
        assertNotNull("more page not opened", more);
        Activity page = AppDriver.start(more);
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).containsAll(Arrays.asList("手作工坊", "社區球場", "街角麵包", "離島渡輪"))));
        RecyclerView list = ((LayoutHomeActivityMoreBinding) ((MoreActivity) page).getViewBinding()).getRoot();
        // The count must equal the four titles checked above, so the list holds nothing beyond
        // them.
        assertEquals("elements after the sixth", 4, list.getAdapter().getItemCount());
    }
}

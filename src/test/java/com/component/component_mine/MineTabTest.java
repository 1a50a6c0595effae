/*
 * Opens the mine fragment on top of an AboutActivity and checks that it shows the signed-in user's
 * data from Accounts. It expects the nickname, a three-item menu whose second item reflects the
 * parental-lock state, and a settings button that starts SettingActivity. The nickname and
 * lockStatus are changed on the account before the fragment is created, so its first load reads
 * them.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.setting.SettingActivity;
import com.component.component_mine_export.MineFragmentServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;

/** The Mine tab: the user's name from the server, the menu with the parental-lock state, the settings button. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void showsTheUserAndTheLockStateAndOpensSettings() {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        user.nickName = "小明";
        // A lockStatus of "1" must show as the opened-lock title checked below.
        user.extra.put("lockStatus", "1");
        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        Fragment mine = MineFragmentServiceManager.getMineFragmentInstance();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View root = mine.getView();

        assertTrue("name not shown", MineTests.await(() -> "小明".equals(MineTests.text(root, R.id.mine_fragment_userName_txt))));
        RecyclerView menu = root.findViewById(R.id.mine_fragment_recycler_view);
        // The menu holds three items, and item 1 is the parental-lock entry whose title is polled
        // below.
        assertEquals(3, menu.getAdapter().getItemCount());
        assertTrue("lock state not shown", MineTests.await(() ->
                host.getString(R.string.mine_parental_control_opened_str).equals(MineTests.text(MineTests.item(menu, 1), R.id.mine_category_item_title_txt))));

        root.findViewById(R.id.mine_fragment_setting_btn).performClick();
        assertNotNull(MineTests.next(SettingActivity.class));
    }
}

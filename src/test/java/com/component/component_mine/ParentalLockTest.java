/*
 * Walks the parental lock through the app against the server's account records, where lockStatus
 * "1" means on and "2" means off. The first test starts the set-PIN page from a host activity,
 * types four digits, fetches the SMS code from Accounts and saves. The other two tests use
 * lockedMineTabWithCloseDialog, which marks the lock as on before the Mine tab loads and then
 * opens its close dialog. They feed that dialog a wrong PIN, a PIN typed after digits left behind
 * by the back key, or the right PIN. Each test starts from MineTests.signedIn, so it gets a new
 * backend, cache and user.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.lock.SetParentalLockActivity;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.talmetec.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.Accounts;
import testsupport.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/** Parental lock: SMS check and a 4-digit PIN set it; the Mine tab's close dialog checks the PIN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParentalLockTest {

    /**
     * Each digit goes in through its own setText on et_code, one call per character. The page then
     * moves each digit out of that field, which is why typing "2468" leaves "8" in code_4.
     */
    private static void typePin(View root, String pin) {
        for (char digit : pin.toCharArray()) {
            MineTests.type(root, R.id.et_code, String.valueOf(digit));
        }
    }

    /** The Mine tab of a user whose lock (PIN 1357) is on, on a page of its own, with the close dialog opened. */
    private static Fragment lockedMineTabWithCloseDialog(Accounts.User user) {
        // This is written to the server's record before the tab is added, so the tab's first load
        // already sees the lock on with PIN 1357.
        user.extra.put("lockStatus", "1");
        user.extra.put("parentalPin", "1357");
        // AboutActivity serves only as a FragmentActivity to hold the Mine fragment.
        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        Fragment mine = MineFragmentServiceManager.getMineFragmentInstance();
        // commitNow creates the fragment's view at once, so getView on the next line is not null.
        // A plain commit would still be pending at that point.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView menu = mine.getView().findViewById(R.id.mine_fragment_recycler_view);
        // Row 1 is the parental control row. Its title turning into the "opened" string shows that
        // the tab has read lockStatus "1" from the server.
        assertTrue(MineTests.await(() -> host.getString(R.string.mine_parental_control_opened_str)
                .equals(MineTests.text(MineTests.item(menu, 1), R.id.mine_category_item_title_txt))));

        // Tapping the row while the lock is on shows the close dialog in the fragment's child
        // manager, under the tag closeParentalControlDialog.
        MineTests.item(menu, 1).performClick();
        MineTests.settle();
        return mine;
    }

    @Test
    public void pinIsSetWithAnSmsCheck() {
        // The phone number is built from the clock. For a non-negative nanoTime with remainder 5,
        // it is "66" + 100005 = "66100005".
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // The page is started through the export manager, and next(SetParentalLockActivity.class)
        // skips any other pages started on the way.
        MineFragmentServiceManager.navigateSetParentalLockPage(host, 0, 9);
        SetParentalLockActivity page = MineTests.open(MineTests.next(SetParentalLockActivity.class));
        View root = page.getWindow().getDecorView();
        typePin(root, "2468");
        assertEquals("8", MineTests.text(root, R.id.code_4));

        // The code reaches the server's SMS record asynchronously, so the test polls lastSmsCode
        // instead of reading it right away.
        MineTests.click(page, R.id.email_get_sms_code_btn);
        assertTrue("no SMS", MineTests.await(() -> Accounts.lastSmsCode(user.phone) != null));
        MineTests.type(root, R.id.email_verify_code_edit, Accounts.lastSmsCode(user.phone));
        MineTests.click(page, R.id.email_save_btn);

        // Saving runs in the background, so the test waits for the server's lockStatus to become
        // "1" before checking the stored PIN.
        assertTrue("lock not set", MineTests.await(() -> "1".equals(user.extra.get("lockStatus"))));
        assertEquals("2468", user.extra.get("parentalPin"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The close dialog shows every word (target/screens/parental-close.png). */
    @Test
    public void closeDialogRefusesAWrongPinAndAcceptsTheRightOne() throws Exception {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        Fragment mine = lockedMineTabWithCloseDialog(user);
        AboutActivity host = (AboutActivity) mine.requireActivity();
        RecyclerView menu = mine.getView().findViewById(R.id.mine_fragment_recycler_view);
        // The dialog lives in the Mine fragment's child manager, not the host's, so it is looked
        // up there.
        DialogFragment close = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("closeParentalControlDialog");
        View dialog = close.getView();
        Launcher.draw(host, close.getDialog(), new File("target/screens/parental-close.png"));
        // An empty list from AppDriver.cut means no word of the drawn dialog was clipped.
        assertEquals("[]", AppDriver.cut(dialog.getRootView()).toString());
        // 9999 differs from the stored 1357, so the check must fail.
        typePin(dialog, "9999");
        dialog.findViewById(R.id.parental_close_control_btn).performClick();
        MineTests.settle();
        // The notice is shown in the host's own fragment manager, not the fragment's child
        // manager.
        assertTrue("wrong PIN not refused", MineTests.await(() -> host.getSupportFragmentManager().findFragmentByTag("noticeDialog") != null));
        assertEquals("1", user.extra.get("lockStatus"));
        // the notice closes itself after two seconds
        assertTrue(MineTests.await(() -> host.getSupportFragmentManager().findFragmentByTag("noticeDialog") == null));

        // Cancel closes the dialog. Tapping the row again shows a new one, which is looked up
        // afresh instead of reusing the old view.
        dialog.findViewById(R.id.parental_cancel_btn).performClick();
        MineTests.settle();
        MineTests.item(menu, 1).performClick();
        MineTests.settle();
        View again = mine.getChildFragmentManager().findFragmentByTag("closeParentalControlDialog").getView();
        typePin(again, "1357");
        again.findViewById(R.id.parental_close_control_btn).performClick();
        // The right PIN makes the server flip lockStatus from "1" to "2".
        assertTrue("right PIN did not turn the lock off", MineTests.await(() -> "2".equals(user.extra.get("lockStatus"))));
        assertTrue(MineTests.await(() -> host.getSupportFragmentManager().findFragmentByTag("noticeDialog") != null));
        assertTrue(MineTests.await(() -> host.getSupportFragmentManager().findFragmentByTag("noticeDialog") == null));
    }

    /** Digits typed before the close dialog was left with the back key are gone when it is opened again. */
    @Test
    public void closeDialogLeftWithBackStartsEmptyNextTime() {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        Fragment mine = lockedMineTabWithCloseDialog(user);
        AboutActivity host = (AboutActivity) mine.requireActivity();
        RecyclerView menu = mine.getView().findViewById(R.id.mine_fragment_recycler_view);
        DialogFragment close = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("closeParentalControlDialog");
        typePin(close.getView(), "99");
        // A back key sent to the dialog's window closes it without tapping cancel, while the "99"
        // is still typed in.
        close.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MineTests.settle();

        MineTests.item(menu, 1).performClick();
        MineTests.settle();
        View again = mine.getChildFragmentManager().findFragmentByTag("closeParentalControlDialog").getView();
        // If the "99" had survived, the dialog would hold 991357 rather than 1357, the lock would
        // stay "1" and the wait below would fail.
        typePin(again, "1357");
        again.findViewById(R.id.parental_close_control_btn).performClick();
        assertTrue("the right PIN did not turn the lock off", MineTests.await(() -> "2".equals(user.extra.get("lockStatus"))));
        // the notice of the change closes itself, so no later test finds it still shown
        assertTrue(MineTests.await(() -> host.getSupportFragmentManager().findFragmentByTag("noticeDialog") == null));
    }
}

/*
 * Checks settings pages against the test backend. Each test signs a user in through MineTests,
 * which resets the backend and cached user. It then opens settings by router with openSettings,
 * acts on views by id or shown text, and waits on server records in Accounts or on the cache.
 * Dialogs are found by their fragment tags. Waits poll up to the MineTests timeout, because saves,
 * server checks and page starts happen asynchronously.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.email.FillInEmailActivity;
import com.component.component_mine.activity.login.LoginActivity;
import com.component.component_mine.activity.nickname.ModifyNicknameActivity;
import com.component.component_mine.activity.setting.SettingActivity;
import com.component.component_mine_export.IMineFragmentService;
import com.google.gson.JsonObject;
import com.talmetec.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.MineEndpoints;
import testsupport.AppDriver;

/** Settings: language, update check, nickname, logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * The router starts the page without an activity, so the intent is read from the started-pages
     * queue, with other pages skipped.
     */
    private static SettingActivity openSettings() {
        MineRouterNavigateManager.navigateSettingPage();
        return MineTests.open(MineTests.next(SettingActivity.class));
    }

    /** English picked in the language dialog: the pages show the English texts. */
    @Test
    public void languageSwitchShowsEnglish() {
        MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        SettingActivity settings = openSettings();
        // The page opens with the Chinese texts before any switch.
        assertTrue(AppDriver.texts(settings).contains("設置"));
        MineTests.click(settings, R.id.mine_setting_switch_language_btn);
        View dialog = MineTests.dialog(settings, "switchLanguageDialog");
        // Row 1 of the language list is the English choice, which is stored as "en_US" under LANG.
        MineTests.item(dialog.findViewById(R.id.language_recycler), 1).performClick();
        dialog.findViewById(R.id.switch_language_confirm_btn).performClick();
        MineTests.settle();

        assertEquals("en_US", CacheHelper.getDisk().getAsString("LANG"));
        // After the switch, the settings page finishes itself. A new one is opened to see the
        // texts in the new language.
        assertTrue(settings.isFinishing());
        SettingActivity again = openSettings();
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("Settings"));
    }

    /** The upgrade service knows a newer release: the page says so; otherwise "latest". */
    @Test
    public void updateCheckTellsAboutANewRelease() {
        MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        // With published version 0, the page shows the "latest" tip. With Integer.MAX_VALUE, which
        // no version can exceed, it shows the update tip.
        MineEndpoints.publishVersion(0);
        SettingActivity latest = openSettings();
        assertTrue(MineTests.await(() -> latest.getString(R.string.mine_setting_latest_version_str)
                .equals(MineTests.text(latest.getWindow().getDecorView(), R.id.mine_setting_update_tip_txt))));
        MineEndpoints.publishVersion(Integer.MAX_VALUE);
        SettingActivity newer = openSettings();
        assertTrue(MineTests.await(() -> newer.getString(R.string.mine_setting_update_app_str)
                .equals(MineTests.text(newer.getWindow().getDecorView(), R.id.mine_setting_update_tip_txt))));
    }

    /** A nickname another user has is refused; a free one is saved on the server. */
    @Test
    public void nicknameTakenIsRefused() {
        // The other user exists only on the server and owns the nickname record "Alice", which
        // makes that name taken.
        Accounts.User other = Accounts.login("66" + (100000 + (int) (System.nanoTime() % 899999)));
        JsonObject taken = new JsonObject();
        taken.addProperty("userId", other.userId);
        taken.addProperty("name", "Alice");
        Accounts.records(other.userId, "nickname").add(taken);
        // Dividing nanoTime by 7 before the modulo gives a second number that differs from the
        // first user's.
        Accounts.User me = MineTests.signedIn("66" + (100000 + (int) ((System.nanoTime() / 7) % 899999)));

        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        MineRouterNavigateManager.navigateModifyNicknamePage(host, me.nickName, 1);
        ModifyNicknameActivity page = MineTests.open(MineTests.next(ModifyNicknameActivity.class));
        View root = page.getWindow().getDecorView();
        MineTests.type(root, R.id.modify_nickname_edit, "Alice");
        MineTests.click(page, R.id.modify_nickname_save_btn);
        // The refusal shows the duplicate tip, and the server's nickname stays as it was.
        assertTrue("taken name not refused", MineTests.await(() -> root.findViewById(R.id.modify_nickname_duplicate_tip_txt).getVisibility() == View.VISIBLE));
        assertFalse("Alice".equals(me.nickName));

        // setText replaces "Alice" with "Bob", and Bob is free.
        MineTests.type(root, R.id.modify_nickname_edit, "Bob");
        MineTests.click(page, R.id.modify_nickname_save_btn);
        assertTrue("free name not saved", MineTests.await(() -> "Bob".equals(me.nickName)));
    }

    /**
     * 取消 in the clear-cache dialog (every word shown: target/screens/clear-cache.png) keeps the cache and the size
     * shown; clearing it keeps the session and the language; the next page opens.
     */
    @Test
    public void clearingTheCacheKeepsTheUser() throws Exception {
        // service() resets state first. signedIn resets again, but the service reference stays
        // valid.
        IMineFragmentService service = MineTests.service();
        MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        // The language is read before clearing, so it can be compared afterwards.
        String lang = CacheHelper.getDisk().getAsString("LANG");
        assertNotNull(lang);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        // A 4096-byte file in the cache directory makes the shown size non-empty.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = openSettings();
        View page = settings.getWindow().getDecorView();
        assertTrue("no cache size", MineTests.await(() -> MineTests.text(page, R.id.mine_setting_cache_size_txt).length() > 0));
        String size = MineTests.text(page, R.id.mine_setting_cache_size_txt);
        MineTests.click(settings, R.id.mine_setting_clear_cache_btn);
        View dialog = MineTests.dialog(settings, "clearCache").getRootView();
        Launcher.draw(settings, ShadowDialog.getLatestDialog(), new File("target/screens/clear-cache.png"));
        // An empty list from AppDriver.cut means no word of the dialog was clipped.
        assertEquals("[]", AppDriver.cut(dialog).toString());
        // Cancel is found by its text, and after it the file and the shown size must both be
        // unchanged.
        assertTrue("no 取消", AppDriver.tap(dialog, settings.getString(R.string.mine_cancel_str)));
        MineTests.settle();
        assertTrue("取消 cleared the cache", cached.exists());
        assertEquals(size, MineTests.text(page, R.id.mine_setting_cache_size_txt));

        MineTests.click(settings, R.id.mine_setting_clear_cache_btn);
        MineTests.dialog(settings, "clearCache").findViewById(R.id.confirm_clear_cache_btn).performClick();
        MineTests.settle();

        // After the confirmed clear, the size reads "0KB" and the file is gone. The session and
        // LANG stay, and settings still open in Chinese.
        assertEquals("0KB", MineTests.text(settings.getWindow().getDecorView(), R.id.mine_setting_cache_size_txt));
        assertFalse(cached.exists());
        assertTrue(service.isLogged());
        assertEquals(lang, CacheHelper.getDisk().getAsString("LANG"));
        assertTrue(AppDriver.texts(openSettings()).contains("設置"));
    }

    /** Logout ends the server session, clears the cached user and opens login. */
    @Test
    public void logoutEndsTheSession() {
        IMineFragmentService service = MineTests.service();
        Accounts.User me = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        String token = me.token;
        SettingActivity settings = openSettings();
        MineTests.click(settings, R.id.mine_setting_logout_btn);
        // Logout starts the login page, the server no longer knows the token, and the service
        // reports no logged-in user.
        assertNotNull(MineTests.next(LoginActivity.class));
        assertNull(Accounts.byToken(token));
        assertFalse(service.isLogged());
    }

    /** The e-mail page asks before saving: 確定 in its two-button dialog saves the address on the server. */
    @Test
    public void emailIsSavedWhenTheUserConfirmsTheDialog() {
        // Dividing nanoTime by 3 gives a different phone number from the other tests' pattern.
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) ((System.nanoTime() / 3) % 899999)));
        SettingActivity settings = openSettings();
        MineTests.click(settings, R.id.mine_setting_user_mail_btn);
        FillInEmailActivity page = MineTests.open(MineTests.next(FillInEmailActivity.class));
        View root = page.getWindow().getDecorView();
        MineTests.click(page, R.id.email_get_sms_code_btn);
        assertTrue("no SMS", MineTests.await(() -> Accounts.lastSmsCode(user.phone) != null));
        // The address and the SMS code are typed only after the code has arrived, since the save
        // needs both.
        MineTests.type(root, R.id.email_address_edit, "ann@example.com");
        MineTests.type(root, R.id.email_verify_code_edit, Accounts.lastSmsCode(user.phone));
        MineTests.click(page, R.id.email_save_btn);

        View dialog = MineTests.dialog(page, "confirmEmailDialog");
        assertEquals(page.getString(R.string.mine_save_email_tip_str), MineTests.text(dialog, R.id.common_dialog_msg_txt));
        View confirm = dialog.findViewById(R.id.common_dialog_confirm_btn);
        // The test waits until the 確定 button has been laid out with a width before tapping it. The
        // address is saved only after that tap, not by the save button itself.
        assertTrue("確定 has no width", MineTests.await(() -> confirm.getWidth() > 0));
        confirm.performClick();
        assertTrue("email not saved", MineTests.await(() -> "ann@example.com".equals(user.email)));
    }
}

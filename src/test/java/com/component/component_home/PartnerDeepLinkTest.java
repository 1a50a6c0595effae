/*
 * Exercises the home service's jump to a partner app. Each call checks the user's entitlement with
 * the server and, by its answer, shows a buy tip, an applying tip or an install tip, or starts the
 * partner's deep link. home signs a user in, marks the app as used and the start popup as seen,
 * then starts the home page. dialogSays waits for a dialog that shows a given string. The second
 * test changes the account on the server between calls, so one activity walks through the branches
 * in order.
 */
package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.utils.ExtCache;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 8: a partner deep link (MangoTV) through HomeService: entitlement, install check, jump. */
@RunWith(RobolectricTestRunner.class)
public class PartnerDeepLinkTest {

    /**
     * The user comes back through a one-element array, so one call gives the caller both the home
     * page and the signed-in account.
     */
    static HomeActivity home(Accounts.User[] user, String phone) {
        user[0] = HomeTestSupport.signIn(phone);
        // first_use is written before the home page starts, so the page reads it at launch.
        CacheHelper.getDisk().put("first_use", "false");
        // The start window was seen today, so no popup stands over the dialogs here.
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        HomeActivity home = HomeTestSupport.startHome();
        AppDriver.settle(3000, null);
        return home;
    }

    static boolean dialogSays(int stringId, HomeActivity home) {
        // The string id is resolved by the activity, so the text compared is the one its dialogs
        // show in the current language.
        String text = home.getString(stringId);
        return AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(text));
    }

    @Test
    public void anUnpaidUserGetsTheBuyVipDialog() {
        Accounts.User[] user = new Accounts.User[1];
        HomeActivity home = home(user, "85366002001");
        HomeServiceManager.getHomeService().jumpToMangoTv(home);
        assertTrue(dialogSays(R.string.home_mango_buy_vip_tip_str, home));
        // The recorded entitlement request must carry origin "16", the same code the second test
        // later grants with setEntitled.
        Backend.Recorded auth = Backend.await(r -> r.url.contains("checkCTMProfileReq"), 0);
        assertNotNull(auth);
        assertEquals("16", JsonParser.parseString(auth.body).getAsJsonObject().get("origin").getAsString());
    }

    /** 200 goes on to the install check and the jump; 205 (being applied for) shows the tip. */
    @Test
    public void entitlementCodesDecideTheNextStep() {
        Accounts.User[] user = new Accounts.User[1];
        HomeActivity home = home(user, "85366002002");

        // A new order without an entitlement leads to the applying tip instead of the buy tip.
        Accounts.newOrder(user[0].userId, "M100", "28.00");
        HomeServiceManager.getHomeService().jumpToMangoTv(home);
        assertTrue(dialogSays(R.string.home_vip_applying_str, home));

        // With origin "16" granted the entitlement passes, but the partner package is not
        // installed yet, so the install tip shows next.
        Accounts.setEntitled(user[0].userId, "16", true);
        HomeServiceManager.getHomeService().jumpToMangoTv(home);
        assertTrue(dialogSays(R.string.home_check_mangotv_install_tip_str, home));

        // Robolectric's shadow package manager registers the partner package, so the install check
        // passes and the jump is started.
        PackageInfo mango = new PackageInfo();
        mango.packageName = "com.hunantv.imgo.activity.inter";
        shadowOf(home.getPackageManager()).installPackage(mango);
        HomeServiceManager.getHomeService().jumpToMangoTv(home);
        Intent jump = AppDriver.nextStarted(8000);
        assertNotNull(jump);
        // The started intent carries the partner's deep-link URI as its data.
        assertEquals("omgotv://home", String.valueOf(jump.getData()));
    }
}

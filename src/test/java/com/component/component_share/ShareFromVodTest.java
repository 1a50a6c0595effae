/*
 * Opens a VOD page through DetailTests.openFromHome, taps its share button, waits for the share
 * dialog to be laid out, and taps a target app by its label. When the target's package is
 * installed in Robolectric's package manager, the dialog must start an ACTION_SEND intent for that
 * package whose text begins with the asset name and link. The backend must also record a share on
 * watchShare/add, and the page's share count must then show 1. When the package is missing, only a
 * toast appears, nothing is started and no share is recorded.
 */
package com.component.component_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.component.component_detail.DetailTests;
import com.component.component_detail.vod.VodFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import testsupport.AppDriver;

/**
 * Sharing from the VOD page of an asset tapped on the home screen: the app's share dialog hands the asset to the
 * target app tapped by its name through the share stand-in, and the page's share listener counts the share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareFromVodTest {

    @Test
    public void whatsAppShareHandsTheAssetOverAndCountsIt() throws Exception {
        // Registers the package with Robolectric's package manager; the second test leaves this
        // out to reach the not-installed branch.
        installApp("com.whatsapp");
        VodFragment vod = DetailTests.openFromHome("85367001001", "推薦", "海港夜航");
        // Clears the pages started while opening the VOD page, so the next started activity read
        // below can only come from the share.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        shareTo(vod, "WhatsApp");

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing handed to the target app", sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Three spaces separate the name from the link. Only the prefix up to userId= is fixed,
        // because the user id differs per signed-in user.
        assertTrue(text, text.startsWith(vod.detailBean.getAssetName() + "   https://epg.example:1085/?assetId=m1001&userId="));
        // onShareResult posts the share and shows the server's count
        // the page also counts the episode's play (action watch)
        assertTrue("share not counted", AppDriver.settle(15000, () -> requests("watchShare/add").stream().anyMatch(r -> r.body.contains("share"))));
        assertTrue(AppDriver.settle(15000, () -> "1".equals(vod.vodDetailBinding.detailVodAssetShareNumTxt.getText().toString())));
    }

    @Test
    public void aTargetAppThatIsNotInstalledOnlyGetsATip() throws Exception {
        VodFragment vod = DetailTests.openFromHome("85367001002", "推薦", "海港夜航");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        shareTo(vod, "Facebook");

        assertEquals("未安裝Facebook，請先安裝Facebook後再分享", ShadowToast.getTextOfLatestToast());
        // null means the dialog started no activity at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Half a second for any stray share post to arrive before asserting that none did.
        AppDriver.settle(500, null);
        assertTrue(requests("watchShare/add").stream().noneMatch(r -> r.body.contains("share")));
    }

    /** The page's share button tapped, the dialog drawn (target/screens/share-dialog.png), its target app tapped by name. */
    private static void shareTo(VodFragment vod, String app) throws Exception {
        DetailTests.tap(vod.vodDetailBinding.detailVodShareBtn);
        // The dialog counts as shown only once its fragment view exists and has been measured to a
        // nonzero width.
        assertTrue("share dialog not shown", AppDriver.settle(5000, () -> vod.shareDialog != null
                && vod.shareDialog.get().getView() != null && vod.shareDialog.get().getView().getWidth() > 0));
        com.talmetec.Launcher.draw(vod.getActivity(), vod.shareDialog.get().getDialog(), new java.io.File("target/screens/share-dialog.png"));
        // A false result means no view with that label could be tapped in the dialog.
        assertTrue(app + " not tappable", AppDriver.tap(vod.shareDialog.get().getView(), app));
    }

    private static void installApp(String packageName) {
        // Only the package name is set on the PackageInfo before it is installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static java.util.List<Backend.Recorded> requests(String part) {
        java.util.List<Backend.Recorded> out = new java.util.ArrayList<>();
        // Matches by substring anywhere in the URL and keeps the recorded order.
        for (Backend.Recorded r : Backend.requests()) {
            if (r.url.contains(part)) {
                out.add(r);
            }
        }
        return out;
    }
}

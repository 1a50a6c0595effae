package com.component.component_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.R;
import com.component.component_detail.VodDetailActivity;
import com.component.component_detail.vod.VodFragment;
import com.component.component_detail_export.DetailActivityServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import testsupport.AppDriver;

/**
 * Sharing from the VOD page: the app's share dialog hands the asset to the target app through the
 * share stand-in, and the page's share listener counts the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFromVodTest {

    @Test
    public void whatsAppShareHandsTheAssetOverAndCountsIt() {
        installApp("com.whatsapp");
        VodFragment vod = openAsset("k3001");

        shareTo(vod, R.id.dialog_share_whatsapp_btn);

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing handed to the target app", sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(vod.detailBean.getAssetName() + "   https://epg.example:1085/?assetId=k3001&userId="));
        // onShareResult posts the share and shows the server's count
        // the page also counts the episode's play (action watch)
        assertTrue("share not counted", AppDriver.settle(15000, () -> requests("watchShare/add").stream().anyMatch(r -> r.body.contains("share"))));
        assertTrue(AppDriver.settle(15000, () -> "1".equals(vod.vodDetailBinding.detailVodAssetShareNumTxt.getText().toString())));
    }

    @Test
    public void aTargetAppThatIsNotInstalledOnlyGetsATip() {
        VodFragment vod = openAsset("k3001");

        shareTo(vod, R.id.dialog_share_facebook_btn);

        assertEquals("未安裝Facebook，請先安裝Facebook後再分享", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.settle(500, null);
        assertTrue(requests("watchShare/add").stream().noneMatch(r -> r.body.contains("share")));
    }

    private static void shareTo(VodFragment vod, int buttonId) {
        vod.onTopControllerMoreViewClick();
        assertTrue("share dialog not shown", AppDriver.settle(5000, () ->
                vod.shareDialog.get().getView() != null && vod.shareDialog.get().getView().findViewById(buttonId) != null));
        vod.shareDialog.get().getView().findViewById(buttonId).performClick();
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The VOD page of an asset, opened through the detail service, once its detail came. */
    private static VodFragment openAsset(String assetId) {
        Backend.start();
        Backend.clearRequests();
        DetailActivityServiceManager.navigateVodDetailPage(String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset")
                + "&assetId=" + assetId, "CTM_App_Page_Layout_Detail_Column", "", "", -1);
        Intent intent = AppDriver.nextStarted(15000);
        assertNotNull("the VOD page was not started", intent);
        assertEquals(VodDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppDriver.start(intent);
        VodFragment[] vod = new VodFragment[1];
        AppDriver.settle(15000, () -> {
            for (androidx.fragment.app.Fragment f : ((VodDetailActivity) page).getSupportFragmentManager().getFragments()) {
                if (f instanceof VodFragment && ((VodFragment) f).detailBean != null) {
                    vod[0] = (VodFragment) f;
                }
            }
            return vod[0] != null;
        });
        assertNotNull("the asset's detail did not come", vod[0]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return vod[0];
    }

    private static java.util.List<Backend.Recorded> requests(String part) {
        java.util.List<Backend.Recorded> out = new java.util.ArrayList<>();
        for (Backend.Recorded r : Backend.requests()) {
            if (r.url.contains(part)) {
                out.add(r);
            }
        }
        return out;
    }
}

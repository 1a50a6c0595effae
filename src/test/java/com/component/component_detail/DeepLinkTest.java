/*
 * Starts the app from a view link the way another app would send it. It then starts each page the
 * app asks for until the VOD detail page appears, and checks that this page shows the linked
 * asset.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.component.component_detail.vod.VodFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppDriver;

/** The app opened by a ctm://app/vodDetail link: splash, home, then the asset's detail page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void aVodDetailLinkOpensTheAssetsDetailPage() {
        DetailTests.freshRun();
        // the home page behind the link is for signed-in users
        DetailTests.signedIn("85366660001");
        // the link as another app sends it: the activity that takes ctm://.../vodDetail links
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctm://app/vodDetail?assetId=s2001"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package manager picks the activity declared for such links. get(0) takes the first
        // match and throws, failing the test, if none is declared.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0).get(0);
        link.setComponent(new ComponentName(taker.activityInfo.packageName, taker.activityInfo.name));
        AppDriver.start(link);
        VodDetailActivity page = null;
        // One 30-second budget covers the whole chain of pages; each wait gets only the time still
        // left.
        long end = System.currentTimeMillis() + 30000;
        while (page == null && System.currentTimeMillis() < end) {
            Intent next = AppDriver.nextStarted(end - System.currentTimeMillis());
            // Nothing more was started in time, so the loop ends and the assertion below fails.
            if (next == null) {
                break;
            }
            Activity started = AppDriver.start(next);
            if (started instanceof VodDetailActivity) {
                page = (VodDetailActivity) started;
            }
        }
        assertTrue("the detail page was not opened", page != null);
        // Copied to an effectively final local so the lambda below can use it.
        VodDetailActivity detail = page;
        assertTrue(DetailTests.await(() -> AppDriver.texts(detail).contains("南灣往事")));
        VodFragment vod = (VodFragment) detail.getSupportFragmentManager().getFragments().get(0);
        // The fragment's asset is the one named in the link's assetId.
        assertEquals("s2001", vod.detailBean.getAssetId());
    }
}

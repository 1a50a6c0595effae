// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (not served): an image to
// share, given by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = resId == 0 ? null : ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + resId;
    }

    public String toUrl() {
        return url;
    }
}

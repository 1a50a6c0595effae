// Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction (not served). No share SDK
// here: share() hands the content to the target app through the system share intent
// (ACTION_SEND to the platform's package) and reports the result to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (platform != null) {
            intent.setPackage(platform.getTargetPackage());
        }
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (web != null) {
            if (web.getTitle() != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            }
            append(body, web.getDescription());
            append(body, web.toUrl());
        }
        if (image != null) {
            append(body, image.toUrl());
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (body.length() > 0) {
            body.append('\n');
        }
        body.append(part);
    }
}

package com.icbc.pay.common.client;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Base of the SDK's request classes. The requests themselves are hidden bodies of the SDK; the
 * results come back through Listener.
 */
public class BaseLoader {

    public interface Listener {
        void onSuccess(String data);

        void onFailure(int errorCode, String errorMsg);
    }

    /** Loads an image from the URL into the view, showing the placeholder until it arrives. */
    public void loadImage(String url, ImageView imageView, int placeholderId) {
        Glide.with(imageView).load(url).placeholder(placeholderId).error(placeholderId).into(imageView);
    }
}

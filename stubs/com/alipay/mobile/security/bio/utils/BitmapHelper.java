// Stand-in for ZOLOZ's com.alipay.mobile.security.bio.utils.BitmapHelper (closed SDK, not served):
// decodes a drawable resource into a bitmap.
package com.alipay.mobile.security.bio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHelper {

    public static Bitmap readBitMap(Context context, int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Throwable t) {
            return null;
        }
    }
}

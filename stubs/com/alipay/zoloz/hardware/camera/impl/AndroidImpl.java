// Stand-in for ZOLOZ's com.alipay.zoloz.hardware.camera.impl.AndroidImpl (closed SDK, a camera
// device). No camera is opened here: there is no preview (size 0 x 0) and no frame.
package com.alipay.zoloz.hardware.camera.impl;

import android.content.Context;

import com.alipay.zoloz.hardware.camera.ICameraInterface;

public class AndroidImpl implements ICameraInterface {
    private static AndroidImpl instance;

    public static synchronized AndroidImpl getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidImpl();
        }
        return instance;
    }

    @Override
    public int getPreviewWidth() {
        return 0;
    }

    @Override
    public int getPreviewHeight() {
        return 0;
    }

    @Override
    public int getCameraViewRotation() {
        return 0;
    }
}

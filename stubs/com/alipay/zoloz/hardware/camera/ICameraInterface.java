// Stand-in for ZOLOZ's camera interface in com.alipay.zoloz.hardware.camera (closed SDK, not served).
package com.alipay.zoloz.hardware.camera;

public interface ICameraInterface {
    int getPreviewWidth();

    int getPreviewHeight();

    int getCameraViewRotation();
}

// Stand-in for ZOLOZ's camera callback in com.alipay.zoloz.hardware.camera (closed SDK, not served).
package com.alipay.zoloz.hardware.camera;

public interface ICameraCallback {
    void onSurfaceCreated();

    void onSurfaceDestroyed();

    void onPreviewFrame(CameraData cameraData);
}

// Stand-in for ZOLOZ's com.alipay.zoloz.hardware.camera.CameraData (closed SDK, not served): one
// preview frame of the camera.
package com.alipay.zoloz.hardware.camera;

import java.nio.ByteBuffer;

public class CameraData {
    private final ByteBuffer colorData;
    private final int colorWidth;
    private final int colorHeight;
    private final int previewWidth;
    private final int previewHeight;

    public CameraData(ByteBuffer colorData, int colorWidth, int colorHeight, int previewWidth, int previewHeight) {
        this.colorData = colorData;
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public ByteBuffer getColorData() {
        return colorData;
    }

    public int getColorWidth() {
        return colorWidth;
    }

    public int getColorHeight() {
        return colorHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}

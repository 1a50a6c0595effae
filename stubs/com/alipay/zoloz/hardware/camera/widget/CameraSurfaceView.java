// Stand-in for ZOLOZ's com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView (closed SDK, a
// camera device): a SurfaceView that reports its surface to the callback; no camera delivers
// preview frames here.
package com.alipay.zoloz.hardware.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alipay.zoloz.hardware.camera.ICameraCallback;
import com.alipay.zoloz.hardware.camera.ICameraInterface;
import com.alipay.zoloz.hardware.camera.impl.AndroidImpl;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private ICameraCallback cameraCallback;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public static ICameraInterface getCameraImpl(Context context) {
        return AndroidImpl.getInstance(context);
    }

    public void setCameraCallback(ICameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (cameraCallback != null) {
            cameraCallback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraCallback != null) {
            cameraCallback.onSurfaceDestroyed();
        }
    }
}

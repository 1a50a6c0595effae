/*
 * Stand-in for the VR sensor library's com.vr.sensors.head.tracking.HeadTracker (device sensors,
 * not served). A plain device stand-in: it follows the rotation-vector sensor when the device has
 * one (none on the host, where the head view stays the identity) and hands the latest rotation to
 * the render thread as a FrameListener. Only the members com.talmerex.vrkit.VRVideoView calls.
 */
package com.vr.sensors.head.tracking;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;

import com.vrlib.core.render.listener.FrameListener;

public class HeadTracker implements FrameListener, SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor rotationSensor;
    private final float[] headView = new float[16];
    private boolean tracking;

    public static HeadTracker create(Context context) {
        return new HeadTracker(context);
    }

    private HeadTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        Matrix.setIdentityM(headView, 0);
    }

    public boolean hasMotionSensor() {
        return rotationSensor != null;
    }

    public void startTracking() {
        if (tracking || rotationSensor == null) {
            return;
        }
        tracking = sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopTracking() {
        if (!tracking) {
            return;
        }
        sensorManager.unregisterListener(this);
        tracking = false;
    }

    @Override
    public void getLastHeadView(float[] headView, int offset) {
        synchronized (this.headView) {
            System.arraycopy(this.headView, 0, headView, offset, 16);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (headView) {
            SensorManager.getRotationMatrixFromVector(headView, event.values);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

package com.talmerex.vrkit;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * One eye's part of the screen: its rectangle, its projection and its eye offset. FullSight
 * covers the whole surface (one picture); LeftHalf and RightHalf split it side by side.
 */
public class StereoViewport {

    public enum ViewMode { FullSight, LeftHalf, RightHalf }

    public ViewMode mode;

    private int x;
    private int y;
    private int width;
    private int height;

    private final float[] projection = new float[16];
    private final float[] view = new float[16];
    private final float[] mvp = new float[16];
    private boolean orthographic = true;
    private float fovY = 90f;
    private float eyeOffset;

    public StereoViewport(ViewMode mode) {
        this.mode = mode;
        Matrix.setIdentityM(projection, 0);
        Matrix.setIdentityM(view, 0);
    }

    /** Places the viewport in a surface of the given size according to its mode. */
    public void layout(int surfaceWidth, int surfaceHeight) {
        switch (mode) {
            case LeftHalf:
                setViewport(0, 0, surfaceWidth / 2, surfaceHeight);
                break;
            case RightHalf:
                setViewport(surfaceWidth / 2, 0, surfaceWidth - surfaceWidth / 2, surfaceHeight);
                break;
            default:
                setViewport(0, 0, surfaceWidth, surfaceHeight);
                break;
        }
    }

    public void setViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        updateProjection();
    }

    /** A flat picture: no projection. */
    public void setOrthographic() {
        orthographic = true;
        updateProjection();
    }

    /**
     * Seen from inside a sphere with a vertical field of view in degrees; the eye is moved
     * sideways by eyeOffset (half the eye distance, negative for the left eye).
     */
    public void setPerspective(float fovY, float eyeOffset) {
        orthographic = false;
        this.fovY = fovY;
        this.eyeOffset = eyeOffset;
        updateProjection();
    }

    public void applyViewport() {
        GLES20.glViewport(x, y, width, height);
    }

    /**
     * Projection times eye view. toScreen says whether the pass draws to the screen or into the
     * next renderer's offscreen frame; that frame is shown in this same viewport afterwards, so
     * both use the same matrix.
     */
    public float[] getMvpMatrix(boolean toScreen) {
        Matrix.multiplyMM(mvp, 0, projection, 0, view, 0);
        return mvp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    private void updateProjection() {
        if (orthographic) {
            Matrix.setIdentityM(projection, 0);
            Matrix.setIdentityM(view, 0);
            return;
        }
        float aspect = height == 0 ? 1f : (float) width / height;
        Matrix.perspectiveM(projection, 0, fovY, aspect, 0.1f, 100f);
        Matrix.setIdentityM(view, 0);
        Matrix.translateM(view, 0, -eyeOffset, 0f, 0f);
    }
}

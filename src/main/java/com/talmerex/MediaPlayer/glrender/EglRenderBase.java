package com.talmerex.MediaPlayer.glrender;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * The EGL side the player's native video output draws through: a renderer sets up a display, a
 * config and a context on a window surface and exposes their native handles. The plain EGL
 * objects are also kept here (displayRef, configRef, contextRef) so the base can answer for
 * whichever EGL binding the subclass uses.
 */
public abstract class EglRenderBase {

    /** The EGL display, config and context the subclass created, or null. */
    protected Object displayRef;
    protected Object configRef;
    protected Object contextRef;

    /** The window surface drawn into, and the surface made current last. */
    protected Object windowSurface;
    protected Object currentSurface;

    /** True while no window surface is attached (after detachSurface). */
    protected boolean detached;

    protected EglRenderBase() {
    }

    /** Sets up display, config, context and a window surface on surface, and makes it current. */
    public abstract boolean initWithSurface(Object surface, int[] config);

    /** Puts a new window surface under the existing context after detachSurface. */
    public abstract boolean attachSurface(Object windowSurface);

    /** Drops the window surface and keeps the context. */
    public abstract boolean detachSurface();

    public abstract Object createWindowSurface(Object surface);

    public abstract void destroySurface(Object surface);

    public abstract boolean makeCurrent(Object glSurface);

    public abstract void release();

    public abstract Object getDisplayHandle(Object display);

    public abstract Object getContextHandle(Object context);

    public abstract Object getConfigHandle(Object config);

    public abstract Object getSurfaceHandle(Object surface);

    public boolean isDetached() {
        return detached;
    }

    public Object getCurrentSurface() {
        return currentSurface;
    }

    /**
     * Picks an RGBA 8888, OpenGL ES 2 config on displayRef when none was chosen, and keeps it in
     * configRef. Returns false when there is no display or no config matches.
     */
    protected boolean chooseDefaultConfig() {
        if (!(displayRef instanceof EGLDisplay)) {
            return false;
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig((EGLDisplay) displayRef, attributes, 0, configs, 0, 1, numConfigs, 0)
                || numConfigs[0] == 0) {
            return false;
        }
        configRef = configs[0];
        return true;
    }
}

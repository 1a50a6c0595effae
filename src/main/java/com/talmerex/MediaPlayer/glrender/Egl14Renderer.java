/*
 * Owns an EGL 1.4 display, an OpenGL ES 2 context with an 8-bit RGBA config, and one window
 * surface, and hands them to the base class as plain Objects. initWithSurface runs display lookup,
 * initialization, config choice, context creation, window-surface creation and makeCurrent in that
 * order, returning false at the first step that fails. detachSurface and attachSurface swap only
 * the window surface and keep the display and context, guarded by the inherited detached flag.
 * release unbinds, destroys the surface and context, then terminates the display.
 */
package com.talmerex.MediaPlayer.glrender;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

public final class Egl14Renderer extends EglRenderBase
{
    private static final String TAG                = "MOpenGL14";

    private static final int GL_TARGET_CODE        = 0x3142;

    /**
     * Read once in the constructor; the handle getters use it to choose getNativeHandle (API 21
     * and up, long) or getHandle (older, int).
     */
    private int sdkVersion; //sdk version flag, must >20 must access NativeHandle
    
    private EGLDisplay display =  EGL14.EGL_NO_DISPLAY;

    private EGLContext context = EGL14.EGL_NO_CONTEXT;

    private EGLConfig config = null;

    /**
     * Last surface made by createWindowSurface, cleared by destroySurface; getSurfaceHandle reads
     * this field, not windowSurface.
     */
    EGLSurface surface = null;

    /**
     * Becomes 2 once createContext succeeds; -1 means no context has been created.
     */
    private int contextVersion = -1;

    public Egl14Renderer()
    {
        super();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * Only logs; callers decide failure from the EGL return values, not from this check.
     */
    private void checkEglError(String msg)
    {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS)
        {
            Log.w(TAG, msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }


    private boolean initialize()
    {
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor into version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1))
        {
            return false;
        }
        return true;
    }

    private boolean obtainDisplay()
    {
        // Returns true whatever display comes back; a bad display shows up when eglInitialize
        // fails next.
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        displayRef = display;
        return true;
    }

    private boolean chooseConfig()
    {
        // Asks for 8 bits per channel including alpha and ES 2 renderability; EGL stops reading at
        // the first EGL_NONE, so the trailing entries are ignored.
        int[] ATTRIBUTES =
        { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0, EGL14.EGL_NONE };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // At most one config is written; numConfigs reports how many matched.
        boolean ret = EGL14.eglChooseConfig(display, ATTRIBUTES, 0, configs, 0, 1, numConfigs, 0);
        if (ret == false || numConfigs[0] <= 0 || configs[0] == null)
        {
            return false;
        }
        config = configs[0];
        configRef = config;
        return true;
    }

    private boolean createContext()
    {
        // A context that already exists is kept and the method returns true, so repeated calls
        // create nothing new.
        if (context == EGL14.EGL_NO_CONTEXT)
        {
            if (config == null)
            {
                chooseDefaultConfig();
            }
            int[] ATTRIB_LIST =
            { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
            EGLContext newContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, ATTRIB_LIST, 0);
            checkEglError("eglCreateContext");
            if (newContext == null || newContext == EGL14.EGL_NO_CONTEXT)
            {
                return false;
            }
            context = newContext;
            contextVersion = 2;
            contextRef = newContext;
        }
        return true;
    }

    private void releaseCurrent()
    {
        if (display != EGL14.EGL_NO_DISPLAY)
        {
            // Unbinding from this thread first lets the surface and context be destroyed
            // afterwards.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            currentSurface = null;
        }
    }

    private void destroyContext()
    {
        // The inherited references are cleared below, so a second call does nothing.
        if (displayRef != null && contextRef != null)
        {
            EGL14.eglDestroyContext(display, context);
            context = EGL14.EGL_NO_CONTEXT;
            config = null;
            configRef = null;
            contextRef = null;
        }
    }

    public boolean attachSurface(Object windowSurface)
    {
        // Attaching is allowed only while detached and only for a valid Surface; the existing
        // display, config and context are reused.
        if (!detached || windowSurface == null || !(windowSurface instanceof Surface)
                || !((Surface) windowSurface).isValid())
        {
            return false;
        }
        this.windowSurface = createWindowSurface(windowSurface);
        if (this.windowSurface == null || this.windowSurface == EGL14.EGL_NO_SURFACE)
        {
            return false;
        }
        if (!makeCurrent(this.windowSurface))
        {
            return false;
        }
        // Every failing path above returns false with detached still true, so attach can be tried
        // again.
        detached = false;
        return true;
    }

    public boolean initWithSurface(Object surface, int[] config)
    {
        if(surface == null || !(surface instanceof Surface) || !((Surface) surface).isValid())
        {
            return false;
        }
        else
        {
            if(obtainDisplay() == false)
            {
                return false;
            }
            if(initialize() == false)
            {
                return false;
            }
            if(chooseConfig() == false)
            {
                return false;
            }
            if(createContext() == false)
            {
                return false;
            }
            windowSurface = createWindowSurface(surface);
            if(windowSurface == null || windowSurface == EGL14.EGL_NO_SURFACE)
            {
                return false;
            }
            if(makeCurrent(windowSurface) == false)
            {
                return false;
            }
            detached = false;
        }
        return true;
    }

    public Object createWindowSurface(Object texture)
    {
        // A wrong type is only logged; creation is still attempted, and the EGL call reports the
        // error.
        if (!(texture instanceof Surface) && !(texture instanceof SurfaceTexture))
        {
            Log.e(TAG, "invalid surface: " + texture);
        }
        int[] attributes =
        { EGL14.EGL_NONE };
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, config, texture, attributes, 0);
        checkEglError("eglCreateWindowSurface");
        // Each new surface overwrites this field, so getSurfaceHandle reports the most recent one.
        this.surface = surface;
        return surface;
    }

    public void release()
    {
        // Order matters: unbind, then destroy the surface, then the context, then drop thread
        // state and terminate the display.
        releaseCurrent();
        destroySurface(windowSurface);
        windowSurface = null;
        destroyContext();
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
        display = EGL14.EGL_NO_DISPLAY;
        displayRef = null;
    }

    public void destroySurface(Object surface)
    {
        // Does nothing once release has cleared displayRef, or for a null surface.
        if (surface == null || displayRef == null)
        {
            return;
        }
        EGL14.eglDestroySurface(display, (EGLSurface) surface);
        this.surface = null;
    }

    public boolean detachSurface()
    {
        // Returns false when already detached, so each detach must be followed by an attach before
        // it works again.
        if (detached)
        {
            return false;
        }
        releaseCurrent();
        destroySurface(windowSurface);
        windowSurface = null;
        detached = true;
        return true;
    }

    /**
     * Binds the same surface for drawing and reading, and returns false when binding fails.
     */
    public boolean makeCurrent(Object glSurface)
    {
        EGLSurface surface;
        surface = (EGLSurface) glSurface;
        // The same surface serves for drawing and reading; on success currentSurface records it.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context))
        {
            checkEglError("eglMakeCurrent");
            return false;
        }
        currentSurface = glSurface;
        return true;
    }

    @Override
    public Object getDisplayHandle(Object display) {

        if (this.display == EGL14.EGL_NO_DISPLAY) {
            return null;
        }
        else {
            // getNativeHandle exists from API 21; older levels fall back to getHandle.
            if (sdkVersion > 20) {
                Log.e(TAG,"mEGLDisplay NativeHandle = " + this.display.getNativeHandle());
                return (Object)this.display.getNativeHandle();
            }
            else {
                return (Object)this.display.getHandle();
            }
        }
    }

    @Override
    public Object getContextHandle(Object context) {

        // The argument is ignored; each getter reads its own field and returns null while that
        // field is unset.
        if (this.context == EGL14.EGL_NO_CONTEXT) {
            return null;
        }
        else {
            if (sdkVersion > 20) {
                Log.e(TAG,"mEGLContext NativeHandle = " + this.context.getNativeHandle());
                return (Object)this.context.getNativeHandle();
            }
            else {
                return (Object)this.context.getHandle();
            }
        }
    }

    @Override
    public Object getConfigHandle(Object config) {

        if (this.config == null) {
            return null;
        }
        else {
            if (sdkVersion > 20) {
                Log.e(TAG,"mEGLConfig NativeHandle = " + this.config.getNativeHandle());
                return (Object)this.config.getNativeHandle();
            }
            else {
                return (Object)this.config.getHandle();
            }
        }
    }

    @Override
    public Object getSurfaceHandle(Object surface) {

        if (this.surface == null) {
            return null;
        }
        else {
            if (sdkVersion > 20) {
                Log.e(TAG,"mEGLSurface NativeHandle = " + this.surface.getNativeHandle());
                return (Object)this.surface.getNativeHandle();
            }
            else{
                return (Object)this.surface.getHandle();
            }
        }
    }

}

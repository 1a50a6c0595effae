/*
 * Runs an OpenGL ES 2 render loop on its own thread, drawing into the window surface it builds
 * over the given SurfaceTexture. run() sets up EGL and makes it current, then calls onStart() and
 * loops until stop() clears running. Each pass rebinds the surface if needed and swaps buffers
 * whenever the subclass reports a frame ready. It logs swap times for FPS figures and sleeps to
 * pace each pass at about 16 ms. The mode setters raise change flags and reset the angles, and
 * subclasses read these fields.
 */
package com.talmerex.vrkit;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;

import com.vrlib.core.render.listener.FrameListener;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@SuppressLint("NewApi")
abstract class GlRenderThread implements Runnable {
	public static String TAG = "q";

	protected VRConst.RenderMode renderMode = VRConst.DEFAULT_FULL_SIGHT_RENDER_MODE;
	protected VRConst.ControlMode controlMode = VRConst.DEFAULT_FULL_SIGHT_CONTROL_MODE;
	/**
	 * Holds the mode that was in force before the latest real change made through setControlMode.
	 */
	protected VRConst.ControlMode lastControlMode = controlMode;

	protected float angleX = 0, angleY = 0, angleZ = 0;
	protected boolean renderModeChanged = false, controlModeChanged = false;
	protected int width, height;

	protected final SurfaceTexture surfaceTexture;
	private EGL10 egl;
	private EGLContext eglContext;
	private EGLSurface eglSurface;
	private EGLDisplay eglDisplay;
	/**
	 * Volatile because stop() and finalize() write it from the calling thread while run() reads it
	 * on the render thread.
	 */
	private volatile boolean running = false;
	private boolean renderEnabled = true;

    public abstract boolean isFrameReady();

	public GlRenderThread(SurfaceTexture surfaceTexture, int width, int height) {
		this.surfaceTexture = surfaceTexture;
		this.width = width;
		this.height = height;
		// Set here so the loop in run() is entered once start2() launches the thread.
		running = true;
	}

	private EGLContext createContext(EGL10 egl, EGLDisplay eglDisplay,
			EGLConfig eglConfig) {
		// Asks for an ES 2 context, which matches the ES2 renderable bit required in
		// getConfigAttribs.
		int[] attrib_list = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
		return egl.eglCreateContext(eglDisplay, eglConfig,EGL10.EGL_NO_CONTEXT, attrib_list);
	}

	/**
	 * EGL failures here are printed rather than thrown, so run() checks isCurrent() afterwards to
	 * find out whether setup worked.
	 */
	private void initEgl() {
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		egl.eglInitialize(eglDisplay, version);
		EGLConfig eglConfig = chooseConfig();
		// eglConfig can be null when chooseConfig finds no match.
		this.eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, this.surfaceTexture,null);
		eglContext = createContext(egl, eglDisplay, eglConfig);
		try {
			if (this.eglSurface == null
					|| this.eglSurface == EGL10.EGL_NO_SURFACE) {
				int error = egl.eglGetError();
				throw new RuntimeException("GL error:" + GLUtils.getEGLErrorString(error));
			}

			if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface,
					eglContext)) {
				throw new RuntimeException("GL Make current Error"
						+ GLUtils.getEGLErrorString(egl.eglGetError()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebinds the same surface and context to this thread, and does nothing if initEgl has not run
	 * yet.
	 */
	private void makeSurfaceCurrent() {
		if (this.egl == null)
			return;
		try {
			if (this.eglSurface == null
					|| this.eglSurface == EGL10.EGL_NO_SURFACE) {
				int error = this.egl.eglGetError();
				throw new RuntimeException("GL error:" + GLUtils.getEGLErrorString(error));
			}

			if (!this.egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface,
					eglContext)) {
				throw new RuntimeException("GL Make current Error"
						+ GLUtils.getEGLErrorString(this.egl.eglGetError()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True only when this object's context and draw surface are both the ones current on the
	 * calling thread.
	 */
	private boolean isCurrent() {
		if(egl == null || eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
			return false;
		}
		
		if(eglContext.equals(egl.eglGetCurrentContext()) && eglSurface.equals(egl.eglGetCurrentSurface(EGL10.EGL_DRAW))){
			return true;
		}
		
		return false;
	}

	/**
	 * Each call starts another thread running this same instance.
	 */
	public void start2() {
		new Thread(this).start();
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	protected FrameListener frameListener;
	public void setFrameListener(FrameListener listener) {
		this.frameListener = listener;
	}

	/**
	 * Passing the mode already in force changes nothing, and the angles are not reset.
	 */
	public void setControlMode(VRConst.ControlMode mode) {
		if (controlMode != mode) {
			controlModeChanged = true;
			lastControlMode = controlMode;
			controlMode = mode;
			angleZ = 0;
			angleX = 0;
			angleY = 0;
		}
	}

	public void setRenderMode(VRConst.RenderMode mode) {
		if (renderMode != mode) {
			renderModeChanged = true;
			renderMode = mode;
		}
	}

	public void setRenderEnabled(boolean enabled) {
		renderEnabled = enabled;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		running = false;
	}

	/**
	 * The loop ends only after its current pass, sleep included, has finished.
	 */
	public void stop() {
		running = false;
		renderEnabled = true;
	}

	/**
	 * Unbinds the context before destroying the surface and context, then terminates the display.
	 */
	private void releaseEgl() {
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
				EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		egl.eglDestroySurface(eglDisplay, eglSurface);
		egl.eglDestroyContext(eglDisplay, eglContext);
		egl.eglTerminate(eglDisplay);
	}

	/**
	 * Millisecond timestamps of buffer swaps, oldest first.
	 */
	ArrayList frameTimes = new ArrayList();
	float totalFps = 0f;
	int fpsSampleCount = 0;
	float lastFps = 0;
	
	/**
	 * With 81 stored times, minIndex is min(80, 50) = 50 and maxIndex is 80, so fps = 50 * 1000 /
	 * (t[80] - t[30]), which is 50 if those frames span 1000 ms. The list is then cut to its
	 * newest 50 entries. With 20 entries or fewer it returns 0 and records nothing.
	 */
	private float computeFps() {
		if(frameTimes.size() <= 20) {
			return 0;
		}
		int minIndex = frameTimes.size() - 1;
		final int sampleSize = 50;
		minIndex = minIndex > sampleSize ? sampleSize : minIndex;
		int maxIndex = frameTimes.size() - 1;
		float fps = (minIndex * 1000.0f) / ((Long)frameTimes.get(maxIndex) - (Long)frameTimes.get(maxIndex - minIndex));
		totalFps += fps;
		fpsSampleCount ++;
		while(frameTimes.size() > sampleSize) {
			frameTimes.remove(0);
		}
		lastFps = fps;
		return fps;
	}

	public float getLastFps() {
		return lastFps;
	}

	public String getAverageFpsText() {
		// Averages every computeFps result since the last resetFpsStats call.
		return String.format("平均播放帧率 %.2f", totalFps / fpsSampleCount);
	}

	public void resetFpsStats() {
		fpsSampleCount = 0;
		totalFps = 0;
	}
	
	public VRConst.RenderMode getRenderMode() {
		return renderMode;
	}
	
	public VRConst.ControlMode getControlMode() {
		return controlMode;
	}

	public FrameListener getFrameListener() {
		return frameListener;
	}

	public abstract SurfaceTexture getSurfaceTexture();

	@Override
	public void run() {
		initEgl();
		// If setup failed, EGL is released and the thread exits without calling onStart or onStop.
		if (!isCurrent()) {
			releaseEgl();
			return;
		}
		onStart();

		long timeout;
		long now;
		
		while (running) {
			now = System.currentTimeMillis();
			boolean is_current = isCurrent();
			if(renderEnabled && !is_current) {
				makeSurfaceCurrent();
			}

			// Buffers are swapped only when rendering is enabled and the subclass has a frame, so
			// only those passes are timed.
			if (renderEnabled && isFrameReady()) {
				egl.eglSwapBuffers(eglDisplay, eglSurface);
				frameTimes.add(now);
				// computeFps trims the list to 50, so after the first result it runs again only
				// after 31 more swaps.
				if(frameTimes.size() > 80) {
					computeFps();
				}
			}

			// Despite its name, timeout holds the time this pass took.
			timeout = System.currentTimeMillis() - now;

			// cap the loop at roughly 60 frames per second
			if (timeout < 16) {
				try {
					Thread.sleep(16 - timeout);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		onStop();
		releaseEgl();
	};

	public abstract void onStop();

	public abstract void onStart();

	/**
	 * Asks for at most one config, and attrs[0] receives the number found, so null is returned
	 * when nothing matches.
	 */
	private EGLConfig chooseConfig() {
		EGLConfig[] configs = new EGLConfig[1];
		int[] attrs = new int[1];
		int[] configSpec = getConfigAttribs();
		if (!egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, attrs)) {
			int error = egl.eglGetError();
			throw new IllegalArgumentException("Failed to choose config:"
					+ GLUtils.getEGLErrorString(error));
		}

		return attrs[0] > 0 ? configs[0] : null;
	}

	private int[] getConfigAttribs() {
		// Requests ES 2 rendering, 8-bit RGB, no depth buffer and 4x multisampling.
		int[] attribs = {EGL10.EGL_LEVEL, 0, 
		EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, 
		EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER, 
		EGL10.EGL_RED_SIZE, 8, 
		EGL10.EGL_GREEN_SIZE, 8, 
		EGL10.EGL_BLUE_SIZE, 8, 
		EGL10.EGL_DEPTH_SIZE, 0, 
		EGL10.EGL_SAMPLE_BUFFERS, 1, 
		EGL10.EGL_SAMPLES, 4,
		EGL10.EGL_NONE
		};
		return attribs;
	}
}

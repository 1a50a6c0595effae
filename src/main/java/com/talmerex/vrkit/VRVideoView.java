/*
 * Shows panoramic video in a TextureView by drawing it through a VRRenderer, which is created on
 * the first onSurfaceTextureAvailable and then lives until releaseView. The media player decodes
 * into displaySurface, a Surface that wraps the renderer's own SurfaceTexture rather than the
 * view's. Setters called before a renderer exists store their values in fields, and
 * onSurfaceTextureAvailable replays them. Once the renderer exists, the same setters forward
 * straight to it. Touch drags rotate the view, pinches zoom it, D-pad keys step the rotation, and
 * the HeadTracker is started and stopped along with the surface and the view's visibility.
 */
package com.talmerex.vrkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.vr.sensors.head.tracking.HeadTracker;
import com.talmerex.MediaPlayer.ArcMediaPlayer;

@SuppressLint("NewApi") public class VRVideoView extends TextureView implements TextureView.SurfaceTextureListener
{


	/**
	 * Registered with the renderer as its center-point callback; it passes each point array on to
	 * centerPointListener.
	 */
	CenterPointAdapter mAdapter = new CenterPointAdapter();


	/**
	 * \if ENGLISH
	 * Center point array callback.
	 * \else
	 * centerpoint 回调
	 * \endif
	 */
	public interface OnCenterPointChangeListener {
	    /**
	     * \if ENGLISH
	     * Center point array callback.
	     *
	     * @param xyPoint	A array of points.
	     * \else
	     * 中心点回调
	     *
	     * @param xyPoint 点数组
	     * \endif
	     */
	    public void onCenterPointChanged(Point[] xyPoint);
	}

	/**
	 *   \if ENGLISH
	 * Scale factor of the change monitor.
	 * \else
	 * 缩放系数变化监听器
	 * \endif
	 *
	 */
	public interface OnScaleChangedListener {

	    /**
	     * \if ENGLISH
	     * Call this function after the zoom factor changes.
	     *
	     * @param scale  New zoom factor.
	     * \else
	     * 在缩轴系数变化后回调的函数
	     *
	     * @param scale		新的缩轴系数
	     * \endif
	     */
	    public void onScaleChanged(float scale);
	}

	/**
	 * Cast to Activity when the physical screen size is computed, so it must be an Activity unless
	 * setScreenSize has supplied a nonzero width and height.
	 */
	Context context = null;

	/**
	 * Null until the first surface is available and again after releaseView; most methods check it
	 * and either skip the call or fall back to a stored value.
	 */
	VRRenderer renderer = null;
	HeadTracker tracker = null;
	Surface displaySurface = null;
	/**
	 * Cleared by setScreenSize once an explicit size is given; while true, an orientation change
	 * recomputes the screen size from the display.
	 */
	boolean adjustOnRotation = true;
	int lastOrientation;

	/**
	 * Callers of the public getter always get null; the view's own code reads the base texture
	 * through super.getSurfaceTexture().
	 */
	@Override
	public final SurfaceTexture getSurfaceTexture() {
		return null;
	}

	/**
	 * The first texture the view gets is kept here and put back if the view is later given a
	 * different one, so the renderer keeps drawing into the same target.
	 */
	SurfaceTexture surfaceTexture = null;
	/**
	 * True while mediaPlayer has displaySurface set, which stops a second attach in
	 * onSurfaceTextureAvailable.
	 */
	boolean surfaceAttached = false;
	TextureView.SurfaceTextureListener surfaceListener = null;
	/**
	 * Stored so onSurfaceTextureAvailable can apply rotations that were set before the renderer
	 * existed.
	 */
	float rotationXAngle = 0f;
	float rotationYAngle = 0f;

	float unusedOffset = 0;
	OnScaleChangedListener scaleListener = null;


	VRConst.RenderMode renderMode = VRConst.DEFAULT_FULL_SIGHT_RENDER_MODE;
	VRConst.ControlMode controlMode = VRConst.DEFAULT_FULL_SIGHT_CONTROL_MODE;
	VRConst.Video3DMode video3DMode = VRConst.DEFAULT_3D_MODE;

	/**
	 * Position of the last handled single-finger event; it is updated on every move, so each
	 * move's delta is counted from the previous move rather than from the first touch.
	 */
	float touchDownX = 0;
	float touchDownY = 0;
	float touchX = 0;
	float touchY = 0;

	/**
	 * Finger distance at the previous pinch step; each move scales by the ratio of the new
	 * distance to this value.
	 */
	float pinchStartDistance = 0;
	float pinchDistance = 0;
	float textureHeight = 0;
	float textureWidth = 0;

	/**
	 * Zoom and view point in texture pixels, kept clamped to 0..textureWidth and 0..textureHeight.
	 */
	float centerX = 0;
	float centerY = 0;

	float zoomScale = 1;
	/**
	 * 0 means no gesture, 1 a one-finger drag, and 2 a two-finger pinch.
	 */
	int touchMode = 0;

	public VRVideoView(Context vrContext) {
		super(vrContext);
		context = vrContext;
		tracker = HeadTracker.create(context);
		// Goes through super so the view receives its own texture callbacks.
		super.setSurfaceTextureListener(this);
	}

	public VRVideoView(Context vrContext, AttributeSet attrs) {
		super(vrContext, attrs);
		context = vrContext;
		tracker = HeadTracker.create(context);
		super.setSurfaceTextureListener(this);
	}

	public void enablePolarization(boolean enable) {
		if (renderer != null)
			renderer.setPolarizationEnabled(enable);
	}

	public void enableRendering(boolean enable) {
		if (renderer != null)
			renderer.setRenderEnabled(enable);
	}

	/**
	 * Returns 0 while no renderer exists.
	 */
	public float getDisplayRate() {
		if (renderer != null)
			return renderer.getLastFps();
		return 0;
	}

	public Surface getDisplaySurface() {
		return displaySurface;
	}

	public String getProfilingInfo() {
		if (renderer != null)
			return renderer.getProfilingInfo();
		return "N/A";
	}

	@Override
	public float getRotationX() {
		if (renderer == null) {
			return 0.0f;
		}
		return renderer.getRotationX();
	}

	@Override
	public float getRotationY() {
		if (renderer == null) {
			return 0.0f;
		}
		return renderer.getRotationY();
	}

	public float getScale() {
		if (renderer == null) {
			return 0.0f;
		}
		return renderer.getScale();
	}



	public boolean isMotionSensorPresent() {
		return tracker.hasMotionSensor();
	}
	/**
	 * \if ENGLISH
	 * Call this function on screen direction changes.
	 *
	 * @param newConfig New screen direction.
	 * \else
	 * 屏幕方向变幻时，调用函数
	 *
	 * @param newConfig 新的屏幕方向
	 * \endif
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Acts only while no explicit screen size is set and only when the orientation has really
		// changed, because the width and height in metres swap between portrait and landscape.
		if(adjustOnRotation)
		{
			if(lastOrientation != newConfig.orientation)
			{
				lastOrientation = newConfig.orientation;
				if(renderer != null)
				{
					DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
					Point size = new Point();
					Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
					display.getRealSize(size);
					// The pixel count divided by dpi gives inches, and multiplying by 0.0254 gives
					// metres; for example, 1080 px at 432 dpi is 2.5 in, or 0.0635 m.
					float xScreenSize = (size.x / displayMetrics.xdpi) * 0.0254f;
					float yScreenSize = (size.y / displayMetrics.ydpi) * 0.0254f;
					renderer.setVRDeviceParams(vrDeviceParam1, vrDeviceParam2, vrDeviceParam3, xScreenSize, yScreenSize );
				}
			}
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (renderer == null) {
			return super.onKeyDown(keyCode, event);
		}
		// Each press moves the view by 5 in the renderer's rotation units and returns true, so the
		// key is consumed; other keys go to the base class.
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				renderer.setRotationX(
						renderer.getRotationX() - 5);
				return true;
			}
			case KeyEvent.KEYCODE_DPAD_DOWN: {
				renderer.setRotationX(renderer.getRotationX() + 5);
				return true;
			}
			case KeyEvent.KEYCODE_DPAD_LEFT: {
				renderer.setRotationY(renderer.getRotationY() - 5);
				return true;
			}
			case KeyEvent.KEYCODE_DPAD_RIGHT: {
				renderer.setRotationY(renderer.getRotationY() + 5);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

		// Recorded here so that onConfigurationChanged has an orientation to compare against.
		lastOrientation = getResources().getConfiguration().orientation;


		// On the first callback the base texture is kept; on later callbacks the kept texture is
		// restored if the view holds another one, which the false returned by
		// onSurfaceTextureDestroyed makes possible.
		if (this.surfaceTexture == null) {
			this.surfaceTexture = super.getSurfaceTexture();
		} else if(!this.surfaceTexture.equals(super.getSurfaceTexture())){
			super.setSurfaceTexture(this.surfaceTexture);
		}

		// The renderer is built once per release cycle; recreating the surface reuses it.
		if (renderer == null) {
			renderer = new VRRenderer(getContext(), this.surfaceTexture, width, height);
			renderer.start();
		}

		if (displaySurface == null) {
			displaySurface = new Surface(renderer.getSurfaceTexture());
		}
		// A player that was set before the surface existed gets attached here.
		if(mediaPlayer != null && !surfaceAttached)
		{
			mediaPlayer.setSurface(displaySurface);
			surfaceAttached = true;
		}
		// Replays the values that were buffered while the renderer was null.
		if ( backgroundBitmap != null ) {
			renderer.setBackgroundBitmap(backgroundBitmap);
		}
		if(videoCoords != null)
		{
			renderer.setVideoCoords(videoCoords);
		}
		if ( stitchBitmap != null ) {
			renderer.setStitchBitmap(stitchBitmap, stitchFov);
		}
		renderer.setClearRotation(clearRotation);
		renderer.setDistortionCoefficients(distortionCoefficientX, distortionCoefficientY);
		renderer.setCenterPointCallback(mAdapter);
		// An explicit size from setScreenSize takes priority; otherwise the size is measured from
		// the real display size and rotation tracking is turned back on.
		if(screenWidth != 0 && screenHeight != 0)
		{
			renderer.setVRDeviceParams( vrDeviceParam1, vrDeviceParam2, vrDeviceParam3, screenWidth, screenHeight );
		}
		else
		{
			adjustOnRotation = true;
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			Point size = new Point();
			Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
			display.getRealSize(size);
			float xScreenSize = (size.x / displayMetrics.xdpi) * 0.0254f;
			float yScreenSize = (size.y / displayMetrics.ydpi) * 0.0254f;
			renderer.setVRDeviceParams( vrDeviceParam1, vrDeviceParam2, vrDeviceParam3, xScreenSize, yScreenSize );
		}
		renderer.setFishEyeVideoParam(fishEyeParams[0], fishEyeParams[1], fishEyeParams[2], fishEyeParams[3]);
		// Tells the listener the renderer's starting scale.
		if(this.scaleListener != null)
		{
			this.scaleListener.onScaleChanged(renderer.getScale());
		}

		renderer.setSurfaceSize(width,height);
		renderer.setRenderMode(renderMode);


		renderer.setControlMode(controlMode);
		renderer.setVideo3DMode(video3DMode);
		renderer.setFrameListener(tracker);
		// Only nonzero stored angles are applied, so a stored 0 leaves the renderer's start
		// rotation as it is.
		if(rotationXAngle != 0)
		{
			renderer.setRotationX(rotationXAngle);
		}

		if(rotationYAngle != 0)
		{
			renderer.setRotationY(rotationYAngle);
		}
		tracker.startTracking();

		// Starts the zoom point at the texture centre; width/2 is integer division, so a width of
		// 1081 gives 540.
		textureWidth = width;
		textureHeight = height;
		centerX = width/2;
		centerY = height/2;
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

		// Returning false for the kept texture stops TextureView from releasing it, so the
		// renderer can go on using it; any other texture is released.
		if(this.surfaceTexture != null && this.surfaceTexture == surface) {
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
											int height) {
		// Keeps the texture size and centre used by touch handling the same as the new surface
		// size.
		renderer.setSurfaceSize(width, height);

		textureWidth = width;
		textureHeight = height;
		centerX = width/2;
		centerY = height/2;
	}


	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if ( renderer != null )
		{
			// ACTION_MASK strips the pointer-index bits, so events for second and later pointers
			// match the cases below.
			switch (ev.getAction() & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN:
					touchMode = 1;
					touchDownX = ev.getX();
					touchY = ev.getY();
					touchDownY = touchY;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_POINTER_UP:
					// Exactly two pointers start a pinch and reset its base distance; any other
					// count ends the gesture.
					if (ev.getPointerCount() == 2) {
						touchMode = 2;
						float xDis = Math.abs(ev.getX(0) - ev.getX(1));
						float yDis = Math.abs(ev.getY(0) - ev.getY(1));

						pinchStartDistance = FloatMath.sqrt(xDis*xDis + yDis*yDis);
						if (scaleListener != null) {
							scaleListener.onScaleChanged(renderer.getScale());
						}
					} else {
						touchMode = 0;
					}
					break;
				case MotionEvent.ACTION_UP:
					touchMode = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// The pinch scales by a ratio relative to the current scale; for example,
					// fingers moving from 200 px to 220 px apart scale by 1.1.
					if( touchMode == 2 && ev.getPointerCount() == 2 )
					{
						float xDis = Math.abs(ev.getX(0) - ev.getX(1));
						float yDis = Math.abs(ev.getY(0) - ev.getY(1));
						pinchDistance = FloatMath.sqrt(xDis*xDis + yDis*yDis);

						Point size = new Point();
						WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
						Display display = wm.getDefaultDisplay();

						display.getSize(size);

						renderer.setScaleX(pinchDistance / pinchStartDistance);
						renderer.setScaleY(pinchDistance / pinchStartDistance);

						zoomScale = renderer.getScale();

						// Zoom around the midpoint of the two fingers
						centerX = (ev.getX(0) + ev.getX(1))/2;
						centerY = (ev.getY(0) + ev.getY(1))/2;
						centerX = Math.max( 0.0f, Math.min( textureWidth, centerX ) );
						centerY = Math.max( 0.0f, Math.min( textureHeight, centerY ) );
						renderer.setViewPoint(centerX / textureWidth, centerY / textureHeight,zoomScale);

						if(scaleListener != null)
						{
							scaleListener.onScaleChanged(renderer.getScale());
						}

						// Moving the base distance forward makes the next move scale step by step
						// instead of compounding from the start of the pinch.
						pinchStartDistance = pinchDistance;
					}
					else if( touchMode == 1 )
					{
						touchX = ev.getX();
						touchY = ev.getY();

						// A drag rotates the view only in the touch control modes; in the other
						// modes it just moves the anchor.
						if( renderer.getControlMode() == VRConst.ControlMode.TOUCH ||  renderer.getControlMode() == VRConst.ControlMode.TOUCH_AND_GYROSCOPE ) {
							Point size = new Point();
							WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
							Display display = wm.getDefaultDisplay();

							display.getSize(size);

							// A drag across the full screen width is 180 units of rotation; for
							// example, 540 px on a 1080 px wide screen lowers rotation Y by 90.
							float mousePixelToDegree = 180.0f;
							float mouseChangeX = mousePixelToDegree * (touchX - touchDownX) / size.x;
							float mouseChangeY = mousePixelToDegree * (touchY - touchDownY) / size.y;
							renderer.setRotationX(renderer.getRotationX() - mouseChangeY);
							renderer.setRotationY(renderer.getRotationY() - mouseChangeX);
							// The zoom point moves opposite to the finger and is clamped to the
							// texture.
							centerX += 1*(touchDownX - touchX);
							centerY += 1*(touchDownY - touchY);
							centerX = Math.max( 0.0f, Math.min( textureWidth, centerX ) );
							centerY = Math.max( 0.0f, Math.min( textureHeight, centerY ) );
							renderer.setViewPoint(centerX / textureWidth, centerY / textureHeight, zoomScale);
						}

						// The anchor moves in every mode, so switching to touch control later does
						// not turn an old offset into a sudden jump.
						touchDownX = touchX;
						touchDownY = touchY;
					}
					break;
			}


		}
		// Returns true for every event so that the view keeps receiving the rest of each gesture.
		super.onTouchEvent(ev);
		return true;
	}



	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		// Create the tracker lazily if it is still missing.
		if(tracker == null)
		{
			if(context != null)
			{
				tracker = HeadTracker.create(context);
			}
		}
		// Head tracking runs only while the view is visible.
		if(tracker != null)
		{
			if (visibility == VISIBLE) {
				tracker.startTracking();
			} else {
				tracker.stopTracking();
			}
		}
		super.onVisibilityChanged(changedView, visibility);
	}

	/**
	 * Detaches the player before releasing the Surface it renders into. Clearing surfaceTexture
	 * and renderer makes the next onSurfaceTextureAvailable build everything again from the view's
	 * current texture.
	 */
	public void releaseView(){
		if(mediaPlayer != null)
		{
			mediaPlayer.setSurface(null);
		}
		surfaceAttached = false;
		if(displaySurface != null)
		{
			displaySurface.release();
		}
		displaySurface = null;
		if(tracker != null)
		{
			tracker.stopTracking();
		}
		surfaceTexture = null;
		if(renderer != null){
			renderer.release();
		}
		renderer = null;
	}

	public void resetRotationMatrix(){
		if(renderer != null){
			renderer.resetRotation();
		}
	}

	ArcMediaPlayer mediaPlayer = null;
	/**
	 * A null player detaches the previous one and stops rendering. A player given while a renderer
	 * exists is attached right away and rendering is enabled. Without a renderer the player is
	 * only stored and is attached in onSurfaceTextureAvailable.
	 */
	public void setMediaPlayer(ArcMediaPlayer player) {
		if(player == null && mediaPlayer != null)
		{
			mediaPlayer.setSurface(null);
			surfaceAttached = false;
			if(renderer != null)
			{
				renderer.setRenderEnabled(false); /* Stop Render */
			}
		}
		else if(renderer != null && player != null)
		{
			if(displaySurface == null)
			{
				displaySurface = new Surface(renderer.getSurfaceTexture());
			}
			player.setSurface(displaySurface);
			surfaceAttached = true;

			if(renderer != null)
			{
				renderer.setRenderEnabled(true); //Start Render
			}
		}
		mediaPlayer = player;
	}

	Bitmap backgroundBitmap = null;

	/**
	 * \if ENGLISH
	 * Set the background image.
	 *
	 * @param backgroundImage	Background bitmap.
	 * \else
	 * 设置背景图片
	 *
	 * @param backgroundImage  背景图片。
	 * \endif
	 */
	public void setBackgroundImage(Bitmap backgroundImage) {
		// Stored only while no renderer exists; otherwise it goes straight to the renderer.
		if(renderer == null)
		{
			backgroundBitmap = backgroundImage;
		}
		else
		{
			renderer.setBackgroundBitmap(backgroundImage);
		}
	}

	float[] videoCoords = null;
	/**
	 * Requires exactly 12 values, or an IllegalArgumentException is thrown; the buffered copy is a
	 * clone, so later changes to the caller's array do not affect what gets replayed.
	 */
	public void setVideoCoords(float[] videoCoords) throws IllegalArgumentException{
		if(videoCoords == null || videoCoords.length != 12){
			throw new IllegalArgumentException("");
		}

		if(renderer == null)
		{
			this.videoCoords = videoCoords.clone();
		}
		else
		{
			renderer.setVideoCoords(videoCoords);
		}
	}

	Bitmap stitchBitmap = null;
	Float stitchFov = 180.0f;
	public void set180VRStitchBitmap(Bitmap stitchBitmap, float fov) {
		// Any field of view other than 180 or 360 is treated as 180.
		if( fov != 180.0f && fov != 360.0f )
			fov = 180.0f;
		if(renderer == null)
		{
			this.stitchBitmap = stitchBitmap;
			this.stitchFov = fov;
		}
		else
		{
			renderer.setStitchBitmap(stitchBitmap, fov);
		}
	}

	boolean clearRotation = true;
	public void setClearRotationFlag(boolean enable) {
		if(renderer == null)
		{
			clearRotation = enable;
		}
		else
		{
			renderer.setClearRotation(enable);
		}
	}

	float distortionCoefficientX = 0.0f;
	float distortionCoefficientY = 0.0f;
	/**
	 * Always stored and also forwarded, so a renderer created later gets the same coefficients.
	 */
	public void setDistortionCoefficients(float coeffx, float coeffy) {
	    distortionCoefficientX = coeffx;
	    distortionCoefficientY = coeffy;
        if ( renderer != null ) {
            renderer.setDistortionCoefficients( coeffx, coeffy );
        }
	}

	float vrDeviceParam1 = 0.0f;
	float vrDeviceParam2 = 0.0f;
	float vrDeviceParam3 = 0.0f;
	float screenWidth = 0.0f;
	float screenHeight = 0.0f;
	/**
	 * Turns off recomputing on rotation; the live renderer gets zero device parameters together
	 * with the new size.
	 */
	public void setScreenSize(float width, float height) {
		adjustOnRotation = false;
		screenWidth = width;
		screenHeight = height;
		if(renderer != null)
		{
			renderer.setVRDeviceParams(0 , 0 , 0 , width , height);
		}
	}

	/**
	 * The live renderer gets zero screen sizes with these parameters; the stored values are used
	 * on the next surface setup.
	 */
	public void setVRDeviceParams(float param1 , float param2 , float param3) {
		vrDeviceParam1 = param1;
		vrDeviceParam2 = param2;
		vrDeviceParam3 = param3;
		if(renderer != null)
		{
			renderer.setVRDeviceParams(param1 , param2 , param3 , 0, 0);
		}
	}
	/**
	 * The listener is called at once with the current scale when a renderer exists.
	 */
	public void setOnScaleChangedListener(OnScaleChangedListener listener){
		scaleListener = listener;
		if(renderer != null && listener != null){
			listener.onScaleChanged(renderer.getScale());
		}
	}

	/**
	 * Forwards only when the mode changes, and always stores it for the next renderer.
	 */
	public void setRenderMode(VRConst.RenderMode renderMode) {
		if(this.renderMode != renderMode)
		{
			if( renderer != null )
			{
				renderer.setRenderMode( renderMode );
			}

		}
		this.renderMode = renderMode;
	}

	@Override
	public void setRotationX(float rotationX) {
		if (renderer != null) {
			renderer.setRotationX(rotationX);
		}
		rotationXAngle = rotationX;
	}

	@Override
	public void setRotationY(float rotationY) {
		if (renderer != null) {
			renderer.setRotationY(rotationY);
		}
		rotationYAngle = rotationY;
	}

	/**
	 * Without a renderer the call has no effect and nothing is stored.
	 */
	public void setScale(float scale) {
		if (renderer != null) {
			// The renderer scales relative to its current scale
			float ratio = scale / renderer.getScale();
			renderer.setScaleX(ratio);
			renderer.setScaleY(ratio);
		}
	}

	/**
	 * Ignored while no renderer exists.
	 */
	public void setSourceResolution(int width, int height) {
		if ( renderer != null )
		{
			renderer.setSourceResolution( width, height );
		}
	}

	public void setControlMode(VRConst.ControlMode controlMode) {
		if(this.controlMode != controlMode)
		{
			if( renderer != null )
			{
				renderer.setControlMode( controlMode );
			}

		}

		this.controlMode = controlMode;
	}

	public void setVideo3DMode(VRConst.Video3DMode video3DMode) {
		if(this.video3DMode != video3DMode)
		{
			if( renderer != null )
			{
				renderer.setVideo3DMode( video3DMode );
			}

		}

		this.video3DMode = video3DMode;
	}

	/**
	 * Holds, in order, FOV_Hori, FOV_Start, Focus_x and Focus_y, with these defaults replayed if
	 * the setter is never called.
	 */
	float[] fishEyeParams = {180.0f, 0.5f, 0.5f, 0.5f};
	public void setFishEyeVideoParam(float FOV_Hori,float FOV_Start, float Focus_x, float Focus_y) {
		this.fishEyeParams[0] = FOV_Hori;
		this.fishEyeParams[1] = FOV_Start;
		this.fishEyeParams[2] = Focus_x;
		this.fishEyeParams[3] = Focus_y;
		if(renderer != null)
		{
			renderer.setFishEyeVideoParam(FOV_Hori, FOV_Start, Focus_x, Focus_y);
		}
	}

	/**
	 * Reads centerPointListener on each call, so the listener can be set or changed after the
	 * renderer is created.
	 */
	public class CenterPointAdapter implements VRRenderer.CenterPointCallback {

		@Override
		public void onPointsChanged(Point[] points) {
			if(centerPointListener != null){
				centerPointListener.onCenterPointChanged(points);
			}
		}

	}

	OnCenterPointChangeListener centerPointListener = null;
	public void setOnCenterPointChangeListener( OnCenterPointChangeListener listener ){
		centerPointListener = listener;
	}

	/**
	 * True from the time displaySurface is created until releaseView clears it.
	 */
	public boolean surfaceIsValid() {
		if (displaySurface == null)
			return false;
		return true;
	}


}

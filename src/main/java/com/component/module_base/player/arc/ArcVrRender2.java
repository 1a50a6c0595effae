/*
 * Makes the VR video view itself the render target, so it receives real SurfaceTexture events
 * instead of attach and detach events. Construction builds the same three-entry mode table and
 * initial modes. init then sets the view's screen size, left-right 3D input and vertex
 * coordinates, and applies the control mode before the render mode. It also installs a listener
 * that turns each texture event into an IRenderCallback call carrying a new holder. A holder
 * connects a player to the view's current texture, or else to a Surface built from the event's
 * texture.
 */
package com.component.module_base.player.arc;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.talmerex.vrkit.VRConst;
import com.talmerex.vrkit.VRVideoView;
import com.media.inner.IMediaPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.base.render.RenderMeasure;
import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;

public class ArcVrRender2 extends VRVideoView implements IRender
{

    public static final String TAG            = ArcMediaPlayer.class.getSimpleName();

    public ModeCombination[] mModes;
    public       VRConst.RenderMode     mRenderMode;
    public       VRConst.ControlMode    mControlMode;
    public       SurfaceTexture mSurfaceTexture;
    public       RenderMeasure  mRenderMeasure;
    public       IRenderCallback mRenderCallback;//监听
    //顶点坐标
    public    float[]        squareCoords       = { -0.52f, 0.29f, -0.85f, -0.52f, -0.29f, -0.85f, 0.52f, -0.29f, -0.85f, 0.52f, 0.29f, -0.85f };
     public        int            miCurrentMode      = 0;



    public ArcVrRender2( Context context ) {
        this(context, null);
    }

    public ArcVrRender2( Context context, AttributeSet attrs ) {
        super(context,attrs);


        // The table and initial modes must be set before init, because setControlMode and
        // setMiCurrentMode read them.
        mModes=new ModeCombination[] {
                new ModeCombination(VRConst.RenderMode.FULLVIEW, VRConst.ControlMode.TOUCH_AND_GYROSCOPE, "UTV"),

                new ModeCombination(VRConst.RenderMode.FULLVIEW3D, VRConst.ControlMode.TOUCH_AND_GYROSCOPE, "UTV"),

                new ModeCombination(VRConst.RenderMode.NORMALVIEW, VRConst.ControlMode.TOUCH, "UTV")};

        miCurrentMode      = 0;

        ModeCombination mode = mModes[miCurrentMode];
        mRenderMode   = mode.renderMode;
        mControlMode  = mode.ctrlMode;

        init(context);

    }

    public final void init( Context context ) {
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        //解码器输出的画面大小
        mRenderMeasure  = new RenderMeasure();

        //设置屏幕大小
        setScreenSize(300.0f, 200.0f);
        //设置立体模式
        setVideo3DMode(VRConst.Video3DMode.LeftRight);
        //设置顶点坐标
        setVideoCoords(squareCoords);
        //初始化控制模式
        setControlMode();

        //初始化渲染模式
        setMiCurrentMode(0);

        //目前将sdk的回调模拟成IRenderCallback
        setSurfaceTextureListener(new  InternalSurfaceTextureListener());

    }

    @Override
    public void setRenderCallback( IRenderCallback callback ) {
        this.mRenderCallback = callback;
    }

    @Override
    public void setVideoSampleAspectRatio( int videoSarNum, int videoSarDen ) {
        // Non-positive parts, such as an unknown 0:0 ratio, are ignored and the last valid ratio
        // is kept.
        if(videoSarNum>0 && videoSarDen>0) {
            mRenderMeasure.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation( int degree ) {
    }

    @Override
    public void updateAspectRatio( AspectRatio aspectRatio ) {
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void updateVideoSize( int width, int height ) {
        mRenderMeasure.setVideoSize(width, height);
        requestLayout();
    }

    @Override
    public void release() {
        // Releases the view itself. Each holder's own release frees its own surfaces.
        releaseView();
    }

    @Override
    public View getRenderView() {
        return  this;
    }

    /**
     * Applies only the render mode; the control mode and distortion stay as last set. Indices
     * outside 0 to 2 throw ArrayIndexOutOfBoundsException.
     */
    public void setMiCurrentMode(int modeidx)
    {

        miCurrentMode = modeidx;
        ModeCombination mode = mModes[miCurrentMode];
        mRenderMode  = mode.renderMode;
        setRenderMode(mRenderMode);

    }
    /**
     * Returns 1 when a gyroscope mode falls back to touch, otherwise 0. The mode is applied
     * through the inherited one-argument overload. Example: entry 0 with no sensor becomes
     * FULLVIEW and TOUCH, no entry matches that pair, and the index stays 0.
     */
    public final int setControlMode()
    {

        int bFallBack = 0;
        //判断设备是否支持陀螺仪

        if((mControlMode == VRConst.ControlMode.GYROSCOPE || mControlMode == VRConst.ControlMode.TOUCH_AND_GYROSCOPE) &&
                !isMotionSensorPresent() )
        {
            L.e(TAG,"该设备不支持陀螺仪，将自动转为触屏模式");
            mControlMode = VRConst.ControlMode.TOUCH;
            FindModeIndex();
            bFallBack   = 1;
        }
        //设置控制模式
        setControlMode(mControlMode);

        //设置凸透镜参数，仅对3D陀螺仪模式有效
        if((mRenderMode == VRConst.RenderMode.VR3DVIEW || mRenderMode == VRConst.RenderMode.FULLVIEW3D)
                && mControlMode == VRConst.ControlMode.GYROSCOPE )
        {
            // Only an exact GYROSCOPE control mode enables this, and no table entry has it, so
            // construction always ends at 0, 0.
            setDistortionCoefficients(0.2f,0.2f);
        }
        else
        {
            //取消凸透镜效果
            setDistortionCoefficients(0.0f,0.0f);
        }


        return bFallBack;
    }

    /**
     * Linear search for the first entry matching both current modes; with no match, the old index
     * is returned unchanged.
     */
    public final int FindModeIndex()
    {

        for( int i = 0, count = mModes.length; i < count; ++i )
        {
            ModeCombination mode = mModes[i];

            if( mode.ctrlMode == mControlMode && mode.renderMode == mRenderMode )
            {
                miCurrentMode = i;
                return miCurrentMode;
            }
        }
        return miCurrentMode;
    }

    @Override
    public boolean requestFocus( int direction, Rect previouslyFocusedRect ) {
        // Together with the non-focusable flags set in init, this keeps the view from ever taking
        // focus.
        return false;
    }

    /**
     * An inner class, so each event reads the current mRenderCallback; events that arrive before a
     * callback is set are dropped.
     */
    public class InternalSurfaceTextureListener implements TextureView.SurfaceTextureListener {

        private InternalSurfaceTextureListener() {
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if(mRenderCallback!=null) {
                // Every event builds a new holder, so the surface a holder binds belongs to that
                // holder alone.
                mRenderCallback.onSurfaceCreated(new InternalRenderHolder(ArcVrRender2.this,surface), width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if(mRenderCallback!=null) {
                // The texture listener supplies no pixel format, so 0 is passed.
                mRenderCallback.onSurfaceChanged(new InternalRenderHolder(ArcVrRender2.this,surface), 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if(mRenderCallback!=null) {
                mRenderCallback.onSurfaceDestroy(new InternalRenderHolder(ArcVrRender2.this,surface));
            }
            // Per the TextureView listener contract, returning true lets the view release the
            // texture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }


    /**
     * mBoundSurface is owned by this holder and is freed when it is replaced, unbound or released.
     */
    public static final class InternalRenderHolder implements IRenderHolder
    {
        public WeakReference<VRVideoView> mTextureRefer;
        public WeakReference<Surface> mSurfaceRefer;
        private Surface mBoundSurface;

        public InternalRenderHolder(VRVideoView textureView, SurfaceTexture surfaceTexture) {
            this.mTextureRefer = new WeakReference<>(textureView);
            // This Surface is reachable only through a weak reference, so later get() calls may
            // return null, and every use checks for that.
            this.mSurfaceRefer = new WeakReference<>(new Surface(surfaceTexture));
        }

        public VRVideoView getTextureView() {
            return  mTextureRefer!=null ? mTextureRefer.get() : null;
        }

        @Override
        public void bindPlayer( IMediaPlayer mp ) {

            VRVideoView textureView   = getTextureView();
            if (mp!=null && textureView!=null && mSurfaceRefer!=null) {
                boolean released = false;
                SurfaceTexture texture = textureView.getSurfaceTexture();
                // isReleased exists only from API 26; on older versions the texture is treated as
                // live.
                if (texture!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    released = texture.isReleased();
                if (texture!=null && !released){
                    Surface displaySurface = textureView.getDisplaySurface();
                    if (displaySurface!=null) displaySurface.release();
                    Surface previous = mBoundSurface;
                    mBoundSurface = new Surface(texture);
                    mp.setSurface(mBoundSurface);
                    // The old bound surface is freed only after the player has switched, so the
                    // player never holds a released surface.
                    if (previous!=null) previous.release();
                }else{
                    // When the view has no live texture, fall back to the Surface made from the
                    // event's texture, if it has not been collected.
                    Surface surface = mSurfaceRefer.get();
                    if (surface!=null) mp.setSurface(surface);
                }
            }
        }

        @Override
        public void unbindPlayer( IMediaPlayer mp ) {
            if (mp!=null){
                // The player is detached first, so it never draws into the surface released next.
                mp.setSurface(null);
            }
            releaseBoundSurface();
        }

        @Override
        public void release() {
            // Frees both the surface bound here and the one made at construction; the outer
            // release frees the view separately.
            releaseBoundSurface();
            Surface surface = mSurfaceRefer!=null ? mSurfaceRefer.get() : null;
            if (surface!=null) surface.release();
        }

        private void releaseBoundSurface() {
            if (mBoundSurface!=null) {
                mBoundSurface.release();
                mBoundSurface = null;
            }
        }
    }


    /**
     * txtLabel is stored but not read in this class.
     */
    public static class ModeCombination {
        public VRConst.RenderMode renderMode;
        public VRConst.ControlMode ctrlMode;
        public String txtLabel;
        private ModeCombination(VRConst.RenderMode renderMode, VRConst.ControlMode ctrlMode, String label) {
            this.renderMode	= renderMode;
            this.ctrlMode		= ctrlMode;
            this.txtLabel		= label;
        }
    }

}

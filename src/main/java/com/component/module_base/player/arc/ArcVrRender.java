/*
 * Wraps a VR video view in a full-size FrameLayout so the player framework can use it as a render
 * target. The constructor selects the first entry of a three-entry table of render and control
 * mode pairs. init then builds the child view, sets its screen size, left-right 3D input and
 * vertex coordinates, and applies the control mode before the render mode. Size and aspect updates
 * go into a RenderMeasure and request a relayout. Surface callbacks come from window attach and
 * detach, and the holders they pass wrap no SurfaceHolder, so binding through them never gives the
 * player a display.
 */
package com.component.module_base.player.arc;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.talmerex.vrkit.VRConst;
import com.talmerex.vrkit.VRVideoView;
import com.media.inner.IMediaPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.base.render.RenderMeasure;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;

public class ArcVrRender extends FrameLayout implements IRender
{
    /**
     * The tag reuses ArcMediaPlayer's simple name, so this view's log messages appear under the
     * player's tag.
     */
    public static final String TAG          = ArcMediaPlayer.class.getSimpleName();
    public VRVideoView         vrVideoView;
    public RenderMeasure       mRenderMeasure;
    public IRenderCallback     mRenderCallback;//监听
    //顶点坐标
    public    float[]           squareCoords   = { -0.52f, 0.29f, -0.85f, -0.52f, -0.29f, -0.85f, 0.52f, -0.29f, -0.85f, 0.52f, 0.29f, -0.85f };
    /**
     * miCurrentMode indexes this fixed table, so valid indices are 0 to 2.
     */
    public ModeCombination[] mModes;
    public       VRConst.RenderMode     mRenderMode;
    public VRConst.ControlMode    mControlMode;
    public        int            miCurrentMode      = 0;

    public ArcVrRender( Context context ) {
        this(context, null);
    }

    public ArcVrRender( Context context, AttributeSet attrs ) {
        super(context, attrs);


        // The table and the starting modes must exist before init, because setControlMode and
        // setMiCurrentMode read mModes, mRenderMode and mControlMode.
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

         // The child view must exist before any mode call, because setControlMode asks it whether
         // a motion sensor is present.
         vrVideoView    = new VRVideoView(context);
        vrVideoView.setScreenSize(300.0f, 200.0f);
        //设置立体模式
        vrVideoView.setVideo3DMode(VRConst.Video3DMode.LeftRight);
        //设置顶点坐标
        vrVideoView.setVideoCoords(squareCoords);
        //初始化控制模式
        setControlMode();

        //初始化渲染模式
        setMiCurrentMode(0);


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(vrVideoView,layoutParams);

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
    }

    @Override
    public View getRenderView() {
        return  this;
    }

    @Override
    public void onAttachedToWindow() {
        // Creation is reported on a later main-loop pass rather than inside attach, with a 0 by 0
        // size and a holder wrapping nothing, so bindPlayer on that holder sets no display.
        super.onAttachedToWindow();

        //模拟回调
        MainLooper.post_(new Runnable() {
            @Override
            public void run() {
                if(mRenderCallback!=null) {
                    mRenderCallback.onSurfaceCreated(new InternalRenderHolder(null), 0, 0);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Destruction is reported immediately, unlike creation, through a fresh empty holder;
        // unbindPlayer on it still clears the player's display.
        super.onDetachedFromWindow();
        //模拟回调
        if(mRenderCallback!=null) {
            mRenderCallback.onSurfaceDestroy(new InternalRenderHolder(null));
        }
    }

    /**
     * Applies only the chosen entry's render mode; the control mode and lens distortion stay as
     * setControlMode last left them. The index must be 0 to 2, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setMiCurrentMode(int modeidx)
    {

        miCurrentMode = modeidx;
        ModeCombination mode = mModes[miCurrentMode];
        mRenderMode  = mode.renderMode;
        vrVideoView.setRenderMode(mRenderMode);

    }
    /**
     * Returns 1 when a gyroscope mode falls back to touch, otherwise 0. Example: entry 0 is
     * FULLVIEW with touch and gyroscope, and with no sensor the control mode becomes TOUCH;
     * FindModeIndex finds no FULLVIEW and TOUCH pair, so miCurrentMode stays 0.
     */
    public final int setControlMode()
    {

        int bFallBack = 0;
        //判断设备是否支持陀螺仪

        if((mControlMode == VRConst.ControlMode.GYROSCOPE || mControlMode == VRConst.ControlMode.TOUCH_AND_GYROSCOPE) &&
                !vrVideoView.isMotionSensorPresent() )
        {
            L.e(TAG,"该设备不支持陀螺仪，将自动转为触屏模式");

            mControlMode = VRConst.ControlMode.TOUCH;
            FindModeIndex();
            bFallBack=1;
        }
        //设置控制模式
        vrVideoView.setControlMode(mControlMode);

        //设置凸透镜参数，仅对3D陀螺仪模式有效
        if((mRenderMode == VRConst.RenderMode.VR3DVIEW || mRenderMode == VRConst.RenderMode.FULLVIEW3D)
                && mControlMode == VRConst.ControlMode.GYROSCOPE )
        {
            // This branch needs exactly GYROSCOPE, and no table entry uses it, so construction
            // always ends at 0, 0.
            vrVideoView.setDistortionCoefficients(0.2f,0.2f);
        }
        else
        {
            //取消凸透镜效果
            vrVideoView.setDistortionCoefficients(0.0f,0.0f);
        }


        return bFallBack;
    }

    /**
     * Returns the first entry that matches both current modes; with no match, the previous index
     * is kept and returned.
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

    public static final class InternalRenderHolder implements IRenderHolder
    {
        /**
         * Held weakly; get() is null for every holder built in this class, so bindPlayer and
         * release skip their work.
         */
        public WeakReference<SurfaceHolder> mSurfaceHolder;

        public InternalRenderHolder( SurfaceHolder surfaceHolder ) {
            mSurfaceHolder = new WeakReference<SurfaceHolder>(surfaceHolder);
        }

        @Override
        public void bindPlayer( IMediaPlayer mp ) {
            if (mp!=null && mSurfaceHolder.get()!=null){
                mp.setDisplay(mSurfaceHolder.get());
            }
        }

        @Override
        public void unbindPlayer( IMediaPlayer mp ) {
            if (mp!=null){
                mp.setDisplay(null);
            }
        }

        @Override
        public void release() {
            if(mSurfaceHolder.get()!=null) {
                mSurfaceHolder.get().getSurface().release();
            }
        }
    }

    public static class ModeCombination {
        public VRConst.RenderMode   renderMode;
        public VRConst.ControlMode ctrlMode;
        public String       txtLabel;

        private ModeCombination( VRConst.RenderMode renderMode, VRConst.ControlMode ctrlMode, String label ) {
            this.renderMode = renderMode;
            this.ctrlMode   = ctrlMode;
            this.txtLabel   = label;
        }
    }
}

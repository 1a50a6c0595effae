/*
 * Renders decoded video frames with OpenGL ES 2.0 as a GLSurfaceView renderer. When the surface is
 * created, it initializes filterGroup and builds a SurfaceTexture, with a Surface over it, on the
 * OES filter's external texture. A frame producer draws into that Surface. onFrameAvailable then
 * raises a volatile flag. Each onDrawFrame latches the newest frame, copies its transform matrix
 * into the OES filter and draws the chain. getSurface stays null until onSurfaceCreated has run.
 * createBitmapFromGLSurface and destroy both issue GL calls, so they belong on the GL thread.
 */
package com.media.video.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.media.video.gl.constant.GLEtc;
import com.media.video.gl.filter.base.AbsFilter;
import com.media.video.gl.filter.base.FilterGroup;
import com.media.video.gl.filter.base.OESFilter;
import com.media.video.gl.filter.base.PassThroughFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// play render
public class GLRender implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    public static String TAG = "GLRender";
    private Context context;
    /**
     * First stage of filterGroup, and the owner of the texture mSurfaceTexture feeds. It is cast
     * to OESFilter wherever that texture id or its matrix is needed.
     */
    private AbsFilter firstPassFilter;
    private FilterGroup filterGroup;
    /**
     * Wraps mSurfaceTexture. It is null before onSurfaceCreated and again after destroy, and
     * getSurface returns it as is.
     */
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Written by onFrameAvailable, which need not run on the GL thread, and read in onDrawFrame.
     * volatile makes the write visible there.
     */
    private volatile boolean updateSurface;
    public static final int FILTER_MODE_AFTER_PROJECTION = 3, FILTER_MODE_BEFORE_PROJECTION = 2, FILTER_MODE_NONE = 1;
    private int filterMode;
    private FilterGroup customizedFilters;
    public GLRender(Context context) {
        this.context = context;
        filterGroup = new FilterGroup();
        customizedFilters = new FilterGroup();
        //先解码 OES 纹理，接着才能对纹理进行后期处理
        firstPassFilter = new OESFilter(context);

        filterGroup.addFilter(firstPassFilter);

        if (filterMode == FILTER_MODE_BEFORE_PROJECTION) {
            filterGroup.addFilter(customizedFilters);
        }



        if (filterMode == FILTER_MODE_AFTER_PROJECTION) {
            filterGroup.addFilter(customizedFilters);
        }

        if (filterMode != FILTER_MODE_NONE) {
            //last Filter
            customizedFilters.addFilter(new PassThroughFilter(context));
        }

    }

    public Surface getSurface() {
        return mSurface;
    }


    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Runs with the new EGL context current, so GL objects the filters create belong to it.
        filterGroup.init();

        // onSurfaceCreated runs again whenever the EGL context is recreated. The old Surface and
        // SurfaceTexture refer to a texture from the lost context, so they are released before new
        // ones are made.
        if (mSurface != null) {
            mSurface.release();
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }

        //bind OES for decoder video
        mSurfaceTexture = new SurfaceTexture(((OESFilter) firstPassFilter).getGlOESTexture().getTextureId());

        //用于OES纹理更新回调
        mSurfaceTexture.setOnFrameAvailableListener(this);
        // Frames written to this Surface land in the OES texture and trigger onFrameAvailable.
        mSurface = new Surface(mSurfaceTexture);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {

        // Nothing is drawn until the first decoded frame arrives, and the flag is never cleared
        // afterwards; nor after destroy has released the SurfaceTexture.
        if (!updateSurface || mSurfaceTexture == null) return;


        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Enable face culling.
        GLES20.glFrontFace(GLES20.GL_CW);
        // Clockwise winding counts as front-facing, so back culling drops counter-clockwise
        // triangles. Culling is switched off after drawing so it does not carry over to other GL
        // work on this context.
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glEnable(GLES20.GL_CULL_FACE);


        //必须在 filterGroup.onDrawFrame 之前 update
        mSurfaceTexture.updateTexImage();
        //获取SurfaceTexture的变换矩阵、此方法应在GL线程调用
        mSurfaceTexture.getTransformMatrix(((OESFilter) firstPassFilter).getSTMatrix());
        // The chain starts with no input texture id. The frame enters through the OES texture
        // updated just above.
        filterGroup.onDrawFrame(GLEtc.NO_TEXTURE);

        //turn off culling
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        // Blocks until every queued GL command has completed before GLSurfaceView swaps buffers.
        GLES20.glFinish();



    }

    private int width,height;
    @Override
    public void onSurfaceChanged(GL10 gl10, int w, int h) {
        width = w;
        height = h;
        // The viewport covers the whole surface, and filterGroup is told the new size.
        GLES20.glViewport(0, 0, w, h);
        filterGroup.onFilterChanged(w, h);
    }


    /**
    *
    * Callback when a new frame is available:
    */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only raises the flag. The texture itself is updated in onDrawFrame, because
        // updateTexImage needs the GL context.
        updateSurface = true;
    }


    /**
     * Must run on the GL thread with the context current. x and y count from the lower-left
     * corner, and the buffer holds 4 bytes per pixel in RGBA order.
     */
    public Bitmap createBitmapFromGLSurface(int x, int y, int w, int h) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4);
        buffer.order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int pix[] = new int[w * h];
        // Read as native-order ints on a little-endian device, RGBA bytes become 0xAABBGGRR, which
        // has red and blue swapped relative to Bitmap's ARGB.
        buffer.asIntBuffer().get(pix);
        int bitmapSource[] = new int[w * h];
        int offset1, offset2;
        // GL rows are bottom-up, so rows are flipped while copying
        for (int i = 0; i < h; i++) {
            offset1 = i * w;
            // Row i of the GL image becomes row h-1-i of the bitmap. With h=3, row 0 goes to row
            // 2.
            offset2 = (h - i - 1) * w;
            for (int j = 0; j < w; j++) {
                int texturePixel = pix[offset1 + j];
                //blue 原本在最后，前面；red 反之
                int blue = (texturePixel >> 16) & 0xff;
                int red = (texturePixel << 16) & 0x00ff0000;
                // Example: bytes R=0x11 G=0x22 B=0x33 A=0xFF read as 0xFF332211. That gives
                // blue=0x33 and red=0x110000, and alpha plus green are kept as 0xFF002200. The
                // result is 0xFF112233, which is ARGB.
                int pixel = (texturePixel & 0xff00ff00) | red | blue;
                bitmapSource[offset2 + j] = pixel;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(bitmapSource, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public void destroy() {
        // Deletes the OES texture with a GL call, so destroy must run on the GL thread with the
        // context current.
        GLES20.glDeleteTextures(1, new int[]{((OESFilter) firstPassFilter).getGlOESTexture().getTextureId()}, 0);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }
}

package com.media.video.gl.filter.base;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.media.video.gl.constant.GLEtc;

/**
 * First pass of the chain: samples the decoder's external OES texture, applying the
 * SurfaceTexture's transform matrix (getSTMatrix, filled by the caller each frame), and writes a
 * plain 2D picture for the following filters. The input texture id given to onDrawFrame is
 * ignored: this filter reads its own OES texture.
 */
public class OESFilter extends AbsFilter {

    private static final String OES_VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private final Context context;
    private final GlOESTexture glOESTexture = new GlOESTexture();
    private final float[] stMatrix = new float[16];
    private int uSTMatrixHandle;
    private int uTextureHandle;

    public OESFilter(Context context) {
        super();
        this.context = context;
        Matrix.setIdentityM(stMatrix, 0);
    }

    @Override
    public void init() {
        setupProgram(OES_VERTEX_SHADER, readAsset(context, "filter/fsh/oes.glsl"));
        uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        uTextureHandle = GLES20.glGetUniformLocation(program, "sTexture");
        glOESTexture.loadTexture();
    }

    @Override
    public void onDrawFrame(int textureId) {
        runPreDrawTasks();
        GLES20.glUseProgram(program);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLEtc.GL_TEXTURE_EXTERNAL_OES, glOESTexture.getTextureId());
        GLES20.glUniform1i(uTextureHandle, 0);
        GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, stMatrix, 0);
        drawQuad();
        GLES20.glBindTexture(GLEtc.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    public GlOESTexture getGlOESTexture() {
        return glOESTexture;
    }

    /** The SurfaceTexture transform, written by SurfaceTexture.getTransformMatrix. */
    public float[] getSTMatrix() {
        return stMatrix;
    }
}

package com.media.video.gl.filter.base;

import android.content.Context;
import android.opengl.GLES20;

/**
 * A filter that samples one 2D texture ("sTexture") with a fragment shader read from the assets;
 * the effect filters (black & white, vignette, ...) only name their shader file.
 */
public class SimpleFragmentShaderFilter extends AbsFilter {

    protected final Context context;
    protected final String fragmentShaderPath;
    protected int uTextureHandle;

    public SimpleFragmentShaderFilter(Context context, String fragmentShaderPath) {
        super();
        this.context = context;
        this.fragmentShaderPath = fragmentShaderPath;
    }

    @Override
    public void init() {
        setupProgram(BASE_VERTEX_SHADER, readAsset(context, fragmentShaderPath));
        uTextureHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    @Override
    public void onDrawFrame(int textureId) {
        runPreDrawTasks();
        GLES20.glUseProgram(program);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(uTextureHandle, 0);
        onPreDrawElements();
        drawQuad();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Sets the subclass's own uniforms; the program is in use. */
    protected void onPreDrawElements() {
    }
}

package com.media.video.gl.filter.advanced;

import android.content.Context;
import android.opengl.GLES20;

import com.media.video.gl.constant.GLEtc;
import com.media.video.gl.filter.base.SimpleFragmentShaderFilter;

/**
 * A two-input filter: the shader mixes the chain's input ("sTexture") with a second texture
 * ("sTexture2") by "mixturePercent" (0 = only the first input, 1 = only the second).
 */
public class MixBlendFilter extends SimpleFragmentShaderFilter {

    private float mix;
    private int secondTextureId = GLEtc.NO_TEXTURE;
    private int uSecondTextureHandle;
    private int uMixHandle;

    public MixBlendFilter(Context context, String fragmentShaderPath, float mix) {
        super(context, fragmentShaderPath);
        this.mix = mix;
    }

    @Override
    public void init() {
        super.init();
        uSecondTextureHandle = GLES20.glGetUniformLocation(program, "sTexture2");
        uMixHandle = GLES20.glGetUniformLocation(program, "mixturePercent");
    }

    /** The texture blended in; NO_TEXTURE samples black. */
    public void setSecondTexture(int textureId) {
        secondTextureId = textureId;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public float getMix() {
        return mix;
    }

    @Override
    protected void onPreDrawElements() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(uSecondTextureHandle, 1);
        GLES20.glUniform1f(uMixHandle, mix);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}

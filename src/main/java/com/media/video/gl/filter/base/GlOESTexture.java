/*
 * Creates and holds one texture id on the external OES target; it stays NO_TEXTURE until
 * loadTexture runs on the GL thread, and getTextureId hands it to the draw pass.
 */
package com.media.video.gl.filter.base;

import android.opengl.GLES20;

import com.media.video.gl.constant.GLEtc;

/**
 * An external (OES) texture the video decoder writes into through a SurfaceTexture.
 */
public class GlOESTexture {

    private int textureId = GLEtc.NO_TEXTURE;

    /** Generates the texture on the GL thread. */
    public void loadTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLEtc.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLEtc.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLEtc.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // External OES textures accept only clamp-to-edge wrapping, so both axes are set to it.
        GLES20.glTexParameteri(GLEtc.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLEtc.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLEtc.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    public int getTextureId() {
        return textureId;
    }
}

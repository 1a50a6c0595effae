package com.talmerex.vrkit;

/**
 * Where a renderer's picture comes from: the decoder's external (OES) video texture, or a plain 2D
 * texture (a bitmap, or the frame another renderer drew into an offscreen buffer).
 */
public interface TextureSource {

    enum TextureType {
        /** samplerExternalOES: the video frames of the player's SurfaceTexture */
        ST_OES,
        /** sampler2D: a bitmap or an offscreen frame */
        ST_2D
    }
}

/*
 * Shared GL values: a zero no-texture id and the external OES texture target.
 */
package com.media.video.gl.constant;

public class GLEtc {
    public static final int NO_TEXTURE = 0;
    public static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;
}

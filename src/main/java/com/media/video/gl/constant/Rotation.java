/*
 * Four orientations in quarter-turn steps, from unrotated to 270 degrees.
 */
package com.media.video.gl.constant;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}

/*
 * Stand-in for the VR library's com.vrlib.core.render.listener.FrameListener (VR sensor library,
 * not served): what a render thread asks each frame for the viewer's head orientation
 * (com.talmerex.vrkit.GlRenderThread keeps one; the head tracker is one).
 */
package com.vrlib.core.render.listener;

public interface FrameListener {

    /** Writes the current head rotation as a 4x4 column-major matrix at offset. */
    void getLastHeadView(float[] headView, int offset);
}

/*
 * Holds the bounds and defaults for VR video playback: a brightness range of 25 to 255, a default
 * view aspect ratio, and the enums for render mode, input control mode and stereo layout.
 */
package com.talmerex.vrkit;

public class VRConst {

    public static final float MIN_BRIGHTNESS = 25.0f;

    public static final float MAX_BRIGHTNESS = 255.0f;

    public static final float DEFAULT_VIDEO_VIEW_ASPECT_RATIO = -1.0f;

    public static final RenderMode DEFAULT_FULL_SIGHT_RENDER_MODE = RenderMode.NORMALVIEW;

    public static final ControlMode DEFAULT_FULL_SIGHT_CONTROL_MODE = ControlMode.TOUCH;

    public static final Video3DMode DEFAULT_3D_MODE = Video3DMode.LeftRight;

    public enum RenderMode {
        FULLVIEW(0), 
        FULLVIEW3D(1), 
        NORMALVIEW(2), 
        NORMALVIEW3DHALF(3), 
        CINEMAVIEW(4), 
        CINEMAVIEW3D(5), 
        VR3DVIEW(6), 
        VR3DVIEWLEFTONLY(7), 
        VR3DVIEW180(8), 
        FULLVIEW3DCLONE(9), 
        CINEMAVIEW3DCLONE(10), 
        CINEMAVIEW3DREAL(11), 
        FISHEYEVIEW(12), 
        ARCMAPVIEW(13), 
        ARCMAPVIEWDUAL(14), 
        FULLVIEW180(15), 
        FULLVIEW180TWOEYE(16),
        VR3DVIEW180LEFTONLY(17);

        /**
         * Numeric code given at declaration; for every constant here it equals the ordinal, for
         * example CINEMAVIEW is 4.
         */
        int type;

        RenderMode(int type) {
            this.type = type;
        }
    }

    public enum ControlMode {
        TOUCH(0), 
        GYROSCOPE(1), 
        TOUCH_AND_GYROSCOPE(2);

        /**
         * Numeric code matching the ordinal: TOUCH 0, GYROSCOPE 1, TOUCH_AND_GYROSCOPE 2.
         */
        int mode;

        ControlMode(int mode) {
            this.mode = mode;
        }
    }

    public enum Video3DMode { LeftRight, TopBottom }
}

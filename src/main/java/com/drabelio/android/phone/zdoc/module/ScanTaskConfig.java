package com.drabelio.android.phone.zdoc.module;

import java.util.Map;

/**
 * One scan task of a page, read from the algorithm config JSON.
 */
public class ScanTaskConfig {
    public String subType;
    public String plateType;
    public boolean useFlash;
    /** "LR" tilts left/right, "UD" up/down. */
    public String rotationMode;
    /** Seconds the captured image stays on screen. */
    public int showDuration;
    public int guideStayTime;
    public int rotationAngle;
    public float boundaryThreshold;
    public Map<String, Float> faceROI;
}

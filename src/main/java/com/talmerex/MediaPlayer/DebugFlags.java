package com.talmerex.MediaPlayer;

/**
 * Compile-time constant, so code guarded by it is left out when false.
 */
public final class DebugFlags
{
    // Some debug switch
    public static final boolean DEBUG = false;

}

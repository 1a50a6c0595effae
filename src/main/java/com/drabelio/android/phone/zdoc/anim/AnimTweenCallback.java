/*
 * Receives each tweened value and then the final target value.
 */
package com.drabelio.android.phone.zdoc.anim;

public interface AnimTweenCallback {
    void onTweenUpdate(int value);

    void onTweenFinish(int value);
}

/*
 * Holds one playback-speed option: a display name, a numeric speed value and a flag marking the
 * option in use.
 */
package com.component.component_detail.vod.model;

import androidx.annotation.Keep;

@Keep

public class SpeedItemMode {
    private String speedName;
    /**
     * A double, so values such as 1.25 or 0.5 fit; nothing here checks the range.
     */
    private double speedValue;

    public String getSpeedName() {
        return speedName;
    }

    public void setSpeedName(String speedName) {
        this.speedName = speedName;
    }

    public double getSpeedValue() {
        return speedValue;
    }

    public void setSpeedValue(double speedValue) {
        this.speedValue = speedValue;
    }

    public boolean isCurrentPlaySpeed() {
        return isCurrentPlaySpeed;
    }

    public void setCurrentPlaySpeed(boolean currentPlaySpeed) {
        isCurrentPlaySpeed = currentPlaySpeed;
    }

    /**
     * Set like the other fields; false until setCurrentPlaySpeed(true) is called.
     */
    private boolean isCurrentPlaySpeed;
}

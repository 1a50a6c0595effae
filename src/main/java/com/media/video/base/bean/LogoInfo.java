/*
 * Mutable holder for a logo's size, position and visibility, where reset() returns every field to
 * zero or false.
 */
package com.media.video.base.bean;

public class LogoInfo {

    public int logoWidth = 0;
    public int logoHeight = 0;
    public int xaxis = 0;
    public int yaxis = 0;
    public boolean isShow = false;

    public void reset() {
        logoWidth = 0;
        logoHeight = 0;
        xaxis = 0;
        yaxis = 0;
        isShow = false;
    }

}

/*
 * Static license flags, both false by default, plus an integer expiry value.
 */
package com.talmerex.MediaPlayer;

class LicenseState {
    static protected boolean licensed = false;
    static protected boolean trial = false;
    static protected int expiryDate = 20291231;

    public LicenseState() {
    }
}

package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;

/**
 * The texts of the message view's controls: index 0 is the capture tip, index 1 the confirm text.
 */
public class UIFacade {

    public static String getControllMessage(Context context, int index, String tipString, int state) {
        if (index == 0) {
            return tipString == null ? "" : tipString;
        }
        return "";
    }
}

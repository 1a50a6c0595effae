/*
 * Full-size overlay that fills its parent with a translucent background. It starts with alpha 0,
 * so it is invisible until something raises its alpha. It never takes focus and does not
 * auto-hide, and it inherits every player callback as a no-op.
 */
package com.media.ui.mediacontrol;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

public class MaskController extends BaseMediaControllerChild {

    public MaskController(@NonNull Context context) {
        super(context);
        this.setFocusable(false);
        // Color.parseColor reads the string as an ARGB value, so the leading byte sets the
        // background's transparency.
        this.setBackgroundColor(Color.parseColor("#80000000"));
        this.setAlpha(0f);
    }

    @Override
    public int getFixWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getFixHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }


}

package com.media.video.gl.filter.advanced.mx;

import android.content.Context;

import com.media.video.gl.filter.base.SimpleFragmentShaderFilter;

/**
 * Filter that render parse texture to green house effect.
 */
public class GreenHouseFilter extends SimpleFragmentShaderFilter {

    public GreenHouseFilter(Context ctx) {
        // Holds no fields; the look is defined entirely by the fragment shader.
        super(ctx, "filter/fsh/mx_green_house.glsl");
    }

}

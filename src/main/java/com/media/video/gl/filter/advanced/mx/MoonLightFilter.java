package com.media.video.gl.filter.advanced.mx;

import android.content.Context;

import com.media.video.gl.filter.base.SimpleFragmentShaderFilter;

/**
 * Filter that render parse texture to Moonlight effect.
 */
public class MoonLightFilter extends SimpleFragmentShaderFilter {

    public MoonLightFilter(Context ctx) {
        // Only the shader path differs from the base filter here.
        super(ctx, "filter/fsh/mx_moon_light.glsl");
    }

}

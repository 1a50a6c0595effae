package com.media.video.gl.filter.advanced.mx;

import android.content.Context;

import com.media.video.gl.filter.base.SimpleFragmentShaderFilter;

/**
 * Filter that render parse texture to black white effect.
 */
public class BlackWhiteFilter extends SimpleFragmentShaderFilter {

    public BlackWhiteFilter(Context ctx) {
        // Adds no state of its own; all behaviour comes from the shader file.
        super(ctx, "filter/fsh/mx_black_white.glsl");
    }

}

package com.media.video.gl.filter.advanced.mx;

import android.content.Context;

import com.media.video.gl.filter.base.SimpleFragmentShaderFilter;

/**
 * Filter that render parse texture to Reminiscence effect.
 */
public class ReminiscenceFilter extends SimpleFragmentShaderFilter {

    public ReminiscenceFilter(Context ctx) {
        // Adds no state of its own; all behaviour comes from the shader file.
        super(ctx, "filter/fsh/mx_reminiscence.glsl");
    }

}

package com.media.video.gl.filter.advanced.mx;

import android.content.Context;

import com.media.video.gl.filter.base.SimpleFragmentShaderFilter;

/**
 * Filter that render parse texture to vignette effect.
 */
public class VignetteFilter extends SimpleFragmentShaderFilter {

    public VignetteFilter(Context ctx) {
        // Only the shader path differs from the base filter here.
        super(ctx, "filter/fsh/mx_vignette.glsl");
    }

}

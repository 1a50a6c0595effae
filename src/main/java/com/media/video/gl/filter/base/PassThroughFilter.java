package com.media.video.gl.filter.base;

import android.content.Context;

/**
 * Draws its input texture unchanged; the last pass of a chain that ends on screen.
 */
public class PassThroughFilter extends SimpleFragmentShaderFilter {

    public PassThroughFilter(Context context) {
        super(context, "filter/fsh/pass_through.glsl");
    }
}

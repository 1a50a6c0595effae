package com.media.video.gl.filter.advanced;

import android.content.Context;

/**
 * Dissolve blend filter that mixes two inputs.
 */
public class DissolveBlendFilter extends MixBlendFilter {

    public DissolveBlendFilter(Context ctx) {
        // 0.5f is passed to MixBlendFilter as the starting mix value.
        super(ctx, "filter/fsh/two_input_dissolve_blend.glsl", 0.5f);
    }

}

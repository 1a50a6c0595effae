/*
 * Texture-view render that TalmeRexView uses for ARC playback that is not VR; it adds nothing to
 * RenderTextureView.
 */
package com.component.module_base.player.arc;

import android.content.Context;

import androidx.annotation.Keep;

import com.media.video.texture.RenderTextureView;

@Keep
public class ArcRender extends RenderTextureView {

    public ArcRender(Context context) {
        super(context);
    }
}

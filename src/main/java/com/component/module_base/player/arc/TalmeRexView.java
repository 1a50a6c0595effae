/*
 * Video view for ARC playback that builds one VR render, one flat render and one ArcMediaPlayer
 * per instance and hands them out from its factory methods. createRender returns the VR render
 * only when displayType equals ArcVrRender2's canonical name, as performPLay sets for ARC VR, and
 * returns the flat render otherwise. createMediaPlayer ignores its arguments and returns the same
 * player every time.
 */
package com.component.module_base.player.arc;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.media.inner.IMediaPlayer;
import com.media.inner.IVideoView;
import com.media.video.base.render.IRender;
import com.media.video.common.CommonVideoView;
import com.lanmerel.tv.log.L;

@Keep
public class TalmeRexView extends CommonVideoView {

    private static final String TAG = TalmeRexView.class.getSimpleName();

    private final ArcVrRender2 arcVrRender;
    private final ArcRender arcRender;
    private final ArcMediaPlayer arcMediaPlayer;

    public TalmeRexView(Context context) {
        super(context);
        arcVrRender = new ArcVrRender2(context);
        arcRender = new ArcRender(context);
        // Built eagerly, so constructing the view already runs the SDK config and validation.
        arcMediaPlayer = new ArcMediaPlayer(context);
    }

    @Override
    public IRender createRender(String displayType) {
        L.e(TAG, "createRender:::displayType--->>>" + displayType);
        if (TextUtils.equals(ArcVrRender2.class.getCanonicalName(), displayType)) {
            return arcVrRender;
        }
        return arcRender;
    }

    @Override
    public IMediaPlayer createMediaPlayer(String playerType, IVideoView.PlayerType type) {
        return arcMediaPlayer;
    }

}

/*
 * Adapts the ExoPlayer library's player to the AbsMediaPlayer interface used by the video layer.
 * setDataSource only records a uri and headers. prepareAsync turns them into a MediaSource through
 * getMediaSource and prepares the player paused. The shared Player.Listener turns library
 * callbacks into notify* events and keeps mCurrentState and the isPreparing, isBuffering and
 * isPendingSeek flags, which decide which events fire. When the render is a FrameLayout, a
 * SubtitleView is added to it and fed cues. Call setDataSource before prepare; release ends use of
 * the instance.
 */
package com.media.inner;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.collect.ImmutableList;
import com.media.video.base.render.IRender;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExoPlayer extends AbsMediaPlayer {
    private final String TAG = "BaseExoPlayer";

    private final Context mAppContext;
    private com.google.android.exoplayer2.ExoPlayer mInternalPlayer;
    /**
     * Installed as the transfer listener of the HTTP factory below, so it measures bytes fetched
     * through that factory.
     */
    private final DefaultBandwidthMeter mBandwidthMeter;
    /**
     * Shared by the DASH, SmoothStreaming, HLS and progressive sources built in getMediaSource;
     * RTSP does not use it.
     */
    private final DataSource.Factory mDataSourceFactory;

    /**
     * Set only from onVideoSizeChanged, so width and height stay 0 until the player reports a
     * size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private Uri mVideoUri;
    /**
     * A start offset in milliseconds, applied once after the first prepared event; a value of zero
     * or less means no offset, and -1 is restored after use.
     */
    private int mStartPos = -1;
    /**
     * Within this class the headers are read only for the KEY_CONTENTTYPE override in
     * getMediaSource.
     */
    private Map<String, String> mHeaders;

    /**
     * Starts true, so the first STATE_READY after preparing is reported as onPrepared rather than
     * as a play or pause change; prepareAsync, stop and release set it back to true.
     */
    private boolean isPreparing = true;
    /**
     * Set only when buffering starts after preparation, so BUFFERING_END is sent only after a
     * matching BUFFERING_START.
     */
    private boolean isBuffering = false;
    /**
     * Raised by seekTo so that the next STATE_READY sends onSeekComplete.
     */
    private boolean isPendingSeek = false;

    public ExoPlayer(Context context) {
        mAppContext = context;

        DefaultRenderersFactory factory = new DefaultRenderersFactory(context);
        mInternalPlayer = new com.google.android.exoplayer2.ExoPlayer.Builder(context, factory).build();
        mBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        // Connect and read timeouts are each 60 * 1000 = 60000 ms; redirects between http and
        // https are followed, and a POST stays a POST across a 302.
        mDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getPackageName()))
                .setConnectTimeoutMs(60 * 1000)
                .setReadTimeoutMs(60 * 1000)
                .setAllowCrossProtocolRedirects(true)
                .setKeepPostFor302Redirects(true)
                .setTransferListener(mBandwidthMeter);

        // Registered once for the life of the instance and removed only in release.
        mInternalPlayer.addListener(mListener);
    }

    private SubtitleView subtitleView;

    @Override
    public void attachRender(IRender pRender) {
        // Subtitles are supported only when the render object is itself a FrameLayout; other
        // renders get no subtitle view.
        if (pRender instanceof FrameLayout) {
            // The view is created once and reused across later attach and detach calls; its style
            // is white text with transparent background and window and no edge.
            if (subtitleView == null) {
                subtitleView = new SubtitleView(pRender.getRenderView().getContext());
                subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null));
                subtitleView.setUserDefaultTextSize();
                // Seeds the cues already showing, so a caption on screen appears at once instead
                // of waiting for the next onCues.
                if (mInternalPlayer != null && mInternalPlayer.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                    subtitleView.setCues(mInternalPlayer.getCurrentCues().cues);
                }
            }

            // The parent check keeps a repeated attach from adding the same view twice.
            if (subtitleView.getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Wrap-content size with bottom gravity places captions at the bottom of the
                // render area.
                layoutParams.gravity = Gravity.BOTTOM;
                ((FrameLayout) pRender).addView(subtitleView, layoutParams);
            }
        }
    }

    @Override
    public void detachRender(IRender pRender) {
        // Nothing to detach when attachRender never created the view.
        if (subtitleView == null) return;
        if (pRender instanceof FrameLayout) {
            // Clearing cues stops the last caption from showing again on the next attach before
            // new cues arrive.
            subtitleView.setCues(null);
            if (subtitleView.getParent() != null) {
                ((FrameLayout) pRender).removeView(subtitleView);
            }
        }
    }

    private void updateStatus(int state) {
        mCurrentState = state;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(context, uri, null);
    }


    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Only recorded; nothing loads until prepareAsync reads these fields.
        mVideoUri = uri;
        mHeaders = headers;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        // File descriptors are rejected; playback goes only through a uri.
        throw new IllegalArgumentException("not support");
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Local paths and URLs both go through Uri.parse; with no headers, the content type is
        // always inferred from the uri.
        setDataSource(null, Uri.parse(path), null);
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        // Does not block: it behaves exactly like prepareAsync, and completion arrives later as
        // onPrepared from the listener.
        prepareAsync();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // Re-arms preparation, so the next STATE_READY is reported as prepared.
        isPreparing = true;
        // Relies on mVideoUri having been set by setDataSource beforehand.
        mInternalPlayer.prepare(getMediaSource(mVideoUri, mHeaders));
        // Keeps the player paused once ready; playback begins only when start is called.
        mInternalPlayer.setPlayWhenReady(false);
    }

    @Override
    public void setAudioStreamType(int streamtype) {

    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public void release() {
        isPreparing = true;
        isBuffering = false;
        // STATE_END makes isInPlaybackState false, so later pause calls are ignored and seeks are
        // not flagged.
        updateStatus(IMediaPlayer.STATE_END);
        // The listener is removed before release so no callbacks reach this object afterwards.
        mInternalPlayer.removeListener(mListener);
        mInternalPlayer.release();
    }

    // Video Display
    @Override
    public boolean setVideoSurfaceView(SurfaceView pIView) {
        mInternalPlayer.setVideoSurfaceView(pIView);
        return true;
    }

    @Override
    public boolean setDisplay(SurfaceHolder sh) {
        mInternalPlayer.setVideoSurfaceHolder(sh);
        return false;
    }

    @Override
    public boolean setVideoTextureView(TextureView pIView) {
        mInternalPlayer.setVideoTextureView(pIView);
        return true;
    }

    @Override
    public boolean setSurface(Surface surface) {
        mInternalPlayer.setVideoSurface(surface);
        return false;
    }

    @Override
    public boolean clearSurface() {
        mInternalPlayer.clearVideoSurface();
        return false;
    }

    // 播放控制
    @Override
    public void switchPlaySpeed(double speed) {
        // The second argument is pitch, held at 1.0; for example a speed of 1.5 plays 50% faster
        // with unchanged pitch.
        mInternalPlayer.setPlaybackParameters(new PlaybackParameters((float) speed, 1.0F));
    }

    @Override
    public void switchDefinition(String pDefinitionUrl) {

    }

    @Override
    public void switchLanguage(String pLanguageUrl) {

    }

    /**
     * Each key is checked on its own and at most one matches; value is used only by switchTracks
     * and switchSubtitles as a preferred language, and unknown keys do nothing.
     */
    @Override
    public void action(String key, String value) {
        if (TextUtils.equals(key, "seekForward")) {
            mInternalPlayer.seekForward();
        }

        if (TextUtils.equals(key, "seekBack")) {
            mInternalPlayer.seekBack();
        }

        if (TextUtils.equals(key, "seekToDefaultPosition")) {
            mInternalPlayer.seekToDefaultPosition();
        }

        if (TextUtils.equals(key, "switchTracks")) {
            // Sets a preference only; the track selector picks the best-matching audio track, if
            // any.
            mInternalPlayer.setTrackSelectionParameters(mInternalPlayer.getTrackSelectionParameters().buildUpon()
                    .setPreferredAudioLanguage(value)
                    .build());
        }

        if (TextUtils.equals(key, "switchSubtitles")) {
            mInternalPlayer.setTrackSelectionParameters(mInternalPlayer.getTrackSelectionParameters().buildUpon()
                    .setPreferredTextLanguage(value)
                    .build());
            // Shows the view again in case closeSubtitles hid it earlier.
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.equals(key, "closeSubtitles")) {
            if (subtitleView != null) {
                // Only hides the view; the text track stays selected and cues keep arriving at the
                // hidden view.
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void skipAd(String pAdInfo) {
        // can't use
    }

    @Override
    public void clickAd(String pAdInfo) {
        // can't use
    }

    @Override
    public String actionValue(String key, String value) {
        // No key is answered; every call returns null.
        return null;
    }

    @Override
    public void setVolume(float pLeftVolume, float pRightVolume) {
        mInternalPlayer.setVolume(pLeftVolume);
    }

    @Override
    public boolean isPlaying() {
        if (mInternalPlayer == null) return false;
        int state = mInternalPlayer.getPlaybackState();
        // Playing means BUFFERING or READY with playWhenReady set; IDLE and ENDED count as not
        // playing even when playWhenReady is true.
        switch (state) {
                case Player.STATE_BUFFERING:
                case Player.STATE_READY:
                return mInternalPlayer.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // The library returns C.TIME_UNSET while the duration is unknown.
        return mInternalPlayer.getDuration();
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        // Always empty; track details are pushed as JSON from onTracksChanged instead.
        return new MediaPlayer.TrackInfo[0];
    }

    @Override
    public int getAudioSessionId() {
        return mInternalPlayer.getAudioSessionId();
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public void setLooping(boolean looping) {

    }

    @Override
    public void start() {
        // Sets playWhenReady, so a call made while still preparing starts playback as soon as the
        // player is ready.
        mInternalPlayer.play();
    }

    @Override
    public void pause() {
        // Ignored before preparation finishes and after stop, error or release.
        if (isInPlaybackState()) {
            mInternalPlayer.pause();
        }
    }

    @Override
    public void seekTo(long pPosition) {
        // A seek is flagged only in a playback state, so no onSeekComplete is sent for seeks made
        // while preparing; the seek itself is always forwarded.
        if (isInPlaybackState()) {
            isPendingSeek = true;
        }
        mInternalPlayer.seekTo(pPosition);
    }

    @Override
    public void stop() {
        // Resetting isPreparing means prepareAsync is needed again, and its next STATE_READY
        // produces onPrepared.
        isPreparing = true;
        isBuffering = false;
        updateStatus(IMediaPlayer.STATE_STOPPED);
        mInternalPlayer.stop();
    }

    @Override
    public void reset() {
        // The uri and headers are kept, so a later prepareAsync reloads the same source.
        stop();
    }

    /**
     * Written only through updateStatus and read by isInPlaybackState.
     */
    private volatile int mCurrentState;
    /**
     * Any state outside the four listed counts as playback, for example PREPARED, PLAYING or
     * PAUSED.
     */
    private boolean isInPlaybackState() {
        return (mCurrentState != IMediaPlayer.STATE_END &&
                mCurrentState != IMediaPlayer.STATE_ERROR &&
                mCurrentState != IMediaPlayer.STATE_PREPARING &&
                mCurrentState != IMediaPlayer.STATE_STOPPED);
    }


    /**
     * One listener instance, shared across the player's life, that maps every library callback
     * onto this class's state and notify* events.
     */
    private Player.Listener mListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize pVideoSize) {
            mVideoWidth = pVideoSize.width;
            mVideoHeight = pVideoSize.height;
            // The two trailing zeros are passed as the extra size arguments of the notification.
            notifyOnVideoSizeChanged(mVideoWidth, mVideoHeight, 0, 0);
        }

        public void onPlaybackParametersChanged(PlaybackParameters pPlaybackParameters) {
        }

        @Override
        public void onTracksChanged(Tracks pTracks) {
            try{
                // Builds a string shaped like
                // {"tracks":[{"length":1,"isSelected":true,"isSupported":true,"mediaTrackGroup":{"trackGroupId":"...","format":{"id":...,"label":...,"language":...,"sampleMimeType":...}}}]}.
                ImmutableList<Tracks.Group> immutableList = pTracks.getGroups();
                JSONObject root = new JSONObject();
                JSONArray content = new JSONArray();
                for (Tracks.Group group: immutableList) {
                    JSONObject jsonObject = new JSONObject();
                    int length = group.length;
                    jsonObject.put("length", length);
                    jsonObject.put("isSelected", group.isSelected());
                    jsonObject.put("isSupported", group.isSupported());
                    TrackGroup trackGroup = group.getMediaTrackGroup();
                    JSONObject track = new JSONObject();
                    track.put("trackGroupId", trackGroup.id);
                    // Only the group's first format is described, and a group with no tracks has
                    // no "format" key.
                    if (length != 0) {
                        Format format = trackGroup.getFormat(0);
                        JSONObject fObject = new JSONObject();
                        fObject.put("id", format.id);
                        fObject.put("label", format.label);
                        fObject.put("language", format.language);
                        fObject.put("sampleMimeType", format.sampleMimeType);
                        track.put("format",fObject);
                    }

                    jsonObject.put("mediaTrackGroup", track);

                    content.put(jsonObject);
                }
                root.put("tracks", content);
                notifymOnPlayExtraInfo(root.toString());
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        public void onRenderedFirstFrame() {
            // The first rendered frame marks the state as playing even before any play or pause
            // transition is mapped.
            updateStatus(IMediaPlayer.STATE_PLAYING);
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            if (subtitleView != null) {
                subtitleView.setCues(cueGroup.cues);
            }
        }

        public void onIsLoadingChanged(boolean isLoading) {
            // The buffered percentage, from 0 to 100, is reported only when loading stops, not
            // during loading.
            int bufferPercentage = mInternalPlayer.getBufferedPercentage();
            if (!isLoading) {
                notifyOnBufferingUpdate(bufferPercentage);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // After preparation, every state change maps playWhenReady to PLAYING or PAUSED,
            // including buffering and ended transitions.
            if (!isPreparing) {
                if (playWhenReady) {
                    updateStatus(IMediaPlayer.STATE_PLAYING);
                } else {
                    updateStatus(IMediaPlayer.STATE_PAUSED);
                }
            }

            // Handles the first READY since prepareAsync or stop; because isPreparing was still
            // true, the block above skipped this call and PREPARED is not overwritten.
            if (isPreparing && playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_READY) {
                isPreparing = false;
                updateStatus(IMediaPlayer.STATE_PREPARED);
                notifyOnPrepared();
                // The start offset is applied after onPrepared, so listeners see the prepared
                // event before the seek.
                if (mStartPos > 0) {
                    mInternalPlayer.seekTo(mStartPos);
                    mStartPos = -1;
                }
            }

            // ENDED also closes buffering, so a BUFFERING_START is always paired with
            // BUFFERING_END even if the media finishes while buffering.
            if (isBuffering && (playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_READY || playbackState == Player.STATE_ENDED)) {
                isBuffering = false;
                notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }

            if (isPendingSeek && playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_READY) {
                isPendingSeek = false;
                notifyOnSeekComplete();
            }

            // Runs after the end checks above, so a new BUFFERING_START is never cleared in the
            // same call; during preparation the initial buffering is not reported.
            if (!isPreparing){
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        isBuffering = true;
                        notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                        break;
                    case Player.STATE_ENDED:
                        notifyOnCompletion();
                        break;
                    default:
                        break;
                }
            }
        }

        public void onPlayerError(PlaybackException pPlaybackException) {
            // The library's errorCode is passed as the error code, with 0 as the extra value.
            notifyOnError(pPlaybackException.errorCode, 0);
        }

        public void onRepeatModeChanged(int repeatMode) {
            // Unsupported.
        }

        public void onMetadata(Metadata metadata) {
        }
    };

    private MediaSource getMediaSource(Uri uri, Map<String, String> headers) {
        // 4 means "other": the content type is then inferred from the uri
        int contentType = C.CONTENT_TYPE_OTHER;
        // A KEY_CONTENTTYPE header overrides inference; a value that is not an integer is logged
        // and the type falls back to inference from the uri.
        if (headers != null && headers.containsKey("KEY_CONTENTTYPE")) {
            try {
                contentType = Integer.parseInt(headers.get("KEY_CONTENTTYPE"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Also covers a header that explicitly names the "other" type.
        if (contentType == C.CONTENT_TYPE_OTHER) {
            contentType = Util.inferContentType(uri);
        }

        switch (contentType) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(mDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_SS: // SmoothStreaming
                return new SsMediaSource.Factory(mDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(mDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_RTSP:
                // RTSP uses its own transport and does not go through mDataSourceFactory.
                return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
            default:
                // Any type not matched above falls back to progressive playback of a single media
                // file.
                return new ProgressiveMediaSource.Factory(mDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
    }
}

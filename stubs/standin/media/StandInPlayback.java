/*
 * Stand-in support (not a library): the playback state machine shared by the device player
 * stand-ins (com.talmerex.MediaPlayer.ArcMediaPlayer, tv.danmaku.ijk.media.player.IjkMediaPlayer).
 * It decodes nothing: it keeps the data source, the state and a position that runs with the main
 * looper's clock while started, and calls the listeners back on the main looper in the order a
 * player does (prepareAsync -> video size -> prepared; seekTo -> seek complete; end of a known
 * duration -> completion). The duration is unknown (0, like a live stream) unless set.
 * prepareAsync opens an http(s) source as a player does (a GET request off the main thread); an
 * answer other than 200 or no answer is an error (what 1 = unknown, extra = the HTTP status, or
 * -1004 = I/O error) instead of prepared.
 */
package standin.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class StandInPlayback {

    public enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, END }

    /** What the owning stand-in forwards to its own listener types. */
    public interface Events {
        void onVideoSizeChanged(int width, int height);

        void onPrepared();

        void onSeekComplete();

        void onCompletion();

        void onBufferingUpdate(int percent);

        void onError(int what, int extra);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events;
    private State state = State.IDLE;
    private String dataSource;
    private long durationMs;
    private long positionMs;
    private long startedAt;
    private boolean looping;
    private float speed = 1f;
    private int videoWidth;
    private int videoHeight;
    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            checkCompletion();
        }
    };

    public StandInPlayback(Events events) {
        this.events = events;
    }

    public State getState() {
        return state;
    }

    public void setDataSource(String source) {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = source;
        state = State.INITIALIZED;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** Size reported before prepared; 0x0 means no video size is reported. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return state == State.IDLE ? 0 : videoWidth;
    }

    public int getVideoHeight() {
        return state == State.IDLE ? 0 : videoHeight;
    }

    /** 0 = unknown length (live): playback never completes by itself. */
    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public void prepare() {
        checkState("prepare", State.INITIALIZED, State.STOPPED);
        state = State.PREPARED;
    }

    public void prepareAsync() {
        checkState("prepareAsync", State.INITIALIZED, State.STOPPED);
        state = State.PREPARING;
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int status = open(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state != State.PREPARING || !source.equals(dataSource)) {
                            return;
                        }
                        if (status == 200) {
                            prepared();
                        } else {
                            state = State.IDLE;
                            events.onError(1, status);
                        }
                    }
                });
            }
        }, "standin-playback-open").start();
    }

    /** The HTTP status of a GET of an http(s) source (-1004 when it can't be reached); 200 for other sources. */
    static int open(String source) {
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return 200;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            connection.disconnect();
            return status;
        } catch (IOException e) {
            return -1004;
        }
    }

    private void prepared() {
        if (videoWidth > 0 && videoHeight > 0) {
            events.onVideoSizeChanged(videoWidth, videoHeight);
        }
        state = State.PREPARED;
        events.onPrepared();
    }

    public void start() {
        checkState("start", State.PREPARED, State.STARTED, State.PAUSED, State.COMPLETED);
        if (state == State.STARTED) {
            return;
        }
        if (state == State.COMPLETED) {
            positionMs = 0;
        }
        state = State.STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (state == State.STARTED) {
            positionMs = getCurrentPosition();
            state = State.PAUSED;
            handler.removeCallbacks(completionCheck);
        }
    }

    public void stop() {
        if (state == State.IDLE || state == State.END) {
            return;
        }
        positionMs = getCurrentPosition();
        state = State.STOPPED;
        handler.removeCallbacks(completionCheck);
    }

    public void seekTo(long msec) {
        checkState("seekTo", State.PREPARED, State.STARTED, State.PAUSED, State.COMPLETED);
        long target = Math.max(0, msec);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        positionMs = target;
        startedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                events.onSeekComplete();
            }
        });
        if (state == State.STARTED) {
            scheduleCompletion();
        }
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    public long getCurrentPosition() {
        if (state != State.STARTED) {
            return positionMs;
        }
        long position = positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setSpeed(float speed) {
        if (state == State.STARTED) {
            positionMs = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed > 0 ? speed : 1f;
        if (state == State.STARTED) {
            scheduleCompletion();
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        dataSource = null;
        positionMs = 0;
        durationMs = 0;
        speed = 1f;
    }

    public void release() {
        reset();
        state = State.END;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionCheck);
        if (durationMs > 0) {
            long left = (long) ((durationMs - getCurrentPosition()) / speed);
            handler.postDelayed(completionCheck, Math.max(0, left));
        }
    }

    private void checkCompletion() {
        if (state != State.STARTED || durationMs <= 0) {
            return;
        }
        if (getCurrentPosition() < durationMs) {
            scheduleCompletion();
            return;
        }
        events.onBufferingUpdate(100);
        if (looping) {
            positionMs = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        positionMs = durationMs;
        state = State.COMPLETED;
        events.onCompletion();
    }

    private void checkState(String call, State... allowed) {
        for (State s : allowed) {
            if (state == s) {
                return;
            }
        }
        throw new IllegalStateException(call + " in state " + state);
    }
}

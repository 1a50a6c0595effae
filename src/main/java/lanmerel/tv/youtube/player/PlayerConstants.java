/*
 * Turns the text values the player page reports into enums. Each parse method trims its input and
 * maps null or any unlisted value to its enum's UNKNOWN constant, so callers never receive null.
 * WebViewYouTubePlayer calls these on the bridge thread before passing the results to its
 * listeners.
 */
package lanmerel.tv.youtube.player;

/**
 * Values the IFrame player reports, as the page sends them through the bridge.
 */
public class PlayerConstants {

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }

    public enum PlaybackQuality {
        UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT
    }

    /** The ordinal of an error is passed on by callers as an error extra. */
    public enum PlayerError {
        /**
         * UNKNOWN comes first, so its ordinal is 0; reordering or inserting constants changes the
         * numbers sent as extras.
         */
        UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
    }

    public enum PlaybackRate {
        UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2
    }

    /** IFrame API state codes: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. */
    static PlayerState parseState(String state) {
        if (state == null) {
            return PlayerState.UNKNOWN;
        }
        // Code 4 or any other unlisted text, e.g. "9", gives UNKNOWN; " 1 " gives PLAYING after
        // the trim.
        switch (state.trim()) {
            case "-1":
                return PlayerState.UNSTARTED;
            case "0":
                return PlayerState.ENDED;
            case "1":
                return PlayerState.PLAYING;
            case "2":
                return PlayerState.PAUSED;
            case "3":
                return PlayerState.BUFFERING;
            case "5":
                return PlayerState.VIDEO_CUED;
            default:
                return PlayerState.UNKNOWN;
        }
    }

    static PlaybackQuality parseQuality(String quality) {
        if (quality == null) {
            return PlaybackQuality.UNKNOWN;
        }
        // Matching ignores case, so "HD720" and "hd720" both give HD720, and "highres" maps to
        // HIGH_RES.
        switch (quality.trim().toLowerCase()) {
            case "small":
                return PlaybackQuality.SMALL;
            case "medium":
                return PlaybackQuality.MEDIUM;
            case "large":
                return PlaybackQuality.LARGE;
            case "hd720":
                return PlaybackQuality.HD720;
            case "hd1080":
                return PlaybackQuality.HD1080;
            case "highres":
                return PlaybackQuality.HIGH_RES;
            case "default":
                return PlaybackQuality.DEFAULT;
            default:
                return PlaybackQuality.UNKNOWN;
        }
    }

    static PlaybackRate parseRate(String rate) {
        if (rate == null) {
            return PlaybackRate.UNKNOWN;
        }
        try {
            float value = Float.parseFloat(rate.trim());
            // Exact comparison works because 0.25, 0.5, 1, 1.5 and 2 are exact binary floats, so
            // "1.0" and "1" both give RATE_1; "0.75" or non-numeric text ends as UNKNOWN.
            if (value == 0.25f) {
                return PlaybackRate.RATE_0_25;
            } else if (value == 0.5f) {
                return PlaybackRate.RATE_0_5;
            } else if (value == 1f) {
                return PlaybackRate.RATE_1;
            } else if (value == 1.5f) {
                return PlaybackRate.RATE_1_5;
            } else if (value == 2f) {
                return PlaybackRate.RATE_2;
            }
        } catch (NumberFormatException ignored) {
        }
        return PlaybackRate.UNKNOWN;
    }

    /** IFrame API error codes: 2 bad parameter, 5 HTML5 player, 100 not found, 101/150 not embeddable. */
    static PlayerError parseError(String error) {
        if (error == null) {
            return PlayerError.UNKNOWN;
        }
        switch (error.trim()) {
            case "2":
                return PlayerError.INVALID_PARAMETER_IN_REQUEST;
            case "5":
                return PlayerError.HTML_5_PLAYER;
            case "100":
                return PlayerError.VIDEO_NOT_FOUND;
            case "101":
            // 101 and 150 map to one constant, so listeners can't tell them apart.
            case "150":
                return PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;
            default:
                return PlayerError.UNKNOWN;
        }
    }
}

/*
 * Optional per-play settings passed to IVideoPlayer.play. They hold the live, pause/resume,
 * start-when-blocked and seek flags, a content type code and a header map. getHeader() is how the
 * settings leave this object: it writes every flag and the content type into the header map under
 * the KEY_ constants as strings, and then returns that same map. The flags and content type
 * therefore travel alongside any caller headers set with setHeader. The setters return this so
 * calls can be chained, except setContentType, which returns void. autoHandleSeek defaults to
 * true, and the other flags default to false.
 */
package com.media.video;

import java.util.HashMap;
import java.util.Map;

public class PlayParams {

    /**
     * Header keys under which getHeader() publishes each setting.
     */
    public static final String KEY_ISLIVE = "KEY_ISLIVE";
    public static final String KEY_AUTOHANDLEPAUSERESUME = "KEY_AUTOHANDLEPAUSERESUME";
    public static final String KEY_STARTWHENBLOCKED = "KEY_STARTWHENBLOCKED";
    public static final String KEY_AUTOHANDLESEEK = "KEY_AUTOHANDLESEEK";
    public static final String KEY_STARTPOS = "KEY_STARTPOS";
    public static final String KEY_CONTENTTYPE = "KEY_CONTENTTYPE";
    /**
     * Allowed values for contentType, given as string codes.
     */
    public static final String CONTENT_TYPE_DASH = "0";
    public static final String CONTENT_TYPE_SS = "1";
    public static final String CONTENT_TYPE_HLS = "2";
    public static final String CONTENT_TYPE_RTSP = "3";
    public static final String CONTENT_TYPE_OTHER = "4";

    private String contentType;
    private Map<String, String> header;
    private boolean isLive;
    private boolean autoHandlePauseResume;
    private boolean startWhenblocked;
    /**
     * The only flag that starts as true.
     */
    private boolean autoHandleSeek = true;

    /**
     * Each call writes the current values again, so changes made after an earlier call still
     * appear. Caller entries under these keys are overwritten. For example, new
     * PlayParams().setLive(true).getHeader() holds KEY_ISLIVE "true", KEY_AUTOHANDLESEEK "true",
     * the other two flags "false" and KEY_CONTENTTYPE null. A map passed to setHeader must accept
     * put calls, because it is filled in place and returned rather than copied.
     */
    public Map<String, String> getHeader() {
        if (header == null) {
            header = new HashMap<>();
        }
        header.put(KEY_ISLIVE, String.valueOf(isLive()));
        header.put(KEY_AUTOHANDLEPAUSERESUME, String.valueOf(isAutoHandlePauseResume()));
        header.put(KEY_STARTWHENBLOCKED, String.valueOf(isStartWhenblocked()));
        header.put(KEY_AUTOHANDLESEEK, String.valueOf(isAutoHandleSeek()));
        header.put(KEY_CONTENTTYPE, contentType);
        return header;
    }

    /**
     * Replaces the stored map reference. A null value makes the next getHeader() create a new
     * HashMap.
     */
    public PlayParams setHeader(Map<String, String> header) {
        this.header = header;
        return this;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * 设置是否是直播
     *
     * @param isLive
     */
    public PlayParams setLive(boolean isLive) {
        this.isLive = isLive;
        return this;
    }

    public boolean isAutoHandlePauseResume() {
        return autoHandlePauseResume;
    }

    public PlayParams setAutoHandlePauseResume(boolean autoHandlePauseResume) {
        this.autoHandlePauseResume = autoHandlePauseResume;
        return this;
    }

    public boolean isStartWhenblocked() {
        return startWhenblocked;
    }

    public PlayParams setStartWhenblocked(boolean startWhenblocked) {
        this.startWhenblocked = startWhenblocked;
        return this;
    }

    public boolean isAutoHandleSeek() {
        return autoHandleSeek;
    }

    public PlayParams setAutoHandleSeek(boolean autoHandleSeek) {
        this.autoHandleSeek = autoHandleSeek;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Not chainable, unlike the other setters. A null value is published as a null header entry.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public static void main(String args[]){
        System.out.println(true);
    }
}

/*
 * Carries the data of a tapped push as a plain Serializable bean. The fields match the stored push
 * row minus the click flag, and each has a getter/setter pair with no checks.
 */
package com.component.component_share.push.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A push notification the user tapped: where it leads (layout, type, url) and what it showed.
 */
@Keep
public class PushMessageModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class; change it only when the field layout breaks that compatibility.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Unlike the stored row's key, this id has no default and may be null.
     */
    private String msg_id;
    private String layout;
    private String type;
    private String url;
    private String title;
    private String text;
    private String img;
    /**
     * The time is held as a string, as in the stored push row, so callers must parse it.
     */
    private String timeMills;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(String timeMills) {
        this.timeMills = timeMills;
    }
}

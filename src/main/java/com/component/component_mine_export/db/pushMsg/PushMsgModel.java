/*
 * Holds one received push message as a Room entity row, with one getter/setter pair per column
 * through which Room and callers read and write it. The message carries the same fields as the
 * tapped-push bean in the share module, plus the click flag. It implements Serializable, so a
 * whole row can also be handed on through Java serialization.
 */
package com.component.component_mine_export.db.pushMsg;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A received push message, one row of the pushMsg table (key msg_id); clickFlag marks it
 * as opened.
 */
@Keep
@Entity(tableName = "pushMsg")
public class PushMsgModel implements Serializable {
    /**
     * The primary key is non-null, so it starts as an empty string rather than null, and no two
     * rows can share one id.
     */
    @PrimaryKey
    @NonNull
    private String msg_id = "";
    private String layout;
    private String type;
    private String url;
    private String img;
    private String title;
    private String text;
    /**
     * The time is stored as text, so callers must parse it before comparing or sorting by it as a
     * number.
     */
    private String timeMills;
    /**
     * Defaults to false, so a newly stored message counts as unopened until setClickFlag(true) is
     * called.
     */
    private boolean clickFlag;

    @NonNull
    public String getMsg_id() {
        return msg_id;
    }

    /**
     * Null must not be passed here, because this value backs the non-null primary key.
     */
    public void setMsg_id(@NonNull String msg_id) {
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(String timeMills) {
        this.timeMills = timeMills;
    }

    public boolean isClickFlag() {
        return clickFlag;
    }

    public void setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
    }
}

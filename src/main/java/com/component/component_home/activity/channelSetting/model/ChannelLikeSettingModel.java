package com.component.component_home.activity.channelSetting.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * One channel of the channel settings list: the channel's title and icon from the home channel list,
 * and the user's own display flag ("true"/"false") and sort position from banner/list.
 */
@Keep
public class ChannelLikeSettingModel implements Serializable, Comparable<ChannelLikeSettingModel> {

    private String title;
    private String iconUrl;
    private String linkObjId;
    private String display;
    private String sort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkObjId() {
        return linkObjId;
    }

    public void setLinkObjId(String linkObjId) {
        this.linkObjId = linkObjId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    /**
     * Two entries are the same channel when their link ids match; the list looks channels up by it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelLikeSettingModel)) {
            return false;
        }
        return Objects.equals(linkObjId, ((ChannelLikeSettingModel) o).linkObjId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(linkObjId);
    }

    /**
     * Orders by the numeric sort position; an entry without a number goes last.
     */
    @Override
    public int compareTo(ChannelLikeSettingModel o) {
        return Integer.compare(sortValue(sort), sortValue(o.sort));
    }

    private static int sortValue(String sort) {
        try {
            return Integer.parseInt(sort);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}

/*
 * Holds a live-tab response: data carries a list of channel groups and a list of content blocks,
 * and each block can hold a list of channel entries. Every class is a plain holder with getters
 * and setters and no logic; @Keep on each keeps the classes and their field names through code
 * shrinking. A reader walks getData(), then either getGroups() or getCompLinkList(), and from a
 * block down to getPlayingWins(); any level can be null when it was never set. Nothing links a
 * group to a block; they are two separate lists.
 */
package com.component.component_home.fragment.home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

@Keep
public class LiveTabModel extends BaseModel {

    /**
     * Null until set; callers must check it before reaching either list.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    @Keep
    public static class DataBean {
        /**
         * One of two independent lists; it can be set or empty while compLinkList is null, and the
         * other way round.
         */
        private List<GroupsBean> groups;
        private List<CompLinkListBean> compLinkList;

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public List<CompLinkListBean> getCompLinkList() {
            return compLinkList;
        }

        public void setCompLinkList(List<CompLinkListBean> compLinkList) {
            this.compLinkList = compLinkList;
        }

        /**
         * One group: its id, its display name and a jsonUrl, all held as strings.
         */
        @Keep
        public static class GroupsBean {

            private String groupId;
            private String groupName;
            /**
             * Only carried here; nothing in this class fetches the URL.
             */
            private String jsonUrl;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }
        }

        /**
         * One content block. Its images, colours and texts are strings, and its channels sit in
         * playingWins.
         */
        @Keep
        public static class CompLinkListBean {

            private String compId;
            private String bgImage;
            private String iconImage;
            /**
             * Colour values are strings; parsing them, and handling a bad value, is left to the
             * code that draws them.
             */
            private String titleColor;
            /**
             * Has its own layout value, separate from the layout on each of its channel entries.
             */
            private String layout;
            private String title;
            private String summary;
            private String summaryColor;
            /**
             * Free-form text; the class neither parses nor limits it.
             */
            private String content;
            /**
             * Null until set; a block without channels may have it null or empty, so check both
             * before iterating.
             */
            private List<PlayingWinsBean> playingWins;

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }


            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public String getIconImage() {
                return iconImage;
            }

            public void setIconImage(String iconImage) {
                this.iconImage = iconImage;
            }


            public String getCompId() {
                return compId;
            }

            public void setCompId(String compId) {
                this.compId = compId;
            }

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSummaryColor() {
                return summaryColor;
            }

            public void setSummaryColor(String summaryColor) {
                this.summaryColor = summaryColor;
            }


            public List<PlayingWinsBean> getPlayingWins() {
                return playingWins;
            }

            public void setPlayingWins(List<PlayingWinsBean> playingWins) {
                this.playingWins = playingWins;
            }

            /**
             * One channel in a block. Its channelId, channelName, channelLogo and jsonUrl match
             * the four string columns of LiveChannelCollectModel, though nothing in this class
             * converts between the two.
             */
            @Keep
            public static class PlayingWinsBean {

                private String channelName;
                private String channelLogo;
                private String channelId;
                /**
                 * PlayingBean declares no fields, so this object carries no data of its own; a
                 * reader only learns whether it is null.
                 */
                private PlayingBean playing;
                /**
                 * Held only as a string; nothing in this class reads or acts on it.
                 */
                private String encryptType;
                /**
                 * Begin and end are longs and read 0 when unset; the class does no check that
                 * links one to the other.
                 */
                private long liveBeginTime;
                private long liveEndTime;
                private String audioStreamAddress;
                /**
                 * An int, so a missing value reads 0, the same as a real 0.
                 */
                private int channelNum;
                /**
                 * A string, unlike the long begin and end times, so any time maths on it needs a
                 * parse first.
                 */
                private String shiftTime;
                private String winImage;
                private String intro;
                private String layout;
                /**
                 * An int that reads 0 when never set.
                 */
                private int fee;
                private String jsonUrl;
                private String providerCode;
                private String provideId;
                /**
                 * Its element type is left open, so readers must check or cast each element before
                 * using it.
                 */
                private List<?> livePlayurls;

                /**
                 * Held beside providerCode as a separate string; the class does not tie one to the
                 * other.
                 */
                public String getProvideId() {
                    return provideId;
                }

                public void setProvideId(String provideId) {
                    this.provideId = provideId;
                }

                public String getProviderCode() {
                    return providerCode;
                }

                public void setProviderCode(String providerCode) {
                    this.providerCode = providerCode;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public int getFee() {
                    return fee;
                }

                public void setFee(int fee) {
                    this.fee = fee;
                }


                public String getAudioStreamAddress() {
                    return audioStreamAddress;
                }

                public void setAudioStreamAddress(String audioStreamAddress) {
                    this.audioStreamAddress = audioStreamAddress;
                }

                public int getChannelNum() {
                    return channelNum;
                }

                public void setChannelNum(int channelNum) {
                    this.channelNum = channelNum;
                }

                public String getShiftTime() {
                    return shiftTime;
                }

                public void setShiftTime(String shiftTime) {
                    this.shiftTime = shiftTime;
                }

                public String getLayout() {
                    return layout;
                }

                public void setLayout(String layout) {
                    this.layout = layout;
                }


                public long getLiveBeginTime() {
                    return liveBeginTime;
                }

                public void setLiveBeginTime(long liveBeginTime) {
                    this.liveBeginTime = liveBeginTime;
                }

                public long getLiveEndTime() {
                    return liveEndTime;
                }

                public void setLiveEndTime(long liveEndTime) {
                    this.liveEndTime = liveEndTime;
                }


                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getWinImage() {
                    return winImage;
                }

                public void setWinImage(String winImage) {
                    this.winImage = winImage;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }


                /**
                 * Returns the field as is; with no fields in PlayingBean, a non-null result adds
                 * nothing beyond its presence.
                 */
                public PlayingBean getPlaying() {
                    return playing;
                }

                public void setPlaying(PlayingBean playing) {
                    this.playing = playing;
                }


                public String getChannelLogo() {
                    return channelLogo;
                }

                public void setChannelLogo(String channelLogo) {
                    this.channelLogo = channelLogo;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }


                public String getEncryptType() {
                    return encryptType;
                }

                public void setEncryptType(String encryptType) {
                    this.encryptType = encryptType;
                }


                /**
                 * Returns the list as is, typed with a wildcard, so callers can read elements only
                 * as Object.
                 */
                public List<?> getLivePlayurls() {
                    return livePlayurls;
                }

                public void setLivePlayurls(List<?> livePlayurls) {
                    this.livePlayurls = livePlayurls;
                }

                @Keep
                public static class PlayingBean {
                }
            }
        }
    }
}

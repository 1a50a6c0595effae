/*
 * Holds the response for one live play channel as plain getter and setter beans.
 * LivePlayChannelModel wraps a DataBean, which carries a DetailBean for the channel and an untyped
 * program list; the DetailBean in turn lists live and review stream entries by bitrate. No method
 * computes anything: every getter returns its field as stored, so unset String and List fields
 * come back null and unset numbers come back 0. @Keep on every class stops code shrinking from
 * removing or renaming these classes and their members.
 */
package com.component.component_detail.live.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field, with its getter and setter, to what BaseModel declares.
 */
@Keep
public class LivePlayChannelModel extends BaseModel {

    /**
     * This is null until set, so check it before reading getData().getDetail().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so it and its DetailBean can be written with Java serialization. That works
     * only if the runtime lists and their elements are serializable too, which the declared List
     * types do not guarantee.
     */
    @Keep
    public static class DataBean implements Serializable {

        private DetailBean detail;
        /**
         * Declared as List<?>, so the elements have no static type here; readers must cast each
         * one to whatever type the parser actually produced.
         */
        private List<?> programs;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean.
         */
        public List<?> getPrograms() {
            return programs;
        }

        public void setPrograms(List<?> programs) {
            this.programs = programs;
        }

        /**
         * Channel metadata plus two stream lists. The setters store values unchecked, so nothing
         * here enforces ranges or formats.
         */
        @Keep
        public static class DetailBean implements Serializable {

            private String providerCode;
            /**
             * provideId and providerCode are separate fields with separate accessors, not one
             * value under two names.
             */
            private String provideId;
            private String channelId;
            private String audioStreamAddress;
            /**
             * Primitive int and long fields such as channelNum, fee, multiRouters and the two live
             * times read 0 when never set, and callers cannot tell that apart from a real 0.
             */
            private int channelNum;
            private long liveBeginTime;
            /**
             * The begin and end times are long, but shiftTime is kept as a String, so any
             * arithmetic on it needs parsing first.
             */
            private String shiftTime;
            private long liveEndTime;
            private String jsonUrl4Program;
            private int fee;
            private int multiRouters;
            private String channelName;
            private String channelLogo;
            private String intro;
            private String serviceCodes;
            private String encryptType;
            /**
             * The two stream lists have entries of the same shape but different element types, so
             * an entry from one can't go into the other without copying its five fields.
             */
            private List<ReviewPlayurlsBean> reviewPlayurls;
            private List<LivePlayurlsBean> livePlayurls;
            /**
             * Untyped like programs in DataBean, so the elements need casting.
             */
            private List<?> h5Urls;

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

            public int getMultiRouters() {
                return multiRouters;
            }

            public void setMultiRouters(int multiRouters) {
                this.multiRouters = multiRouters;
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

            public long getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(long liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public String getShiftTime() {
                return shiftTime;
            }

            public void setShiftTime(String shiftTime) {
                this.shiftTime = shiftTime;
            }

            public String getJsonUrl4Program() {
                return jsonUrl4Program;
            }

            public void setJsonUrl4Program(String jsonUrl4Program) {
                this.jsonUrl4Program = jsonUrl4Program;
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

            public String getServiceCodes() {
                return serviceCodes;
            }

            public void setServiceCodes(String serviceCodes) {
                this.serviceCodes = serviceCodes;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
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

            public List<ReviewPlayurlsBean> getReviewPlayurls() {
                return reviewPlayurls;
            }

            public void setReviewPlayurls(List<ReviewPlayurlsBean> reviewPlayurls) {
                this.reviewPlayurls = reviewPlayurls;
            }

            /**
             * Both list getters hand back the stored list, so sorting or filtering it in place
             * changes what later readers of this bean see.
             */
            public List<LivePlayurlsBean> getLivePlayurls() {
                return livePlayurls;
            }

            public void setLivePlayurls(List<LivePlayurlsBean> livePlayurls) {
                this.livePlayurls = livePlayurls;
            }

            public List<?> getH5Urls() {
                return h5Urls;
            }

            public void setH5Urls(List<?> h5Urls) {
                this.h5Urls = h5Urls;
            }

            /**
             * One entry of reviewPlayurls. It has the same five String fields as LivePlayurlsBean
             * but no shared supertype beyond Serializable, so code that handles both needs
             * separate paths or a copy step.
             */
            @Keep
            public static class ReviewPlayurlsBean implements Serializable {

                private String bitrateCode;
                private String customerId;
                private String contentId;
                private String bitrateName;
                private String playurl;

                public String getBitrateCode() {
                    return bitrateCode;
                }

                public void setBitrateCode(String bitrateCode) {
                    this.bitrateCode = bitrateCode;
                }

                public String getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(String customerId) {
                    this.customerId = customerId;
                }

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getBitrateName() {
                    return bitrateName;
                }

                public void setBitrateName(String bitrateName) {
                    this.bitrateName = bitrateName;
                }

                /**
                 * May be null when the entry had no URL; nothing here checks the URL.
                 */
                public String getPlayurl() {
                    return playurl;
                }

                public void setPlayurl(String playurl) {
                    this.playurl = playurl;
                }
            }

            /**
             * One entry of livePlayurls. The bitrate code and name sit beside playurl, so choosing
             * a stream by bitrate means scanning this list and comparing those fields.
             */
            @Keep
            public static class LivePlayurlsBean implements Serializable {

                private String bitrateCode;
                private String customerId;
                private String contentId;
                private String bitrateName;
                private String playurl;

                public String getBitrateCode() {
                    return bitrateCode;
                }

                public void setBitrateCode(String bitrateCode) {
                    this.bitrateCode = bitrateCode;
                }

                public String getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(String customerId) {
                    this.customerId = customerId;
                }

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getBitrateName() {
                    return bitrateName;
                }

                public void setBitrateName(String bitrateName) {
                    this.bitrateName = bitrateName;
                }

                public String getPlayurl() {
                    return playurl;
                }

                /**
                 * Stores the value unchanged and accepts a null or empty URL.
                 */
                public void setPlayurl(String playurl) {
                    this.playurl = playurl;
                }
            }
        }
    }
}

/*
 * Holds a response tree as plain mutable data. At the top are a result string, a message, an error
 * code and one ProgramBean. The ProgramBean carries the program's descriptive strings, an optional
 * TrailerBean and a list of DramaListBean entries, and each entry can hold its own MovieBean.
 * Every class here is annotated @Keep and implements Serializable, so the whole tree can go
 * through Java serialization and its members survive code shrinking. No method does more than read
 * or write one field. There is no validation, no shared state and no required call order, and any
 * field never set keeps its Java default (null, 0 or false).
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HmvodSeasonDetailModel implements Serializable {
    /**
     * Stored exactly as given and never interpreted here, so any success check built on result,
     * message or errorCode belongs to the caller.
     */
    private String result;
    private String message;
    /**
     * An int, so it reads 0 when never set. From this field alone a caller cannot tell an absent
     * code from a real code of 0.
     */
    private int errorCode;
    /**
     * Null until set, and getProgram returns it directly, so readers must null-check it before
     * reaching any program detail.
     */
    private ProgramBean program;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ProgramBean getProgram() {
        return program;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    /**
     * Per-program details. Because the class is static nested, it can be created and serialized
     * without an outer instance and keeps no reference back to the response that holds it.
     */
    @Keep
    public static class ProgramBean implements Serializable {

        private int programId;
        private String programGuid;
        private int seriesId;
        private String title;
        private String paid;
        private String locale;
        private String highImageURL;
        private String keyartImageURL;
        private String duration;
        private String restriction;
        private String description;
        private String vodType;
        private String vodClassify;
        private String gcastImageURL;
        /**
         * Program-level order URL. TrailerBean and each episode's MovieBean hold their own
         * orderURL fields, which are stored independently of this one.
         */
        private String orderURL;
        private String hashtag;
        private String showTag;
        private String similarRcmd;
        private String imageURL;
        private String warning;
        /**
         * Primitive flag that defaults to false and has accessors named getIsPaid and setIsPaid.
         * It is separate from the String field paid above, and writing one never updates the
         * other.
         */
        private boolean isPaid;
        /**
         * Typed as Object, so it can hold a value of any type. Callers must check its runtime type
         * with instanceof before casting.
         */
        private Object releaseYear;
        private String price;
        private TrailerBean trailer;
        /**
         * title, title_zh and title_en are three separate fields, and none of them is filled from
         * another. A reader wanting a fallback must pick one itself.
         */
        private String title_zh;
        private String title_en;
        /**
         * Defaults to false. Setting it only changes this object and nothing else.
         */
        private boolean myFavorite;
        private String actor;
        private String director;
        /**
         * Null until set, and never copied in or out: getDramaList and setDramaList share the same
         * List reference with the caller, so edits on either side show on the other. For
         * serialization to succeed, the concrete List and every element in it must be
         * serializable. DramaListBean is serializable.
         */
        private List<DramaListBean> dramaList;

        public int getProgramId() {
            return programId;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }

        public String getProgramGuid() {
            return programGuid;
        }

        public void setProgramGuid(String programGuid) {
            this.programGuid = programGuid;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPaid() {
            return paid;
        }

        public void setPaid(String paid) {
            this.paid = paid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getActor() {
            return actor;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public boolean isMyFavorite() {
            return myFavorite;
        }

        public void setMyFavorite(boolean myFavorite) {
            this.myFavorite = myFavorite;
        }

        public String getRestriction() {
            return restriction;
        }

        public void setRestriction(String restriction) {
            this.restriction = restriction;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public Object getReleaseYear() {
            return releaseYear;
        }

        public void setReleaseYear(Object releaseYear) {
            this.releaseYear = releaseYear;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getHighImageURL() {
            return highImageURL;
        }

        public void setHighImageURL(String highImageURL) {
            this.highImageURL = highImageURL;
        }

        public String getKeyartImageURL() {
            return keyartImageURL;
        }

        public void setKeyartImageURL(String keyartImageURL) {
            this.keyartImageURL = keyartImageURL;
        }

        public String getOrderURL() {
            return orderURL;
        }

        public void setOrderURL(String orderURL) {
            this.orderURL = orderURL;
        }

        public String getVodType() {
            return vodType;
        }

        public void setVodType(String vodType) {
            this.vodType = vodType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(boolean isPaid) {
            this.isPaid = isPaid;
        }

        public TrailerBean getTrailer() {
            return trailer;
        }

        public void setTrailer(TrailerBean trailer) {
            this.trailer = trailer;
        }

        public String getHashtag() {
            return hashtag;
        }

        public void setHashtag(String hashtag) {
            this.hashtag = hashtag;
        }

        public String getShowTag() {
            return showTag;
        }

        public void setShowTag(String showTag) {
            this.showTag = showTag;
        }

        public String getVodClassify() {
            return vodClassify;
        }

        public void setVodClassify(String vodClassify) {
            this.vodClassify = vodClassify;
        }

        public String getSimilarRcmd() {
            return similarRcmd;
        }

        public void setSimilarRcmd(String similarRcmd) {
            this.similarRcmd = similarRcmd;
        }

        public String getTitle_zh() {
            return title_zh;
        }

        public void setTitle_zh(String title_zh) {
            this.title_zh = title_zh;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getGcastImageURL() {
            return gcastImageURL;
        }

        public void setGcastImageURL(String gcastImageURL) {
            this.gcastImageURL = gcastImageURL;
        }

        public List<DramaListBean> getDramaList() {
            return dramaList;
        }

        public void setDramaList(List<DramaListBean> dramaList) {
            this.dramaList = dramaList;
        }

        /**
         * Holds only an order URL. A null trailer and a trailer whose orderURL is null are
         * distinct states that a reader may need to handle separately.
         */
        @Keep
        public static class TrailerBean implements Serializable {

            private String orderURL;

            public String getOrderURL() {
                return orderURL;
            }

            public void setOrderURL(String orderURL) {
                this.orderURL = orderURL;
            }
        }

        /**
         * One entry of dramaList. It repeats several program-level fields, such as title,
         * restriction, the image URLs, price and vodType. Each is stored per entry, with no link
         * back to the values in ProgramBean.
         */
        @Keep
        public static class DramaListBean implements Serializable {

            private int programId;
            /**
             * Defaults to 0 when never set, so a value of 0 does not by itself prove an episode
             * numbered zero.
             */
            private int episode;
            private String programGuid;
            private String title;
            private String description;
            private String restriction;
            private String imageURL;
            private String highImageURL;
            private String keyartImageURL;
            /**
             * Numeric length kept alongside the String duration field further down. Nothing here
             * converts one into the other or keeps them consistent.
             */
            private int durationSecond;
            private String price;
            private String vodType;
            /**
             * These four int positions default to 0 when unset, and no ordering between them is
             * enforced. With startPosition 120 and an unset endPosition of 0, endPosition minus
             * startPosition gives -120, so span calculations need a guard.
             */
            private int startShowPoint;
            private int nextSentenceStartPlayTime;
            private int startPosition;
            private int endPosition;
            /**
             * Null unless set. It holds this entry's order and preview URLs apart from the entry's
             * own image fields.
             */
            private MovieBean movie;
            private int resourceId;
            /**
             * titleZh, titleEn, title_zh and title_en are four independent fields. Setting one
             * spelling leaves its counterpart null, so readers may need to try both.
             */
            private String titleZh;
            private String titleEn;
            private String title_zh;
            private String title_en;
            private String bitrate;
            /**
             * Six cover picture strings, each with a second variant. They are unrelated to
             * imageURL, highImageURL and keyartImageURL above, which are stored separately.
             */
            private String coverPicMiddle;
            private String coverPicMiddle2;
            private String coverPicBig;
            private String coverPicBig2;
            private String coverPicKeyart;
            private String coverPicKeyart2;
            private String vodClassify;
            private String partner;
            /**
             * Defaults to false and is read through isIsLogin, not isLogin.
             */
            private boolean isLogin;
            /**
             * currentPoints and currentTicket are plain ints with no bounds checks. They default
             * to 0 and accept negative values.
             */
            private int currentPoints;
            private int currentTicket;
            private String language;
            private String duration;
            /**
             * Independent of programGuid. No method here keeps the two equal.
             */
            private String programGuid1;
            private String gcastImageURL;
            private String castImageURL;

            public int getProgramId() {
                return programId;
            }

            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public int getEpisode() {
                return episode;
            }

            public void setEpisode(int episode) {
                this.episode = episode;
            }

            public String getProgramGuid() {
                return programGuid;
            }

            public void setProgramGuid(String programGuid) {
                this.programGuid = programGuid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getRestriction() {
                return restriction;
            }

            public void setRestriction(String restriction) {
                this.restriction = restriction;
            }

            public String getImageURL() {
                return imageURL;
            }

            public void setImageURL(String imageURL) {
                this.imageURL = imageURL;
            }

            public String getHighImageURL() {
                return highImageURL;
            }

            public void setHighImageURL(String highImageURL) {
                this.highImageURL = highImageURL;
            }

            public String getKeyartImageURL() {
                return keyartImageURL;
            }

            public void setKeyartImageURL(String keyartImageURL) {
                this.keyartImageURL = keyartImageURL;
            }

            public int getDurationSecond() {
                return durationSecond;
            }

            public void setDurationSecond(int durationSecond) {
                this.durationSecond = durationSecond;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getVodType() {
                return vodType;
            }

            public void setVodType(String vodType) {
                this.vodType = vodType;
            }

            public int getStartShowPoint() {
                return startShowPoint;
            }

            public void setStartShowPoint(int startShowPoint) {
                this.startShowPoint = startShowPoint;
            }

            public int getNextSentenceStartPlayTime() {
                return nextSentenceStartPlayTime;
            }

            public void setNextSentenceStartPlayTime(int nextSentenceStartPlayTime) {
                this.nextSentenceStartPlayTime = nextSentenceStartPlayTime;
            }

            public int getStartPosition() {
                return startPosition;
            }

            public void setStartPosition(int startPosition) {
                this.startPosition = startPosition;
            }

            public int getEndPosition() {
                return endPosition;
            }

            public void setEndPosition(int endPosition) {
                this.endPosition = endPosition;
            }

            public MovieBean getMovie() {
                return movie;
            }

            public void setMovie(MovieBean movie) {
                this.movie = movie;
            }

            public String getTitleZh() {
                return titleZh;
            }

            public void setTitleZh(String titleZh) {
                this.titleZh = titleZh;
            }

            public String getTitleEn() {
                return titleEn;
            }

            public void setTitleEn(String titleEn) {
                this.titleEn = titleEn;
            }

            public String getTitle_zh() {
                return title_zh;
            }

            public void setTitle_zh(String title_zh) {
                this.title_zh = title_zh;
            }

            public String getTitle_en() {
                return title_en;
            }

            public void setTitle_en(String title_en) {
                this.title_en = title_en;
            }

            public int getResourceId() {
                return resourceId;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }

            public String getBitrate() {
                return bitrate;
            }

            public void setBitrate(String bitrate) {
                this.bitrate = bitrate;
            }

            public String getCoverPicMiddle() {
                return coverPicMiddle;
            }

            public void setCoverPicMiddle(String coverPicMiddle) {
                this.coverPicMiddle = coverPicMiddle;
            }

            public String getCoverPicMiddle2() {
                return coverPicMiddle2;
            }

            public void setCoverPicMiddle2(String coverPicMiddle2) {
                this.coverPicMiddle2 = coverPicMiddle2;
            }

            public String getCoverPicBig() {
                return coverPicBig;
            }

            public void setCoverPicBig(String coverPicBig) {
                this.coverPicBig = coverPicBig;
            }

            public String getCoverPicBig2() {
                return coverPicBig2;
            }

            public void setCoverPicBig2(String coverPicBig2) {
                this.coverPicBig2 = coverPicBig2;
            }

            public String getCoverPicKeyart() {
                return coverPicKeyart;
            }

            public void setCoverPicKeyart(String coverPicKeyart) {
                this.coverPicKeyart = coverPicKeyart;
            }

            public String getCoverPicKeyart2() {
                return coverPicKeyart2;
            }

            public void setCoverPicKeyart2(String coverPicKeyart2) {
                this.coverPicKeyart2 = coverPicKeyart2;
            }

            public String getVodClassify() {
                return vodClassify;
            }

            public void setVodClassify(String vodClassify) {
                this.vodClassify = vodClassify;
            }

            public String getPartner() {
                return partner;
            }

            public void setPartner(String partner) {
                this.partner = partner;
            }

            public boolean isIsLogin() {
                return isLogin;
            }

            public void setIsLogin(boolean isLogin) {
                this.isLogin = isLogin;
            }

            public int getCurrentPoints() {
                return currentPoints;
            }

            public void setCurrentPoints(int currentPoints) {
                this.currentPoints = currentPoints;
            }

            public int getCurrentTicket() {
                return currentTicket;
            }

            public void setCurrentTicket(int currentTicket) {
                this.currentTicket = currentTicket;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getProgramGuid1() {
                return programGuid1;
            }

            public void setProgramGuid1(String programGuid1) {
                this.programGuid1 = programGuid1;
            }

            public String getGcastImageURL() {
                return gcastImageURL;
            }

            public void setGcastImageURL(String gcastImageURL) {
                this.gcastImageURL = gcastImageURL;
            }

            public String getCastImageURL() {
                return castImageURL;
            }

            public void setCastImageURL(String castImageURL) {
                this.castImageURL = castImageURL;
            }

            /**
             * Although nested inside DramaListBean, it is static, so it carries no reference to
             * its entry and can be serialized or shared on its own.
             */
            @Keep
            public static class MovieBean implements Serializable {

                /**
                 * Both URLs are plain strings with no format check and stay null until set.
                 */
                private String orderURL;
                private String previewURL;

                public String getOrderURL() {
                    return orderURL;
                }

                public void setOrderURL(String orderURL) {
                    this.orderURL = orderURL;
                }

                public String getPreviewURL() {
                    return previewURL;
                }

                public void setPreviewURL(String previewURL) {
                    this.previewURL = previewURL;
                }
            }
        }
    }
}

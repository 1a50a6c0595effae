/*
 * Holds a detail answer in three nested levels. The model carries result, message and errorCode
 * next to one ProgramBean. The ProgramBean carries descriptive String fields plus a numeric
 * programId, and a MovieBean inside it holds two URLs. To read the movie addresses you walk
 * getProgram() and then getMovie(), and either step can return null. All three classes are @Keep
 * and Serializable.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * HMVOD movie detail.
 */
@Keep
public class HmvodMovieDetailModel implements Serializable {

    private String result;
    private String message;
    /**
     * An int here but a String in the play check and playback answers, so the same code cannot be
     * compared across them without converting.
     */
    private int errorCode;
    /**
     * Null until set; every read of the program's fields must check it first.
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

    @Keep
    public static class ProgramBean implements Serializable {

        /**
         * An int id that reads 0 when unset. programGuid, below, is a separate String id, and it
         * is the only one the program list and play check models carry.
         */
        private int programId;
        private String programGuid;
        private String title;
        private String locale;
        private String imageURL;
        /**
         * Held as text, so parse it before any arithmetic; it is null when unset.
         */
        private String duration;
        /**
         * Text, not a number; comparing it to a limit needs parsing first.
         */
        private String restriction;
        private String description;
        private String vodType;
        private String actor;
        private String director;
        /**
         * A String, so comparing years needs parsing first; as text, "999" sorts after "2000".
         */
        private String releaseYear;
        private String warning;
        /**
         * Null unless set; check it before reading orderURL or previewURL.
         */
        private MovieBean movie;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getRestriction() {
            return restriction;
        }

        public void setRestriction(String restriction) {
            this.restriction = restriction;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVodType() {
            return vodType;
        }

        public void setVodType(String vodType) {
            this.vodType = vodType;
        }

        public String getActor() {
            return actor;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getReleaseYear() {
            return releaseYear;
        }

        public void setReleaseYear(String releaseYear) {
            this.releaseYear = releaseYear;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public MovieBean getMovie() {
            return movie;
        }

        public void setMovie(MovieBean movie) {
            this.movie = movie;
        }

        @Keep
        public static class MovieBean implements Serializable {

            private String orderURL;
            /**
             * Independent of orderURL: either one can be null while the other is set.
             */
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

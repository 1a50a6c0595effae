/*
 * Holds a list of media tracks, each with selection and support flags and a nested group and
 * format that give its id, language, label and mime type. All four classes are plain Serializable
 * beans with getters and setters. @Keep stops code shrinking from removing or renaming them.
 */
package com.component.component_detail.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HmvodLanguageModel implements Serializable {

    /**
     * Null until setTracks is called; the list is stored as given, not copied.
     */
    private List<TracksBean> tracks;

    public List<TracksBean> getTracks() {
        return tracks;
    }

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    @Keep
    public static class TracksBean implements Serializable {
        private int length;

        /**
         * Drives the highlight and tick in SubtitlesRecyclerAdapter, and each track stores its own
         * flag independently of the others.
         */
        private boolean isSelected;
        private boolean isSupported;
        private MediaTrackGroupBean mediaTrackGroup;

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        /**
         * The getter and setter keep the doubled Is prefix, so bean introspection sees a property
         * named isSelected rather than selected.
         */
        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isIsSupported() {
            return isSupported;
        }

        public void setIsSupported(boolean isSupported) {
            this.isSupported = isSupported;
        }

        public MediaTrackGroupBean getMediaTrackGroup() {
            return mediaTrackGroup;
        }

        public void setMediaTrackGroup(MediaTrackGroupBean mediaTrackGroup) {
            this.mediaTrackGroup = mediaTrackGroup;
        }

        @Keep
        public static class MediaTrackGroupBean implements Serializable {
            private String trackGroupId;

            private FormatBean format;

            public String getTrackGroupId() {
                return trackGroupId;
            }

            public void setTrackGroupId(String trackGroupId) {
                this.trackGroupId = trackGroupId;
            }

            public FormatBean getFormat() {
                return format;
            }

            public void setFormat(FormatBean format) {
                this.format = format;
            }

            @Keep
            public static class FormatBean implements Serializable {
                private String id;
                private String language;
                /**
                 * This label is what the subtitle list shows as the row text.
                 */
                private String label;
                private String sampleMimeType;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getLanguage() {
                    return language;
                }

                public void setLanguage(String language) {
                    this.language = language;
                }

                public String getSampleMimeType() {
                    return sampleMimeType;
                }

                public void setSampleMimeType(String sampleMimeType) {
                    this.sampleMimeType = sampleMimeType;
                }
            }
        }
    }
}

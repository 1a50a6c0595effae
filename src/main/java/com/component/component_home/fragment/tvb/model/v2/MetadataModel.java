/*
 * Holds the parsed form of a JSON metadata payload that Gson fills by the @SerializedName keys: a
 * long time value and a list of editorials, where each editorial groups its own channels, boxsets,
 * episodes and external links, and each of those carries its own list of image entries. Every
 * class is a plain bean of fields, getters and setters with no logic, so filtering, title choice
 * and image selection happen in callers. @Keep on every class keeps them through code shrinking so
 * reflective parsing still finds the fields, and Serializable lets the tree go through Java
 * serialization when the list objects are serializable too.
 */
package com.component.component_home.fragment.tvb.model.v2;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; Gson assigns only keys present in the JSON, so an empty object {} leaves time
 * at 0 and editorials null.
 */
@Keep
public class MetadataModel implements Serializable {
    /**
     * Read straight from the JSON number with no unit conversion here; a fractional value such as
     * 1.5 makes the parse fail instead of being rounded.
     */
    @SerializedName("time")
    private long time;
    /**
     * Null when the key is absent; when present, the list keeps the JSON array order.
     */
    @SerializedName("editorials")
    private List<EditorialsBean> editorials;

    /**
     * Returns 0 when the payload had no time key or a JSON null there.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Hands out the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this model.
     */
    public List<EditorialsBean> getEditorials() {
        return editorials;
    }

    public void setEditorials(List<EditorialsBean> editorials) {
        this.editorials = editorials;
    }

    /**
     * One editorial group. Nothing here ties external_group_type to which of the content lists
     * below is present, so callers must check each list on its own.
     */
    @Keep
    public static class EditorialsBean implements Serializable {
        /**
         * An int, so a JSON value such as 3000000000 or 1.5 throws during parsing and fails the
         * whole payload, not just this field.
         */
        @SerializedName("external_id")
        private int externalId;
        @SerializedName("external_group_type")
        private String externalGroupType;
        /**
         * Start and end stay raw strings; no format is checked or parsed here, so any comparison
         * with the current time needs the caller to parse them first.
         */
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        /**
         * The two title variants are stored side by side; nothing here falls back from one to the
         * other when one is missing or empty.
         */
        @SerializedName("external_group_title_tc")
        private String externalGroupTitleTc;
        @SerializedName("external_group_title_en")
        private String externalGroupTitleEn;
        /**
         * Same three keys per entry as the image lists of channels, boxsets, episodes and links,
         * yet each list has its own class, so one list type cannot be passed where another is
         * expected without copying.
         */
        @SerializedName("external_group_images")
        private List<ExternalGroupImagesBean> externalGroupImages;
        /**
         * Each content list is independent: any mix may be present, and an absent key stays null
         * rather than becoming an empty list, so check for null before size() or iteration.
         */
        @SerializedName("channels")
        private List<ChannelsBean> channels;
        @SerializedName("boxsets")
        private List<BoxsetsBean> boxsets;
        @SerializedName("episodes")
        private List<EpisodesBean> episodes;
        @SerializedName("external_links")
        private List<ExternalLinksBean> externalLinks;

        /**
         * Returns 0 when the key was missing or null, which cannot be told apart from a real id of
         * 0.
         */
        public int getExternalId() {
            return externalId;
        }

        public void setExternalId(int externalId) {
            this.externalId = externalId;
        }

        /**
         * Returned as the raw string from the JSON; compare it exactly, as no case or whitespace
         * handling is applied.
         */
        public String getExternalGroupType() {
            return externalGroupType;
        }

        public void setExternalGroupType(String externalGroupType) {
            this.externalGroupType = externalGroupType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getExternalGroupTitleTc() {
            return externalGroupTitleTc;
        }

        public void setExternalGroupTitleTc(String externalGroupTitleTc) {
            this.externalGroupTitleTc = externalGroupTitleTc;
        }

        public String getExternalGroupTitleEn() {
            return externalGroupTitleEn;
        }

        public void setExternalGroupTitleEn(String externalGroupTitleEn) {
            this.externalGroupTitleEn = externalGroupTitleEn;
        }

        /**
         * Like the other list getters, returns the stored reference, which may be null.
         */
        public List<ExternalGroupImagesBean> getExternalGroupImages() {
            return externalGroupImages;
        }

        public void setExternalGroupImages(List<ExternalGroupImagesBean> externalGroupImages) {
            this.externalGroupImages = externalGroupImages;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public List<BoxsetsBean> getBoxsets() {
            return boxsets;
        }

        public void setBoxsets(List<BoxsetsBean> boxsets) {
            this.boxsets = boxsets;
        }

        public List<EpisodesBean> getEpisodes() {
            return episodes;
        }

        public void setEpisodes(List<EpisodesBean> episodes) {
            this.episodes = episodes;
        }

        public List<ExternalLinksBean> getExternalLinks() {
            return externalLinks;
        }

        /**
         * Stores the given list reference as is; later changes to that list show through this
         * bean.
         */
        public void setExternalLinks(List<ExternalLinksBean> externalLinks) {
            this.externalLinks = externalLinks;
        }

        /**
         * One external link with its own titles, url, time window and images; url is kept as the
         * raw string, with no parsing or validation here.
         */
        @Keep
        public static class ExternalLinksBean implements Serializable {
            @SerializedName("external_title_tc")
            private String externalTitleTc;
            @SerializedName("external_title_en")
            private String externalTitleEn;
            @SerializedName("url")
            private String url;
            /**
             * This window is held apart from the enclosing editorial's start_time and end_time;
             * nothing here checks that one lies inside the other.
             */
            @SerializedName("start_time")
            private String startTime;
            @SerializedName("end_time")
            private String endTime;
            @SerializedName("external_link_images")
            private List<ExternalLinkImagesBean> externalLinkImages;

            public String getExternalTitleTc() {
                return externalTitleTc;
            }

            public void setExternalTitleTc(String externalTitleTc) {
                this.externalTitleTc = externalTitleTc;
            }

            public String getExternalTitleEn() {
                return externalTitleEn;
            }

            public void setExternalTitleEn(String externalTitleEn) {
                this.externalTitleEn = externalTitleEn;
            }

            /**
             * May be null or empty; nothing here checks it before a caller opens it.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public List<ExternalLinkImagesBean> getExternalLinkImages() {
                return externalLinkImages;
            }

            public void setExternalLinkImages(List<ExternalLinkImagesBean> externalLinkImages) {
                this.externalLinkImages = externalLinkImages;
            }

            /**
             * One image entry; position is a String, so sorting entries by it orders them as text,
             * where "10" comes before "2", unless the caller parses it as a number first.
             */
            @Keep
            public static class ExternalLinkImagesBean implements Serializable {
                @SerializedName("image_type")
                private String imageType;
                @SerializedName("position")
                private String position;
                /**
                 * Stored exactly as received; nothing here adds a host or checks that the path is
                 * reachable.
                 */
                @SerializedName("image_path")
                private String imagePath;

                public String getImageType() {
                    return imageType;
                }

                public void setImageType(String imageType) {
                    this.imageType = imageType;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }
        }

        /**
         * One episode entry; episode_id and episode_no come from different keys and each defaults
         * to 0 on its own when missing.
         */
        @Keep
        public static class EpisodesBean implements Serializable {

            @SerializedName("episode_id")
            private int episodeId;
            @SerializedName("episode_no")
            private int episodeNo;
            @SerializedName("episode_name_tc")
            private String episodeNameTc;
            @SerializedName("synopsis_tc")
            private String synopsisTc;
            @SerializedName("episode_name_en")
            private String episodeNameEn;
            @SerializedName("synopsis_en")
            private String synopsisEn;
            /**
             * May be null; choosing an image by image_type or position is left to the caller.
             */
            @SerializedName("episode_images")
            private List<EpisodeImagesBean> episodeImages;
            /**
             * Gson matches the key exactly, so this camelCase key must stay as written even though
             * the other keys in this class are snake_case; a mismatch leaves the field null
             * without any error.
             */
            @SerializedName("deepLink")
            private String deepLink;

            public int getEpisodeId() {
                return episodeId;
            }

            public void setEpisodeId(int episodeId) {
                this.episodeId = episodeId;
            }

            public int getEpisodeNo() {
                return episodeNo;
            }

            public void setEpisodeNo(int episodeNo) {
                this.episodeNo = episodeNo;
            }

            public String getEpisodeNameTc() {
                return episodeNameTc;
            }

            public void setEpisodeNameTc(String episodeNameTc) {
                this.episodeNameTc = episodeNameTc;
            }

            public String getSynopsisTc() {
                return synopsisTc;
            }

            public void setSynopsisTc(String synopsisTc) {
                this.synopsisTc = synopsisTc;
            }

            public String getEpisodeNameEn() {
                return episodeNameEn;
            }

            public void setEpisodeNameEn(String episodeNameEn) {
                this.episodeNameEn = episodeNameEn;
            }

            public String getSynopsisEn() {
                return synopsisEn;
            }

            public void setSynopsisEn(String synopsisEn) {
                this.synopsisEn = synopsisEn;
            }

            public List<EpisodeImagesBean> getEpisodeImages() {
                return episodeImages;
            }

            public void setEpisodeImages(List<EpisodeImagesBean> episodeImages) {
                this.episodeImages = episodeImages;
            }

            public String getDeepLink() {
                return deepLink;
            }

            public void setDeepLink(String deepLink) {
                this.deepLink = deepLink;
            }

            /**
             * Same three keys as the other image classes; only the getter order differs, which has
             * no effect on parsing.
             */
            @Keep
            public static class EpisodeImagesBean implements Serializable {
                @SerializedName("image_type")
                private String imageType;
                @SerializedName("position")
                private String position;
                @SerializedName("image_path")
                private String imagePath;

                public String getImageType() {
                    return imageType;
                }

                public void setImageType(String imageType) {
                    this.imageType = imageType;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }
            }
        }

        /**
         * One programme entry carrying language lists, rating, episode count, names, descriptions,
         * images, artists, a deepLink and its own time window.
         */
        @Keep
        public static class BoxsetsBean implements Serializable {

            @SerializedName("programme_id")
            private int programmeId;
            /**
             * Plain string arrays; an object placed inside either array makes Gson throw and the
             * whole parse fail.
             */
            @SerializedName("subtitle_list")
            private List<String> subtitleList;
            @SerializedName("audio_list")
            private List<String> audioList;
            /**
             * Kept as a string, so no numeric range or fixed set of values is applied here.
             */
            @SerializedName("rating")
            private String rating;
            /**
             * Declared count only; nothing here compares it with the enclosing editorial's
             * episodes list, and 0 also results when the key is missing.
             */
            @SerializedName("no_of_episode")
            private int noOfEpisode;
            @SerializedName("programme_name_tc")
            private String programmeNameTc;
            @SerializedName("programme_name_en")
            private String programmeNameEn;
            @SerializedName("programme_desc_tc")
            private String programmeDescTc;
            @SerializedName("programme_desc_en")
            private String programmeDescEn;
            /**
             * Same exact camelCase key as in episodes and channels.
             */
            @SerializedName("deepLink")
            private String deepLink;
            @SerializedName("programme_images")
            private List<ProgrammeImagesBean> programmeImages;
            /**
             * Credit entries; may be null or empty, and their order is the JSON order.
             */
            @SerializedName("artists")
            private List<ArtistsBean> artists;
            /**
             * Declared after the lists but parsed by key, so field order in the class has no
             * effect on the JSON it accepts.
             */
            @SerializedName("start_time")
            private String startTime;
            @SerializedName("end_time")
            private String endTime;

            /**
             * Returns 0 when programme_id was missing or null in the JSON.
             */
            public int getProgrammeId() {
                return programmeId;
            }

            public void setProgrammeId(int programmeId) {
                this.programmeId = programmeId;
            }

            public List<String> getSubtitleList() {
                return subtitleList;
            }

            public void setSubtitleList(List<String> subtitleList) {
                this.subtitleList = subtitleList;
            }

            public List<String> getAudioList() {
                return audioList;
            }

            public void setAudioList(List<String> audioList) {
                this.audioList = audioList;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public int getNoOfEpisode() {
                return noOfEpisode;
            }

            public void setNoOfEpisode(int noOfEpisode) {
                this.noOfEpisode = noOfEpisode;
            }

            public String getProgrammeNameTc() {
                return programmeNameTc;
            }

            public void setProgrammeNameTc(String programmeNameTc) {
                this.programmeNameTc = programmeNameTc;
            }

            public String getProgrammeNameEn() {
                return programmeNameEn;
            }

            public void setProgrammeNameEn(String programmeNameEn) {
                this.programmeNameEn = programmeNameEn;
            }

            public String getProgrammeDescTc() {
                return programmeDescTc;
            }

            public void setProgrammeDescTc(String programmeDescTc) {
                this.programmeDescTc = programmeDescTc;
            }

            public String getProgrammeDescEn() {
                return programmeDescEn;
            }

            public void setProgrammeDescEn(String programmeDescEn) {
                this.programmeDescEn = programmeDescEn;
            }

            public String getDeepLink() {
                return deepLink;
            }

            public void setDeepLink(String deepLink) {
                this.deepLink = deepLink;
            }

            /**
             * Returns the stored reference; an absent programme_images key gives null, not an
             * empty list.
             */
            public List<ProgrammeImagesBean> getProgrammeImages() {
                return programmeImages;
            }

            public void setProgrammeImages(List<ProgrammeImagesBean> programmeImages) {
                this.programmeImages = programmeImages;
            }

            public List<ArtistsBean> getArtists() {
                return artists;
            }

            public void setArtists(List<ArtistsBean> artists) {
                this.artists = artists;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Same image entry shape as the other image classes, kept separate for this list.
             */
            @Keep
            public static class ProgrammeImagesBean implements Serializable {
                @SerializedName("image_type")
                private String imageType;
                @SerializedName("position")
                private String position;
                @SerializedName("image_path")
                private String imagePath;

                public String getImageType() {
                    return imageType;
                }

                public void setImageType(String imageType) {
                    this.imageType = imageType;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }
            }

            /**
             * Holds two name strings only; either can be null independently of the other.
             */
            @Keep
            public static class ArtistsBean implements Serializable {
                @SerializedName("artist_name_tc")
                private String artistNameTc;
                @SerializedName("artist_name_en")
                private String artistNameEn;

                public String getArtistNameTc() {
                    return artistNameTc;
                }

                public void setArtistNameTc(String artistNameTc) {
                    this.artistNameTc = artistNameTc;
                }

                public String getArtistNameEn() {
                    return artistNameEn;
                }

                public void setArtistNameEn(String artistNameEn) {
                    this.artistNameEn = artistNameEn;
                }
            }
        }

        /**
         * One live channel entry with its own time window, images and deepLink; liveChannelId is
         * an int with the same 0-when-missing rule as the other ids.
         */
        @Keep
        public static class ChannelsBean implements Serializable {
            @SerializedName("live_channel_id")
            private int liveChannelId;
            @SerializedName("channel_name_tc")
            private String channelNameTc;
            @SerializedName("channel_name_en")
            private String channelNameEn;
            @SerializedName("start_time")
            private String startTime;
            @SerializedName("end_time")
            private String endTime;
            /**
             * Unlike the other image lists, the JSON key here is the bare word images, so renaming
             * it to match the others would stop this list from being filled.
             */
            @SerializedName("images")
            private List<ImagesBean> images;
            /**
             * Exact camelCase key, as in episodes and boxsets.
             */
            @SerializedName("deepLink")
            private String deepLink;

            public int getLiveChannelId() {
                return liveChannelId;
            }

            public void setLiveChannelId(int liveChannelId) {
                this.liveChannelId = liveChannelId;
            }

            public String getChannelNameTc() {
                return channelNameTc;
            }

            public void setChannelNameTc(String channelNameTc) {
                this.channelNameTc = channelNameTc;
            }

            public String getChannelNameEn() {
                return channelNameEn;
            }

            public void setChannelNameEn(String channelNameEn) {
                this.channelNameEn = channelNameEn;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns the stored reference, which is null when the channel had no images key.
             */
            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public String getDeepLink() {
                return deepLink;
            }

            public void setDeepLink(String deepLink) {
                this.deepLink = deepLink;
            }

            /**
             * Same three keys as the other image classes; position stays a string here as well.
             */
            @Keep
            public static class ImagesBean implements Serializable {
                @SerializedName("image_type")
                private String imageType;
                @SerializedName("position")
                private String position;
                @SerializedName("image_path")
                private String imagePath;

                public String getImageType() {
                    return imageType;
                }

                public void setImageType(String imageType) {
                    this.imageType = imageType;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }
        }

        /**
         * Images for the editorial group itself, separate from the images of the channels,
         * boxsets, episodes and links it contains.
         */
        @Keep
        public static class ExternalGroupImagesBean implements Serializable {
            @SerializedName("image_type")
            private String imageType;
            @SerializedName("position")
            private String position;
            @SerializedName("image_path")
            private String imagePath;

            public String getImageType() {
                return imageType;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Returns the path as received, possibly null when the JSON entry had no image_path.
             */
            public String getImagePath() {
                return imagePath;
            }

            /**
             * Stores the value as given, including null.
             */
            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}

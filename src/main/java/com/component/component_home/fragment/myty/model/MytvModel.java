/*
 * Models one row of items, where each item holds flips and each flip has one image pair and a list
 * of tags. Data flows top-down: MytvModel holds ItemsBean entries, each ItemsBean holds FlipsBean
 * entries, and each FlipsBean holds one ImageBean and a list of TagsBean. ItemsBean extends
 * SimpleBannerInfo and finds its banner image by walking to its first flip's landscape image,
 * returning null wherever a step is missing. Names travel as paired _en and _tc fields at item,
 * flip and tag level, so choosing between them is left to the caller.
 */
package com.component.component_home.fragment.myty.model;

import androidx.annotation.Keep;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the MyTV launcher (recommendation-mpm-launcher): row id, layout, titles and items;
 * each item shows its first flip. Items back the banner row, so they are banner items.
 */
@Keep
public class MytvModel implements Serializable {

    private String row_id;
    private String layout;
    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int type;
    private String title_en;
    private String title_tc;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList; any other
     * list type must be copied into one first.
     */
    private ArrayList<ItemsBean> items;

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_tc() {
        return title_tc;
    }

    public void setTitle_tc(String title_tc) {
        this.title_tc = title_tc;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    /**
     * ItemsBean is the only class here with behaviour; FlipsBean, ImageBean and TagsBean are plain
     * holders.
     */
    @Keep
    public static class ItemsBean extends SimpleBannerInfo implements Serializable {

        /**
         * A banner shows the landscape image of the item's first flip.
         */
        @Override
        public Object getXBannerUrl() {
            // The checks run left to right and stop at the first one that holds. A null flips list
            // gives null; an empty list gives null, so get(0) never throws
            // IndexOutOfBoundsException; a first flip without an image gives null; otherwise the
            // result is landscape_large, which may itself be null. With flips [flipA, flipB] and
            // flipA's landscape_large set to "a.jpg", the result is "a.jpg" and flipB is ignored;
            // portrait_large is never used.
            return flips == null || flips.isEmpty() || flips.get(0).getImage() == null ? null : flips.get(0).getImage().getLandscape_large();
        }


        private String name_en;
        private String name_tc;
        /**
         * The order of flips matters, because only index 0 feeds the banner image.
         */
        private List<FlipsBean> flips;

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getName_tc() {
            return name_tc;
        }

        public void setName_tc(String name_tc) {
            this.name_tc = name_tc;
        }

        public List<FlipsBean> getFlips() {
            return flips;
        }

        public void setFlips(List<FlipsBean> flips) {
            this.flips = flips;
        }

        @Keep
        public static class FlipsBean implements Serializable {

            private String name_en;
            private String name_tc;
            /**
             * The link is opaque text; nothing here parses or validates it.
             */
            private String link;
            private ImageBean image;
            /**
             * May be null; each TagsBean only pairs two names.
             */
            private List<TagsBean> tags;

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getName_tc() {
                return name_tc;
            }

            public void setName_tc(String name_tc) {
                this.name_tc = name_tc;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            @Keep
            public static class ImageBean implements Serializable {

                /**
                 * Two images, one per orientation; the banner path above reads only
                 * landscape_large.
                 */
                private String landscape_large;
                private String portrait_large;

                public String getLandscape_large() {
                    return landscape_large;
                }

                public void setLandscape_large(String landscape_large) {
                    this.landscape_large = landscape_large;
                }

                public String getPortrait_large() {
                    return portrait_large;
                }

                public void setPortrait_large(String portrait_large) {
                    this.portrait_large = portrait_large;
                }
            }

            @Keep
            public static class TagsBean implements Serializable {

                private String name_en;
                private String name_tc;

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                public String getName_tc() {
                    return name_tc;
                }

                public void setName_tc(String name_tc) {
                    this.name_tc = name_tc;
                }
            }
        }
    }
}

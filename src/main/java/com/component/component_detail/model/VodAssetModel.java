/*
 * Holds one asset's detail answer as a tree of plain beans. The model's data splits into three
 * parts: detail (the asset's own fields and its tag list), item (a list of playable entries) and
 * recommend (one address). Each class only stores what its setters are given and hands it back
 * unchanged; no member checks, copies or derives anything. @Keep on each class stops code
 * shrinking from removing or renaming it, so the beans keep their declared names. Parts that are
 * never set stay null for objects and 0 or false for primitives, so callers walk data, detail,
 * item and list with null checks.
 */
package com.component.component_detail.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;
import java.util.List;

/**
 * One asset's detail page as the EPG "mAsset" request returns it: the asset itself (detail), its
 * playable items (item.list, one per episode or clip) and where to fetch recommendations.
 */
@Keep
public class VodAssetModel extends BaseModel {
    /**
     * Null until setData runs; every other part of the answer is reached through this one field.
     */
    private DataBean data;

    /**
     * Returns the stored bean itself, so a change made through it is seen by every holder of this
     * model.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole answer at once; the nested beans of the old one are not merged into the
     * new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an enclosing VodAssetModel instance.
     */
    @Keep
    public static class DataBean {
        /**
         * Any of the three parts may be null on its own; for example, a detail with no item is
         * kept exactly as it was set.
         */
        private DetailBean detail;
        private ItemBean item;
        private RecommendBean recommend;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        /**
         * The asset's own fields; text values such as assetType stay raw strings, and no fixed set
         * of values is checked here.
         */
        @Keep
        public static class DetailBean {
            private String assetId;
            private String assetName;
            private String assetImg;
            private String bgImg;
            private String assetType;
            /**
             * An int, so an unset value reads as 0 and can't be told apart from a real 0.
             */
            private int assetFrom;
            private String description;
            private String productId;
            private String categoryFid;
            /**
             * A primitive boolean: when it is never set it stays false, the same as an explicit
             * false.
             */
            private boolean hadCollected;
            /**
             * Stored as given; nothing here keeps it in step with hadCollected when either setter
             * is called.
             */
            private int collectNum;
            /**
             * May be null or empty.
             */
            private List<TagBean> tags;

            public String getAssetId() {
                return assetId;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public String getAssetName() {
                return assetName;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public String getAssetImg() {
                return assetImg;
            }

            public void setAssetImg(String assetImg) {
                this.assetImg = assetImg;
            }

            public String getBgImg() {
                return bgImg;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public String getAssetType() {
                return assetType;
            }

            public void setAssetType(String assetType) {
                this.assetType = assetType;
            }

            public int getAssetFrom() {
                return assetFrom;
            }

            public void setAssetFrom(int assetFrom) {
                this.assetFrom = assetFrom;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getCategoryFid() {
                return categoryFid;
            }

            public void setCategoryFid(String categoryFid) {
                this.categoryFid = categoryFid;
            }

            public boolean isHadCollected() {
                return hadCollected;
            }

            public void setHadCollected(boolean hadCollected) {
                this.hadCollected = hadCollected;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            /**
             * Returns the live list, not a copy, so adding to it changes this bean's tags.
             */
            public List<TagBean> getTags() {
                return tags;
            }

            public void setTags(List<TagBean> tags) {
                this.tags = tags;
            }

            /**
             * One id and name pair per tag, both plain strings with no checks.
             */
            @Keep
            public static class TagBean {
                private String tagId;
                private String tagName;

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

            }

        }

        /**
         * itemType here belongs to the whole group; each ListBean carries its own itemType as
         * well, and nothing here makes the two agree.
         */
        @Keep
        public static class ItemBean {
            private String assetType;
            private String itemType;
            /**
             * Kept in the order it was set; an entry's place in the list is not tied to its
             * episode number.
             */
            private List<ListBean> list;

            public String getAssetType() {
                return assetType;
            }

            public void setAssetType(String assetType) {
                this.assetType = assetType;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            /**
             * Null when no list was set, so a caller that iterates it needs a null check first.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One entry of item.list; its fields are independent and none is checked.
             */
            @Keep
            public static class ListBean {
                private String itemId;
                private String itemName;
                private String itemImg;
                private String itemType;
                /**
                 * Defaults to 0 when not set, so 0 alone can't mark a missing episode.
                 */
                private int episode;
                /**
                 * Kept as a String, so any numeric use needs parsing by the caller.
                 */
                private String fee;
                private String focus;
                private String summary;
                private String jsonUrl;
                /**
                 * Defaults to false; nothing in the model limits how many entries of one list have
                 * it set.
                 */
                private boolean currentPlayItem;

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getItemImg() {
                    return itemImg;
                }

                public void setItemImg(String itemImg) {
                    this.itemImg = itemImg;
                }

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public int getEpisode() {
                    return episode;
                }

                public void setEpisode(int episode) {
                    this.episode = episode;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getFocus() {
                    return focus;
                }

                public void setFocus(String focus) {
                    this.focus = focus;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public boolean isCurrentPlayItem() {
                    return currentPlayItem;
                }

                public void setCurrentPlayItem(boolean currentPlayItem) {
                    this.currentPlayItem = currentPlayItem;
                }

            }

        }

        /**
         * Holds no recommendations, only jsonUrl; a null recommend or a null jsonUrl leaves no
         * address to follow.
         */
        @Keep
        public static class RecommendBean {
            private String jsonUrl;

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

        }

    }

}

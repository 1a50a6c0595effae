/*
 * Gson model for a coupon search response: a total count plus a list of TemplatesBean records,
 * each wrapping a SourceBean of coupon details. TemplatesBean also implements IGoodInfo and turns
 * raw fields into display strings. Text fields are held as CouponNameBean pairs with zh_TW and en
 * variants, and each localized getter reads the "LANG" entry from the disk cache on every call to
 * pick one. A language change therefore shows on the next getter call without reparsing. These
 * getters dereference source and the chosen bean directly, so both must be present in the parsed
 * JSON.
 */
package com.component.component_mall.model.ext;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_mall.activity.detail.key.IGoodInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;

@Keep
public class Search implements Serializable {

    /**
     * Read from the "total" key; nothing here checks it against the size of templates.
     */
    @SerializedName("total")
    private int total;
    /**
     * Each entry is one result; the list is null, not empty, when the key is missing.
     */
    @SerializedName("templates")
    private List<TemplatesBean> templates;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    /**
     * One search result. Its own fields keep the record's index, type, id, score, sort values and
     * ignored list as parsed, while the IGoodInfo getters below read almost everything from
     * source.
     */
    @Keep
    public static class TemplatesBean implements IGoodInfo , Serializable {

        @SerializedName("_index")
        private String index;
        @SerializedName("_type")
        private String type;
        @SerializedName("_id")
        private String id;
        /**
         * Primitive, so a missing "_score" key leaves it at 0.0f.
         */
        @SerializedName("_score")
        private float score;
        @SerializedName("_source")
        private SourceBean source;
        /**
         * Kept as parsed floats; this class neither sorts by these values nor reads them.
         */
        @SerializedName("sort")
        private List<Float> sort;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the raw "_id" value, which getFrontLink also uses to build its fallback link.
         */
        @Override
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }


        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public List<Float> getSort() {
            return sort;
        }

        public void setSort(List<Float> sort) {
            this.sort = sort;
        }


        /**
         * Strings from "_ignored"; null when the key is absent.
         */
        @SerializedName("_ignored")
        private List<String> ignored;

        public List<String> getIgnored() {
            return ignored;
        }

        public void setIgnored(List<String> ignored) {
            this.ignored = ignored;
        }

        /**
         * Picks the English coupon name only when the cached "LANG" value equals "en_US" exactly;
         * any other value, null included, selects zh_TW. For example "en" or "en_GB" still yields
         * the zh_TW name. Throws NullPointerException if source or its coupon_name is absent.
         */
        @Override
        public String getName() {
            return TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")?source.getCouponName().getEn():source.getCouponName().getZh_TW();
        }

        @Override
        public String getImg() {
            // Returns source's img directly, not thumbnail or an entry of images.
            return source.getImg();
        }

        /**
         * Applies the same language rule as getName to the sale bean. The price comes back as the
         * parsed string, with no number formatting.
         */
        @Override
        public String getSalePrice() {
            return TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")?source.getSale().getEn():source.getSale().getZh_TW();

        }

        /**
         * Reads original, the bean paired with sale, so source.original must be present or this
         * throws NullPointerException.
         */
        @Override
        public String getOriginPrice() {
            return TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")?source.getOriginal().getEn():source.getOriginal().getZh_TW();

        }

        @Override
        public String getMerchantIcon() {
            return "source.getMerchant().getIcon()";
        }

        /**
         * Uses the localized merchant_name pair from source, not the plain merchant string or
         * MerchantBean.
         */
        @Override
        public String getMerchantName() {
            return TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")?source.getMerchantName().getEn():source.getMerchantName().getZh_TW();

        }

        /**
         * Localized description, chosen by the same exact "en_US" check.
         */
        @Override
        public String getDesc() {
            return TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")?source.getDescription().getEn():source.getDescription().getZh_TW();

        }

        /**
         * Reads the tandC bean, so the usage text is whatever the "tandC" key carries, in the
         * chosen language.
         */
        @Override
        public String getUsage() {
            return TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")?source.getTandC().getEn():source.getTandC().getZh_TW();

        }

        @Override
        public String getLinkUrl() {

            return "";
        }

        /**
         * Prefers source.front_link when it has at least one character; null or empty falls back
         * to the fixed template URL with id appended. For example, front_link empty and id "x1"
         * give that URL ending in "/x1", while a non-empty front_link is returned untouched.
         */
        @Override
        public String getFrontLink() {
            String front_link = source.getFrontLink();
            if (!TextUtils.isEmpty(front_link)) {
                return front_link;
            }
            // id is appended as is; if id is null, Java string concatenation puts the text "null"
            // at the end.
            return "https://www.coupons.example/coupon/template/"+id;

        }

        /**
         * Coupon details mapped from "_source". Localized fields use CouponNameBean pairs, while
         * dates, phone, merchant and ids stay plain strings as parsed; primitives default to 0 or
         * false when their key is missing.
         */
        @Keep
        public static class SourceBean implements Serializable {

            /**
             * Localized name pair; getName in TemplatesBean picks one side.
             */
            @SerializedName("coupon_name")
            private CouponNameBean couponName;
            @SerializedName("description")
            private CouponNameBean description;
            @SerializedName("merchant_name")
            private CouponNameBean merchantName;
            @SerializedName("location")
            private CouponNameBean location;
            @SerializedName("branches")
            private CouponNameBean branches;
            /**
             * Pair read by getUsage.
             */
            @SerializedName("tandC")
            private CouponNameBean tandC;
            @SerializedName("original")
            private CouponNameBean original;
            /**
             * distribution_number, limit and amount are independent ints; nothing here relates
             * them.
             */
            @SerializedName("distribution_number")
            private int distributionNumber;
            @SerializedName("limit")
            private int limit;
            @SerializedName("isApproved")
            private boolean isApproved;
            @SerializedName("is_ticket")
            private boolean isTicket;
            @SerializedName("hide_branches")
            private boolean hideBranches;
            @SerializedName("img")
            private String img;
            /**
             * Dates are kept as raw strings; no parsing or time zone handling happens here.
             */
            @SerializedName("publishDate")
            private String publishDate;
            @SerializedName("unlistedDate")
            private String unlistedDate;
            @SerializedName("startDate")
            private String startDate;
            @SerializedName("endDate")
            private String endDate;
            /**
             * Sale price pair read by getSalePrice.
             */
            @SerializedName("sale")
            private CouponNameBean sale;
            /**
             * Plain string, separate from merchant_name and from MerchantBean.
             */
            @SerializedName("merchant")
            private String merchant;
            @SerializedName("__v")
            private int v;
            @SerializedName("merchant_is_approved")
            private boolean merchantIsApproved;
            @SerializedName("mongo_id")
            private String mongoId;
            /**
             * When non-empty, getFrontLink returns it as is.
             */
            @SerializedName("front_link")
            private String frontLink;
            @SerializedName("images")
            private List<String> images;
            @SerializedName("tel")
            private String tel;
            @SerializedName("amount")
            private int amount;
            @SerializedName("hashtags")
            private List<String> hashtags;
            /**
             * Each entry holds one lon/lat pair; null when the key is absent.
             */
            @SerializedName("geolocations")
            private List<GeolocationsBean> geolocations;
            @SerializedName("thumbnail")
            private String thumbnail;

            public CouponNameBean getCouponName() {
                return couponName;
            }

            public void setCouponName(CouponNameBean couponName) {
                this.couponName = couponName;
            }

            public CouponNameBean getDescription() {
                return description;
            }

            public void setDescription(CouponNameBean description) {
                this.description = description;
            }

            public CouponNameBean getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(CouponNameBean merchantName) {
                this.merchantName = merchantName;
            }

            public CouponNameBean getLocation() {
                return location;
            }

            public void setLocation(CouponNameBean location) {
                this.location = location;
            }

            public CouponNameBean getBranches() {
                return branches;
            }

            public void setBranches(CouponNameBean branches) {
                this.branches = branches;
            }

            public CouponNameBean getTandC() {
                return tandC;
            }

            public void setTandC(CouponNameBean tandC) {
                this.tandC = tandC;
            }

            public CouponNameBean getOriginal() {
                return original;
            }

            public void setOriginal(CouponNameBean original) {
                this.original = original;
            }

            public CouponNameBean getSale() {
                return sale;
            }

            public void setSale(CouponNameBean sale) {
                this.sale = sale;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getUnlistedDate() {
                return unlistedDate;
            }

            public void setUnlistedDate(String unlistedDate) {
                this.unlistedDate = unlistedDate;
            }

            public int getDistributionNumber() {
                return distributionNumber;
            }

            public void setDistributionNumber(int distributionNumber) {
                this.distributionNumber = distributionNumber;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public boolean isIsApproved() {
                return isApproved;
            }

            public void setIsApproved(boolean isApproved) {
                this.isApproved = isApproved;
            }

            public boolean isIsTicket() {
                return isTicket;
            }

            public void setIsTicket(boolean isTicket) {
                this.isTicket = isTicket;
            }

            public boolean isHideBranches() {
                return hideBranches;
            }

            public void setHideBranches(boolean hideBranches) {
                this.hideBranches = hideBranches;
            }

            public List<String> getHashtags() {
                return hashtags;
            }

            public void setHashtags(List<String> hashtags) {
                this.hashtags = hashtags;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public List<GeolocationsBean> getGeolocations() {
                return geolocations;
            }

            public void setGeolocations(List<GeolocationsBean> geolocations) {
                this.geolocations = geolocations;
            }

            public String getMerchant() {
                return merchant;
            }

            public void setMerchant(String merchant) {
                this.merchant = merchant;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }


            public int getV() {
                return v;
            }

            public void setV(int v) {
                this.v = v;
            }

            public boolean isMerchantIsApproved() {
                return merchantIsApproved;
            }

            public void setMerchantIsApproved(boolean merchantIsApproved) {
                this.merchantIsApproved = merchantIsApproved;
            }

            public String getMongoId() {
                return mongoId;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            public String getFrontLink() {
                return frontLink;
            }

            public void setFrontLink(String frontLink) {
                this.frontLink = frontLink;
            }

            /**
             * Two-language text holder shared by every localized field. Either side is null when
             * its key is absent, and the localized getters then return that null.
             */
            @Keep
            public static class CouponNameBean implements Serializable {

                @SerializedName("zh_TW")
                private String zh_TW;
                @SerializedName("en")
                private String en;

                public String getZh_TW() {
                    return zh_TW;
                }

                public void setZh_TW(String zh_TW) {
                    this.zh_TW = zh_TW;
                }

                public String getEn() {
                    return en;
                }

                public void setEn(String en) {
                    this.en = en;
                }
            }

            /**
             * Coordinates as doubles. Missing keys leave 0.0, which cannot be told apart from a
             * real zero coordinate.
             */
            @Keep
            public static class GeolocationsBean implements Serializable {

                @SerializedName("lon")
                private double lon;
                @SerializedName("lat")
                private double lat;

                public double getLon() {
                    return lon;
                }

                public void setLon(double lon) {
                    this.lon = lon;
                }

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }
            }

            /**
             * Merchant record with a localized name, an icon and an id from "_id"; SourceBean's
             * merchant field is a String, not this type.
             */
            @Keep
            public static class MerchantBean implements Serializable {

                @SerializedName("name")
                private CouponNameBean name;
                @SerializedName("icon")
                private String icon;
                @SerializedName("_id")
                private String id;

                public CouponNameBean getName() {
                    return name;
                }

                public void setName(CouponNameBean name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}

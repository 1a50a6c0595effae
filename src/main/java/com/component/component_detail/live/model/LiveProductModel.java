/*
 * Models the product list response for a live channel and formats product values for display.
 * LiveProductModel wraps a DataBean with an auth result, a total count and the product list. Each
 * ProductsBean holds raw fields plus three boolean flags, and the list adapter reads price, name,
 * isOrder and isSelected from it to draw a row. Only getPrice and isMonthlyRenewal derive values;
 * the other accessors return or store their fields as given.
 */
package com.component.component_detail.live.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Overrides getMes and setMes to use its own mes field, so code that holds this object as a
 * BaseModel reads and writes this value through those calls.
 */
@Keep
public class LiveProductModel extends BaseModel {

    private String mes;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getMes() {
        return mes;
    }

    @Override
    public void setMes(String mes) {
        this.mes = mes;
    }

    @Keep
    public static class DataBean {
        /**
         * authResult and totalCount are ints that read 0 when unset. totalCount is stored on its
         * own and is not derived from the size of products, so the two can differ.
         */
        private int authResult;
        private int totalCount;
        /**
         * Null when the response had no list; the setter stores the given list reference as it is.
         */
        private List<ProductsBean> products;

        public int getAuthResult() {
            return authResult;
        }

        public void setAuthResult(int authResult) {
            this.authResult = authResult;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> list) {
            this.products = list;
        }

        /**
         * One orderable product. isSelected and isOrder drive the adapter's row styling and order
         * icon; the setters change them in place, so the adapter must be refreshed to show a
         * change.
         */
        @Keep
        public static class ProductsBean {


            private String productCode;
            private String serviceTitle;
            /**
             * Held as the raw String. Read it through getPrice for the display form; toString
             * prints this raw text.
             */
            private String price;
            private int origin;

            /**
             * Compared with 1 in isMonthlyRenewal together with productType; any other value makes
             * isMonthlyRenewal false.
             */
            private int canAutoSub;
            private String planId;
            private String explain1;
            private int cycleUnit;
            private int cycleCount;

            private String productName;
            private int productType;
            private String serviceTerm;
            private String orderValidTime;
            private String orderExpireTime;


            /**
             * Each flag defaults to false. isOrder and isSelected are read by the list adapter,
             * and toString prints both but leaves out isInt.
             */
            private boolean isInt;
            private boolean isOrder;
            private boolean isSelected;

            public String getProductCode() {
                return productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
            }

            public String getPrice() {
                // Returns "0" for null or empty, so the adapter always has text to show.
                if (TextUtils.isEmpty(price)) {
                    return "0";
                }
                // the raw price is in hundredths of the displayed unit
                float priceValue = Float.parseFloat(price);
                // DecimalFormat() uses the default locale's pattern, which groups thousands and
                // keeps at most three fraction digits without trailing zeros. In an English
                // locale, "1990" gives 19.9 and prints as "19.9", and "123456" gives 1234.56 and
                // prints as "1,234.56"; other locales change the separators. A non-numeric price
                // makes Float.parseFloat throw NumberFormatException.
                DecimalFormat decimalFormat = new DecimalFormat();
                return decimalFormat.format(priceValue / 100);//format 返回的是字符串
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getOrigin() {
                return origin;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            public int getCanAutoSub() {
                return canAutoSub;
            }

            public void setCanAutoSub(int canAutoSub) {
                this.canAutoSub = canAutoSub;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getExplain1() {
                return explain1;
            }

            public void setExplain1(String explain1) {
                this.explain1 = explain1;
            }

            public int getCycleUnit() {
                return cycleUnit;
            }

            public void setCycleUnit(int cycleUnit) {
                this.cycleUnit = cycleUnit;
            }

            public int getCycleCount() {
                return cycleCount;
            }

            public void setCycleCount(int cycleCount) {
                this.cycleCount = cycleCount;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public String getServiceTerm() {
                return serviceTerm;
            }

            public void setServiceTerm(String serviceTerm) {
                this.serviceTerm = serviceTerm;
            }

            public String getOrderValidTime() {
                return orderValidTime;
            }

            public void setOrderValidTime(String orderValidTime) {
                this.orderValidTime = orderValidTime;
            }

            public String getOrderExpireTime() {
                return orderExpireTime;
            }

            public void setOrderExpireTime(String orderExpireTime) {
                this.orderExpireTime = orderExpireTime;
            }

            public boolean isInt() {
                return isInt;
            }

            public void setInt(boolean anInt) {
                isInt = anInt;
            }

            public boolean isOrder() {
                return isOrder;
            }

            public void setOrder(boolean order) {
                isOrder = order;
            }

            /**
             * True only when productType and canAutoSub both equal 1; type 1 with canAutoSub 0, or
             * type 2 with canAutoSub 1, gives false.
             */
            public boolean isMonthlyRenewal() {
                return (productType == 1) && (canAutoSub == 1);
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            @Override
            public String toString() {
                // Prints the raw price field rather than the divided getPrice value, so a stored
                // "1990" appears as price='1990'.
                return "ProductsBean{" +
                        "productCode='" + productCode + '\'' +
                        ", serviceTitle='" + serviceTitle + '\'' +
                        ", price='" + price + '\'' +
                        ", origin=" + origin +
                        ", canAutoSub=" + canAutoSub +
                        ", planId='" + planId + '\'' +
                        ", explain1='" + explain1 + '\'' +
                        ", cycleUnit=" + cycleUnit +
                        ", cycleCount=" + cycleCount +
                        ", productName='" + productName + '\'' +
                        ", productType=" + productType +
                        ", serviceTerm='" + serviceTerm + '\'' +
                        ", orderValidTime='" + orderValidTime + '\'' +
                        ", orderExpireTime='" + orderExpireTime + '\'' +
                        ", isOrder=" + isOrder +
                        ", isSelected=" + isSelected +
                        '}';
            }
        }
    }
}

/*
 * Holds a VIP product list response. The top-level object carries the data payload and its own
 * message text, the payload carries counts and a list of products, and each product carries the
 * server fields plus two flags. Every class is marked to be kept by code shrinking, so its field
 * names still match the JSON keys when the response is parsed. Price is stored as received and
 * only converted on read, and the selected and order flags are read back by the product list
 * adapter.
 */
package com.component.component_mine.activity.vip.fragment.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class VipProductModel extends  BaseModel{

    /**
     * Payload of the response; it stays null until set, so callers reaching into products must
     * check it first.
     */
    private DataBean data;
    private String mes;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Overrides the base accessor with this class's own mes field, so getMes on this model returns
     * the value held here rather than any value the base class holds.
     */
    @Override
    public String getMes() {
        return mes;
    }

    @Override
    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * Payload: authResult and totalCount are plain ints that default to 0 when never set, and
     * products is the list the adapter displays.
     */
    @Keep
    public static class DataBean {


        private int authResult;

        private int totalCount;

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

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One purchasable product; its fields are read by the list adapter and by
         * JumpOrderPayTypeTask to choose and open the next purchase page.
         */
        @Keep
        public static class ProductsBean {
            private String productCode;
            private String serviceTitle;
            /**
             * Raw price text in hundredths of the displayed unit, for example "1999"; display code
             * reads it through getPrice, while toString prints this raw value.
             */
            private String price;
            private int origin;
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
             * Flag that, together with isMonthlyRenewal, sends the product to the bill
             * confirmation page in JumpOrderPayTypeTask when netType is not 8.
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

            /**
             * Converts the stored hundredths string to a formatted decimal: "1999" is parsed to
             * 1999.0, divided by 100 to 19.99, and formatted as "19.99" with the default locale's
             * number pattern. Whole amounts lose their decimals, so "1000" shows as "10". An empty
             * or null price gives "0", and text that is not a number makes Float.parseFloat throw
             * NumberFormatException.
             */
            public String getPrice() {
                if (TextUtils.isEmpty(price)) {
                    return "0";
                }
                float priceInHundredths = Float.parseFloat(price);
                float priceDec = priceInHundredths / 100f;
                return new DecimalFormat().format(priceDec);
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
             * True only when productType is 1 and canAutoSub is 1; any other pairing, such as type
             * 1 with canAutoSub 0, counts as not renewing.
             */
            public boolean isMonthlyRenewal() {
                return productType == 1 && canAutoSub == 1;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Debug text of the raw fields: price appears unconverted and isInt is not included.
             */
            @Override
            public String toString() {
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

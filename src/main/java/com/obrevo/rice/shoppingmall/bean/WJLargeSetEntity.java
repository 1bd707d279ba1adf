/*
 * Holds a result made of an int code, a message and a DataBean that wraps a list of product
 * entries, each of which may carry its own list of name-to-values specification pairs. Data flows
 * down by reference: getData, then getProductForMarket, then per-entry getters, each returning the
 * stored object without copying. Nothing is validated or computed; unset numbers read as 0 or 0.0
 * and unset strings, lists and the DataBean read as null, so a caller walking the tree must check
 * each level for null.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class WJLargeSetEntity {

    /**
     * An int, so an unset code reads as 0 and cannot be told apart from a code of 0.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no enclosing instance; it only wraps the product list.
     */
    public static class DataBean {
        /**
         * Null until set; a caller iterating it must test for null first, while an empty list
         * simply yields no entries.
         */
        private List<ProductForMarketBean> productForMarket;

        /**
         * Returns the live list, so adding or removing through it changes this bean.
         */
        public List<ProductForMarketBean> getProductForMarket() {
            return productForMarket;
        }

        public void setProductForMarket(List<ProductForMarketBean> productForMarket) {
            this.productForMarket = productForMarket;
        }

        /**
         * One entry per product; every numeric field is a primitive, so only the reference-typed
         * fields can be null when unset.
         */
        public static class ProductForMarketBean {

            /**
             * pageNumber and limit sit on each entry rather than on DataBean, so each entry
             * carries its own values for them.
             */
            private int pageNumber;
            private int limit;
            private int productForMarketId;
            private int productId;
            private String upperNo;
            private String productName;
            /**
             * Both prices are double, so sums of them can carry binary rounding; for example, 0.1
             * + 0.2 yields 0.30000000000000004, so format or round before display.
             */
            private double marketPrice;
            private double sellPrice;
            private int settleWay;
            private int settleAmount;
            /**
             * stock and leftStock are separate fields, and nothing here keeps leftStock at or
             * below stock; each setter stores its value alone.
             */
            private int stock;
            private int leftStock;
            private int status;
            /**
             * Held as int rather than boolean, so any int is accepted; nothing here limits these
             * is-prefixed fields to 0 or 1.
             */
            private int isAllowRefund;
            /**
             * Kept as raw text; no date parsing or format check happens in this class.
             */
            private String createDate;
            private String linkUrl;
            private String productIntroduction;
            private String picProductSmall;
            private int selfGood;
            private int isActivity;
            private int productShoppingcarNum;
            private int kindCode;
            private int buyNum;
            private int storeOrderSource;
            private int productIsDelete;
            private String specification;
            /**
             * List of image path strings; null until set, and returned by reference from
             * getPicPathList.
             */
            private List<String> picPathList;
            private List<ProductSpecificationBean> productSpecification;
            /**
             * The wildcard type means callers read elements only as Object and can add nothing
             * except null through this reference.
             */
            private List<?> storeScope;

            public int getPageNumber() {
                return pageNumber;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getProductForMarketId() {
                return productForMarketId;
            }

            public void setProductForMarketId(int productForMarketId) {
                this.productForMarketId = productForMarketId;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getUpperNo() {
                return upperNo;
            }

            public void setUpperNo(String upperNo) {
                this.upperNo = upperNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Returns the stored double with no rounding or currency handling.
             */
            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public int getSettleWay() {
                return settleWay;
            }

            public void setSettleWay(int settleWay) {
                this.settleWay = settleWay;
            }

            public int getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(int settleAmount) {
                this.settleAmount = settleAmount;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getLeftStock() {
                return leftStock;
            }

            public void setLeftStock(int leftStock) {
                this.leftStock = leftStock;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsAllowRefund() {
                return isAllowRefund;
            }

            public void setIsAllowRefund(int isAllowRefund) {
                this.isAllowRefund = isAllowRefund;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getProductIntroduction() {
                return productIntroduction;
            }

            public void setProductIntroduction(String productIntroduction) {
                this.productIntroduction = productIntroduction;
            }

            public String getPicProductSmall() {
                return picProductSmall;
            }

            public void setPicProductSmall(String picProductSmall) {
                this.picProductSmall = picProductSmall;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getProductIsDelete() {
                return productIsDelete;
            }

            public void setProductIsDelete(int productIsDelete) {
                this.productIsDelete = productIsDelete;
            }

            public int getSelfGood() {
                return selfGood;
            }

            public void setSelfGood(int selfGood) {
                this.selfGood = selfGood;
            }

            public int getIsActivity() {
                return isActivity;
            }

            public void setIsActivity(int isActivity) {
                this.isActivity = isActivity;
            }

            public int getProductShoppingcarNum() {
                return productShoppingcarNum;
            }

            public void setProductShoppingcarNum(int productShoppingcarNum) {
                this.productShoppingcarNum = productShoppingcarNum;
            }

            public int getKindCode() {
                return kindCode;
            }

            public void setKindCode(int kindCode) {
                this.kindCode = kindCode;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getStoreOrderSource() {
                return storeOrderSource;
            }

            public void setStoreOrderSource(int storeOrderSource) {
                this.storeOrderSource = storeOrderSource;
            }

            public List<String> getPicPathList() {
                return picPathList;
            }

            public void setPicPathList(List<String> picPathList) {
                this.picPathList = picPathList;
            }

            public List<ProductSpecificationBean> getProductSpecification() {
                return productSpecification;
            }

            public void setProductSpecification(List<ProductSpecificationBean> productSpecification) {
                this.productSpecification = productSpecification;
            }

            /**
             * Because of the wildcard, a caller must test each element's type before using it as
             * anything more specific than Object.
             */
            public List<?> getStoreScope() {
                return storeScope;
            }

            /**
             * Accepts a list of any element type and stores it as is.
             */
            public void setStoreScope(List<?> storeScope) {
                this.storeScope = storeScope;
            }

            /**
             * Pairs one specification name with a list of values, so a single name can carry
             * several value strings.
             */
            public static class ProductSpecificationBean {

                private String name;
                private List<String> value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns the stored list, which is null until setValue runs; callers must tell
                 * that apart from an empty list.
                 */
                public List<String> getValue() {
                    return value;
                }

                public void setValue(List<String> value) {
                    this.value = value;
                }
            }
        }
    }
}

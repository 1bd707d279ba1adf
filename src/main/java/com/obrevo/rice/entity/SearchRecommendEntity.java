/*
 * Holds a message string, an integer code and a list of DataBean records, each describing one
 * product with names, prices, stock counts, integer flags, picture paths and paging values. Every
 * accessor reads or writes one field directly, with no validation, conversion or link between
 * fields. DataBean instances are reached only through the list that the outer object stores. No
 * constructors are declared, so a new instance holds zero numbers and null strings and lists until
 * setters run.
 */
package com.obrevo.rice.entity;

import java.util.List;

public class SearchRecommendEntity {

    /**
     * Stays null until setMessage is called; nothing here substitutes an empty string.
     */
    private String message;
    /**
     * Zero until set; this class gives no value a special meaning, so callers decide which codes
     * count as success.
     */
    private int code;
    /**
     * Null until setData runs, so callers must check for null before iterating; an empty list and
     * a missing list are different states here.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing elements through the
     * result changes this object's list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show up here
     * too; passing null clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record per entry in data; until set, ints are 0, doubles 0.0 and references null.
     */
    public static class DataBean {

        private int productForRecommendId;
        private String upperNo;
        private String productName;
        private int tag;
        /**
         * The two prices are the only fractional fields. settleAmount and priceBase are ints, so a
         * double passed to their setters needs an explicit cast that drops the fraction (2.9
         * becomes 2).
         */
        private double marketPrice;
        private double sellPrice;
        private int randomVariable;
        private int channel;
        private int priceBase;
        private int settleWay;
        private int settleAmount;
        /**
         * stock, saleNumber and leftStock are stored independently, and nothing here derives
         * leftStock from the other two. A record with stock 10 and saleNumber 3 keeps whatever
         * leftStock was set, or 0 by default.
         */
        private int stock;
        private int saleNumber;

        private int leftStock;
        private int status;
        /**
         * isAllowRefund, productIsDelete, isActivity and selfGood are plain ints with no range
         * check; an unset record reports 0 for each.
         */
        private int isAllowRefund;
        private String productIntroduction;
        private String picProductSmall;
        private int productIsDelete;
        private int productId;
        private int isActivity;
        private String placeOfOrginDetail;
        private String spec;
        private int selfGood;
        private int kindCode;
        /**
         * Kept apart from picProductSmall, so setting one never updates the other; the getter
         * hands back this same list reference.
         */
        private List<String> smallPicPathList;

        /**
         * linkUrl, pageNumber and limit are stored on each record rather than on the outer object,
         * so every entry carries its own values; pageNumber and limit accept any int, including 0
         * or negatives.
         */
        private String linkUrl;
        private int pageNumber;
        private int limit;
        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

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

        public int getProductForRecommendId() {
            return productForRecommendId;
        }

        public void setProductForRecommendId(int productForRecommendId) {
            this.productForRecommendId = productForRecommendId;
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

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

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

        public int getRandomVariable() {
            return randomVariable;
        }

        public void setRandomVariable(int randomVariable) {
            this.randomVariable = randomVariable;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getPriceBase() {
            return priceBase;
        }

        public void setPriceBase(int priceBase) {
            this.priceBase = priceBase;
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

        public int getSaleNumber() {
            return saleNumber;
        }

        public void setSaleNumber(int saleNumber) {
            this.saleNumber = saleNumber;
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

        public int getProductIsDelete() {
            return productIsDelete;
        }

        public void setProductIsDelete(int productIsDelete) {
            this.productIsDelete = productIsDelete;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(int isActivity) {
            this.isActivity = isActivity;
        }

        public String getPlaceOfOrginDetail() {
            return placeOfOrginDetail;
        }

        public void setPlaceOfOrginDetail(String placeOfOrginDetail) {
            this.placeOfOrginDetail = placeOfOrginDetail;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getSelfGood() {
            return selfGood;
        }

        public void setSelfGood(int selfGood) {
            this.selfGood = selfGood;
        }

        public int getKindCode() {
            return kindCode;
        }

        public void setKindCode(int kindCode) {
            this.kindCode = kindCode;
        }

        public List<String> getSmallPicPathList() {
            return smallPicPathList;
        }

        public void setSmallPicPathList(List<String> smallPicPathList) {
            this.smallPicPathList = smallPicPathList;
        }
    }
}

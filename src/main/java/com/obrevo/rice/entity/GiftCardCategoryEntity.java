package com.obrevo.rice.entity;

public class GiftCardCategoryEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int giftCardSum;
        private int productCategoryId;
        private String productCategoryName;

        public int getGiftCardSum() {
            return giftCardSum;
        }

        public void setGiftCardSum(int giftCardSum) {
            this.giftCardSum = giftCardSum;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }
    }
}

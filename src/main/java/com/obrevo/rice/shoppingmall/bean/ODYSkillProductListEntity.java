package com.obrevo.rice.shoppingmall.bean;

import java.math.BigDecimal;
import java.util.List;

public class ODYSkillProductListEntity {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String detailUrl;
        private BigDecimal hermesPrice;
        private String mpMainPicture;
        private String mpName;
        private BigDecimal productSalePrice;
        private int status;
        private int storeLimit;
        private int storeSold;

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public BigDecimal getHermesPrice() {
            return hermesPrice;
        }

        public void setHermesPrice(BigDecimal hermesPrice) {
            this.hermesPrice = hermesPrice;
        }

        public String getMpMainPicture() {
            return mpMainPicture;
        }

        public void setMpMainPicture(String mpMainPicture) {
            this.mpMainPicture = mpMainPicture;
        }

        public String getMpName() {
            return mpName;
        }

        public void setMpName(String mpName) {
            this.mpName = mpName;
        }

        public BigDecimal getProductSalePrice() {
            return productSalePrice;
        }

        public void setProductSalePrice(BigDecimal productSalePrice) {
            this.productSalePrice = productSalePrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStoreLimit() {
            return storeLimit;
        }

        public void setStoreLimit(int storeLimit) {
            this.storeLimit = storeLimit;
        }

        public int getStoreSold() {
            return storeSold;
        }

        public void setStoreSold(int storeSold) {
            this.storeSold = storeSold;
        }
    }
}

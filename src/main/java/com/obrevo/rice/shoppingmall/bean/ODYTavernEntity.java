package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class ODYTavernEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean {

            private String picUrl;
            private String xjgUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getXjgUrl() {
                return xjgUrl;
            }

            public void setXjgUrl(String xjgUrl) {
                this.xjgUrl = xjgUrl;
            }
        }
    }
}

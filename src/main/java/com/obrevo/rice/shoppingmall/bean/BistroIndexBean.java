package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class BistroIndexBean {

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

        private List<ProductForRecommendBean> productForRecommend;

        public List<ProductForRecommendBean> getProductForRecommend() {
            return productForRecommend;
        }

        public void setProductForRecommend(List<ProductForRecommendBean> productForRecommend) {
            this.productForRecommend = productForRecommend;
        }

        public static class ProductForRecommendBean {

            private String picProductSmall;

            public String getPicProductSmall() {
                return picProductSmall;
            }

            public void setPicProductSmall(String picProductSmall) {
                this.picProductSmall = picProductSmall;
            }
        }
    }
}

package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class VipShoppingListEntity {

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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String link;
            private double memberPrice;
            private String picProductSmall;
            private String productName;
            private int saleNumber;
            private double sellPrice;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(double memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getPicProductSmall() {
                return picProductSmall;
            }

            public void setPicProductSmall(String picProductSmall) {
                this.picProductSmall = picProductSmall;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getSaleNumber() {
                return saleNumber;
            }

            public void setSaleNumber(int saleNumber) {
                this.saleNumber = saleNumber;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }
        }
    }
}

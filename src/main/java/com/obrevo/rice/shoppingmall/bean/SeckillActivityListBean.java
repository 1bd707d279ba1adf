package com.obrevo.rice.shoppingmall.bean;

import java.io.Serializable;
import java.util.List;

public class SeckillActivityListBean {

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

        private List<AllActivityBean> allActivity;

        public List<AllActivityBean> getAllActivity() {
            return allActivity;
        }

        public void setAllActivity(List<AllActivityBean> allActivity) {
            this.allActivity = allActivity;
        }

        public static class AllActivityBean implements Serializable {

            private String endDate;
            private List<ProductsBean> products;
            private String startDate;
            private boolean selected;

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public static class ProductsBean implements Serializable {

                private String currentTime;
                private int leftStock;
                private String linkUrl;
                private double marketPrice;
                private String picProductSmall;
                private String productName;
                private double sellPrice;
                private int stock;
                private long whetherToRob;

                public String getCurrentTime() {
                    return currentTime;
                }

                public void setCurrentTime(String currentTime) {
                    this.currentTime = currentTime;
                }

                public int getLeftStock() {
                    return leftStock;
                }

                public void setLeftStock(int leftStock) {
                    this.leftStock = leftStock;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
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

                public double getSellPrice() {
                    return sellPrice;
                }

                public void setSellPrice(double sellPrice) {
                    this.sellPrice = sellPrice;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public long getWhetherToRob() {
                    return whetherToRob;
                }

                public void setWhetherToRob(long whetherToRob) {
                    this.whetherToRob = whetherToRob;
                }
            }
        }
    }
}

package com.obrevo.rice.shoppingmall.bean;

public class MallShoppingHomeRecommendEntity {


    public static class DataBean {


        public static class ContentBean {

            private double sellPrice;

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }
        }
    }
}

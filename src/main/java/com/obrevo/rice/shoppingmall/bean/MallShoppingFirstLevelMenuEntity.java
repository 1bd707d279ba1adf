package com.obrevo.rice.shoppingmall.bean;

public class MallShoppingFirstLevelMenuEntity {


    public static class DataBean {


        public static class ProductCategoryListBean {

        }
    }
}

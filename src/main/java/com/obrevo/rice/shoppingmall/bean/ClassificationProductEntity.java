package com.obrevo.rice.shoppingmall.bean;

public class ClassificationProductEntity {


    public static class DataBean {


        public static class ContentBean {

        }
    }
}

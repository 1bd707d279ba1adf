package com.obrevo.rice.shoppingmall.bean;

public class CategoryBean {


    public static class DataBean {

    }
}

package com.obrevo.rice.shoppingmall.bean;

public class ShoppingCartBean {

    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}

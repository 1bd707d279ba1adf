package com.obrevo.rice.entity;

public class ChangeCardCouponStatusEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

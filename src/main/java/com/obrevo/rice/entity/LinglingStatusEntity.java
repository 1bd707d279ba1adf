package com.obrevo.rice.entity;

public class LinglingStatusEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

package com.valravel.paylibrary.entity;

public class WuYePayMessageEntity {

    private String code;
    private int result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}

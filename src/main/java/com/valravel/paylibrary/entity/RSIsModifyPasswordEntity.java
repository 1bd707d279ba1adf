package com.valravel.paylibrary.entity;

public class RSIsModifyPasswordEntity {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

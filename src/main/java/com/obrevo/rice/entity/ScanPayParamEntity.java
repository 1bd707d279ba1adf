package com.obrevo.rice.entity;

public class ScanPayParamEntity {

    private String errcode;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }
}

package com.obrevo.rice.entity;

import java.util.List;

public class RongDouCodeEntity {

    private String code;
    private List<Long> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Long> getData() {
        return data;
    }

    public void setData(List<Long> data) {
        this.data = data;
    }
}

package com.obrevo.rice.entity;

public class UserPropertyFeeEntity {

    private String feeName;
    private String feePrice;

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setFeePrice(String feePrice) {
        this.feePrice = feePrice;
    }
}

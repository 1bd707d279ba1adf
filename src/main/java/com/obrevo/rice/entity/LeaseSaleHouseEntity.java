package com.obrevo.rice.entity;

public class LeaseSaleHouseEntity {

    private int code;
    private String data;
    private String errorMessage;
    private String zushouUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getZushouUrl() {
        return zushouUrl;
    }

    public void setZushouUrl(String zushouUrl) {
        this.zushouUrl = zushouUrl;
    }
}

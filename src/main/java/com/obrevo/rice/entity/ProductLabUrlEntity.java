package com.obrevo.rice.entity;

public class ProductLabUrlEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mxUrl;

        public String getMxUrl() {
            return mxUrl;
        }

        public void setMxUrl(String mxUrl) {
            this.mxUrl = mxUrl;
        }
    }
}

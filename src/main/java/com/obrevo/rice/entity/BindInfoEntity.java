package com.obrevo.rice.entity;

import java.util.List;

public class BindInfoEntity {

    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String threeId;
        private String threeType;

        public String getThreeId() {
            return threeId;
        }

        public void setThreeId(String threeId) {
            this.threeId = threeId;
        }

        public String getThreeType() {
            return threeType;
        }

        public void setThreeType(String threeType) {
            this.threeType = threeType;
        }
    }
}

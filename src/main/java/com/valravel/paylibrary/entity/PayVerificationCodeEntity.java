package com.valravel.paylibrary.entity;

public class PayVerificationCodeEntity {

    private int code;
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String validationId;
        private String validationImg;

        public String getValidationId() {
            return validationId;
        }

        public void setValidationId(String validationId) {
            this.validationId = validationId;
        }

        public String getValidationImg() {
            return validationImg;
        }

        public void setValidationImg(String validationImg) {
            this.validationImg = validationImg;
        }
    }
}

package com.obrevo.rice.entity;

public class HelpToGenerateOrdersEntity {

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

        private String decRsCountPay;
        private String orderNo;

        public String getDecRsCountPay() {
            return decRsCountPay;
        }

        public void setDecRsCountPay(String decRsCountPay) {
            this.decRsCountPay = decRsCountPay;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}

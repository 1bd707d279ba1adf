package com.obrevo.rice.entity;

public class RSCurrencyBalanceEntity {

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

        private String rsbBalance;

        public String getRsbBalance() {
            return rsbBalance;
        }

        public void setRsbBalance(String rsbBalance) {
            this.rsbBalance = rsbBalance;
        }
    }
}

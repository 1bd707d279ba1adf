package com.obrevo.rice.entity;

import java.util.List;

public class PaymentEntity {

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

        private List<Object> amountList;

        public List<Object> getAmountList() {
            return amountList;
        }

        public void setAmountList(List<Object> amountList) {
            this.amountList = amountList;
        }
    }
}

package com.obrevo.rice.entity;

import java.util.List;

public class RechargeBillEntity {

    private int code;
    private List<DataBean> data;
    private int total;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private int amountType;
        private String comModityPayment;
        private String conSumpTion;
        private double consumeAmount;
        private String createDate;
        private long groupId;
        private String month;
        private String orderId;
        private double rechargeAmount;
        private String remainderAmount;
        private String typeName;

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getComModityPayment() {
            return comModityPayment;
        }

        public void setComModityPayment(String comModityPayment) {
            this.comModityPayment = comModityPayment;
        }

        public String getConSumpTion() {
            return conSumpTion;
        }

        public void setConSumpTion(String conSumpTion) {
            this.conSumpTion = conSumpTion;
        }

        public double getConsumeAmount() {
            return consumeAmount;
        }

        public void setConsumeAmount(double consumeAmount) {
            this.consumeAmount = consumeAmount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(double rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getRemainderAmount() {
            return remainderAmount;
        }

        public void setRemainderAmount(String remainderAmount) {
            this.remainderAmount = remainderAmount;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}

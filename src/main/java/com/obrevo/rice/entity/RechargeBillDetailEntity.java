package com.obrevo.rice.entity;

public class RechargeBillDetailEntity {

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

        private String commodityPayment;
        private String consumeAmount;
        private String consumpTion;
        private String createDate;
        private String rechargeAmount;
        private String remainderAmount;
        private String tradingmerchant;

        public String getCommodityPayment() {
            return commodityPayment;
        }

        public void setCommodityPayment(String commodityPayment) {
            this.commodityPayment = commodityPayment;
        }

        public String getConsumeAmount() {
            return consumeAmount;
        }

        public void setConsumeAmount(String consumeAmount) {
            this.consumeAmount = consumeAmount;
        }

        public String getConsumpTion() {
            return consumpTion;
        }

        public void setConsumpTion(String consumpTion) {
            this.consumpTion = consumpTion;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getRemainderAmount() {
            return remainderAmount;
        }

        public void setRemainderAmount(String remainderAmount) {
            this.remainderAmount = remainderAmount;
        }

        public String getTradingmerchant() {
            return tradingmerchant;
        }

        public void setTradingmerchant(String tradingmerchant) {
            this.tradingmerchant = tradingmerchant;
        }
    }
}

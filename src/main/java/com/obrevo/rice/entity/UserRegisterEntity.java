package com.obrevo.rice.entity;

import java.util.List;

public class UserRegisterEntity {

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

        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public static class CouponsBean {

            private String amount;
            private String couponName;
            private String effectDate;
            private String useCondition;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getEffectDate() {
                return effectDate;
            }

            public void setEffectDate(String effectDate) {
                this.effectDate = effectDate;
            }

            public String getUseCondition() {
                return useCondition;
            }

            public void setUseCondition(String useCondition) {
                this.useCondition = useCondition;
            }
        }
    }
}

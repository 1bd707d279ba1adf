package com.obrevo.rice.entity;

import java.io.Serializable;
import java.util.List;

public class UserRSBalanceEntity {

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

        private Expire6Bean expire_6;
        private String have_rsb;
        private List<RsqListBean> rsqList;
        private double total_amount;

        public Expire6Bean getExpire_6() {
            return expire_6;
        }

        public void setExpire_6(Expire6Bean expire_6) {
            this.expire_6 = expire_6;
        }

        public String getHave_rsb() {
            return have_rsb;
        }

        public void setHave_rsb(String have_rsb) {
            this.have_rsb = have_rsb;
        }

        public List<RsqListBean> getRsqList() {
            return rsqList;
        }

        public void setRsqList(List<RsqListBean> rsqList) {
            this.rsqList = rsqList;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public static class Expire6Bean {

            private double amount;
            private String end_date;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }
        }

        public static class RsqListBean implements Serializable {

            private double amount;
            private String end_date;
            private String is_soon_expire;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getIs_soon_expire() {
                return is_soon_expire;
            }

            public void setIs_soon_expire(String is_soon_expire) {
                this.is_soon_expire = is_soon_expire;
            }
        }
    }
}

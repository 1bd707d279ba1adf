package com.obrevo.rice.entity;

import java.util.List;

public class UnUsedCouponsEntity {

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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String couponAmount;
            private int couponDetailUsingStatus;
            private String couponName;
            private String placeDate;
            private String startAmount;

            public String getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                this.couponAmount = couponAmount;
            }

            public int getCouponDetailUsingStatus() {
                return couponDetailUsingStatus;
            }

            public void setCouponDetailUsingStatus(int couponDetailUsingStatus) {
                this.couponDetailUsingStatus = couponDetailUsingStatus;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getPlaceDate() {
                return placeDate;
            }

            public void setPlaceDate(String placeDate) {
                this.placeDate = placeDate;
            }

            public String getStartAmount() {
                return startAmount;
            }

            public void setStartAmount(String startAmount) {
                this.startAmount = startAmount;
            }
        }
    }
}

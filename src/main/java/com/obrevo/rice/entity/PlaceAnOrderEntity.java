/*
 * Holds the result of placing an order as plain mutable data. An envelope with a nullable Integer
 * code, a message and a DataBean sits on top; the DataBean carries a sign string, an OrderDataBean
 * with the order's details, and a DataSubBean reached through a second getData call. A caller
 * reads, for example, getData().getOrderData().getPaySum() or getData().getData().getAmount(),
 * checking each level for null, since every object reference here starts as null. orderId,
 * channelId and merchId appear in both nested beans, and nothing here keeps the two copies equal.
 */
package com.obrevo.rice.entity;

public class PlaceAnOrderEntity {

    /**
     * An Integer rather than an int, so it is null until set. Comparing it with an int, as in
     * getCode() == 0, unboxes it and throws NullPointerException when it is null. Comparing two
     * Integer objects with == tests identity, which can be false for equal values outside -128 to
     * 127.
     */
    private Integer code;
    private String message;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The nested bean is also named data, so the chain getData().getData() returns a
         * DataSubBean, not another DataBean.
         */
        private DataSubBean data;
        /**
         * Stored as given; nothing here computes it or checks it against the other fields.
         */
        private String sign;
        private OrderDataBean orderData;

        public DataSubBean getData() {
            return data;
        }

        public void setData(DataSubBean data) {
            this.data = data;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public OrderDataBean getOrderData() {
            return orderData;
        }

        public void setOrderData(OrderDataBean orderData) {
            this.orderData = orderData;
        }

        /**
         * The order's details. Most values, including the sums and the fields whose names start
         * with is, are kept as strings with no parsing here. Checks such as
         * "1".equals(getIsAliPay()) or Double.parseDouble(getOrderSum()) fall to the caller, and
         * no method here says which text counts as true. parseDouble throws NumberFormatException
         * on non-numeric text and NullPointerException on null.
         */
        public static class OrderDataBean {

            /**
             * Typed Object, so any value can be held; cast it only after an instanceof check.
             */
            private Object orderType;
            private String orderId;
            private String couponCount;
            private String decRsCount;
            private String orderSum;
            private String isWeixinPay;
            private String isBack;
            private String startTime;
            private String isBaiduPay;
            private String channelId;
            private String isCoupon;
            private String orderName;
            private String isAliPay;
            private String orderNo;
            private String serviceSum;
            private String rsPrice;
            /**
             * rsRealPay and paySum are Double objects while the related sums are strings. Both
             * start null, and assigning an unset one to a double unboxes it and throws
             * NullPointerException.
             */
            private Double rsRealPay;
            private String userId;
            private Double paySum;
            private String merchId;
            private String isRSCoinPay;
            private String canPayable;
            private String rsDiscount;
            private String lineDownPay;
            private String decRsCountPay;
            private String endTime;

            public Object getOrderType() {
                return orderType;
            }

            public void setOrderType(Object orderType) {
                this.orderType = orderType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(String couponCount) {
                this.couponCount = couponCount;
            }

            public String getDecRsCount() {
                return decRsCount;
            }

            public void setDecRsCount(String decRsCount) {
                this.decRsCount = decRsCount;
            }

            public String getOrderSum() {
                return orderSum;
            }

            public void setOrderSum(String orderSum) {
                this.orderSum = orderSum;
            }

            public String getIsWeixinPay() {
                return isWeixinPay;
            }

            public void setIsWeixinPay(String isWeixinPay) {
                this.isWeixinPay = isWeixinPay;
            }

            public String getIsBack() {
                return isBack;
            }

            public void setIsBack(String isBack) {
                this.isBack = isBack;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getIsBaiduPay() {
                return isBaiduPay;
            }

            public void setIsBaiduPay(String isBaiduPay) {
                this.isBaiduPay = isBaiduPay;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getIsCoupon() {
                return isCoupon;
            }

            public void setIsCoupon(String isCoupon) {
                this.isCoupon = isCoupon;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }

            public String getIsAliPay() {
                return isAliPay;
            }

            public void setIsAliPay(String isAliPay) {
                this.isAliPay = isAliPay;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getServiceSum() {
                return serviceSum;
            }

            public void setServiceSum(String serviceSum) {
                this.serviceSum = serviceSum;
            }

            public String getRsPrice() {
                return rsPrice;
            }

            public void setRsPrice(String rsPrice) {
                this.rsPrice = rsPrice;
            }

            public Double getRsRealPay() {
                return rsRealPay;
            }

            public void setRsRealPay(Double rsRealPay) {
                this.rsRealPay = rsRealPay;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public Double getPaySum() {
                return paySum;
            }

            public void setPaySum(Double paySum) {
                this.paySum = paySum;
            }

            public String getMerchId() {
                return merchId;
            }

            public void setMerchId(String merchId) {
                this.merchId = merchId;
            }

            public String getIsRSCoinPay() {
                return isRSCoinPay;
            }

            public void setIsRSCoinPay(String isRSCoinPay) {
                this.isRSCoinPay = isRSCoinPay;
            }

            public String getCanPayable() {
                return canPayable;
            }

            public void setCanPayable(String canPayable) {
                this.canPayable = canPayable;
            }

            public String getRsDiscount() {
                return rsDiscount;
            }

            public void setRsDiscount(String rsDiscount) {
                this.rsDiscount = rsDiscount;
            }

            public String getLineDownPay() {
                return lineDownPay;
            }

            public void setLineDownPay(String lineDownPay) {
                this.lineDownPay = lineDownPay;
            }

            public String getDecRsCountPay() {
                return decRsCountPay;
            }

            public void setDecRsCountPay(String decRsCountPay) {
                this.decRsCountPay = decRsCountPay;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * amount is an Integer with no fractional part, unlike the Double paySum in OrderDataBean,
         * and nothing here converts one to the other.
         */
        public static class DataSubBean {

            /**
             * Both Integer fields are null until set; unboxing either while null throws
             * NullPointerException.
             */
            private Integer amount;
            private Integer requestTime;
            /**
             * transTime is a String while requestTime is an Integer; nothing here relates or
             * converts the two.
             */
            private String transTime;
            /**
             * orderId, channelId and merchId repeat fields of OrderDataBean; setting one copy
             * leaves the other unchanged.
             */
            private String orderId;
            private String phone;
            /**
             * Stored as any string; no format check is made here.
             */
            private String notifyURL;
            private String channelId;
            private String merchId;

            public Integer getRequestTime() {
                return requestTime;
            }

            public void setRequestTime(Integer requestTime) {
                this.requestTime = requestTime;
            }

            public Integer getAmount() {
                return amount;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }

            public String getTransTime() {
                return transTime;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNotifyURL() {
                return notifyURL;
            }

            public void setNotifyURL(String notifyURL) {
                this.notifyURL = notifyURL;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getMerchId() {
                return merchId;
            }

            public void setMerchId(String merchId) {
                this.merchId = merchId;
            }
        }
    }
}

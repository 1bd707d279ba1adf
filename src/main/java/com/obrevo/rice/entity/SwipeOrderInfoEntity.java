package com.obrevo.rice.entity;

public class SwipeOrderInfoEntity {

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

        private Object data;
        private OrderDataBean orderData;
        private String sign;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public OrderDataBean getOrderData() {
            return orderData;
        }

        public void setOrderData(OrderDataBean orderData) {
            this.orderData = orderData;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public static class OrderDataBean {

            private String decRsCountPay;
            private String orderName;

            public String getDecRsCountPay() {
                return decRsCountPay;
            }

            public void setDecRsCountPay(String decRsCountPay) {
                this.decRsCountPay = decRsCountPay;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }
        }
    }
}

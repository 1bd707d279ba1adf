/*
 * Holds order-count summary data: an envelope with a string code, a message and a success flag,
 * plus a DataBean of eight int counters read through getData(). Setters store values as given and
 * getters return them, with no checks made and no totals computed.
 */
package com.obrevo.rice.entity;

public class OdyShoppingOrderEntity {

    private String code;
    private String message;
    /**
     * Primitive boolean, false until set, so an unset flag reads the same as an explicit failure.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until setData is called; check it before reading any counter through getData().
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All eight counters are primitive ints that read 0 until set, so a counter never set
         * looks the same as one set to 0. Nothing here checks that they are non-negative or adds
         * them up.
         */
        private int unEvaluate;
        private int unReceive;
        private int unDelivery;
        private int unPay;
        private int isAfter;
        private int unType;
        private int finished;
        private int waitUse;

        public int getUnEvaluate() {
            return unEvaluate;
        }

        public void setUnEvaluate(int unEvaluate) {
            this.unEvaluate = unEvaluate;
        }

        public int getUnReceive() {
            return unReceive;
        }

        public void setUnReceive(int unReceive) {
            this.unReceive = unReceive;
        }

        public int getUnDelivery() {
            return unDelivery;
        }

        public void setUnDelivery(int unDelivery) {
            this.unDelivery = unDelivery;
        }

        public int getUnPay() {
            return unPay;
        }

        public void setUnPay(int unPay) {
            this.unPay = unPay;
        }

        public int getIsAfter() {
            return isAfter;
        }

        public void setIsAfter(int isAfter) {
            this.isAfter = isAfter;
        }

        public int getUnType() {
            return unType;
        }

        public void setUnType(int unType) {
            this.unType = unType;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getWaitUse() {
            return waitUse;
        }

        public void setWaitUse(int waitUse) {
            this.waitUse = waitUse;
        }
    }
}

package com.obrevo.rice.shoppingmall.bean;

public class MallShoppingOrderEntity {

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

        private int waitPayCount;
        private int waitReceiveGoodsCount;

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(int waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public int getWaitReceiveGoodsCount() {
            return waitReceiveGoodsCount;
        }

        public void setWaitReceiveGoodsCount(int waitReceiveGoodsCount) {
            this.waitReceiveGoodsCount = waitReceiveGoodsCount;
        }
    }
}

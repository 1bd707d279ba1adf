package com.obrevo.rice.entity;

public class PropertyThreeEntity {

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

        private boolean hasOrNot;

        public boolean isHasOrNot() {
            return hasOrNot;
        }

        public void setHasOrNot(boolean hasOrNot) {
            this.hasOrNot = hasOrNot;
        }
    }
}

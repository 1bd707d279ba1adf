package com.obrevo.rice.entity;

public class RedutionEntity {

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

        private boolean hasAnyReduction;

        public boolean getHasAnyReduction() {
            return hasAnyReduction;
        }

        public void setHasAnyReduction(boolean hasAnyReduction) {
            this.hasAnyReduction = hasAnyReduction;
        }
    }
}

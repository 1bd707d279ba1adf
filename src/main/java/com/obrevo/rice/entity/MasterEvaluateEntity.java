package com.obrevo.rice.entity;

public class MasterEvaluateEntity {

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

        private String headImg;
        private MasterEvaluateBean masterEvaluate;
        private String masterId;
        private String masterName;
        private String satisfiedPercentage;
        private int totalCount;
        private boolean isOpen;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public MasterEvaluateBean getMasterEvaluate() {
            return masterEvaluate;
        }

        public void setMasterEvaluate(MasterEvaluateBean masterEvaluate) {
            this.masterEvaluate = masterEvaluate;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getSatisfiedPercentage() {
            return satisfiedPercentage;
        }

        public void setSatisfiedPercentage(String satisfiedPercentage) {
            this.satisfiedPercentage = satisfiedPercentage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public static class MasterEvaluateBean {

            private int satisfaction;

            public int getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(int satisfaction) {
                this.satisfaction = satisfaction;
            }
        }
    }
}

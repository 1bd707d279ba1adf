package com.obrevo.rice.entity;

public class PrivacyEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mallTopicUrl;

        public String getMallTopicUrl() {
            return mallTopicUrl;
        }

        public void setMallTopicUrl(String mallTopicUrl) {
            this.mallTopicUrl = mallTopicUrl;
        }
    }
}

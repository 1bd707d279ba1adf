package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class HomeAnnouncementEntity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private int jumpWay;
        private String webLinks;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getJumpWay() {
            return jumpWay;
        }

        public void setJumpWay(int jumpWay) {
            this.jumpWay = jumpWay;
        }

        public String getWebLinks() {
            return webLinks;
        }

        public void setWebLinks(String webLinks) {
            this.webLinks = webLinks;
        }
    }
}

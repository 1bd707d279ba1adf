package com.obrevo.rice.entity;

import java.util.List;

public class MyPartakeSecondHandEntity {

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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private int activityState;
            private String address;
            private String enrollExpireDate;
            private String enrollId;
            private int enrollNum;
            private String imgUrl;
            private String name;
            private String publishDate;

            public int getActivityState() {
                return activityState;
            }

            public void setActivityState(int activityState) {
                this.activityState = activityState;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEnrollExpireDate() {
                return enrollExpireDate;
            }

            public void setEnrollExpireDate(String enrollExpireDate) {
                this.enrollExpireDate = enrollExpireDate;
            }

            public String getEnrollId() {
                return enrollId;
            }

            public void setEnrollId(String enrollId) {
                this.enrollId = enrollId;
            }

            public int getEnrollNum() {
                return enrollNum;
            }

            public void setEnrollNum(int enrollNum) {
                this.enrollNum = enrollNum;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }
        }
    }
}

package com.obrevo.rice.entity;

import java.util.List;

public class BannerEntity {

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

        private String id;
        private String imgUrl;
        private int isHideHead;
        private int isNeedAccountToken;
        private int isNeedLogin;
        private int isRealName;
        private String linkUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHideHead() {
            return isHideHead;
        }

        public void setIsHideHead(int isHideHead) {
            this.isHideHead = isHideHead;
        }

        public int getIsNeedAccountToken() {
            return isNeedAccountToken;
        }

        public void setIsNeedAccountToken(int isNeedAccountToken) {
            this.isNeedAccountToken = isNeedAccountToken;
        }

        public int getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(int isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public int getIsRealName() {
            return isRealName;
        }

        public void setIsRealName(int isRealName) {
            this.isRealName = isRealName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}

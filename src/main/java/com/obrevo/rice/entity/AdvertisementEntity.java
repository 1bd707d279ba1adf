package com.obrevo.rice.entity;

import java.util.List;

public class AdvertisementEntity {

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

        private List<AdDatasBean> adDatas;
        private String moreUrl;
        private int moreUrlHide;

        public List<AdDatasBean> getAdDatas() {
            return adDatas;
        }

        public void setAdDatas(List<AdDatasBean> adDatas) {
            this.adDatas = adDatas;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }

        public int getMoreUrlHide() {
            return moreUrlHide;
        }

        public void setMoreUrlHide(int moreUrlHide) {
            this.moreUrlHide = moreUrlHide;
        }

        public static class AdDatasBean {

            private int id;
            private String imgUrl;
            private int isBindingHouse;
            private int isHideHead;
            private int isNeedAccountToken;
            private int isNeedLogin;
            private int isRealName;
            private int jumpState;
            private String linkUrl;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getIsBindingHouse() {
                return isBindingHouse;
            }

            public void setIsBindingHouse(int isBindingHouse) {
                this.isBindingHouse = isBindingHouse;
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

            public int getJumpState() {
                return jumpState;
            }

            public void setJumpState(int jumpState) {
                this.jumpState = jumpState;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

package com.obrevo.rice.entity;

import java.util.List;

public class ServiceEntity {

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

        private String categoryName;
        private String functionName;
        private String imgUrl;
        private int isBindingHouse;
        private int isHideHead;
        private int isNeedAccountToken;
        private int isNeedLogin;
        private int isRealName;
        private String linkUrl;
        private String nativeName;
        private String subheading;
        private int type;
        private boolean hasReduction;
        private boolean hasTip;
        private int isMiniLink;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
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

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getNativeName() {
            return nativeName;
        }

        public void setNativeName(String nativeName) {
            this.nativeName = nativeName;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isHasReduction() {
            return hasReduction;
        }

        public void setHasReduction(boolean hasReduction) {
            this.hasReduction = hasReduction;
        }

        public boolean isHasTip() {
            return hasTip;
        }

        public void setHasTip(boolean hasTip) {
            this.hasTip = hasTip;
        }

        public int getIsMiniLink() {
            return isMiniLink;
        }

        public void setIsMiniLink(int isMiniLink) {
            this.isMiniLink = isMiniLink;
        }
    }
}

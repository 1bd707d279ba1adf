package com.obrevo.rice.entity;

import java.util.List;

public class SecondHandActivitesEntity {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private ActivitiesBean activities;
        private PurchaseActivityBean purchaseActivity;

        public ActivitiesBean getActivities() {
            return activities;
        }

        public void setActivities(ActivitiesBean activities) {
            this.activities = activities;
        }

        public PurchaseActivityBean getPurchaseActivity() {
            return purchaseActivity;
        }

        public void setPurchaseActivity(PurchaseActivityBean purchaseActivity) {
            this.purchaseActivity = purchaseActivity;
        }

        public static class ActivitiesBean {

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
                private int enrollNum;
                private String imgUrl;
                private String linkUrl;
                private String name;
                private String publishDate;
                private String themeName;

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

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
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

                public String getThemeName() {
                    return themeName;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }
            }
        }

        public static class PurchaseActivityBean {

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

                private String imgUrl;
                private String linkUrl;
                private String listUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getListUrl() {
                    return listUrl;
                }

                public void setListUrl(String listUrl) {
                    this.listUrl = listUrl;
                }
            }
        }
    }
}

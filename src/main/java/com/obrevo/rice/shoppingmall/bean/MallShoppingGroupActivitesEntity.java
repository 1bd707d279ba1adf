package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class MallShoppingGroupActivitesEntity {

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

        private List<AllActivityBean> allActivity;
        private String linkUrl;
        private int orderCount;

        public List<AllActivityBean> getAllActivity() {
            return allActivity;
        }

        public void setAllActivity(List<AllActivityBean> allActivity) {
            this.allActivity = allActivity;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public static class AllActivityBean {

            private String largePicUrl;

            public String getLargePicUrl() {
                return largePicUrl;
            }

            public void setLargePicUrl(String largePicUrl) {
                this.largePicUrl = largePicUrl;
            }
        }
    }
}

package com.obrevo.rice.entity;

import java.util.List;

public class ShoppingCarEntity {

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

        private List<GroupListBean> groupList;
        private List<RecommendListBean> recommendList;
        private List<RsbListBean> rsbList;
        private List<SecKillListBean> secKillList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<RecommendListBean> recommendList) {
            this.recommendList = recommendList;
        }

        public List<RsbListBean> getRsbList() {
            return rsbList;
        }

        public void setRsbList(List<RsbListBean> rsbList) {
            this.rsbList = rsbList;
        }

        public List<SecKillListBean> getSecKillList() {
            return secKillList;
        }

        public void setSecKillList(List<SecKillListBean> secKillList) {
            this.secKillList = secKillList;
        }

        public static class GroupListBean {

            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class RecommendListBean {

            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class RsbListBean {

            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class SecKillListBean {

            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}

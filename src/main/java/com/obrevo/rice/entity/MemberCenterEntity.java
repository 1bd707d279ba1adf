package com.obrevo.rice.entity;

import java.math.BigDecimal;
import java.util.List;

public class MemberCenterEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String linkUrl;
        private List<ListBean> list;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int growthValue;
            private String iconUrl;
            private String levelName;
            private int nextGrowthValue;
            private QueryToLeveBean queryToLeve;
            private BigDecimal userValue;
            private boolean already;
            private boolean current;
            private boolean maxLevel;

            public int getGrowthValue() {
                return growthValue;
            }

            public void setGrowthValue(int growthValue) {
                this.growthValue = growthValue;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public int getNextGrowthValue() {
                return nextGrowthValue;
            }

            public void setNextGrowthValue(int nextGrowthValue) {
                this.nextGrowthValue = nextGrowthValue;
            }

            public QueryToLeveBean getQueryToLeve() {
                return queryToLeve;
            }

            public void setQueryToLeve(QueryToLeveBean queryToLeve) {
                this.queryToLeve = queryToLeve;
            }

            public BigDecimal getUserValue() {
                return userValue;
            }

            public void setUserValue(BigDecimal userValue) {
                this.userValue = userValue;
            }

            public boolean isAlready() {
                return already;
            }

            public void setAlready(boolean already) {
                this.already = already;
            }

            public boolean isCurrent() {
                return current;
            }

            public void setCurrent(boolean current) {
                this.current = current;
            }

            public boolean isMaxLevel() {
                return maxLevel;
            }

            public void setMaxLevel(boolean maxLevel) {
                this.maxLevel = maxLevel;
            }

            public static class QueryToLeveBean {

                private List<CouponsBean> coupons;
                private List<InterestsBean> interests;

                public List<CouponsBean> getCoupons() {
                    return coupons;
                }

                public void setCoupons(List<CouponsBean> coupons) {
                    this.coupons = coupons;
                }

                public List<InterestsBean> getInterests() {
                    return interests;
                }

                public void setInterests(List<InterestsBean> interests) {
                    this.interests = interests;
                }

                public static class CouponsBean {

                    private String endTime;
                    private String faceValue;
                    private String hermesId;
                    private int isReceive;
                    private int scope;
                    private String startTime;
                    private int subType;
                    private String title;
                    private String useLimit;

                    public String getEndTime() {
                        return endTime;
                    }

                    public void setEndTime(String endTime) {
                        this.endTime = endTime;
                    }

                    public String getFaceValue() {
                        return faceValue;
                    }

                    public void setFaceValue(String faceValue) {
                        this.faceValue = faceValue;
                    }

                    public String getHermesId() {
                        return hermesId;
                    }

                    public void setHermesId(String hermesId) {
                        this.hermesId = hermesId;
                    }

                    public int getIsReceive() {
                        return isReceive;
                    }

                    public void setIsReceive(int isReceive) {
                        this.isReceive = isReceive;
                    }

                    public int getScope() {
                        return scope;
                    }

                    public void setScope(int scope) {
                        this.scope = scope;
                    }

                    public String getStartTime() {
                        return startTime;
                    }

                    public void setStartTime(String startTime) {
                        this.startTime = startTime;
                    }

                    public int getSubType() {
                        return subType;
                    }

                    public void setSubType(int subType) {
                        this.subType = subType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getUseLimit() {
                        return useLimit;
                    }

                    public void setUseLimit(String useLimit) {
                        this.useLimit = useLimit;
                    }
                }

                public static class InterestsBean {

                    private String information;
                    private String linkUrl;
                    private String name;

                    public String getInformation() {
                        return information;
                    }

                    public void setInformation(String information) {
                        this.information = information;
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
                }
            }
        }
    }
}

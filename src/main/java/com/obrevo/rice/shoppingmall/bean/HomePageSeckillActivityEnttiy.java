/*
 * Models a nested response: a status code and a message on the outside, a data wrapper holding one
 * activity record, and that record holding a list of product records. A reader walks getData, then
 * getKillActivity, then getProducts. Each of these links starts null, so any step can return null
 * before its setter runs. All the classes are plain mutable holders: getters return the field as
 * stored, and setters replace it with no validation, parsing or copying. The nested classes are
 * static, so each can be built on its own without an outer instance.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

/**
 * 首页限时抢购接口的实体类
 */

public class HomePageSeckillActivityEnttiy {

    /**
     * This code is an int, so a missing code reads as 0. HomePageSkillEntity keeps its code as a
     * String instead, so the two codes cannot be compared directly.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reading the activity.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps a single activity rather than a list, and getKillActivity returns null until it is
     * set.
     */
    public static class DataBean {

        private KillActivityBean killActivity;

        public KillActivityBean getKillActivity() {
            return killActivity;
        }

        public void setKillActivity(KillActivityBean killActivity) {
            this.killActivity = killActivity;
        }

        /**
         * Holds one activity's schedule and its products. The date and time values are plain
         * Strings that are never parsed here, so their format is not checked. Ordering them as
         * Strings is lexical: "9:00" sorts after "10:00" because '9' is greater than '1'.
         */
        public static class KillActivityBean {

            /**
             * pageNumber and limit are plain ints with no range check, so zero or negative values
             * are stored as given.
             */
            private int pageNumber;
            private int limit;
            private int id;
            /**
             * killDate, killTime, startDate and endDate are kept separately, and nothing here
             * links them, so a start after an end is stored as given.
             */
            private String killDate;
            private String killTime;
            private String startDate;
            private String endDate;
            private String activityDetail;
            /**
             * status and activityState are two independent ints. Both default to 0, and setting
             * one never changes the other.
             */
            private int status;
            private int activityState;
            /**
             * The list reference is stored as passed in, not copied. Adding to the list that
             * getProducts returns therefore changes this activity's products. The field is null
             * until setProducts runs.
             */
            private List<ProductsBean> products;

            public int getPageNumber() {
                return pageNumber;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getKillDate() {
                return killDate;
            }

            public void setKillDate(String killDate) {
                this.killDate = killDate;
            }

            public String getKillTime() {
                return killTime;
            }

            public void setKillTime(String killTime) {
                this.killTime = killTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getActivityDetail() {
                return activityDetail;
            }

            public void setActivityDetail(String activityDetail) {
                this.activityDetail = activityDetail;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getActivityState() {
                return activityState;
            }

            public void setActivityState(int activityState) {
                this.activityState = activityState;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * One product in the activity. The prices are doubles, so they hold binary
             * approximations: 0.1 + 0.2 evaluates to 0.30000000000000004. The price fields cannot
             * be null and read 0.0 when unset.
             */
            public static class ProductsBean {

                /**
                 * currentTime is only a stored String; this class never reads the system clock.
                 */
                private String currentTime;
                /**
                 * These pageNumber and limit fields share names with the enclosing activity's
                 * fields but are separate, so setting one never changes the other.
                 */
                private int pageNumber;
                private int limit;
                /**
                 * Two ids are kept, productForKillId and productId. Both are ints, so ids beyond
                 * 2147483647 do not fit, unlike the long ids in HomePageSkillEntity.
                 */
                private int productForKillId;
                private int productId;
                private String upperNo;
                private String productName;
                private double marketPrice;
                private double sellPrice;
                /**
                 * settleWay and settleAmount are ints, so settleAmount holds whole numbers only,
                 * with no fractional part, unlike the double prices.
                 */
                private int settleWay;
                private int settleAmount;
                /**
                 * stock and leftStock are set independently, and either setter accepts any int,
                 * including negatives.
                 */
                private int stock;
                private int leftStock;
                private int status;
                /**
                 * isAllowRefund, productIsDelete, selfGood and isActivity are ints rather than
                 * booleans. They can hold any value, not just 0 and 1, and each defaults to 0.
                 */
                private int isAllowRefund;
                /**
                 * createDate is a String, so any format passes through unchecked.
                 */
                private String createDate;
                private String productIntroduction;
                private String picProductSmall;
                private String specification;
                private int productIsDelete;
                private int selfGood;
                private int isActivity;
                /**
                 * productShoppingcarNum and buyNum are separate counters, and neither setter
                 * updates the other.
                 */
                private int productShoppingcarNum;
                private int kindCode;
                private int buyNum;
                /**
                 * Typed as List<?>, so elements come back as Object and need a cast. Through this
                 * type, nothing except null can be added to the list.
                 */
                private List<?> productSpecification;

                public String getCurrentTime() {
                    return currentTime;
                }

                public void setCurrentTime(String currentTime) {
                    this.currentTime = currentTime;
                }

                public int getPageNumber() {
                    return pageNumber;
                }

                public void setPageNumber(int pageNumber) {
                    this.pageNumber = pageNumber;
                }

                public int getLimit() {
                    return limit;
                }

                public void setLimit(int limit) {
                    this.limit = limit;
                }

                public int getProductForKillId() {
                    return productForKillId;
                }

                public void setProductForKillId(int productForKillId) {
                    this.productForKillId = productForKillId;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public String getUpperNo() {
                    return upperNo;
                }

                public void setUpperNo(String upperNo) {
                    this.upperNo = upperNo;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public double getSellPrice() {
                    return sellPrice;
                }

                public void setSellPrice(double sellPrice) {
                    this.sellPrice = sellPrice;
                }

                public int getSettleWay() {
                    return settleWay;
                }

                public void setSettleWay(int settleWay) {
                    this.settleWay = settleWay;
                }

                public int getSettleAmount() {
                    return settleAmount;
                }

                public void setSettleAmount(int settleAmount) {
                    this.settleAmount = settleAmount;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public int getLeftStock() {
                    return leftStock;
                }

                public void setLeftStock(int leftStock) {
                    this.leftStock = leftStock;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getIsAllowRefund() {
                    return isAllowRefund;
                }

                public void setIsAllowRefund(int isAllowRefund) {
                    this.isAllowRefund = isAllowRefund;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getProductIntroduction() {
                    return productIntroduction;
                }

                public void setProductIntroduction(String productIntroduction) {
                    this.productIntroduction = productIntroduction;
                }

                public String getPicProductSmall() {
                    return picProductSmall;
                }

                public void setPicProductSmall(String picProductSmall) {
                    this.picProductSmall = picProductSmall;
                }

                public String getSpecification() {
                    return specification;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public int getProductIsDelete() {
                    return productIsDelete;
                }

                public void setProductIsDelete(int productIsDelete) {
                    this.productIsDelete = productIsDelete;
                }

                public int getSelfGood() {
                    return selfGood;
                }

                public void setSelfGood(int selfGood) {
                    this.selfGood = selfGood;
                }

                public int getIsActivity() {
                    return isActivity;
                }

                public void setIsActivity(int isActivity) {
                    this.isActivity = isActivity;
                }

                public int getProductShoppingcarNum() {
                    return productShoppingcarNum;
                }

                public void setProductShoppingcarNum(int productShoppingcarNum) {
                    this.productShoppingcarNum = productShoppingcarNum;
                }

                public int getKindCode() {
                    return kindCode;
                }

                public void setKindCode(int kindCode) {
                    this.kindCode = kindCode;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }

                public List<?> getProductSpecification() {
                    return productSpecification;
                }

                public void setProductSpecification(List<?> productSpecification) {
                    this.productSpecification = productSpecification;
                }
            }
        }
    }
}

/*
 * Models a second nested response: a success flag, a String code and a message wrap a data block
 * of time values and a list of product records. Each product record may carry a list of child
 * records of its own. A reader goes to getData, then getMpList, then getChildren on each entry.
 * Each reference starts null and stays null until its setter runs. Child records are flatter than
 * their parents: their own children field is an Object, so typed nesting stops at two levels.
 * Every class only stores and returns values, with no checking or copying.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class HomePageSkillEntity {

    /**
     * A primitive boolean, so it reads false when unset. Its getter follows the JavaBeans
     * is-prefix for booleans: isSuccess rather than getSuccess.
     */
    private boolean success;
    /**
     * A String here, not the int used in HomePageSeckillActivityEnttiy. Compare codes with equals,
     * because == on Strings compares references.
     */
    private String code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
     * Every time-like field here is a String, including dateTimeInMillis. Arithmetic on it needs
     * Long.parseLong, which throws NumberFormatException when the text is null or not a whole
     * number, such as "1.5".
     */
    public static class DataBean {

        /**
         * dateTime, nowTime, time, endTime and endDateTime are separate Strings. Nothing here
         * derives one from another, so each must be set on its own.
         */
        private String dateTime;
        private String nowTime;
        private String dateTimeInMillis;
        private String time;
        /**
         * status is an int defaulting to 0. Unlike the Object status on ChildrenBean, it cannot be
         * null.
         */
        private int status;
        private String endTime;
        private String endDateTime;
        /**
         * Stored as the exact list passed to setMpList. Later changes to that list, or to the list
         * that getMpList returns, show up here.
         */
        private List<MpListBean> mpList;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public String getDateTimeInMillis() {
            return dateTimeInMillis;
        }

        public void setDateTimeInMillis(String dateTimeInMillis) {
            this.dateTimeInMillis = dateTimeInMillis;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public List<MpListBean> getMpList() {
            return mpList;
        }

        public void setMpList(List<MpListBean> mpList) {
            this.mpList = mpList;
        }

        /**
         * One product record. Its ids are longs, so values beyond the int range, up to
         * 9223372036854775807, fit, unlike the int ids in HomePageSeckillActivityEnttiy.
         */
        public static class MpListBean {

            /**
             * hermesId and scheduleId are independent longs, and both read 0 when never set.
             */
            private long hermesId;
            private long scheduleId;
            /**
             * type and subType are ints with no range check.
             */
            private int type;
            private int subType;
            private long mpId;
            private long storeId;
            private long merchantMpId;
            /**
             * mpCode and mpName start null, so a caller that reads them before they are set must
             * handle null.
             */
            private String mpCode;
            private String mpName;
            /**
             * productSalePrice and hermesPrice are doubles, so they cannot be null and read 0.0
             * when unset. The child record keeps productSalePrice as an Object instead, so the two
             * fields cannot be read the same way.
             */
            private double productSalePrice;
            private double hermesPrice;
            private String mpMainPicture;
            /**
             * storeLimit and storeSold are set independently, and either setter accepts any int. A
             * figure such as storeLimit - storeSold can therefore go negative: for example, 10 -
             * 12 = -2.
             */
            private int storeLimit;
            private int storeSold;
            /**
             * notifyApplied and applyNotifyNum are typed Object, so each comes back as whatever
             * was set. Each needs an instanceof check before a cast to avoid ClassCastException.
             */
            private Object notifyApplied;
            private Object applyNotifyNum;
            /**
             * soldOut is an int rather than a boolean, so values other than 0 and 1 are accepted.
             */
            private int soldOut;
            private int status;
            /**
             * The list reference is kept as given, and it is null until setChildren runs. An empty
             * list is stored as empty, not turned into null.
             */
            private List<ChildrenBean> children;

            public long getHermesId() {
                return hermesId;
            }

            public void setHermesId(long hermesId) {
                this.hermesId = hermesId;
            }

            public long getScheduleId() {
                return scheduleId;
            }

            public void setScheduleId(long scheduleId) {
                this.scheduleId = scheduleId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSubType() {
                return subType;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }

            public long getMpId() {
                return mpId;
            }

            public void setMpId(long mpId) {
                this.mpId = mpId;
            }

            public long getStoreId() {
                return storeId;
            }

            public void setStoreId(long storeId) {
                this.storeId = storeId;
            }

            public long getMerchantMpId() {
                return merchantMpId;
            }

            public void setMerchantMpId(long merchantMpId) {
                this.merchantMpId = merchantMpId;
            }

            public String getMpCode() {
                return mpCode;
            }

            public void setMpCode(String mpCode) {
                this.mpCode = mpCode;
            }

            public String getMpName() {
                return mpName;
            }

            public void setMpName(String mpName) {
                this.mpName = mpName;
            }

            public double getProductSalePrice() {
                return productSalePrice;
            }

            public void setProductSalePrice(double productSalePrice) {
                this.productSalePrice = productSalePrice;
            }

            public double getHermesPrice() {
                return hermesPrice;
            }

            public void setHermesPrice(double hermesPrice) {
                this.hermesPrice = hermesPrice;
            }

            public String getMpMainPicture() {
                return mpMainPicture;
            }

            public void setMpMainPicture(String mpMainPicture) {
                this.mpMainPicture = mpMainPicture;
            }

            public int getStoreLimit() {
                return storeLimit;
            }

            public void setStoreLimit(int storeLimit) {
                this.storeLimit = storeLimit;
            }

            public int getStoreSold() {
                return storeSold;
            }

            public void setStoreSold(int storeSold) {
                this.storeSold = storeSold;
            }

            public Object getNotifyApplied() {
                return notifyApplied;
            }

            public void setNotifyApplied(Object notifyApplied) {
                this.notifyApplied = notifyApplied;
            }

            public Object getApplyNotifyNum() {
                return applyNotifyNum;
            }

            public void setApplyNotifyNum(Object applyNotifyNum) {
                this.applyNotifyNum = applyNotifyNum;
            }

            public int getSoldOut() {
                return soldOut;
            }

            public void setSoldOut(int soldOut) {
                this.soldOut = soldOut;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * A child record with the same field names as MpListBean but looser types.
             * productSalePrice, mpMainPicture, status, notifyApplied, applyNotifyNum and children
             * are Object, so code that reads them like the parent's fields must check the runtime
             * type first.
             */
            public static class ChildrenBean {

                /**
                 * The ids keep the long type of the parent record, so values moved between parent
                 * and child need no conversion.
                 */
                private long hermesId;
                private long scheduleId;
                private int type;
                private int subType;
                private long mpId;
                private long storeId;
                private long merchantMpId;
                private String mpCode;
                private String mpName;
                /**
                 * Object rather than double, so this price can be null, while the parent's
                 * productSalePrice reads 0.0 when unset. A cast to Double on a null gives null,
                 * and unboxing that null throws NullPointerException.
                 */
                private Object productSalePrice;
                /**
                 * hermesPrice stays a double here, so it reads 0.0 when unset, the same as on the
                 * parent.
                 */
                private double hermesPrice;
                /**
                 * Object rather than String, so it needs a type check before it is used as text.
                 */
                private Object mpMainPicture;
                private int storeLimit;
                private int storeSold;
                /**
                 * status is an Object here but an int on MpListBean, so an unset child status is
                 * null where an unset parent status is 0.
                 */
                private Object status;
                private Object notifyApplied;
                private Object applyNotifyNum;
                /**
                 * Typed Object, not a list, so a further level of children is not exposed as
                 * records. Any value set here comes back uncast.
                 */
                private Object children;
                /**
                 * soldOut is an int here too, reading 0 when unset, the same as on the parent.
                 */
                private int soldOut;

                public long getHermesId() {
                    return hermesId;
                }

                public void setHermesId(long hermesId) {
                    this.hermesId = hermesId;
                }

                public long getScheduleId() {
                    return scheduleId;
                }

                public void setScheduleId(long scheduleId) {
                    this.scheduleId = scheduleId;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getSubType() {
                    return subType;
                }

                public void setSubType(int subType) {
                    this.subType = subType;
                }

                public long getMpId() {
                    return mpId;
                }

                public void setMpId(long mpId) {
                    this.mpId = mpId;
                }

                public long getStoreId() {
                    return storeId;
                }

                public void setStoreId(long storeId) {
                    this.storeId = storeId;
                }

                public long getMerchantMpId() {
                    return merchantMpId;
                }

                public void setMerchantMpId(long merchantMpId) {
                    this.merchantMpId = merchantMpId;
                }

                public String getMpCode() {
                    return mpCode;
                }

                public void setMpCode(String mpCode) {
                    this.mpCode = mpCode;
                }

                public String getMpName() {
                    return mpName;
                }

                public void setMpName(String mpName) {
                    this.mpName = mpName;
                }

                public Object getProductSalePrice() {
                    return productSalePrice;
                }

                public void setProductSalePrice(Object productSalePrice) {
                    this.productSalePrice = productSalePrice;
                }

                public double getHermesPrice() {
                    return hermesPrice;
                }

                public void setHermesPrice(double hermesPrice) {
                    this.hermesPrice = hermesPrice;
                }

                public Object getMpMainPicture() {
                    return mpMainPicture;
                }

                public void setMpMainPicture(Object mpMainPicture) {
                    this.mpMainPicture = mpMainPicture;
                }

                public int getStoreLimit() {
                    return storeLimit;
                }

                public void setStoreLimit(int storeLimit) {
                    this.storeLimit = storeLimit;
                }

                public int getStoreSold() {
                    return storeSold;
                }

                public void setStoreSold(int storeSold) {
                    this.storeSold = storeSold;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public Object getNotifyApplied() {
                    return notifyApplied;
                }

                public void setNotifyApplied(Object notifyApplied) {
                    this.notifyApplied = notifyApplied;
                }

                public Object getApplyNotifyNum() {
                    return applyNotifyNum;
                }

                public void setApplyNotifyNum(Object applyNotifyNum) {
                    this.applyNotifyNum = applyNotifyNum;
                }

                public Object getChildren() {
                    return children;
                }

                public void setChildren(Object children) {
                    this.children = children;
                }

                public int getSoldOut() {
                    return soldOut;
                }

                public void setSoldOut(int soldOut) {
                    this.soldOut = soldOut;
                }
            }
        }
    }
}

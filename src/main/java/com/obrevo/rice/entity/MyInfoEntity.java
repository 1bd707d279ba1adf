/*
 * Holds one account-profile result as plain mutable data: a top-level envelope with an int code, a
 * message and a nested DataBean, which carries the account's identifiers, balances, counters and
 * link strings. No method computes or validates anything. Each setter overwrites its field and
 * each getter returns the last value set, so the caller decides what code values mean and reads
 * the profile through getData() and then the DataBean getters. Nothing is synchronized, so an
 * instance shared between threads needs outside coordination.
 */
package com.obrevo.rice.entity;

public class MyInfoEntity {

    /**
     * A primitive int, so it reads 0 until set; a response that never sets it cannot be told apart
     * from one that sets it to 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so a caller writing getData().getMobile() must check getData()
     * for null first, or the chained call throws NullPointerException.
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
     * Static nested class, so it can be created without an outer instance, as in new
     * MyInfoEntity.DataBean(), and then attached with setData.
     */
    public static class DataBean {

        private int accountId;
        private String mobile;
        private String yzOPenId;
        private String messageLink;
        /**
         * Unlike the sibling fields, this one starts with a capital letter while its accessors are
         * getShoppingLink and setShoppingLink. Tools that go by field names see ShoppingLink, and
         * tools that go by bean properties see shoppingLink. Renaming either side changes what
         * those tools match.
         */
        private String ShoppingLink;
        private String houseLink;
        private String levelName;
        private String headImgUrl;
        private String requiresLink;
        private String offersLink;
        private String orderLink;
        private String collectionLink;
        private String shippingAddressLink;
        private String friendsLink;
        private String repairsLink;
        private String myCardBag;
        private String nickName;
        private String idNo;
        /**
         * The int counters and flags in this class default to 0 when never set, so 0 also stands
         * for a missing value.
         */
        private int soonToExpireRSB;
        /**
         * Doubles hold binary fractions, so an amount such as 0.1 is stored only approximately and
         * sums of many values can drift; no rounding is applied here.
         */
        private double points;
        private double prepaidBalance;
        private int couponNum;
        /**
         * Stored as a raw int; no method here interprets its values.
         */
        private int authFlag;
        private String registrationId;
        private String shGoods;

        /**
         * The getters and setters below pass values straight through with no checks, so null
         * strings and negative numbers are kept as given.
         */
        public double getPrepaidBalance() {
            return prepaidBalance;
        }

        public void setPrepaidBalance(double prepaidBalance) {
            this.prepaidBalance = prepaidBalance;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }


        public String getYzOPenId() {
            return yzOPenId;
        }

        public void setYzOPenId(String yzOPenId) {
            this.yzOPenId = yzOPenId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getShippingAddressLink() {
            return shippingAddressLink;
        }

        public void setShippingAddressLink(String shippingAddressLink) {
            this.shippingAddressLink = shippingAddressLink;
        }

        public String getMyCardBag() {
            return myCardBag;
        }

        public void setMyCardBag(String myCardBag) {
            this.myCardBag = myCardBag;
        }

        public String getRepairsLink() {
            return repairsLink;
        }

        public void setRepairsLink(String repairsLink) {
            this.repairsLink = repairsLink;
        }

        public int getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(int authFlag) {
            this.authFlag = authFlag;
        }

        public String getFriendsLink() {
            return friendsLink;
        }

        public void setFriendsLink(String friendsLink) {
            this.friendsLink = friendsLink;
        }

        public int getSoonToExpireRSB() {
            return soonToExpireRSB;
        }

        public void setSoonToExpireRSB(int soonToExpireRSB) {
            this.soonToExpireRSB = soonToExpireRSB;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMessageLink() {
            return messageLink;
        }

        public void setMessageLink(String messageLink) {
            this.messageLink = messageLink;
        }

        public String getShGoods() {
            return shGoods;
        }

        public void setShGoods(String shGoods) {
            this.shGoods = shGoods;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getShoppingLink() {
            return ShoppingLink;
        }

        public void setShoppingLink(String ShoppingLink) {
            this.ShoppingLink = ShoppingLink;
        }

        public String getHouseLink() {
            return houseLink;
        }

        public void setHouseLink(String houseLink) {
            this.houseLink = houseLink;
        }

        public String getRequiresLink() {
            return requiresLink;
        }

        public void setRequiresLink(String requiresLink) {
            this.requiresLink = requiresLink;
        }

        public String getOffersLink() {
            return offersLink;
        }

        public void setOffersLink(String offersLink) {
            this.offersLink = offersLink;
        }

        public String getOrderLink() {
            return orderLink;
        }

        public void setOrderLink(String orderLink) {
            this.orderLink = orderLink;
        }

        public String getCollectionLink() {
            return collectionLink;
        }

        public void setCollectionLink(String collectionLink) {
            this.collectionLink = collectionLink;
        }
    }
}

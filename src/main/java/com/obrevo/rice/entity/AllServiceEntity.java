/*
 * Holds a response made of an int code, a message string and a DataBean that groups three item
 * lists named dealer, financial and life. Each list holds its own nested class, and the three
 * classes carry the same seven fields: a function name, an image URL, a link URL and four int
 * flags. Every object here only stores and returns values through getters and setters. Nothing is
 * computed, checked or copied.
 */
package com.obrevo.rice.entity;

import java.util.List;

/**
 * Until setters run, code is 0 and data and message are null, so a caller reading
 * getData().getLife() must check data for null first.
 */
public class AllServiceEntity {

    /**
     * Stored as a plain int with no range check; the default is 0, so an object never given a code
     * cannot be told apart from one given 0.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean instance that was set, so changes made through it are seen by
     * every holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups the three item lists, each stored by reference, so a list passed to a setter and
     * later changed by the caller changes here too. Any of the three is null when never set, and
     * an empty list is kept as given.
     */
    public static class DataBean {
        private List<DealerBean> dealer;
        private List<FinancialBean> financial;
        private List<LifeBean> life;

        public List<FinancialBean> getFinancial() {
            return financial;
        }

        public void setFinancial(List<FinancialBean> financial) {
            this.financial = financial;
        }

        public List<DealerBean> getDealer() {
            return dealer;
        }

        public void setDealer(List<DealerBean> dealer) {
            this.dealer = dealer;
        }

        public List<LifeBean> getLife() {
            return life;
        }

        public void setLife(List<LifeBean> life) {
            this.life = life;
        }

        /**
         * Item in the life list. Its fields match DealerBean and FinancialBean exactly, but the
         * three classes share no supertype besides Object, so code handling items from all three
         * lists must treat each class on its own or copy fields across.
         */
        public static class LifeBean {

            private String functionName;
            private String imgUrl;
            /**
             * The four is-prefixed flags are ints, not booleans: any int is accepted and the
             * default is 0, so a caller testing them must decide how to treat values other than 0
             * and 1.
             */
            private int isHideHead;
            private int isNeedAccountToken;
            private int isNeedLogin;
            private int isRealName;
            /**
             * Held as a String with no format check; an empty or null value is stored as given.
             */
            private String linkUrl;

            public int getIsHideHead() {
                return isHideHead;
            }

            public void setIsHideHead(int isHideHead) {
                this.isHideHead = isHideHead;
            }

            public int getIsRealName() {
                return isRealName;
            }

            public void setIsRealName(int isRealName) {
                this.isRealName = isRealName;
            }

            public int getIsNeedLogin() {
                return isNeedLogin;
            }

            public void setIsNeedLogin(int isNeedLogin) {
                this.isNeedLogin = isNeedLogin;
            }

            public int getIsNeedAccountToken() {
                return isNeedAccountToken;
            }

            public void setIsNeedAccountToken(int isNeedAccountToken) {
                this.isNeedAccountToken = isNeedAccountToken;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * Item in the dealer list, with the same seven fields as LifeBean; its accessors are
         * declared in a different order but behave the same.
         */
        public static class DealerBean {
            private String functionName;
            private String imgUrl;
            private int isHideHead;
            private int isNeedAccountToken;
            private int isNeedLogin;
            private int isRealName;
            private String linkUrl;

            public int getIsHideHead() {
                return isHideHead;
            }

            public void setIsHideHead(int isHideHead) {
                this.isHideHead = isHideHead;
            }

            public int getIsNeedLogin() {
                return isNeedLogin;
            }

            public int getIsRealName() {
                return isRealName;
            }

            public void setIsRealName(int isRealName) {
                this.isRealName = isRealName;
            }

            public void setIsNeedLogin(int isNeedLogin) {
                this.isNeedLogin = isNeedLogin;
            }

            public int getIsNeedAccountToken() {
                return isNeedAccountToken;
            }

            public void setIsNeedAccountToken(int isNeedAccountToken) {
                this.isNeedAccountToken = isNeedAccountToken;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * Item in the financial list; a change to the shared field set has to be repeated in
         * LifeBean and DealerBean to keep the three item types alike.
         */
        public static class FinancialBean {
            private String functionName;
            private String imgUrl;
            private int isHideHead;
            private int isNeedAccountToken;
            private int isNeedLogin;
            private int isRealName;
            private String linkUrl;

            public int getIsHideHead() {
                return isHideHead;
            }

            public void setIsHideHead(int isHideHead) {
                this.isHideHead = isHideHead;
            }

            public int getIsRealName() {
                return isRealName;
            }

            public void setIsRealName(int isRealName) {
                this.isRealName = isRealName;
            }

            public int getIsNeedLogin() {
                return isNeedLogin;
            }

            public void setIsNeedLogin(int isNeedLogin) {
                this.isNeedLogin = isNeedLogin;
            }

            public int getIsNeedAccountToken() {
                return isNeedAccountToken;
            }

            public void setIsNeedAccountToken(int isNeedAccountToken) {
                this.isNeedAccountToken = isNeedAccountToken;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}

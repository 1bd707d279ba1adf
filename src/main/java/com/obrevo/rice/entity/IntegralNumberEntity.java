/*
 * Holds a summary response: a success flag, a text code, a message and a DataBean of per-account
 * figures. The DataBean mixes int counts, double amounts and untyped Object fields. It also nests
 * a ClassMessageDTOBean holding a level record with growth values and three boolean markers. All
 * classes only store and return what setters put in, and no value is derived from another.
 */
package com.obrevo.rice.entity;

/**
 * Defaults are success false and null code, message and data; callers reaching into getData() must
 * check for null.
 */
public class IntegralNumberEntity {

    private boolean success;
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

    /**
     * Returns the stored DataBean itself, not a copy, so edits through it change this entity.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The four count fields are ints defaulting to 0, so an unset count looks the same as a
         * count of zero.
         */
        private int bankCardNum;
        /**
         * integration and balanceAmount are doubles, so decimal amounts are held as the nearest
         * binary value; for example 0.1 plus 0.2 yields 0.30000000000000004 if a caller sums them.
         */
        private double integration;
        private int pickingCardNum;
        /**
         * commission, interestCenter, couponCenter and interestsNum are Objects; callers need an
         * instanceof check before any cast, since a mismatched cast throws ClassCastException.
         */
        private Object commission;
        private int giftCardNum;
        private int discountCouponNum;
        private double balanceAmount;
        private Object interestCenter;
        private Object couponCenter;
        /**
         * Nested level record, null until set, so getClassMessageDTO() must be null-checked before
         * reading its fields.
         */
        private ClassMessageDTOBean classMessageDTO;
        private Object interestsNum;

        public Object getInterestsNum() {
            return interestsNum;
        }

        public void setInterestsNum(Object interestsNum) {
            this.interestsNum = interestsNum;
        }

        public int getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(int bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public double getIntegration() {
            return integration;
        }

        public void setIntegration(double integration) {
            this.integration = integration;
        }

        public int getPickingCardNum() {
            return pickingCardNum;
        }

        public void setPickingCardNum(int pickingCardNum) {
            this.pickingCardNum = pickingCardNum;
        }

        public Object getCommission() {
            return commission;
        }

        public void setCommission(Object commission) {
            this.commission = commission;
        }

        public int getGiftCardNum() {
            return giftCardNum;
        }

        public void setGiftCardNum(int giftCardNum) {
            this.giftCardNum = giftCardNum;
        }

        public int getDiscountCouponNum() {
            return discountCouponNum;
        }

        public void setDiscountCouponNum(int discountCouponNum) {
            this.discountCouponNum = discountCouponNum;
        }

        public double getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(double balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public Object getInterestCenter() {
            return interestCenter;
        }

        public void setInterestCenter(Object interestCenter) {
            this.interestCenter = interestCenter;
        }

        public Object getCouponCenter() {
            return couponCenter;
        }

        public void setCouponCenter(Object couponCenter) {
            this.couponCenter = couponCenter;
        }

        public ClassMessageDTOBean getClassMessageDTO() {
            return classMessageDTO;
        }

        public void setClassMessageDTO(ClassMessageDTOBean classMessageDTO) {
            this.classMessageDTO = classMessageDTO;
        }

        /**
         * Level record. growthValue and nextGrowthValue are separate ints and userValue a double;
         * nothing here computes a gap between them, so a caller wanting one, for example 500 minus
         * 320 giving 180, works it out itself.
         */
        public static class ClassMessageDTOBean {

            /**
             * long id, so values above the int range fit; default 0.
             */
            private long id;
            /**
             * memberType is a plain int with no range check.
             */
            private int memberType;
            private String levelName;
            private String iconUrl;
            private int nextGrowthValue;
            private int growthValue;
            private double userValue;
            /**
             * already, current and maxLevel are independent booleans defaulting to false; no rule
             * here stops more than one being true at once.
             */
            private boolean already;
            private boolean current;
            private boolean maxLevel;
            /**
             * Untyped Object, null until set, read back through getQueryToLeve.
             */
            private Object queryToLeve;

            public boolean isMaxLevel() {
                return maxLevel;
            }

            public void setMaxLevel(boolean maxLevel) {
                this.maxLevel = maxLevel;
            }

            public boolean isCurrent() {
                return current;
            }

            public void setCurrent(boolean current) {
                this.current = current;
            }

            public double getUserValue() {
                return userValue;
            }

            public void setUserValue(double userValue) {
                this.userValue = userValue;
            }

            public boolean isAlready() {
                return already;
            }

            public void setAlready(boolean already) {
                this.already = already;
            }

            public int getNextGrowthValue() {
                return nextGrowthValue;
            }

            public void setNextGrowthValue(int nextGrowthValue) {
                this.nextGrowthValue = nextGrowthValue;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getMemberType() {
                return memberType;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public int getGrowthValue() {
                return growthValue;
            }

            public void setGrowthValue(int growthValue) {
                this.growthValue = growthValue;
            }

            public Object getQueryToLeve() {
                return queryToLeve;
            }

            public void setQueryToLeve(Object queryToLeve) {
                this.queryToLeve = queryToLeve;
            }
        }
    }
}

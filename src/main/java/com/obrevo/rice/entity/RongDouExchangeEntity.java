/*
 * Holds a response as mutable beans: a success flag, a string code, a message and a list of item
 * entries, each with prices, a RongDou amount, flags and a nested price and stock object that may
 * list point-price entries. Similar names carry different types at different levels:
 * salePriceWithTax is a BigDecimal on the entry but a String in the nested object, and
 * pointPriceVO is an Object on the entry but a typed list in the nested object. Getters return
 * stored references and setters store the given ones, with no copying, defaulting or validation.
 */
package com.obrevo.rice.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Envelope whose data is a list, so several entries arrive together; the list stays null until
 * setData is called, whatever the success flag says.
 */
public class RongDouExchangeEntity {

    private boolean success;
    private String code;
    private String message;
    private List<DataBean> data;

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
     * Returns the stored list itself, not a copy; no empty default is supplied, so null must be
     * checked before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item entry; most of its fields are Object-typed, so any value fits and reads need a
     * runtime type check before casting.
     */
    public static class DataBean {

        private long id;
        /**
         * Entry code as a primitive long, separate from the envelope's String code, so the two are
         * not interchangeable; reads as 0 when unset.
         */
        private long code;
        private String productName;
        /**
         * Typed Object while typeOfProduct is a primitive int; these are separate fields and
         * nothing here keeps them consistent.
         */
        private Object type;
        private int typeOfProduct;
        /**
         * Object here, while the nested price object holds skuId as a primitive long; reading this
         * one as a number needs a runtime type check.
         */
        private Object skuId;
        /**
         * Both prices are BigDecimal at this level, so they are null when unset, and equals also
         * compares scale: 10.0 and 10.00 are unequal under equals but equal under compareTo.
         */
        private BigDecimal salePriceWithTax;
        private BigDecimal hermesPrice;
        private Object preferentialPrice;
        private Object memberPrice;
        private String picUrl;
        private Object scripts;
        private Object productSubheading;
        private Object productSellingPoint;
        private Object mpAttributes;
        /**
         * Boxed Integer, so it can be null as well as any int value; an unboxing test such as
         * canSale == 1 throws NullPointerException when it is null.
         */
        private Integer canSale;
        /**
         * Typed nested bean rather than Object, so its fields, including the typed point-price
         * list, are reachable without casting.
         */
        private PriceInventoryDTOBean priceInventoryDTO;
        private Object merchantProdAftersaleInDTO;
        private Object describeList;
        private Object merchantProdMediaList;
        /**
         * Untyped, and separate from the list of the same name inside priceInventoryDTO; setting
         * one does not change the other.
         */
        private Object pointPriceVO;
        private Object xjgUrl;
        private String detailUrl;
        /**
         * Primitive boolean read through isLoseEfficacy, so an unset value reads as false.
         */
        private boolean loseEfficacy;
        /**
         * Stays null until set, and calling compareTo or add on it then throws
         * NullPointerException.
         */
        private BigDecimal rongDouAmount; //兑换所需的容豆数


        /**
         * These four are typed Object, so an unset value is null rather than a numeric 0, and any
         * use as a number needs a type check.
         */
        private Object hermesPriceTag;
        private Object hermesSubType;
        private Object hermesType;
        private Object virtualVolume4sale;

        /**
         * Getter in the is-prefix form for a boolean; the bean property name is loseEfficacy.
         */
        public boolean isLoseEfficacy() {
            return loseEfficacy;
        }

        public void setLoseEfficacy(boolean loseEfficacy) {
            this.loseEfficacy = loseEfficacy;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public int getTypeOfProduct() {
            return typeOfProduct;
        }

        public void setTypeOfProduct(int typeOfProduct) {
            this.typeOfProduct = typeOfProduct;
        }

        public Object getSkuId() {
            return skuId;
        }

        public void setSkuId(Object skuId) {
            this.skuId = skuId;
        }

        public BigDecimal getSalePriceWithTax() {
            return salePriceWithTax;
        }

        public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
            this.salePriceWithTax = salePriceWithTax;
        }

        public BigDecimal getHermesPrice() {
            return hermesPrice;
        }

        public void setHermesPrice(BigDecimal hermesPrice) {
            this.hermesPrice = hermesPrice;
        }

        public Object getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(Object preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public Object getScripts() {
            return scripts;
        }

        public void setScripts(Object scripts) {
            this.scripts = scripts;
        }

        public Object getProductSubheading() {
            return productSubheading;
        }

        public void setProductSubheading(Object productSubheading) {
            this.productSubheading = productSubheading;
        }

        public Object getProductSellingPoint() {
            return productSellingPoint;
        }

        public void setProductSellingPoint(Object productSellingPoint) {
            this.productSellingPoint = productSellingPoint;
        }

        public Object getMpAttributes() {
            return mpAttributes;
        }

        public void setMpAttributes(Object mpAttributes) {
            this.mpAttributes = mpAttributes;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
        }

        public PriceInventoryDTOBean getPriceInventoryDTO() {
            return priceInventoryDTO;
        }

        public void setPriceInventoryDTO(PriceInventoryDTOBean priceInventoryDTO) {
            this.priceInventoryDTO = priceInventoryDTO;
        }

        public Object getPointPriceVO() {
            return pointPriceVO;
        }

        public void setPointPriceVO(Object pointPriceVO) {
            this.pointPriceVO = pointPriceVO;
        }

        public Object getMerchantProdAftersaleInDTO() {
            return merchantProdAftersaleInDTO;
        }

        public void setMerchantProdAftersaleInDTO(Object merchantProdAftersaleInDTO) {
            this.merchantProdAftersaleInDTO = merchantProdAftersaleInDTO;
        }

        public Object getDescribeList() {
            return describeList;
        }

        public void setDescribeList(Object describeList) {
            this.describeList = describeList;
        }

        public Object getMerchantProdMediaList() {
            return merchantProdMediaList;
        }

        public void setMerchantProdMediaList(Object merchantProdMediaList) {
            this.merchantProdMediaList = merchantProdMediaList;
        }

        public Object getHermesPriceTag() {
            return hermesPriceTag;
        }

        public void setHermesPriceTag(Object hermesPriceTag) {
            this.hermesPriceTag = hermesPriceTag;
        }

        public Object getHermesSubType() {
            return hermesSubType;
        }

        public void setHermesSubType(Object hermesSubType) {
            this.hermesSubType = hermesSubType;
        }

        public Object getVirtualVolume4sale() {
            return virtualVolume4sale;
        }

        public void setVirtualVolume4sale(Object virtualVolume4sale) {
            this.virtualVolume4sale = virtualVolume4sale;
        }

        public Object getHermesType() {
            return hermesType;
        }

        public void setHermesType(Object hermesType) {
            this.hermesType = hermesType;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public Object getXjgUrl() {
            return xjgUrl;
        }

        public void setXjgUrl(Object xjgUrl) {
            this.xjgUrl = xjgUrl;
        }

        public Object getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(Object memberPrice) {
            this.memberPrice = memberPrice;
        }

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public BigDecimal getRongDouAmount() {
            return rongDouAmount;
        }

        public void setRongDouAmount(BigDecimal rongDouAmount) {
            this.rongDouAmount = rongDouAmount;
        }

        /**
         * Static nested price and stock bean: its stock and price values are Strings, its ids are
         * primitive longs, and several Hermes-named fields are untyped Object.
         */
        public static class PriceInventoryDTOBean {

            private long skuId;
            /**
             * Stock and the price values are text, so numeric checks need parsing first;
             * Integer.parseInt on the text 5 gives 5, while non-numeric text throws
             * NumberFormatException.
             */
            private String stockNum;
            private String salePriceWithTax;
            private String marketPrice;
            /**
             * Three primitive long ids that read as 0 when unset.
             */
            private long mpId;
            private long storeId;
            private long merchantId;
            private Object singleTagList;
            private Object hermesStatus;
            private Object optionTagList;
            private Object hermesSubType;
            private Object mpCombineGroup;
            private Object hermesId;
            private Object serialProductVO;
            private Object limitRule;
            private Object salePriceWithoutTax;
            /**
             * Primitive boolean read through isCanAddCart; false when never set.
             */
            private boolean canAddCart;
            private Object hermesPrice;
            private Object hermesType;
            private Object hermesTotalStockNum;
            private Object hermesStockNum;
            private Object hermesPriceTag;
            /**
             * Primitive int type of this nested object, separate from the entry's Object-typed
             * type and its int typeOfProduct.
             */
            private int type;
            /**
             * Typed list of point-price entries, unlike the Object field of the same name on the
             * enclosing entry.
             */
            private List<PointPriceVOBean> pointPriceVO;
            /**
             * Wildcard list: elements can be read only as Object, and nothing but null can be
             * added through this reference, so callers check and cast each element.
             */
            private List<?> checkedCombine;

            public Object getHermesEndTime() {
                return hermesEndTime;
            }

            public void setHermesEndTime(Object hermesEndTime) {
                this.hermesEndTime = hermesEndTime;
            }

            /**
             * Declared after its accessors; Java field scope covers the whole class body, so the
             * getter and setter above compile and work.
             */
            private Object hermesEndTime;

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public Object getHermesStatus() {
                return hermesStatus;
            }

            public void setHermesStatus(Object hermesStatus) {
                this.hermesStatus = hermesStatus;
            }

            public Object getSalePriceWithoutTax() {
                return salePriceWithoutTax;
            }

            public void setSalePriceWithoutTax(Object salePriceWithoutTax) {
                this.salePriceWithoutTax = salePriceWithoutTax;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getSalePriceWithTax() {
                return salePriceWithTax;
            }

            public void setSalePriceWithTax(String salePriceWithTax) {
                this.salePriceWithTax = salePriceWithTax;
            }

            public Object getSingleTagList() {
                return singleTagList;
            }

            public void setSingleTagList(Object singleTagList) {
                this.singleTagList = singleTagList;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public Object getHermesTotalStockNum() {
                return hermesTotalStockNum;
            }

            public void setHermesTotalStockNum(Object hermesTotalStockNum) {
                this.hermesTotalStockNum = hermesTotalStockNum;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public boolean isCanAddCart() {
                return canAddCart;
            }

            public void setCanAddCart(boolean canAddCart) {
                this.canAddCart = canAddCart;
            }

            public Object getMpCombineGroup() {
                return mpCombineGroup;
            }

            public void setMpCombineGroup(Object mpCombineGroup) {
                this.mpCombineGroup = mpCombineGroup;
            }

            public Object getHermesPriceTag() {
                return hermesPriceTag;
            }

            public void setHermesPriceTag(Object hermesPriceTag) {
                this.hermesPriceTag = hermesPriceTag;
            }

            public Object getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Object memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Object getHermesId() {
                return hermesId;
            }

            public void setHermesId(Object hermesId) {
                this.hermesId = hermesId;
            }

            public Object getHermesPrice() {
                return hermesPrice;
            }

            public void setHermesPrice(Object hermesPrice) {
                this.hermesPrice = hermesPrice;
            }

            public Object getHermesStartTime() {
                return hermesStartTime;
            }

            public void setHermesStartTime(Object hermesStartTime) {
                this.hermesStartTime = hermesStartTime;
            }

            /**
             * Also declared below their accessors; this memberPrice is a separate field from the
             * enclosing entry's memberPrice.
             */
            private Object hermesStartTime;
            private Object memberPrice;

            public long getStoreId() {
                return storeId;
            }

            public void setStoreId(long storeId) {
                this.storeId = storeId;
            }

            public long getMpId() {
                return mpId;
            }

            public void setMpId(long mpId) {
                this.mpId = mpId;
            }

            public Object getLimitRule() {
                return limitRule;
            }

            public void setLimitRule(Object limitRule) {
                this.limitRule = limitRule;
            }

            public Object getOptionTagList() {
                return optionTagList;
            }

            public void setOptionTagList(Object optionTagList) {
                this.optionTagList = optionTagList;
            }

            public Object getHermesStockNum() {
                return hermesStockNum;
            }

            public void setHermesStockNum(Object hermesStockNum) {
                this.hermesStockNum = hermesStockNum;
            }

            public Object getHermesType() {
                return hermesType;
            }

            public void setHermesType(Object hermesType) {
                this.hermesType = hermesType;
            }

            public Object getHermesSubType() {
                return hermesSubType;
            }

            public void setHermesSubType(Object hermesSubType) {
                this.hermesSubType = hermesSubType;
            }

            public Object getSerialProductVO() {
                return serialProductVO;
            }

            public void setSerialProductVO(Object serialProductVO) {
                this.serialProductVO = serialProductVO;
            }

            public List<?> getCheckedCombine() {
                return checkedCombine;
            }

            public void setCheckedCombine(List<?> checkedCombine) {
                this.checkedCombine = checkedCombine;
            }

            /**
             * Returns the stored list or null, with no copy made.
             */
            public List<PointPriceVOBean> getPointPriceVO() {
                return pointPriceVO;
            }

            public void setPointPriceVO(List<PointPriceVOBean> pointPriceVO) {
                this.pointPriceVO = pointPriceVO;
            }

            /**
             * One point-price entry pairing an int point count with a double amount and start and
             * end dates held as Object; dateType is a plain int that nothing here interprets.
             */
            public static class PointPriceVOBean {

                private long storeMpId;
                private int type;
                /**
                 * A double, unlike the BigDecimal entry prices, so decimal values are held as the
                 * nearest binary value; in double arithmetic 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private double amount;
                /**
                 * Primitive int point count, 0 when unset.
                 */
                private int point;
                private Object marketPrice;
                /**
                 * totalNum and exchangeNum are untyped Object, so they can be null, and any
                 * numeric use needs a type check first.
                 */
                private Object totalNum;
                private Object exchangeNum;
                private int dateType;
                private Object startDate;
                private Object endDate;

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public Object getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(Object marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public int getDateType() {
                    return dateType;
                }

                public void setDateType(int dateType) {
                    this.dateType = dateType;
                }

                public Object getEndDate() {
                    return endDate;
                }

                public void setEndDate(Object endDate) {
                    this.endDate = endDate;
                }

                public Object getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(Object totalNum) {
                    this.totalNum = totalNum;
                }

                public Object getExchangeNum() {
                    return exchangeNum;
                }

                public void setExchangeNum(Object exchangeNum) {
                    this.exchangeNum = exchangeNum;
                }

                public long getStoreMpId() {
                    return storeMpId;
                }

                public void setStoreMpId(long storeMpId) {
                    this.storeMpId = storeMpId;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getPoint() {
                    return point;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public Object getStartDate() {
                    return startDate;
                }

                public void setStartDate(Object startDate) {
                    this.startDate = startDate;
                }
            }
        }
    }
}

/*
 * Holds a success flag, a text code, a message and a list of product records. Each product record
 * nests one price-and-inventory block, which nests a list of serial products, and each serial
 * product nests a list of attribute entries. Every class only stores what its setters receive and
 * returns it unchanged from its getters, with no checks, conversion or copying, so lists and
 * nested objects are shared by reference. Primitive fields start at false or zero and references
 * at null until a setter runs.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

/**
 * Top-level holder for one response. equals and hashCode come from Object, so two instances with
 * identical field values compare unequal unless they are the same object.
 */
public class MallHomeRDEntity {

    /**
     * Stays false until setSuccess(true) is called, so a freshly built instance reads as
     * unsuccessful.
     */
    private boolean success;
    /**
     * Kept as a String, so a check against a numeric status must parse it or compare text. It is
     * also unrelated to DataBean's own code field despite the shared name, and setting one never
     * changes the other.
     */
    private String code;
    private String message;
    /**
     * Null until setData runs; callers that iterate it must test for null as well as for an empty
     * list.
     */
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
     * Returns the stored list itself, so removing or adding elements through the result changes
     * what later calls see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits through that reference
     * appear in getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product record. Being static, it can be created with new MallHomeRDEntity.DataBean() and
     * holds no link to any wrapper instance.
     */
    public static class DataBean {

        /**
         * Primitive long, so it reads as 0 when never set, which cannot be told apart from a real
         * id of 0.
         */
        private long id;
        private String productName;
        /**
         * Object-typed fields accept a value of any type. Readers must test with instanceof and
         * cast before use, and a wrong cast fails with ClassCastException where the value is read,
         * not at the setter.
         */
        private Object type;
        private int typeOfProduct;
        /**
         * Typed as Object here while PriceInventoryDTOBean holds skuId as a primitive long. Moving
         * a value from one to the other needs an explicit conversion, and a null here has no long
         * equivalent.
         */
        private Object skuId;
        /**
         * Price held as text, so totals or comparisons need parsing first: joining "12.50" and
         * "3.00" with + yields "12.503.00", not 15.5.
         */
        private String salePriceWithTax;
        private Object hermesPrice;
        private Object preferentialPrice;
        private String picUrl;
        private Object scripts;
        private Object productSubheading;
        private Object productSellingPoint;
        private Object mpAttributes;
        /**
         * An int rather than a boolean; the setter stores any int it receives, so no range of
         * values is enforced here.
         */
        private int canSale;
        /**
         * A single nested block that stays null until set, so reading its fields needs a null
         * check on getPriceInventoryDTO first.
         */
        private PriceInventoryDTOBean priceInventoryDTO;
        private Object pointPriceVO;
        private Object merchantProdAftersaleInDTO;
        private Object describeList;
        private Object merchantProdMediaList;
        private Object hermesPriceTag;
        private Object hermesSubType;
        private Object virtualVolume4sale;
        private Object hermesType;
        private String detailUrl;
        private Object xjgUrl;
        private Object memberPrice;
        /**
         * Separate from the outer wrapper's code field although both are Strings with the same
         * name.
         */
        private String code;
        /**
         * Stored as a double, so decimal amounts are binary approximations: adding 0.1 three times
         * gives 0.30000000000000004. Rounding is needed before display or equality tests.
         */
        private double rongDouAmount;
        /**
         * Object here, while PriceInventoryDTOBean and SerialProductVOBean declare a field of the
         * same name as long. Copying between them requires conversion, and comparing with equals
         * across the two types fails even for the same number.
         */
        private Object merchantProductId;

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

        public String getSalePriceWithTax() {
            return salePriceWithTax;
        }

        public void setSalePriceWithTax(String salePriceWithTax) {
            this.salePriceWithTax = salePriceWithTax;
        }

        public Object getHermesPrice() {
            return hermesPrice;
        }

        public void setHermesPrice(Object hermesPrice) {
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

        public int getCanSale() {
            return canSale;
        }

        public void setCanSale(int canSale) {
            this.canSale = canSale;
        }

        public PriceInventoryDTOBean getPriceInventoryDTO() {
            return priceInventoryDTO;
        }

        /**
         * Stores the given block by reference. Later changes made to that block through another
         * reference are visible here.
         */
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getRongDouAmount() {
            return rongDouAmount;
        }

        public void setRongDouAmount(double rongDouAmount) {
            this.rongDouAmount = rongDouAmount;
        }

        public Object getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Object merchantProductId) {
            this.merchantProductId = merchantProductId;
        }

        /**
         * Price and stock details for one product record, reached through
         * DataBean.getPriceInventoryDTO. Its salePriceWithTax, hermesPrice, memberPrice and
         * similarly named fields are its own copies. Nothing here keeps them in step with the
         * DataBean fields of the same name.
         */
        public static class PriceInventoryDTOBean {

            private Object hermesEndTime;
            private Object marketPrice;
            private Object hermesStatus;
            private Object salePriceWithoutTax;
            /**
             * A primitive int, unlike DataBean's type field, which is Object; the two hold
             * separate values.
             */
            private int type;
            private String salePriceWithTax;
            private Object singleTagList;
            private long merchantId;
            /**
             * Stock count kept as text. Testing whether it is above zero means parsing it, and
             * Integer.parseInt throws NumberFormatException on null or non-numeric text.
             */
            private String stockNum;
            private Object hermesTotalStockNum;
            private long skuId;
            /**
             * isCanAddCart returns false until setCanAddCart(true) is called.
             */
            private boolean canAddCart;
            private Object mpCombineGroup;
            private Object hermesPriceTag;
            private Object memberPrice;
            private Object hermesId;
            private Object hermesPrice;
            private Object hermesStartTime;
            /**
             * These long ids all default to 0 when never set, which is indistinguishable from a
             * stored value of 0.
             */
            private long storeId;
            private long mpId;
            private Object limitRule;
            private Object pointPriceVO;
            private Object optionTagList;
            private Object hermesStockNum;
            private Object hermesType;
            private Object hermesSubType;
            private long merchantProductId;
            /**
             * A wildcard list: its elements can be read only as Object, and nothing but null can
             * be added through this reference. A caller wanting specific contents must build a
             * concretely typed list and pass it to the setter.
             */
            private List<?> checkedCombine;
            /**
             * Null until setSerialProductVO runs; each element carries its own attribute list.
             */
            private List<SerialProductVOBean> serialProductVO;

            public Object getHermesEndTime() {
                return hermesEndTime;
            }

            public void setHermesEndTime(Object hermesEndTime) {
                this.hermesEndTime = hermesEndTime;
            }

            public Object getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(Object marketPrice) {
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

            public Object getPointPriceVO() {
                return pointPriceVO;
            }

            public void setPointPriceVO(Object pointPriceVO) {
                this.pointPriceVO = pointPriceVO;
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

            public long getMerchantProductId() {
                return merchantProductId;
            }

            public void setMerchantProductId(long merchantProductId) {
                this.merchantProductId = merchantProductId;
            }

            public List<?> getCheckedCombine() {
                return checkedCombine;
            }

            public void setCheckedCombine(List<?> checkedCombine) {
                this.checkedCombine = checkedCombine;
            }

            public List<SerialProductVOBean> getSerialProductVO() {
                return serialProductVO;
            }

            public void setSerialProductVO(List<SerialProductVOBean> serialProductVO) {
                this.serialProductVO = serialProductVO;
            }

            /**
             * One entry of the serialProductVO list. Its canSale, typeOfProduct and
             * merchantProductId are independent of the fields with the same names on DataBean and
             * PriceInventoryDTOBean.
             */
            public static class SerialProductVOBean {

                private Object barCode;
                private String mainUnitName;
                private int canSale;
                private long merchantProductId;
                private int typeOfProduct;
                private String chineseName;
                private Object packagePrice;
                private String mpCode;
                /**
                 * Lowercase mpid, so its accessors are getMpid and setMpid, unlike getMpId on
                 * PriceInventoryDTOBean. Code written against one class's accessor name will not
                 * compile against the other.
                 */
                private long mpid;
                private Object packageNum;
                /**
                 * Null until setSerialAttrList runs; the list is stored and returned by reference.
                 */
                private List<SerialAttrListBean> serialAttrList;

                public String getMainUnitName() {
                    return mainUnitName;
                }

                public void setMainUnitName(String mainUnitName) {
                    this.mainUnitName = mainUnitName;
                }

                public int getCanSale() {
                    return canSale;
                }

                public void setCanSale(int canSale) {
                    this.canSale = canSale;
                }

                public long getMerchantProductId() {
                    return merchantProductId;
                }

                public void setMerchantProductId(long merchantProductId) {
                    this.merchantProductId = merchantProductId;
                }

                public int getTypeOfProduct() {
                    return typeOfProduct;
                }

                public void setTypeOfProduct(int typeOfProduct) {
                    this.typeOfProduct = typeOfProduct;
                }

                public String getChineseName() {
                    return chineseName;
                }

                public void setChineseName(String chineseName) {
                    this.chineseName = chineseName;
                }

                public Object getPackagePrice() {
                    return packagePrice;
                }

                public void setPackagePrice(Object packagePrice) {
                    this.packagePrice = packagePrice;
                }

                public String getMpCode() {
                    return mpCode;
                }

                public void setMpCode(String mpCode) {
                    this.mpCode = mpCode;
                }

                public Object getMerchantProdMedia() {
                    return merchantProdMedia;
                }

                public void setMerchantProdMedia(Object merchantProdMedia) {
                    this.merchantProdMedia = merchantProdMedia;
                }

                /**
                 * Declared after its accessors. Field position does not matter to Java, and like
                 * the other reference fields it starts null.
                 */
                private Object merchantProdMedia;

                public long getMpid() {
                    return mpid;
                }

                public void setMpid(long mpid) {
                    this.mpid = mpid;
                }

                public Object getBarCode() {
                    return barCode;
                }

                public void setBarCode(Object barCode) {
                    this.barCode = barCode;
                }

                public Object getPackageNum() {
                    return packageNum;
                }

                public void setPackageNum(Object packageNum) {
                    this.packageNum = packageNum;
                }

                public List<SerialAttrListBean> getSerialAttrList() {
                    return serialAttrList;
                }

                public void setSerialAttrList(List<SerialAttrListBean> serialAttrList) {
                    this.serialAttrList = serialAttrList;
                }

                /**
                 * One attribute entry of a serial product. attName, attValue and attValueVCode are
                 * Strings, attNameId and itemId are longs that default to 0, and the remaining
                 * fields are Object and default to null.
                 */
                public static class SerialAttrListBean {

                    private String attName;
                    private long attNameId;
                    private String attValue;
                    private Object attNameLan2;
                    private long itemId;
                    private Object attValueId;
                    private Object attValueLan2;
                    private String attValueVCode;
                    /**
                     * Object here but long in SerialProductVOBean, so copying the enclosing
                     * product's id into this field boxes it to Long.
                     */
                    private Object merchantProductId;
                    private Object chineseName;

                    public String getAttValue() {
                        return attValue;
                    }

                    public void setAttValue(String attValue) {
                        this.attValue = attValue;
                    }

                    public long getItemId() {
                        return itemId;
                    }

                    public void setItemId(long itemId) {
                        this.itemId = itemId;
                    }

                    public Object getMerchantProductId() {
                        return merchantProductId;
                    }

                    public void setMerchantProductId(Object merchantProductId) {
                        this.merchantProductId = merchantProductId;
                    }

                    public Object getChineseName() {
                        return chineseName;
                    }

                    public void setChineseName(Object chineseName) {
                        this.chineseName = chineseName;
                    }

                    public Object getAttNameLan2() {
                        return attNameLan2;
                    }

                    public void setAttNameLan2(Object attNameLan2) {
                        this.attNameLan2 = attNameLan2;
                    }

                    public String getAttName() {
                        return attName;
                    }

                    public void setAttName(String attName) {
                        this.attName = attName;
                    }

                    public long getAttNameId() {
                        return attNameId;
                    }

                    public void setAttNameId(long attNameId) {
                        this.attNameId = attNameId;
                    }

                    public Object getAttValueLan2() {
                        return attValueLan2;
                    }

                    public void setAttValueLan2(Object attValueLan2) {
                        this.attValueLan2 = attValueLan2;
                    }

                    public Object getAttValueId() {
                        return attValueId;
                    }

                    public void setAttValueId(Object attValueId) {
                        this.attValueId = attValueId;
                    }

                    public String getAttValueVCode() {
                        return attValueVCode;
                    }

                    public void setAttValueVCode(String attValueVCode) {
                        this.attValueVCode = attValueVCode;
                    }
                }
            }
        }
    }
}

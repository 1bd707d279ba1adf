/*
 * Holds a recommendation-list response as plain mutable data. A top-level envelope carries a
 * success flag, a code, a message and one DataBean payload, and that payload carries a total
 * count, a link value and two separate product lists. None of the classes has logic: each getter
 * returns its field as stored and each setter replaces it, with no checks, copying or conversion.
 * A caller reaches products through getData() and then one of the two list getters, and reaches
 * each product's script entries through getScripts(). No constructor sets anything, so unset
 * primitives read as false or 0 and unset objects and lists read as null.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 猜你喜欢推荐列表
 */


public class ODYRecommendProductEntity {

    /**
     * A primitive boolean, so it reads false until setSuccess(true) is called; a bean that was
     * never filled looks the same as a failed response.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getProductList() throws
     * NullPointerException on an unfilled envelope unless the caller checks for null first.
     */
    private DataBean data;

    /**
     * Uses the is prefix instead of get because the property is a primitive boolean, following the
     * usual JavaBeans naming for a boolean property called success.
     */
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

    /**
     * Stores the reference it is given; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload of the envelope. Its two lists have different element types, so a
     * ProductListBean cannot be put into currentProductList, and a CurrentProductListBean cannot
     * be put into productList.
     */
    public static class DataBean {

        /**
         * An int, so it reads 0 when unset. It is stored separately from the lists, and nothing
         * here keeps it equal to the size of either list.
         */
        private int totalCount;
        /**
         * Typed as Object, unlike the String LinkUrl on each ProductListBean, so readers must
         * check its runtime type before treating it as text.
         */
        private Object linkUrl;
        private List<ProductListBean> productList;
        private List<CurrentProductListBean> currentProductList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public Object getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(Object linkUrl) {
            this.linkUrl = linkUrl;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean; it returns null if the list was never set.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this bean.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Like getProductList, returns the live list or null, but its elements have the
         * CurrentProductListBean type.
         */
        public List<CurrentProductListBean> getCurrentProductList() {
            return currentProductList;
        }

        public void setCurrentProductList(List<CurrentProductListBean> currentProductList) {
            this.currentProductList = currentProductList;
        }

        /**
         * One entry of productList. Compared with CurrentProductListBean, it holds
         * preferentialPrice as an Object instead of a BigDecimal and adds a LinkUrl string and a
         * homePageInResonEntity list. It has no typeOfProduct, code, memberPrice, xjgUrl,
         * rongDouAmount or merchantProductId.
         */
        public static class ProductListBean {

            /**
             * The value is a BigDecimal, so it is null when unset. Compare prices with compareTo
             * rather than equals, because equals also compares scale: 9.9 and 9.90 are unequal by
             * equals but compare as 0.
             */
            public BigDecimal getSalePriceWithTax() {
                return salePriceWithTax;
            }

            public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
                this.salePriceWithTax = salePriceWithTax;
            }

            private BigDecimal salePriceWithTax;
            /**
             * A primitive long, so a product whose id was never set reads 0, and that cannot be
             * told apart from a real id of 0.
             */
            private long id;
            private String productName;
            private int type;
            private long skuId;
            /**
             * A BigDecimal, so it reads null, not zero, when unset; arithmetic on it needs a null
             * check first.
             */
            private BigDecimal hermesPrice;
            /**
             * Held as Object here, so whatever was set comes back unchanged; a caller that needs a
             * number must test the runtime type first.
             */
            private Object preferentialPrice;
            private String picUrl;
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            /**
             * Held as Object, not Boolean, so it cannot be used directly in a condition; its
             * runtime type has to be checked first.
             */
            private Object canSale;
            private Object priceInventoryDTO;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            private Object hermesPriceTag;
            /**
             * An Integer wrapper, so null means not set and stays distinct from 0; assigning a
             * null value to an int throws NullPointerException when it is unboxed.
             */
            private Integer hermesSubType;
            private Object virtualVolume4sale;
            /**
             * Nullable in the same way as hermesSubType.
             */
            private Integer hermesType;
            private String detailUrl;
            /**
             * The field name starts with a capital letter, but its accessors are getLinkUrl and
             * setLinkUrl, so the bean property is linkUrl while the field itself is LinkUrl. Code
             * that finds the field by name has to use the capitalized spelling.
             */
            private String LinkUrl;
            private List<HomePageInResonEntity> homePageInResonEntity;
            /**
             * Its elements are this class's own nested ScriptsBean, which is a separate type from
             * CurrentProductListBean.ScriptsBean even though the fields are the same.
             */
            private List<ScriptsBean> scripts;

            /**
             * Returns the stored list reference or null; nothing here fills it in by default.
             */
            public List<HomePageInResonEntity> getHomePageInResonEntity() {
                return homePageInResonEntity;
            }

            public void setHomePageInResonEntity(List<HomePageInResonEntity> homePageInResonEntity) {
                this.homePageInResonEntity = homePageInResonEntity;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            /**
             * The parameter has exactly the same name as the field, so this. is required; without
             * it the assignment would write only to the parameter and leave the field null.
             */
            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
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

            public Object getCanSale() {
                return canSale;
            }

            public void setCanSale(Object canSale) {
                this.canSale = canSale;
            }

            public Object getPriceInventoryDTO() {
                return priceInventoryDTO;
            }

            public void setPriceInventoryDTO(Object priceInventoryDTO) {
                this.priceInventoryDTO = priceInventoryDTO;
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

            public Integer getHermesSubType() {
                return hermesSubType;
            }

            public void setHermesSubType(Integer hermesSubType) {
                this.hermesSubType = hermesSubType;
            }

            public Object getVirtualVolume4sale() {
                return virtualVolume4sale;
            }

            public void setVirtualVolume4sale(Object virtualVolume4sale) {
                this.virtualVolume4sale = virtualVolume4sale;
            }

            public Integer getHermesType() {
                return hermesType;
            }

            public void setHermesType(Integer hermesType) {
                this.hermesType = hermesType;
            }


            /**
             * Returns the live script list, or null when none was set.
             */
            public List<ScriptsBean> getScripts() {
                return scripts;
            }

            public void setScripts(List<ScriptsBean> scripts) {
                this.scripts = scripts;
            }

            /**
             * One script entry on a recommended product, holding a display type number, an icon
             * URL and a name. displayType is an int, so it reads 0 when unset, and the two strings
             * read null.
             */
            public static class ScriptsBean {

                private int displayType;
                private String scriptIconUrl;
                private String scriptName;

                public int getDisplayType() {
                    return displayType;
                }

                public void setDisplayType(int displayType) {
                    this.displayType = displayType;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }

                public String getScriptIconUrl() {
                    return scriptIconUrl;
                }

                public void setScriptIconUrl(String scriptIconUrl) {
                    this.scriptIconUrl = scriptIconUrl;
                }
            }


        }

        /**
         * One entry of currentProductList. Unlike ProductListBean, it types preferentialPrice as a
         * BigDecimal and adds typeOfProduct, code, memberPrice, xjgUrl, rongDouAmount and
         * merchantProductId, all held as Object. It has no LinkUrl and no homePageInResonEntity
         * list.
         */
        public static class CurrentProductListBean {

            private long id;
            private String productName;
            private int type;
            private Object typeOfProduct;
            private long skuId;
            private BigDecimal hermesPrice;
            private BigDecimal salePriceWithTax;
            /**
             * A BigDecimal here, unlike the Object field of the same name on ProductListBean, so
             * values copied between the two beans need a type check and a cast.
             */
            private BigDecimal preferentialPrice;
            private String picUrl;
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            private Object canSale;
            private Object priceInventoryDTO;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            private Object hermesPriceTag;
            private Integer hermesSubType;
            private Object virtualVolume4sale;
            private Integer hermesType;
            private String detailUrl;
            /**
             * A per-product code held as Object, separate from the envelope's String code.
             */
            private Object code;
            private Object memberPrice;
            private Object xjgUrl;
            private Object rongDouAmount;
            /**
             * Held as Object, while id on the same bean is a primitive long, so the two cannot be
             * compared without first checking the runtime type.
             */
            private Object merchantProductId;
            private List<ScriptsBean> scripts;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getTypeOfProduct() {
                return typeOfProduct;
            }

            public void setTypeOfProduct(Object typeOfProduct) {
                this.typeOfProduct = typeOfProduct;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public BigDecimal getHermesPrice() {
                return hermesPrice;
            }

            public void setHermesPrice(BigDecimal hermesPrice) {
                this.hermesPrice = hermesPrice;
            }

            public BigDecimal getSalePriceWithTax() {
                return salePriceWithTax;
            }

            public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
                this.salePriceWithTax = salePriceWithTax;
            }

            /**
             * Returns null when no preferential price was set, so callers that fall back to
             * another price should test for null first.
             */
            public BigDecimal getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(BigDecimal preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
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

            public Object getCanSale() {
                return canSale;
            }

            public void setCanSale(Object canSale) {
                this.canSale = canSale;
            }

            public Object getPriceInventoryDTO() {
                return priceInventoryDTO;
            }

            public void setPriceInventoryDTO(Object priceInventoryDTO) {
                this.priceInventoryDTO = priceInventoryDTO;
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

            public Integer getHermesSubType() {
                return hermesSubType;
            }

            public void setHermesSubType(Integer hermesSubType) {
                this.hermesSubType = hermesSubType;
            }

            public Object getVirtualVolume4sale() {
                return virtualVolume4sale;
            }

            public void setVirtualVolume4sale(Object virtualVolume4sale) {
                this.virtualVolume4sale = virtualVolume4sale;
            }

            public Integer getHermesType() {
                return hermesType;
            }

            public void setHermesType(Integer hermesType) {
                this.hermesType = hermesType;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Object memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Object getXjgUrl() {
                return xjgUrl;
            }

            public void setXjgUrl(Object xjgUrl) {
                this.xjgUrl = xjgUrl;
            }

            public Object getRongDouAmount() {
                return rongDouAmount;
            }

            public void setRongDouAmount(Object rongDouAmount) {
                this.rongDouAmount = rongDouAmount;
            }

            public Object getMerchantProductId() {
                return merchantProductId;
            }

            public void setMerchantProductId(Object merchantProductId) {
                this.merchantProductId = merchantProductId;
            }

            /**
             * Returns the live list of this class's own ScriptsBean entries, or null.
             */
            public List<ScriptsBean> getScripts() {
                return scripts;
            }

            public void setScripts(List<ScriptsBean> scripts) {
                this.scripts = scripts;
            }

            /**
             * Same fields as ProductListBean.ScriptsBean but a distinct type, so entries move
             * between the two lists only by copying each field.
             */
            public static class ScriptsBean {

                private int displayType;
                private String scriptIconUrl;
                private String scriptName;

                public int getDisplayType() {
                    return displayType;
                }

                public void setDisplayType(int displayType) {
                    this.displayType = displayType;
                }

                public String getScriptIconUrl() {
                    return scriptIconUrl;
                }

                public void setScriptIconUrl(String scriptIconUrl) {
                    this.scriptIconUrl = scriptIconUrl;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }


            }
        }
    }
}

/*
 * Holds a result made of a success flag, a code, a message and a nested DataBean, with every value
 * reached through paired getters and setters and no other behaviour. DataBean gathers four typed
 * lists plus link strings and loosely typed Object slots. Three of the lists hold product rows and
 * one holds articles; an article row nests image rows and product links, and each link's
 * ProductDtoBean nests one PriceInventoryDTOBean. Nothing is computed, validated or copied: a
 * setter stores the reference it receives and the matching getter hands back that same reference.
 * Reading deep values therefore means walking data, list, row and nested bean in that order,
 * checking each link for null.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one leaves success false and
 * code, message and data null until the setters run; a new instance returns false from
 * isSuccess(). equals and hashCode are not overridden, so two instances with identical values
 * compare unequal and count as distinct keys in hash maps and sets. No method is synchronized and
 * no field is volatile, so instances written by one thread and read by another need outside
 * locking or safe publication.
 */
public class PorcelainEntity {

    /**
     * Primitive boolean, so an explicit false and a value never set look the same; both read back
     * as false through isSuccess().
     */
    private boolean success;
    /**
     * Held as a String rather than a number, so comparisons need String.equals rather than ==, and
     * the default null must be checked before any method is called on it.
     */
    private String code;
    private String message;
    /**
     * The only link to the payload and null until setData runs, so a chain such as
     * getData().getArticleList() throws NullPointerException on an unfilled instance unless this
     * is tested first.
     */
    private DataBean data;

    /**
     * Uses the is prefix that JavaBean naming allows for a primitive boolean, so the property is
     * named success; renaming the field or this method breaks that pairing for any code that maps
     * values by property name.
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
     * Stores the given reference without copying, so later changes the caller makes to that
     * DataBean are also seen through getData() on this instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own with new PorcelainEntity.DataBean() and
     * keeps no reference to an outer PorcelainEntity; the same holds for every nested class below.
     * It stores four typed lists, three String links and five Object slots, and has no logic of
     * its own.
     */
    public static class DataBean {

        /**
         * The String links sit beside the lists whose names they share, but nothing ties them
         * together: setting articleList leaves articleLinkUrl untouched, and either can be null on
         * its own.
         */
        private String articleLinkUrl;
        private String freeDeliveryLinkUrl;
        /**
         * Typed as Object, so it accepts any value and is not checked as a count. A caller needing
         * a number must test and cast: if totalCount instanceof Number, ((Number)
         * totalCount).intValue() turns 12.0 into 12. Nothing keeps it equal to the size of any
         * list below.
         */
        private Object totalCount;
        private String tavernProductLinkUrl;
        /**
         * Object rather than a typed List, so its elements cannot be read without an instanceof
         * check and a cast; linkUrl, rdLinkUrl and currentProductList have the same loose typing.
         */
        private Object productList;
        private Object linkUrl;
        private Object rdLinkUrl;
        private Object currentProductList;
        /**
         * Each of the four typed lists uses a different element class with no shared supertype or
         * interface, so a method written for TavernProductListBean rows cannot take rows from
         * dajiProductList or freeDeliveryProductList and needs a separate version for each row
         * class. Only the List interface is fixed, so whatever implementation a caller supplies is
         * kept as it is; an immutable or fixed-size list then throws UnsupportedOperationException
         * on add or remove.
         */
        private List<TavernProductListBean> tavernProductList;
        private List<DajiProductListBean> dajiProductList;
        private List<ArticleListBean> articleList;
        private List<FreeDeliveryProductListBean> freeDeliveryProductList;

        public String getTavernProductLinkUrl() {
            return tavernProductLinkUrl;
        }

        public void setTavernProductLinkUrl(String tavernProductLinkUrl) {
            this.tavernProductLinkUrl = tavernProductLinkUrl;
        }

        public String getArticleLinkUrl() {
            return articleLinkUrl;
        }

        public void setArticleLinkUrl(String articleLinkUrl) {
            this.articleLinkUrl = articleLinkUrl;
        }

        public String getFreeDeliveryLinkUrl() {
            return freeDeliveryLinkUrl;
        }

        public void setFreeDeliveryLinkUrl(String freeDeliveryLinkUrl) {
            this.freeDeliveryLinkUrl = freeDeliveryLinkUrl;
        }

        /**
         * Returns Object, so any use beyond toString or an identity comparison needs a cast,
         * checked first with instanceof. A wrong cast fails at run time with ClassCastException,
         * not at compile time.
         */
        public Object getProductList() {
            return productList;
        }

        public void setProductList(Object productList) {
            this.productList = productList;
        }

        public Object getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Object totalCount) {
            this.totalCount = totalCount;
        }

        public Object getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(Object linkUrl) {
            this.linkUrl = linkUrl;
        }

        public Object getRdLinkUrl() {
            return rdLinkUrl;
        }

        public void setRdLinkUrl(Object rdLinkUrl) {
            this.rdLinkUrl = rdLinkUrl;
        }

        public Object getCurrentProductList() {
            return currentProductList;
        }

        public void setCurrentProductList(Object currentProductList) {
            this.currentProductList = currentProductList;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through the result changes
         * what every other holder of this DataBean sees. It returns null when no list was ever
         * set, which is not the same as an empty list: a for-each over null throws
         * NullPointerException.
         */
        public List<TavernProductListBean> getTavernProductList() {
            return tavernProductList;
        }

        /**
         * Keeps the caller's list reference, so if the caller later clears its own list, this
         * DataBean's list is empty as well, because both names point to one object.
         */
        public void setTavernProductList(List<TavernProductListBean> tavernProductList) {
            this.tavernProductList = tavernProductList;
        }

        public List<DajiProductListBean> getDajiProductList() {
            return dajiProductList;
        }

        public void setDajiProductList(List<DajiProductListBean> dajiProductList) {
            this.dajiProductList = dajiProductList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public List<FreeDeliveryProductListBean> getFreeDeliveryProductList() {
            return freeDeliveryProductList;
        }

        public void setFreeDeliveryProductList(List<FreeDeliveryProductListBean> freeDeliveryProductList) {
            this.freeDeliveryProductList = freeDeliveryProductList;
        }

        /**
         * Of the three product-row classes, only this one types xjgUrl as String and scripts as a
         * List of ScriptsBean. Its typeOfProduct and virtualVolume4sale are Object, as in
         * DajiProductListBean, while FreeDeliveryProductListBean declares both as int. Code that
         * moves values between the row classes must convert each of these fields by hand.
         */
        public static class TavernProductListBean {

            /**
             * A long, so ids up to 9,223,372,036,854,775,807 fit; it defaults to 0 when never set,
             * which a caller cannot tell apart from an explicit id of 0.
             */
            private long id;
            private String productName;
            /**
             * Primitive int defaulting to 0, while typeOfProduct beside it is Object; the two are
             * stored separately and nothing here derives one from the other.
             */
            private int type;
            private Object typeOfProduct;
            /**
             * Stored independently of id; both are long, and nothing checks whether they match or
             * differ.
             */
            private long skuId;
            /**
             * Held as text, so arithmetic needs parsing first. new BigDecimal("19.90") keeps the
             * two decimal places exactly, whereas Double.parseDouble("19.90") gives a binary
             * approximation. A null value makes BigDecimal throw NullPointerException and a
             * non-numeric one NumberFormatException.
             */
            private String salePriceWithTax;
            /**
             * hermesPrice, preferentialPrice and memberPrice are Object, unlike salePriceWithTax,
             * so the price fields of one row do not share a type and cannot be compared without
             * first converting each.
             */
            private Object hermesPrice;
            private Object preferentialPrice;
            /**
             * Stored as given with no format check; a null or empty value passes through unchanged
             * to whoever reads it.
             */
            private String picUrl;
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            private Object canSale;
            private Object priceInventoryDTO;
            private Object pointPriceVO;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            private Object hermesPriceTag;
            private Object hermesSubType;
            private Object virtualVolume4sale;
            private Object hermesType;
            private String detailUrl;
            /**
             * A String here, but declared as Object in the Daji and free-delivery rows and in
             * ProductDtoBean, so getXjgUrl() on those classes returns Object and needs a cast or
             * toString() before use as text.
             */
            private String xjgUrl;
            private Object memberPrice;
            private Object code;
            private Object rongDouAmount;
            private Object merchantProductId;
            /**
             * The only product-row list whose element type is written out; each entry holds a
             * name, an icon link and a numeric display type.
             */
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

            public String getXjgUrl() {
                return xjgUrl;
            }

            public void setXjgUrl(String xjgUrl) {
                this.xjgUrl = xjgUrl;
            }

            public Object getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Object memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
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
             * Returns the shared list; because its element type is ScriptsBean, callers can call
             * getScriptName() on each entry without casting, unlike the wildcard scripts lists of
             * the other row classes.
             */
            public List<ScriptsBean> getScripts() {
                return scripts;
            }

            public void setScripts(List<ScriptsBean> scripts) {
                this.scripts = scripts;
            }

            /**
             * Three values per entry with no link back to the row that holds it; one ScriptsBean
             * instance placed in several rows' lists shows any change made through one of them in
             * all of them.
             */
            public static class ScriptsBean {

                private String scriptName;
                private String scriptIconUrl;
                /**
                 * Primitive int, so an absent value reads as 0; this class only stores the number,
                 * and any branching on it happens in its callers.
                 */
                private int displayType;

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

                public int getDisplayType() {
                    return displayType;
                }

                public void setDisplayType(int displayType) {
                    this.displayType = displayType;
                }
            }
        }


        /**
         * Has the same field names as TavernProductListBean, but xjgUrl is Object and scripts is
         * List<?>. The two classes are therefore not interchangeable, and a row of one cannot be
         * assigned to a variable of the other.
         */
        public static class DajiProductListBean {

            private long id;
            private String productName;
            private int type;
            private Object typeOfProduct;
            private long skuId;
            private String salePriceWithTax;
            private Object hermesPrice;
            private Object preferentialPrice;
            private String picUrl;
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            private Object canSale;
            private Object priceInventoryDTO;
            private Object pointPriceVO;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            private Object hermesPriceTag;
            private Object hermesSubType;
            /**
             * Object here and in the tavern rows but int in the free-delivery rows; copying an int
             * in autoboxes it to Integer, and reading it back needs a cast.
             */
            private Object virtualVolume4sale;
            private Object hermesType;
            private String detailUrl;
            /**
             * Object here and String in the tavern rows; a tavern value copied in fits as is, but
             * copying this one into a tavern row needs a cast or toString().
             */
            private Object xjgUrl;
            private Object memberPrice;
            private Object code;
            private Object rongDouAmount;
            private Object merchantProductId;
            /**
             * With the wildcard, elements come back as Object and only null can be passed to
             * getScripts().add(...). Replacing the whole list through setScripts is the way to put
             * typed entries in.
             */
            private List<?> scripts;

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

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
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
             * Returns the list unchanged as List<?>, so iterating yields Object elements, and
             * reading anything from an entry needs an instanceof test before casting.
             */
            public List<?> getScripts() {
                return scripts;
            }

            public void setScripts(List<?> scripts) {
                this.scripts = scripts;
            }
        }

        /**
         * typeOfProduct and virtualVolume4sale are primitive int here, so unlike in the other rows
         * they can never be null and default to 0. Code reading them needs no cast but cannot
         * detect that a value was absent.
         */
        public static class FreeDeliveryProductListBean {
            private long id;
            private String productName;
            private int type;
            /**
             * An int here, so a wider value must be narrowed to be stored: (int) 3_000_000_000L
             * becomes -1,294,967,296.
             */
            private int typeOfProduct;
            private long skuId;
            private String salePriceWithTax;
            private Object hermesPrice;
            private Object preferentialPrice;
            private String picUrl;
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            private Object canSale;
            private Object priceInventoryDTO;
            private Object pointPriceVO;
            /**
             * Range is -2,147,483,648 to 2,147,483,647. A running total of this field kept in an
             * int wraps past the top, so 2,147,483,647 + 1 gives -2,147,483,648, while a long
             * total does not wrap at that point.
             */
            private int virtualVolume4sale;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            private Object hermesPriceTag;
            private Object hermesSubType;
            private Object hermesType;
            private String detailUrl;
            private Object xjgUrl;
            private Object memberPrice;
            private Object code;
            private Object rongDouAmount;
            private Object merchantProductId;
            private List<?> scripts;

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

            /**
             * Returns int, whereas the tavern and Daji rows return Object from a getter with the
             * same name, so one caller cannot read it from all three classes through a single
             * static type.
             */
            public int getTypeOfProduct() {
                return typeOfProduct;
            }

            public void setTypeOfProduct(int typeOfProduct) {
                this.typeOfProduct = typeOfProduct;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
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

            public Object getPointPriceVO() {
                return pointPriceVO;
            }

            public void setPointPriceVO(Object pointPriceVO) {
                this.pointPriceVO = pointPriceVO;
            }

            public int getVirtualVolume4sale() {
                return virtualVolume4sale;
            }

            public void setVirtualVolume4sale(int virtualVolume4sale) {
                this.virtualVolume4sale = virtualVolume4sale;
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

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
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

            public List<?> getScripts() {
                return scripts;
            }

            /**
             * Accepts a list of any element type, so a List<String> and a List<ScriptsBean> are
             * both stored as they are; the element type cannot be recovered through getScripts()
             * afterwards.
             */
            public void setScripts(List<?> scripts) {
                this.scripts = scripts;
            }
        }

        /**
         * One article entry: an int id, the text fields title, introduction and detail, three
         * typed lists (image rows, product links and small picture strings) and many Object slots.
         * Its products reach prices only through ArticleProductsBean, then ProductDtoBean, then
         * PriceInventoryDTOBean, and each of those steps is a nullable reference.
         */
        public static class ArticleListBean {

            /**
             * An int, unlike the long ids of the product rows. ArticleImgsBean.articleId is also
             * int, so matching an image row to its article compares int to int; nothing makes an
             * image placed in articleImgs carry this same id.
             */
            private int id;
            private Object articleNo;
            /**
             * Dates are held as Object and never parsed, so createDate, upDownDate, recommendDate
             * and lastModifiedDate hold whatever was assigned, and sorting by them needs a
             * conversion supplied by the caller.
             */
            private Object createDate;
            /**
             * state and status are two distinct Object slots; setting one leaves the other
             * unchanged, and nothing here relates them.
             */
            private Object state;
            private Object upDownDate;
            private Object sortId;
            private Object recommend;
            private Object recommendDate;
            private String title;
            private String introduction;
            private String detail;
            /**
             * Kept separate from the typed articleImgs list and from picProductSmallList; the
             * three image sources are stored independently, and none is filled from another.
             */
            private Object imgPaths;
            /**
             * Object rather than a number, so incrementing it means reading, casting and setting
             * back: an Integer 5 becomes 6 only after setZanCount((Integer) getZanCount() + 1).
             * The same cast throws ClassCastException if a Long was stored.
             */
            private Object zanCount;
            private Object status;
            private Object lastModifiedDate;
            private List<ArticleImgsBean> articleImgs;
            private List<ArticleProductsBean> articleProducts;
            /**
             * Holds plain strings rather than beans, so each element is used as it is; its size
             * need not match articleProducts or articleImgs.
             */
            private List<String> picProductSmallList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getArticleNo() {
                return articleNo;
            }

            public void setArticleNo(Object articleNo) {
                this.articleNo = articleNo;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getUpDownDate() {
                return upDownDate;
            }

            public void setUpDownDate(Object upDownDate) {
                this.upDownDate = upDownDate;
            }

            public Object getSortId() {
                return sortId;
            }

            public void setSortId(Object sortId) {
                this.sortId = sortId;
            }

            public Object getRecommend() {
                return recommend;
            }

            public void setRecommend(Object recommend) {
                this.recommend = recommend;
            }

            public Object getRecommendDate() {
                return recommendDate;
            }

            public void setRecommendDate(Object recommendDate) {
                this.recommendDate = recommendDate;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public Object getImgPaths() {
                return imgPaths;
            }

            public void setImgPaths(Object imgPaths) {
                this.imgPaths = imgPaths;
            }

            public Object getZanCount() {
                return zanCount;
            }

            public void setZanCount(Object zanCount) {
                this.zanCount = zanCount;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getLastModifiedDate() {
                return lastModifiedDate;
            }

            public void setLastModifiedDate(Object lastModifiedDate) {
                this.lastModifiedDate = lastModifiedDate;
            }

            /**
             * Returns the stored list; a for-each over the result throws NullPointerException when
             * no list was set, so callers guard with a null check before looping.
             */
            public List<ArticleImgsBean> getArticleImgs() {
                return articleImgs;
            }

            public void setArticleImgs(List<ArticleImgsBean> articleImgs) {
                this.articleImgs = articleImgs;
            }

            public List<ArticleProductsBean> getArticleProducts() {
                return articleProducts;
            }

            public void setArticleProducts(List<ArticleProductsBean> articleProducts) {
                this.articleProducts = articleProducts;
            }

            public List<String> getPicProductSmallList() {
                return picProductSmallList;
            }

            public void setPicProductSmallList(List<String> picProductSmallList) {
                this.picProductSmallList = picProductSmallList;
            }

            /**
             * Pairs an article id with one image address. It does not point to the ArticleListBean
             * object; it only repeats that article's id number.
             */
            public static class ArticleImgsBean {

                private int articleId;
                private String imgUrl;

                public int getArticleId() {
                    return articleId;
                }

                public void setArticleId(int articleId) {
                    this.articleId = articleId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }

            /**
             * A link entry inside an article, made of a text link, a link name, an int urlType and
             * an optional full product record. linkUrl and productDto are stored side by side and
             * may both be set; nothing here chooses between them based on urlType.
             */
            public static class ArticleProductsBean {

                private String linkUrl;
                private String linkName;
                /**
                 * Primitive int defaulting to 0; only the number is stored, and what each value
                 * means is decided by the callers that read it.
                 */
                private int urlType;
                /**
                 * Null until set. Reading a price goes through
                 * getProductDto().getPriceInventoryDTO().getSalePriceWithTax(), two nullable hops
                 * inside this entry alone; counted from PorcelainEntity, a price is five reference
                 * hops deep plus two list lookups.
                 */
                private ProductDtoBean productDto;

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getLinkName() {
                    return linkName;
                }

                public void setLinkName(String linkName) {
                    this.linkName = linkName;
                }

                public int getUrlType() {
                    return urlType;
                }

                public void setUrlType(int urlType) {
                    this.urlType = urlType;
                }

                public ProductDtoBean getProductDto() {
                    return productDto;
                }

                public void setProductDto(ProductDtoBean productDto) {
                    this.productDto = productDto;
                }

                /**
                 * A fuller product record than the list rows. type and skuId are Object here
                 * though the rows declare them as primitives, scripts is a plain Object, and
                 * priceInventoryDTO is the only typed nested bean. No values are shared with the
                 * row classes, so a product that appears both here and in a product list is two
                 * unrelated objects.
                 */
                public static class ProductDtoBean {

                    private long id;
                    private String productName;
                    /**
                     * Object, where the list rows use int; copying a row's type in autoboxes it to
                     * Integer, and reading it back needs ((Integer) type).intValue() or an
                     * instanceof check first.
                     */
                    private Object type;
                    private int typeOfProduct;
                    /**
                     * Object here but long in PriceInventoryDTOBean, and the two are stored
                     * separately, so they can differ and neither updates the other. An Integer 7
                     * and a Long 7 are unequal under equals, so comparing them needs ((Number)
                     * skuId).longValue() == inventory.getSkuId().
                     */
                    private Object skuId;
                    private String salePriceWithTax;
                    private Object hermesPrice;
                    private Object preferentialPrice;
                    private String picUrl;
                    /**
                     * A plain Object, not a List as in the row classes, so it cannot be iterated
                     * without a cast.
                     */
                    private Object scripts;
                    private Object productSubheading;
                    private Object productSellingPoint;
                    private Object mpAttributes;
                    private Object canSale;
                    /**
                     * The only nested bean in this class, and null until set. It repeats several
                     * names of the enclosing class (salePriceWithTax, hermesPrice, memberPrice,
                     * hermesPriceTag, hermesType, hermesSubType, pointPriceVO, merchantProductId)
                     * as separate values that nothing here keeps in step.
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
                    private Object code;
                    private Object rongDouAmount;
                    /**
                     * Object here but long in the nested PriceInventoryDTOBean; as with skuId, an
                     * equality check across the two levels needs numeric conversion first.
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

                    public Object getCanSale() {
                        return canSale;
                    }

                    public void setCanSale(Object canSale) {
                        this.canSale = canSale;
                    }

                    /**
                     * Returns the nested bean by reference, so setting its fields through the
                     * result changes this ProductDtoBean's inventory data directly.
                     */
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

                    public Object getCode() {
                        return code;
                    }

                    public void setCode(Object code) {
                        this.code = code;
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
                     * Price and stock values for one product: prices and the stock count are
                     * Strings, five identifiers are long, canAddCart is a primitive boolean, and
                     * the hermes-prefixed values are Object slots. Every primitive defaults to
                     * zero or false when unset, so a bean built with no setter calls returns false
                     * from isCanAddCart() and 0 from getStoreId(), getMpId(), getMerchantId() and
                     * getSkuId().
                     */
                    public static class PriceInventoryDTOBean {

                        private Object hermesEndTime;
                        /**
                         * marketPrice and salePriceWithTax are both text, so finding the
                         * difference means parsing both: new BigDecimal("100.00").subtract(new
                         * BigDecimal("79.90")) gives 20.10.
                         */
                        private String marketPrice;
                        private Object hermesStatus;
                        /**
                         * Object while salePriceWithTax beside it is a String, so the with-tax and
                         * without-tax prices need different reading code.
                         */
                        private Object salePriceWithoutTax;
                        private int type;
                        private String salePriceWithTax;
                        private long merchantId;
                        /**
                         * The stock count is text, while hermesTotalStockNum and hermesStockNum
                         * are Object. Integer.parseInt("42") gives 42, but parseInt throws
                         * NumberFormatException for null and for "42.0", so the text must be
                         * checked before use.
                         */
                        private String stockNum;
                        private Object hermesTotalStockNum;
                        private long skuId;
                        /**
                         * Exposed through isCanAddCart() and not derived from stockNum, so a stock
                         * of "0" and canAddCart true can both be held if set that way.
                         */
                        private boolean canAddCart;
                        private Object mpCombineGroup;
                        private Object hermesPriceTag;
                        private Object memberPrice;
                        private Object hermesId;
                        private Object hermesPrice;
                        private Object hermesStartTime;
                        private long storeId;

                        /**
                         * One of five long identifiers here, with merchantId, skuId, storeId and
                         * merchantProductId. All are set independently and default to 0, and
                         * nothing checks them against the ids of the enclosing ProductDtoBean.
                         */
                        private long mpId;
                        private Object limitRule;
                        private Object pointPriceVO;
                        private Object optionTagList;
                        private Object hermesStockNum;
                        private Object hermesType;
                        private Object hermesSubType;
                        private Object serialProductVO;

                        private long merchantProductId;
                        /**
                         * A wildcard list, so entries read as Object and only null can be added
                         * through the getter's result; typed entries go in by setting a whole list
                         * through setCheckedCombine.
                         */
                        private List<?> checkedCombine;
                        private Object singleTagList;

                        public Object getHermesEndTime() {
                            return hermesEndTime;
                        }

                        public void setHermesEndTime(Object hermesEndTime) {
                            this.hermesEndTime = hermesEndTime;
                        }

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

                        /**
                         * These accessors sit apart from the field's declaration; JavaBean
                         * property lookup goes by method name, not by position in the file, so the
                         * order has no effect.
                         */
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

                        public Object getSerialProductVO() {
                            return serialProductVO;
                        }

                        public void setSerialProductVO(Object serialProductVO) {
                            this.serialProductVO = serialProductVO;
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
                    }
                }
            }
        }
    }
}

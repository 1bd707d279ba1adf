/*
 * Holds a response as mutable beans that only read and write fields: a success flag, a string
 * code, a message and one data object. The data object carries a total count, two link strings and
 * a list of product entries, and each product entry may carry a list of script entries. Every
 * getter returns the stored reference and every setter stores the one it is given, so lists are
 * shared with whoever set them and are not copied. Nothing here validates or defaults fields or
 * links them to each other; until a setter runs, object and boxed fields are null, numeric
 * primitives are 0 and the flag is false.
 */
package com.obrevo.rice.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Envelope type; data stays null unless setData is called, and nothing here ties the success flag
 * to whether data is present.
 */
public class RDProductEntity {

    private boolean success;
    private String code;
    private String message;
    private DataBean data;

    /**
     * The boolean uses the is-prefix getter form, so its bean property name is success.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing RDProductEntity instance; it is the
     * single data payload of the envelope.
     */
    public static class DataBean {

        /**
         * Primitive int that reads as 0 when never set, so a zero cannot tell an empty result from
         * a missing value; nothing checks it against the size of productList.
         */
        private int totalCount;
        private String linkUrl;
        private String rdLinkUrl;
        private List<ProductListBean> productList;

        public String getRdLinkUrl() {
            return rdLinkUrl;
        }

        public void setRdLinkUrl(String rdLinkUrl) {
            this.rdLinkUrl = rdLinkUrl;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        /**
         * Returns the stored list itself, or null until it is set; changes made through it are
         * seen by every holder of the same reference.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product entry; its many Object-typed fields accept any value, so code that reads
         * them must check the runtime type before casting.
         */
        public static class ProductListBean {
            /**
             * Boxed Integer, unlike the primitive int fields of this class, so it can be null when
             * not set, and unboxing a null into an int throws NullPointerException.
             */
            private Integer hermesSubType;

            /**
             * Primitive, so an absent value reads as 0.
             */
            private int virtualVolume4sale;

            /**
             * Both ids are primitive long and default to 0 when unset, so 0 cannot be told apart
             * from a missing id.
             */
            private long id;
            private long skuId;
            private String productName;
            private String picUrl;
            /**
             * The price is kept as a String while hermesPrice is a BigDecimal, so arithmetic on it
             * needs parsing first: new BigDecimal on the text 12.50 gives 12.50, non-numeric text
             * throws NumberFormatException, and null throws NullPointerException.
             */
            private String salePriceWithTax;
            private String detailUrl;
            private int type;
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            private Object canSale;
            private Object priceInventoryDTO;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            private Object hermesPriceTag;
            /**
             * BigDecimal keeps the decimal scale, so 12.50 and 12.5 are unequal under equals but
             * equal under compareTo.
             */
            private BigDecimal hermesPrice;
            private Object hermesType;
            private Object preferentialPrice;

            /**
             * Typed as a list of ScriptsBean, so each script entry gets typed fields instead of an
             * Object.
             */
            private List<ScriptsBean> scripts;

            public int getVirtualVolume4sale() {
                return virtualVolume4sale;
            }

            public void setVirtualVolume4sale(int virtualVolume4sale) {
                this.virtualVolume4sale = virtualVolume4sale;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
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

            public String getSalePriceWithTax() {
                return salePriceWithTax;
            }

            public void setSalePriceWithTax(String salePriceWithTax) {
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

            public Object getHermesType() {
                return hermesType;
            }

            public void setHermesType(Object hermesType) {
                this.hermesType = hermesType;
            }

            /**
             * No empty-list default is applied, so null is returned until setScripts runs.
             */
            public List<ScriptsBean> getScripts() {
                return scripts;
            }

            public void setScripts(List<ScriptsBean> scripts) {
                this.scripts = scripts;
            }

            /**
             * Static nested entry with a display type code, a name and an icon link; no method
             * here interprets displayType.
             */
            public static class ScriptsBean {

                private int displayType;
                private String scriptName;
                private String scriptIconUrl;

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
    }
}

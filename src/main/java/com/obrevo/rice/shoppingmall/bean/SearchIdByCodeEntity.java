/*
 * Holds one lookup result: a success flag, a string code and message, and a nested DataBean with
 * the record's fields. No method computes anything; each getter returns its field and each setter
 * overwrites it, so the object carries exactly what its setters were given. Callers reach the
 * record through getData, which stays null until setData is called, so a null check must come
 * before any DataBean getter.
 */
package com.obrevo.rice.shoppingmall.bean;

public class SearchIdByCodeEntity {

    /**
     * Defaults to false until setSuccess runs, so an object that was never filled in reads as
     * unsuccessful.
     */
    private boolean success;
    /**
     * Kept as a String, unlike the int code in WJLargeSetEntity, so comparisons must use equals
     * rather than ==.
     */
    private String code;
    private String message;
    /**
     * Null until set; every read of the record's fields goes through this reference.
     */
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
     * Returns the stored reference itself, not a copy, so changes made through it are seen by
     * every holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and filled without an outer SearchIdByCodeEntity; only
     * id is a primitive and only detailUrl is typed as String, and every other field is a plain
     * Object.
     */
    public static class DataBean {

        /**
         * Primitive long, so an unset id reads as 0 rather than null; callers cannot tell a
         * missing id from an id of 0.
         */
        private long id;
        /**
         * Declared as Object, so whatever was assigned comes back untyped; a caller must check
         * with instanceof or cast, and a wrong cast throws ClassCastException at the caller, not
         * here.
         */
        private Object productName;
        private Object type;
        private Object skuId;
        private Object salePriceWithTax;
        private Object hermesPrice;
        private Object preferentialPrice;
        private Object picUrl;
        private Object scripts;
        private Object productSubheading;
        private Object productSellingPoint;
        private Object mpAttributes;
        private Object canSale;
        private Object merchantProdAftersaleInDTO;
        private Object priceInventoryDTO;
        private Object pointPriceVO;
        private Object describeList;
        private Object merchantProdMediaList;
        /**
         * The one field besides id with a concrete type; null until setDetailUrl is called.
         */
        private String detailUrl;
        private Object hermesType;
        private Object hermesPriceTag;
        private Object hermesSubType;
        private Object virtualVolume4sale;

        /**
         * Reads the primitive directly, so it never returns null and never throws, even on an
         * unfilled bean.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getSkuId() {
            return skuId;
        }

        public void setSkuId(Object skuId) {
            this.skuId = skuId;
        }

        /**
         * Price values come back as Object too; no conversion to a number happens here, so
         * arithmetic needs a cast or parse by the caller.
         */
        public Object getSalePriceWithTax() {
            return salePriceWithTax;
        }

        public void setSalePriceWithTax(Object salePriceWithTax) {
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

        public Object getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(Object picUrl) {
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

        /**
         * This value is also an untyped Object, not a boolean, so it must be checked or cast
         * before use in a condition.
         */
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

        /**
         * Stores the string as given; no format or null check is made.
         */
        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}

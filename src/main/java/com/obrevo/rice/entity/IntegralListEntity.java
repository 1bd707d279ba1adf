/*
 * Holds a list response: a success flag, a text code, a message and a DataBean carrying a total
 * count, a link URL and a list of product items. Each ProductListBean item holds ids, a name,
 * prices kept as text and several untyped Object fields. It also holds two nested lists:
 * ScriptsBean entries with a display type, name and icon URL, and PointPriceVOBean entries pairing
 * a point count with a BigDecimal amount and date fields. Every class only stores and returns
 * values, and no field is computed from another.
 */
package com.obrevo.rice.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Until setters run, success is false and code, message and data are null, so a default instance
 * has no data to read.
 */
public class IntegralListEntity {

    private boolean success;
    /**
     * The code is a String here rather than an int, so callers compare it with equals, not ==,
     * which would compare references.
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
     * totalCount is stored independently of productList and nothing here ties it to
     * productList.size(), so the two can differ, for example a count of 40 alongside a list of 10
     * items.
     */
    public static class DataBean {

        private String linkUrl;
        private int totalCount;
        private List<ProductListBean> productList;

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
         * Returns the stored list itself, so adding or removing items through it changes this
         * DataBean's contents.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product entry. id and skuId are longs, so values beyond the int range, such as
         * 3000000000, fit without overflow.
         */
        public static class ProductListBean {

            private long id;
            private String productName;
            /**
             * type, hermesType and hermesSubType are separate ints; none is derived from another
             * and each defaults to 0.
             */
            private int type;
            private long skuId;
            /**
             * The three price fields are Strings, not numbers: a value such as "12.50" must be
             * parsed by the caller before any arithmetic, and a null or non-numeric value is
             * stored without complaint.
             */
            private String salePriceWithTax;
            private String hermesPrice;
            private String preferentialPrice;
            private String picUrl;
            /**
             * The Object-typed fields from here to merchantProdMediaList accept any value; a
             * reader must test the runtime type with instanceof before casting, or a wrong cast
             * throws ClassCastException.
             */
            private Object productSubheading;
            private Object productSellingPoint;
            private Object mpAttributes;
            private Object canSale;
            private Object priceInventoryDTO;
            private Object merchantProdAftersaleInDTO;
            private Object describeList;
            private Object merchantProdMediaList;
            /**
             * hermesPriceTag is a String kept apart from hermesPrice; neither is formatted or
             * derived from the other here.
             */
            private String hermesPriceTag;
            private int hermesSubType;
            /**
             * Plain int with default 0; no check keeps it non-negative.
             */
            private int virtualVolume4sale;
            private int hermesType;
            /**
             * Both nested lists are stored and returned by reference and are null until set, so
             * callers iterating them must check for null first.
             */
            private List<ScriptsBean> scripts;
            private List<PointPriceVOBean> pointPriceVO;
            private String detailUrl;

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

            public String getHermesPrice() {
                return hermesPrice;
            }

            public void setHermesPrice(String hermesPrice) {
                this.hermesPrice = hermesPrice;
            }

            public String getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(String preferentialPrice) {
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

            public String getHermesPriceTag() {
                return hermesPriceTag;
            }

            public void setHermesPriceTag(String hermesPriceTag) {
                this.hermesPriceTag = hermesPriceTag;
            }

            public int getHermesSubType() {
                return hermesSubType;
            }

            public void setHermesSubType(int hermesSubType) {
                this.hermesSubType = hermesSubType;
            }

            public int getVirtualVolume4sale() {
                return virtualVolume4sale;
            }

            public void setVirtualVolume4sale(int virtualVolume4sale) {
                this.virtualVolume4sale = virtualVolume4sale;
            }

            public int getHermesType() {
                return hermesType;
            }

            public void setHermesType(int hermesType) {
                this.hermesType = hermesType;
            }

            public List<ScriptsBean> getScripts() {
                return scripts;
            }

            public void setScripts(List<ScriptsBean> scripts) {
                this.scripts = scripts;
            }

            public List<PointPriceVOBean> getPointPriceVO() {
                return pointPriceVO;
            }

            public void setPointPriceVO(List<PointPriceVOBean> pointPriceVO) {
                this.pointPriceVO = pointPriceVO;
            }

            /**
             * Point-price entry. amount is a BigDecimal, so a decimal such as 9.90 keeps its exact
             * digits and scale, unlike a double; it is null until set.
             */
            public static class PointPriceVOBean {

                private BigDecimal amount;
                /**
                 * marketPrice is an untyped Object while amount is a BigDecimal; any comparison
                 * between them needs a cast or conversion by the caller.
                 */
                private Object marketPrice;
                private int dateType;
                /**
                 * startDate and endDate are untyped Objects, and no ordering between them is
                 * checked here.
                 */
                private Object endDate;
                /**
                 * Boxed Integer, so it can be null; assigning it to an int unboxes it and throws
                 * NullPointerException when null, while the int fields here default to 0.
                 */
                private Integer totalNum;
                private Object exchangeNum;
                private long storeMpId;
                /**
                 * This type is separate from ProductListBean.type; the two are not linked here.
                 */
                private int type;
                /**
                 * point is an int and amount a BigDecimal; nothing here links the two values or
                 * computes one from the other.
                 */
                private int point;
                private Object startDate;

                /**
                 * Returns the stored BigDecimal itself; BigDecimal is immutable, so callers cannot
                 * change it through this reference.
                 */
                public BigDecimal getAmount() {
                    return amount;
                }

                public void setAmount(BigDecimal amount) {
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

                public Integer getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(Integer totalNum) {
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

            /**
             * Display entry for a product; displayType is a plain int with no range check and
             * default 0, and both strings are null until set.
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

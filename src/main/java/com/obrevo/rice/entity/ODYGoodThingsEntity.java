/*
 * Holds a paged list of articles with their images and linked products as plain mutable data, four
 * levels deep. The outer envelope has a string code, a message and a success flag; DataBean holds
 * the paging counts and the records list; RecordsBean is one article; and ArticleImgsBean and
 * ArticleProductsBean, with a ProductDtoBean per linked product, hang off each record. Data goes
 * in through setters and comes out through chained getters such as
 * getData().getRecords().get(0).getArticleProducts().get(0).getProductDto().getPicUrl(). Any link
 * in that chain can be null or an empty list, so each step needs a check. No method validates,
 * copies or computes anything.
 */
package com.obrevo.rice.entity;

import java.util.List;

public class ODYGoodThingsEntity {

    /**
     * The code is a String here, so comparisons must use equals rather than ==; == on strings
     * compares references and can be false for equal text.
     */
    private String code;
    private String message;
    /**
     * Primitive boolean, false until set, so an instance that never had success set reads as a
     * failure.
     */
    private boolean success;
    private DataBean data;

    /**
     * Uses the is-prefix form for a boolean getter; tools that derive property names from
     * accessors see this property as success.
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

    public static class DataBean {

        /**
         * total, pages and ifJump are ints that default to 0. Nothing here checks them against
         * records.size(), so code that pages through results must not assume the two agree.
         */
        private int total;
        private String url;
        private int pages;
        /**
         * Stored as a raw int with no interpretation here.
         */
        private int ifJump;
        /**
         * Null until set. getRecords returns this same list reference, so adding to or removing
         * from the returned list changes the bean's own contents.
         */
        private List<RecordsBean> records;

        /**
         * Returns the last value set, or 0 if none was set. A loop such as for page 1 to
         * getPages() therefore runs zero times when pages was never set.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getIfJump() {
            return ifJump;
        }

        public void setIfJump(int ifJump) {
            this.ifJump = ifJump;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One article entry. Many of its fields are typed Object, so any value can be held,
         * whether null, a number, a string or a nested structure. A caller must check with
         * instanceof before casting, or a wrong cast throws ClassCastException.
         */
        public static class RecordsBean {

            /**
             * Primitive int, 0 when unset, so 0 cannot be told apart from a missing id.
             */
            private int id;
            /**
             * articleNo and createDate hold whatever object was set; createDate is not a date type
             * here, so formatting or comparing dates needs a conversion the caller supplies.
             */
            private Object articleNo;
            private Object createDate;
            private Object state;
            private Object upDownDate;
            private Object sortId;
            private Object recommend;
            private Object recommendDate;
            /**
             * title, introduction and detail are plain strings stored as given, with no trimming,
             * escaping or length limit applied here.
             */
            private String title;
            private String introduction;
            private String detail;
            /**
             * imgPaths is an untyped field kept apart from the typed articleImgs list; nothing
             * here converts between the two.
             */
            private Object imgPaths;
            /**
             * Typed Object rather than a number type, so code that counts with it must check
             * instanceof Number and call intValue or similar first.
             */
            private Object zanCount;
            private Object status;
            private Object lastModifiedDate;
            /**
             * The three lists are independent; nothing here keeps picProductSmallList in step with
             * articleProducts or articleImgs in length or order.
             */
            private List<ArticleImgsBean> articleImgs;
            private List<ArticleProductsBean> articleProducts;
            /**
             * Holds plain strings; no method here checks their format.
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
             * Returns the stored list reference itself, so changes made through it show up in the
             * record.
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
             * One image of an article. articleId is its own int, and nothing here checks that it
             * equals the enclosing record's id.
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
             * One link attached to an article, with an optional productDto.
             */
            public static class ArticleProductsBean {

                /**
                 * Raw int, 0 when unset; no method here maps its values to behaviour.
                 */
                private int urlType;
                private String linkName;
                private String linkUrl;
                /**
                 * Null until set. setProductDto stores the passed reference rather than a copy, so
                 * later changes to that ProductDtoBean are seen through this link, and code that
                 * reads the product must check it for null first.
                 */
                private ProductDtoBean productDto;

                public int getUrlType() {
                    return urlType;
                }

                public void setUrlType(int urlType) {
                    this.urlType = urlType;
                }

                public String getLinkName() {
                    return linkName;
                }

                public void setLinkName(String linkName) {
                    this.linkName = linkName;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public ProductDtoBean getProductDto() {
                    return productDto;
                }

                public void setProductDto(ProductDtoBean productDto) {
                    this.productDto = productDto;
                }

                /**
                 * Product details for one link. The id is a long, wider than the int ids of
                 * records and images, so copying it into an int loses the high bits for values
                 * above Integer.MAX_VALUE, 2147483647.
                 */
                public static class ProductDtoBean {

                    private long id;
                    private String productName;
                    private Object type;
                    private Object skuId;
                    /**
                     * Both prices are kept as strings, so any arithmetic needs parsing first.
                     * Comparing them as text orders them character by character, so "9.00" sorts
                     * after "10.00".
                     */
                    private String salePriceWithTax;
                    private String hermesPrice;
                    /**
                     * Typed Object like the other untyped fields, so its runtime class depends on
                     * whatever called setPreferentialPrice.
                     */
                    private Object preferentialPrice;
                    private String picUrl;
                    private Object scripts;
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
                    /**
                     * detailUrl is a String while xjgUrl is an Object, so a caller cannot handle
                     * both the same way without checking the runtime type of the second.
                     */
                    private String detailUrl;
                    private Object xjgUrl;

                    /**
                     * Each accessor below stores or returns exactly the value passed, with no null
                     * checks or copying.
                     */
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

                    public String getHermesPrice() {
                        return hermesPrice;
                    }

                    public void setHermesPrice(String hermesPrice) {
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
                }
            }
        }
    }
}

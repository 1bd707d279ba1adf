/*
 * Models a three-level structure: an outer object with code and message wraps a DataBeanX, which
 * holds a list of DataBean entries. Each entry pairs a leftItem string with a list of
 * ServiceEntity.DataBean items and an isCheck flag, so callers reach the entries through
 * getData().getData(). Every accessor reads or writes one field with no checks, and unset
 * references stay null at each level. RightItemBean is a separate static nested class of strings
 * and int flags with the same plain accessor pattern.
 */
package com.obrevo.rice.entity;

import java.util.List;

public class TestAllServiceEntity {

    private int code;
    /**
     * Null until setData runs, so callers chaining getData().getData() need a null check here
     * first, or the chain throws NullPointerException.
     */
    private DataBeanX data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBeanX {
        /**
         * Null until set; the getter returns this same reference, so changes made through it alter
         * the stored list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Starts false, so each entry reports unchecked until setCheck(true) is called.
             */
            private boolean isCheck;
            private String leftItem;
            /**
             * Holds elements of ServiceEntity.DataBean, a type declared outside this class; null
             * until setRightItem runs.
             */
            private List<ServiceEntity.DataBean> rightItem;

            /**
             * Under bean naming rules this is/set accessor pair forms a property called check,
             * while the field itself is named isCheck.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getLeftItem() {
                return leftItem;
            }

            public void setLeftItem(String leftItem) {
                this.leftItem = leftItem;
            }

            public List<ServiceEntity.DataBean> getRightItem() {
                return rightItem;
            }

            public void setRightItem(List<ServiceEntity.DataBean> rightItem) {
                this.rightItem = rightItem;
            }

            /**
             * Each field is null or 0 until set; the int fields such as isNeedLogin and isHideHead
             * accept any value without a range check.
             */
            public static class RightItemBean {

                private String imgUrl;
                private String functionName;
                private String categoryName;
                private int isRealName;
                private String nativeName;
                private String subheading;
                private int isNeedLogin;
                private String linkUrl;
                private int isHideHead;
                private int isBindingHouse;

                public int getIsBindingHouse() {
                    return isBindingHouse;
                }

                public void setIsBindingHouse(int isBindingHouse) {
                    this.isBindingHouse = isBindingHouse;
                }

                public String getSubheading() {
                    return subheading;
                }

                public void setSubheading(String subheading) {
                    this.subheading = subheading;
                }

                public String getNativeName() {
                    return nativeName;
                }

                public void setNativeName(String nativeName) {
                    this.nativeName = nativeName;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getIsNeedLogin() {
                    return isNeedLogin;
                }

                public void setIsNeedLogin(int isNeedLogin) {
                    this.isNeedLogin = isNeedLogin;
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

                public int getIsHideHead() {
                    return isHideHead;
                }

                public void setIsHideHead(int isHideHead) {
                    this.isHideHead = isHideHead;
                }

                /**
                 * Declared after several accessors but behaves like the other int fields: 0 until
                 * setIsNeedAccountToken is called.
                 */
                private int isNeedAccountToken;

                public int getIsRealName() {
                    return isRealName;
                }

                public void setIsRealName(int isRealName) {
                    this.isRealName = isRealName;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public int getIsNeedAccountToken() {
                    return isNeedAccountToken;
                }

                public void setIsNeedAccountToken(int isNeedAccountToken) {
                    this.isNeedAccountToken = isNeedAccountToken;
                }
            }
        }
    }
}

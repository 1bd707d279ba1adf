package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class OdyHomePageEntity {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public static class CategoryListBean {

            private List<CategoryChildrenDTOSBean> categoryChildrenDTOS;
            private String name;

            public List<CategoryChildrenDTOSBean> getCategoryChildrenDTOS() {
                return categoryChildrenDTOS;
            }

            public void setCategoryChildrenDTOS(List<CategoryChildrenDTOSBean> categoryChildrenDTOS) {
                this.categoryChildrenDTOS = categoryChildrenDTOS;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class CategoryChildrenDTOSBean {

                private long id;
                private String name;
                private String pictureUrl;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }
            }
        }
    }
}

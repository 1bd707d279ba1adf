package com.obrevo.rice.entity;

import java.util.List;

public class IntegralCategorlEntity {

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

        private List<ChildrenBean> children;
        private long id;
        private String name;
        private boolean selected;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class ChildrenBean {

            private long id;
            private String name;
            private boolean itemIsChecked;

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

            public boolean isItemIsChecked() {
                return itemIsChecked;
            }

            public void setItemIsChecked(boolean itemIsChecked) {
                this.itemIsChecked = itemIsChecked;
            }
        }
    }
}

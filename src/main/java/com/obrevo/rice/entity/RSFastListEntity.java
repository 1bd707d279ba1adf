package com.obrevo.rice.entity;

import java.util.List;

public class RSFastListEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String freeMailPrice;
            private Integer freightRule;
            private String imagePath;
            private String jdProducrImg;
            private double killSellPrice;
            private String link;
            private String name;
            private double sellPrice;
            private int type;

            public String getFreeMailPrice() {
                return freeMailPrice;
            }

            public void setFreeMailPrice(String freeMailPrice) {
                this.freeMailPrice = freeMailPrice;
            }

            public Integer getFreightRule() {
                return freightRule;
            }

            public void setFreightRule(Integer freightRule) {
                this.freightRule = freightRule;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getJdProducrImg() {
                return jdProducrImg;
            }

            public void setJdProducrImg(String jdProducrImg) {
                this.jdProducrImg = jdProducrImg;
            }

            public double getKillSellPrice() {
                return killSellPrice;
            }

            public void setKillSellPrice(double killSellPrice) {
                this.killSellPrice = killSellPrice;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}

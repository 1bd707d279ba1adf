package com.obrevo.rice.entity;

public class MessagePopEntity {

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

    public static class PopupBean {

        private String content;
        private String isHtml;
        private String link;
        private String title;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsHtml() {
            return isHtml;
        }

        public void setIsHtml(String isHtml) {
            this.isHtml = isHtml;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class DataBean {

        private MessagePopEntity.PopupBean popup;

        public MessagePopEntity.PopupBean getPopup() {
            return popup;
        }

        public void setPopup(MessagePopEntity.PopupBean popup) {
            this.popup = popup;
        }
    }
}

package com.obrevo.rice.entity;

import java.util.List;

public class MessageTypeEntity {

    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private MessageInfoBean messageInfo;
        private int num;
        private int type;
        private String url;

        public MessageInfoBean getMessageInfo() {
            return messageInfo;
        }

        public void setMessageInfo(MessageInfoBean messageInfo) {
            this.messageInfo = messageInfo;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static class MessageInfoBean {

            private String content;
            private String createDate;
            private String link;
            private int marqueeType;
            private int readState;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public int getMarqueeType() {
                return marqueeType;
            }

            public void setMarqueeType(int marqueeType) {
                this.marqueeType = marqueeType;
            }

            public int getReadState() {
                return readState;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

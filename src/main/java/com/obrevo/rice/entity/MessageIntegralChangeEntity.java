package com.obrevo.rice.entity;

import java.util.List;

public class MessageIntegralChangeEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String jfUrl;
        private List<JflistBean> jflist;

        public String getJfUrl() {
            return jfUrl;
        }

        public void setJfUrl(String jfUrl) {
            this.jfUrl = jfUrl;
        }

        public List<JflistBean> getJflist() {
            return jflist;
        }

        public void setJflist(List<JflistBean> jflist) {
            this.jflist = jflist;
        }

        public static class JflistBean {

            private String context;
            private String odyCreateTime;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getOdyCreateTime() {
                return odyCreateTime;
            }

            public void setOdyCreateTime(String odyCreateTime) {
                this.odyCreateTime = odyCreateTime;
            }
        }
    }
}

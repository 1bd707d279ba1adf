package com.obrevo.rice.entity;

public class HelpRequestEntity {

    public static class DataBean {

        public static class ContentBean {

            private int agentStatus;
            private String amount;
            private String createTime;
            private String phone;

            public int getAgentStatus() {
                return agentStatus;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}

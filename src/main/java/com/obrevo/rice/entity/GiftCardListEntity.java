package com.obrevo.rice.entity;

public class GiftCardListEntity {

    public static class DataBean {

        public static class NoBean {
        }

        public static class YesBean {
        }
    }
}

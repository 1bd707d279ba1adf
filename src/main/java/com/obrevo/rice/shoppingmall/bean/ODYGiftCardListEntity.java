package com.obrevo.rice.shoppingmall.bean;

import java.math.BigDecimal;
import java.util.List;

public class ODYGiftCardListEntity {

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

        private int availableCount;
        private BigDecimal balanceAmount;
        private CardInfoListBean cardInfoList;
        private int unavailableCount;

        public int getAvailableCount() {
            return availableCount;
        }

        public void setAvailableCount(int availableCount) {
            this.availableCount = availableCount;
        }

        public BigDecimal getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(BigDecimal balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public CardInfoListBean getCardInfoList() {
            return cardInfoList;
        }

        public void setCardInfoList(CardInfoListBean cardInfoList) {
            this.cardInfoList = cardInfoList;
        }

        public int getUnavailableCount() {
            return unavailableCount;
        }

        public void setUnavailableCount(int unavailableCount) {
            this.unavailableCount = unavailableCount;
        }

        public static class CardInfoListBean {

            private List<ListBean> list;
            private int total;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public static class ListBean {

                private double balanceAmount;
                private String bindTime;
                private String cardMpName;
                private String expiredTime;
                private double faceValue;
                private long id;
                private int status;

                public double getBalanceAmount() {
                    return balanceAmount;
                }

                public void setBalanceAmount(double balanceAmount) {
                    this.balanceAmount = balanceAmount;
                }

                public String getBindTime() {
                    return bindTime;
                }

                public void setBindTime(String bindTime) {
                    this.bindTime = bindTime;
                }

                public String getCardMpName() {
                    return cardMpName;
                }

                public void setCardMpName(String cardMpName) {
                    this.cardMpName = cardMpName;
                }

                public String getExpiredTime() {
                    return expiredTime;
                }

                public void setExpiredTime(String expiredTime) {
                    this.expiredTime = expiredTime;
                }

                public double getFaceValue() {
                    return faceValue;
                }

                public void setFaceValue(double faceValue) {
                    this.faceValue = faceValue;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}

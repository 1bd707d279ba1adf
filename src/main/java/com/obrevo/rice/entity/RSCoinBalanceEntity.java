package com.obrevo.rice.entity;

import java.util.List;

public class RSCoinBalanceEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public static class DataBean {

        private List<AccountBDetailsBean> accountBDetails;
        private long sumABalance;

        public List<AccountBDetailsBean> getAccountBDetails() {
            return accountBDetails;
        }

        public void setAccountBDetails(List<AccountBDetailsBean> accountBDetails) {
            this.accountBDetails = accountBDetails;
        }

        public long getSumABalance() {
            return sumABalance;
        }

        public void setSumABalance(long sumABalance) {
            this.sumABalance = sumABalance;
        }

        public static class AccountBDetailsBean {

            private long balance;
            private String endDate;
            private int isExpire;
            private String isId;
            private int soonToExpire;

            public long getBalance() {
                return balance;
            }

            public void setBalance(long balance) {
                this.balance = balance;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getIsExpire() {
                return isExpire;
            }

            public void setIsExpire(int isExpire) {
                this.isExpire = isExpire;
            }

            public String getIsId() {
                return isId;
            }

            public void setIsId(String isId) {
                this.isId = isId;
            }

            public int getSoonToExpire() {
                return soonToExpire;
            }

            public void setSoonToExpire(int soonToExpire) {
                this.soonToExpire = soonToExpire;
            }
        }
    }
}

package com.obrevo.rice.entity;

public class CurrentMonthEvaluateEntity {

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

        private String complain;
        private String doorRepair;
        private EvaluateInfoBean evaluateInfo;
        private String masterPhone;
        private String proposal;
        private String publicRepair;
        private UserEvaluateBean userEvaluate;

        public String getComplain() {
            return complain;
        }

        public void setComplain(String complain) {
            this.complain = complain;
        }

        public String getDoorRepair() {
            return doorRepair;
        }

        public void setDoorRepair(String doorRepair) {
            this.doorRepair = doorRepair;
        }

        public EvaluateInfoBean getEvaluateInfo() {
            return evaluateInfo;
        }

        public void setEvaluateInfo(EvaluateInfoBean evaluateInfo) {
            this.evaluateInfo = evaluateInfo;
        }

        public String getMasterPhone() {
            return masterPhone;
        }

        public void setMasterPhone(String masterPhone) {
            this.masterPhone = masterPhone;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public String getPublicRepair() {
            return publicRepair;
        }

        public void setPublicRepair(String publicRepair) {
            this.publicRepair = publicRepair;
        }

        public UserEvaluateBean getUserEvaluate() {
            return userEvaluate;
        }

        public void setUserEvaluate(UserEvaluateBean userEvaluate) {
            this.userEvaluate = userEvaluate;
        }

        public static class EvaluateInfoBean {

            private double avScore;
            private int count1;
            private int count2;
            private int count3;
            private int count4;
            private int count5;
            private int totalCount;

            public double getAvScore() {
                return avScore;
            }

            public void setAvScore(double avScore) {
                this.avScore = avScore;
            }

            public int getCount1() {
                return count1;
            }

            public void setCount1(int count1) {
                this.count1 = count1;
            }

            public int getCount2() {
                return count2;
            }

            public void setCount2(int count2) {
                this.count2 = count2;
            }

            public int getCount3() {
                return count3;
            }

            public void setCount3(int count3) {
                this.count3 = count3;
            }

            public int getCount4() {
                return count4;
            }

            public void setCount4(int count4) {
                this.count4 = count4;
            }

            public int getCount5() {
                return count5;
            }

            public void setCount5(int count5) {
                this.count5 = count5;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }

        public static class UserEvaluateBean {

            private int totalScore;

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }
        }
    }
}

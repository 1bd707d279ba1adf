package com.obrevo.rice.entity;

import java.util.List;

public class BindHouseListEntity {

    private int code;
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String bindHouseUrl;
        private List<BindListBean> bindList;
        private String customerActivityJump;
        private String customerActivityPicture;
        private String realestateImgUrl;
        private String realestateServicesLinkUrl;

        public String getBindHouseUrl() {
            return bindHouseUrl;
        }

        public void setBindHouseUrl(String bindHouseUrl) {
            this.bindHouseUrl = bindHouseUrl;
        }

        public List<BindListBean> getBindList() {
            return bindList;
        }

        public void setBindList(List<BindListBean> bindList) {
            this.bindList = bindList;
        }

        public String getCustomerActivityJump() {
            return customerActivityJump;
        }

        public void setCustomerActivityJump(String customerActivityJump) {
            this.customerActivityJump = customerActivityJump;
        }

        public String getCustomerActivityPicture() {
            return customerActivityPicture;
        }

        public void setCustomerActivityPicture(String customerActivityPicture) {
            this.customerActivityPicture = customerActivityPicture;
        }

        public String getRealestateImgUrl() {
            return realestateImgUrl;
        }

        public void setRealestateImgUrl(String realestateImgUrl) {
            this.realestateImgUrl = realestateImgUrl;
        }

        public String getRealestateServicesLinkUrl() {
            return realestateServicesLinkUrl;
        }

        public void setRealestateServicesLinkUrl(String realestateServicesLinkUrl) {
            this.realestateServicesLinkUrl = realestateServicesLinkUrl;
        }

        public static class BindListBean {

            private String block;
            private String city;
            private String communityId;
            private String communityName;
            private String houseId;
            private String room;
            private int takeoverState;
            private String unit;
            private boolean check;

            public String getBlock() {
                return block;
            }

            public void setBlock(String block) {
                this.block = block;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCommunityId() {
                return communityId;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public String getHouseId() {
                return houseId;
            }

            public void setHouseId(String houseId) {
                this.houseId = houseId;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public int getTakeoverState() {
                return takeoverState;
            }

            public void setTakeoverState(int takeoverState) {
                this.takeoverState = takeoverState;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}

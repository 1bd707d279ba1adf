package com.obrevo.rice.entity;

import java.io.Serializable;
import java.util.List;

public class MainOtherEntity {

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

        private String announce;
        private String announcePicture;
        private String bandHouseUrl;
        private List<CommunitiesBean> communities;
        private ComplainBean complain;
        private String houseListUrl;
        private String noticeUrl;
        private List<NoticesBean> notices;
        private PaymentBean payment;
        private RepairBean repair;

        public String getAnnounce() {
            return announce;
        }

        public void setAnnounce(String announce) {
            this.announce = announce;
        }

        public String getAnnouncePicture() {
            return announcePicture;
        }

        public void setAnnouncePicture(String announcePicture) {
            this.announcePicture = announcePicture;
        }

        public String getBandHouseUrl() {
            return bandHouseUrl;
        }

        public void setBandHouseUrl(String bandHouseUrl) {
            this.bandHouseUrl = bandHouseUrl;
        }

        public List<CommunitiesBean> getCommunities() {
            return communities;
        }

        public void setCommunities(List<CommunitiesBean> communities) {
            this.communities = communities;
        }

        public ComplainBean getComplain() {
            return complain;
        }

        public void setComplain(ComplainBean complain) {
            this.complain = complain;
        }

        public String getHouseListUrl() {
            return houseListUrl;
        }

        public void setHouseListUrl(String houseListUrl) {
            this.houseListUrl = houseListUrl;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        public PaymentBean getPayment() {
            return payment;
        }

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }

        public RepairBean getRepair() {
            return repair;
        }

        public void setRepair(RepairBean repair) {
            this.repair = repair;
        }

        public static class CommunitiesBean implements Serializable {

            private String city;
            private String community;
            private String communityId;
            private String customerActivityJump;
            private String customerActivityPicture;
            private String houseId;
            private String realestateImgUrl;
            private String realestateServicesLinkUrl;
            private int takeoverState;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getCommunityId() {
                return communityId;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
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

            public String getHouseId() {
                return houseId;
            }

            public void setHouseId(String houseId) {
                this.houseId = houseId;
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

            public int getTakeoverState() {
                return takeoverState;
            }

            public void setTakeoverState(int takeoverState) {
                this.takeoverState = takeoverState;
            }
        }

        public static class NoticesBean {

            private String content;
            private String detailUrl;
            private int type;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ComplainBean {

            private String complainLink;
            private boolean hasNewState;

            public String getComplainLink() {
                return complainLink;
            }

            public void setComplainLink(String complainLink) {
                this.complainLink = complainLink;
            }

            public boolean isHasNewState() {
                return hasNewState;
            }

            public void setHasNewState(boolean hasNewState) {
                this.hasNewState = hasNewState;
            }
        }

        public static class PaymentBean {

            private String paymentLink;
            private boolean hasNotPay;

            public String getPaymentLink() {
                return paymentLink;
            }

            public void setPaymentLink(String paymentLink) {
                this.paymentLink = paymentLink;
            }

            public boolean isHasNotPay() {
                return hasNotPay;
            }

            public void setHasNotPay(boolean hasNotPay) {
                this.hasNotPay = hasNotPay;
            }
        }

        public static class RepairBean {

            private String repairLink;
            private boolean hasNewState;

            public String getRepairLink() {
                return repairLink;
            }

            public void setRepairLink(String repairLink) {
                this.repairLink = repairLink;
            }

            public boolean isHasNewState() {
                return hasNewState;
            }

            public void setHasNewState(boolean hasNewState) {
                this.hasNewState = hasNewState;
            }
        }
    }
}

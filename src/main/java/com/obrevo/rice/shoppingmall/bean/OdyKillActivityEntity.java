package com.obrevo.rice.shoppingmall.bean;

import java.util.List;

public class OdyKillActivityEntity {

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

        private String dateTime;
        private String dateTimeInMillis;
        private String endDateTime;
        private String now;
        private List<Long> scheduleIdList;
        private int status;
        private String time;
        private boolean selected;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getDateTimeInMillis() {
            return dateTimeInMillis;
        }

        public void setDateTimeInMillis(String dateTimeInMillis) {
            this.dateTimeInMillis = dateTimeInMillis;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public List<Long> getScheduleIdList() {
            return scheduleIdList;
        }

        public void setScheduleIdList(List<Long> scheduleIdList) {
            this.scheduleIdList = scheduleIdList;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

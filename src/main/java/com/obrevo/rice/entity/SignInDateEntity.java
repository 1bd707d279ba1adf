package com.obrevo.rice.entity;

import java.util.List;

public class SignInDateEntity {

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

        private int integral;
        private List<String> signs;
        private List<Integer> tasks;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public List<String> getSigns() {
            return signs;
        }

        public void setSigns(List<String> signs) {
            this.signs = signs;
        }

        public List<Integer> getTasks() {
            return tasks;
        }

        public void setTasks(List<Integer> tasks) {
            this.tasks = tasks;
        }
    }
}

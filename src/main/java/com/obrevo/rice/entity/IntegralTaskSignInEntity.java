package com.obrevo.rice.entity;

public class IntegralTaskSignInEntity {

    private int status;
    private int taskType;
    private String linkUrl;
    private int numberOfPoints;
    private String ruleCopyWriting;
    private int taskImg;
    private String taskName;
    private int taskSort;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getNumberOfPoints() {
        return numberOfPoints;
    }

    public void setNumberOfPoints(int numberOfPoints) {
        this.numberOfPoints = numberOfPoints;
    }

    public String getRuleCopyWriting() {
        return ruleCopyWriting;
    }

    public void setRuleCopyWriting(String ruleCopyWriting) {
        this.ruleCopyWriting = ruleCopyWriting;
    }

    public int getTaskImg() {
        return taskImg;
    }

    public void setTaskImg(int taskImg) {
        this.taskImg = taskImg;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskSort(int taskSort) {
        this.taskSort = taskSort;
    }
}

package com.obrevo.rice.entity;

public class UnReadMessageEntity {

    private int code;
    private int data;
    private String fixedNotice;
    private int mallOrderNum;
    private String messageUrl;
    private int payBatchFlowNum;
    private Double remainderAmount;
    private int unPayWDDOrder;
    private int upPayAgentNum;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getFixedNotice() {
        return fixedNotice;
    }

    public void setFixedNotice(String fixedNotice) {
        this.fixedNotice = fixedNotice;
    }

    public int getMallOrderNum() {
        return mallOrderNum;
    }

    public void setMallOrderNum(int mallOrderNum) {
        this.mallOrderNum = mallOrderNum;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public int getPayBatchFlowNum() {
        return payBatchFlowNum;
    }

    public void setPayBatchFlowNum(int payBatchFlowNum) {
        this.payBatchFlowNum = payBatchFlowNum;
    }

    public Double getRemainderAmount() {
        return remainderAmount;
    }

    public void setRemainderAmount(Double remainderAmount) {
        this.remainderAmount = remainderAmount;
    }

    public int getUnPayWDDOrder() {
        return unPayWDDOrder;
    }

    public void setUnPayWDDOrder(int unPayWDDOrder) {
        this.unPayWDDOrder = unPayWDDOrder;
    }

    public int getUpPayAgentNum() {
        return upPayAgentNum;
    }

    public void setUpPayAgentNum(int upPayAgentNum) {
        this.upPayAgentNum = upPayAgentNum;
    }
}

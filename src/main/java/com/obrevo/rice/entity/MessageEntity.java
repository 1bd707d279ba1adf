package com.obrevo.rice.entity;

import java.util.List;

public class MessageEntity {

    private int code;
    private List<MessageTypeEntity.DataBean.MessageInfoBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MessageTypeEntity.DataBean.MessageInfoBean> getData() {
        return data;
    }

    public void setData(List<MessageTypeEntity.DataBean.MessageInfoBean> data) {
        this.data = data;
    }
}

package com.obrevo.rice.entity;

public class CarEntiy {

    private String number;
    private int id;

    public String getNumber() {
        return number;
    }

    public void setId(int id) {
        this.id = id;
    }
}

package com.obrevo.rice.entity;

public class Danmu {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.valravel.paylibrary.entity;

public class BalanceSingleEntity {

    private double amount;
    private String code;
    private double unableAmount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getUnableAmount() {
        return unableAmount;
    }

    public void setUnableAmount(double unableAmount) {
        this.unableAmount = unableAmount;
    }
}

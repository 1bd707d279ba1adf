/*
 * Holds one product entry as plain mutable properties: a name, a picture address, three prices
 * kept as BigDecimal, two nullable Integer codes and an int type. There is no logic: each getter
 * returns the stored field, and each setter overwrites it, so every value read is whatever the
 * last setter call left.
 */
package com.obrevo.rice.shoppingmall.bean;

import java.math.BigDecimal;

public class HomePageInResonEntity {

    /**
     * Prices are BigDecimal, so equality needs care. For example, new BigDecimal("1.0").equals(new
     * BigDecimal("1.00")) is false because the scales differ, while compareTo on the same pair
     * returns 0.
     */
    private BigDecimal preferentialPrice;
    private String productName;
    /**
     * These are Integer rather than int, so both are null until set, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer hermesSubType;
    private Integer hermesType;
    private BigDecimal hermesPrice;
    private BigDecimal salePriceWithTax;
    private String picUrl;
    /**
     * This is a primitive int, so an unset type reads as 0 and can never be null, unlike the two
     * Integer codes above.
     */
    private int type;

    public BigDecimal getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(BigDecimal preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getHermesSubType() {
        return hermesSubType;
    }

    public void setHermesSubType(Integer hermesSubType) {
        this.hermesSubType = hermesSubType;
    }

    public Integer getHermesType() {
        return hermesType;
    }

    public void setHermesType(Integer hermesType) {
        this.hermesType = hermesType;
    }

    public BigDecimal getHermesPrice() {
        return hermesPrice;
    }

    public void setHermesPrice(BigDecimal hermesPrice) {
        this.hermesPrice = hermesPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

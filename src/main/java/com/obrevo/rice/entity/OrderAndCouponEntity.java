package com.obrevo.rice.entity;

public class OrderAndCouponEntity {
}

package com.obrevo.rice.entity;

/**
 * 实名认证状态（judgeIsRealName）：与支付库的 RealNameEntity 同一结构
 */
public class RealNameEntity extends com.valravel.paylibrary.entity.RealNameEntity {
}

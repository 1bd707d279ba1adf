package com.valravel.paylibrary.http;

/**
 * 支付库的网络请求与宿主 com.obrevo.rice.http.HttpCenter 是同一实现（DataInterface 直接经它发出），
 * 这里只保留支付库页面实现的回调接口名
 */
public class HttpCenter {
    public interface XCallBack extends com.obrevo.rice.http.HttpCenter.XCallBack {
    }
}

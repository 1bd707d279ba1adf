package com.obrevo.rice.mybanner.listener;

/**
 * banner 点击回调，position 为图片下标
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

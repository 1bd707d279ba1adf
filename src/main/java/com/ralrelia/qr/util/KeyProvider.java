package com.ralrelia.qr.util;

/**
 * 二维码序号: 每次生成二维码取一个递增的序号(毫秒时间起算), 控制器据此拒绝重放的旧码
 */
public class KeyProvider {

    private static final KeyProvider instance = new KeyProvider();
    private long lastIndex = 0;

    public static KeyProvider getInstance() {
        return instance;
    }

    public synchronized long getKeyIndex() {
        lastIndex = Math.max(lastIndex + 1, System.currentTimeMillis());
        return lastIndex;
    }
}

// Stand-in for Umeng U-Share 7.x PlatformConfig (platform app keys; nothing to configure without the share clients).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWXWork(String corpId, String secret, String agentId, String schema) {
    }

    public static void setFileProvider(String authority) {
    }
}

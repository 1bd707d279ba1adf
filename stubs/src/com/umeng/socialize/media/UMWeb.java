// Stand-in for Umeng U-Share 7.x UMWeb (web page share content).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}

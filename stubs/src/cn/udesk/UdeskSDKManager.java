// Stand-in for the Udesk multi-merchant IM SDK (muchat) UdeskSDKManager: no customer-service chat here; entryChat shows nothing.
package cn.udesk;

import android.content.Context;

import cn.udesk.muchat.bean.Products;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String uuid, String sign, String time) {
    }

    public void setCustomerInfo(String customerEuid, String customerName) {
    }

    public void setProducts(Products products) {
    }

    public void entryChat(Context context, String merchantEuid) {
    }

    public void logout() {
    }

    public void isShowLog(boolean show) {
    }
}

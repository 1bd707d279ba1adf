/*
 * Broadcast receiver that, on each scan-results broadcast it is registered for, reloads the
 * helper's cached scan results and then its saved-network list.
 */
package com.talvelio.api.lling.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelio.api.lling.utils.AppLogger;

class WifiScanReceiver extends BroadcastReceiver {
     final WifiHelper wifiHelper;

    WifiScanReceiver(WifiHelper wifiHelper) {
        this.wifiHelper = wifiHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.log("WifiScanReceiver");
        this.wifiHelper.loadScanResults();
        this.wifiHelper.loadConfiguredNetworks();
    }
}

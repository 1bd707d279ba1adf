/*
 * Runnable that asks the helper's WifiManager to start a scan and logs whether the request was
 * accepted.
 */
package com.talvelio.api.lling.wifi;

import com.talvelio.api.lling.utils.AppLogger;

class ScanStarter implements Runnable {
     final WifiHelper wifiHelper;

    ScanStarter(WifiHelper wifiHelper) {
        this.wifiHelper = wifiHelper;
    }

    @Override
    public void run() {
        AppLogger.log("isScanSucc=" + this.wifiHelper.wifiManager.startScan());
    }
}

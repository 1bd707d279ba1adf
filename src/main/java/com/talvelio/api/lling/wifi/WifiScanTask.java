/*
 * Timer task run on the scan timer's thread; each run logs and asks the helper to post a new scan
 * request.
 */
package com.talvelio.api.lling.wifi;

import com.talvelio.api.lling.utils.AppLogger;

import java.util.TimerTask;

class WifiScanTask extends TimerTask {
     final WifiHelper wifiHelper;

    WifiScanTask(WifiHelper wifiHelper) {
        this.wifiHelper = wifiHelper;
    }

    @Override
    public void run() {
        AppLogger.log("WifiScanTask.run");
        this.wifiHelper.requestScan();
    }
}

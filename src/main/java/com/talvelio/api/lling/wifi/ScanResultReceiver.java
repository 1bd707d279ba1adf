package com.talvelio.api.lling.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.talvelio.api.lling.utils.AppLogger;

import java.util.Iterator;
import java.util.List;

public class ScanResultReceiver extends BroadcastReceiver {

	final WifiDoorManager manager;

	public ScanResultReceiver(WifiDoorManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		AppLogger.log("WifiStateChangeReceiver.onReceive action=" + action);

		if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					-1);

			if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
				if (0 == manager.deviceMissCount) {
					AppLogger.log("\u5f00\u59cb\u626b\u63cf");
					manager.wifiHelper.requestScan();
				}
			}
		} else if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {

			manager.unregisterScanReceiver();

			List<ScanResult> results = manager.wifiHelper.getScanResults();
			Iterator<?> iterator = results.iterator();
			while (iterator.hasNext()) {
				ScanResult result = (ScanResult) iterator.next();

				AppLogger.log("\u5f00\u59cb\u626b\u63cf:" + result.SSID);
			}

			manager.doOpen();
		}
	}
}

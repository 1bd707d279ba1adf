package com.talvelio.api.lling.wifi;

import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;

class FoundNotifier implements Runnable {

	final WifiDoorManager manager;

	private final DeviceBase device;

	FoundNotifier(WifiDoorManager manager, DeviceBase device) {
		this.manager = manager;
		this.device = device;
	}

	@Override
	public void run() {
		AppLogger.log("\u53d1\u9001\u5e7f\u64adonFound&onConn");
		manager.resultListener
				.onFoundDevice(device.getKey(), device.getSnCode(),
						2);
		manager.resultListener.onConnectting(device.getKey(),
				device.getSnCode(), 2);
	}
}

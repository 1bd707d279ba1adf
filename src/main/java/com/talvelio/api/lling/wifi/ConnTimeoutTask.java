package com.talvelio.api.lling.wifi;

import java.util.TimerTask;

import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;

class ConnTimeoutTask extends TimerTask {

	final WifiDoorManager manager;

	private DeviceBase device = null;
	
	public ConnTimeoutTask(WifiDoorManager manager, DeviceBase device) {
		this.manager = manager;
		this.device = device;
	}

	@Override
	public void run() {
		AppLogger.log("onConnectToWifiFaild:" + manager.retryCount);
		manager.notifyOpenFailed(4, device,
				"\u8bbe\u5907\u8fde\u63a5\u5931\u8d25");
	}
}

package com.talvelio.api.lling.wifi;

import java.util.TimerTask;

import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;

class ConnectTimeoutTask extends TimerTask {

	final WsDoorOpener opener;

	private DeviceBase device = null;
	
	public ConnectTimeoutTask(WsDoorOpener opener, DeviceBase device) {
		this.opener = opener;
		this.device = device;
	}

	@Override
	public void run() {
		AppLogger.log("onConnectToWifiFaild:" + opener.retryCount);
		opener.onOpenFailed(4, device,
				"\u8bbe\u5907\u8fde\u63a5\u5931\u8d25");
	}
}

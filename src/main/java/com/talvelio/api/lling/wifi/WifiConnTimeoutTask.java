package com.talvelio.api.lling.wifi;

import java.util.TimerTask;

import com.talvelio.api.lling.utils.AppLogger;

class WifiConnTimeoutTask extends TimerTask {

	final WifiDoorOpener opener;

	WifiConnTimeoutTask(WifiDoorOpener opener) {
		this.opener = opener;
	}

	@Override
	public void run() {
		AppLogger.log("WifiConnTimeOutTask");
		opener.wifiHelper.removeNetworkBySsid(opener.targetSsid);
		opener.onOpenFailed(4,
				opener.getTargetDevice(), "\u8bbe\u5907\u8fde\u63a5\u5931\u8d25");
	}
}

package com.talvelio.api.lling.wifi;

import android.os.SystemClock;

import com.ralrelia.device.model.DeviceBase;

class HandshakeTask implements Runnable {

	final WifiDoorOpener opener;

	private final DeviceBase device;

	HandshakeTask(WifiDoorOpener opener, DeviceBase device) {
		this.opener = opener;
		this.device = device;
	}

	@Override
	public void run() {
		opener.handshakeStarted = true;
		opener.wifiHelper.removeNetworkBySsid(opener.targetSsid);
		opener.unregisterStateReceiver();
		SystemClock.sleep(1500);
		opener.onOpenSuccess(device);
	}
}

package com.talvelio.api.lling.wifi;

import com.ralrelia.device.model.DeviceBase;

class SuccessNotifier implements Runnable {

	final BaseWifiOpener opener;

	private final DeviceBase device;

	SuccessNotifier(BaseWifiOpener opener, DeviceBase device) {
		this.opener = opener;
		this.device = device;
	}

	@Override
	public void run() {
		opener.resultListener.onOpenSuccess(
				device == null ? null : device.getKey(), device == null ? null
						: device.getSnCode(), 2);
	}
}

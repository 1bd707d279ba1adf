package com.talvelio.api.lling.wifi;

import java.nio.ByteBuffer;

import org.java_websocket.handshake.ServerHandshake;

import com.talvelio.api.lling.utils.DoorCrypto;
import com.ralrelia.device.model.DeviceBase;

class DoorVerifyListener implements WebSocketListener {

	final WsDoorOpener opener;

	private final DeviceBase device;

	DoorVerifyListener(WsDoorOpener opener, DeviceBase device) {
		this.opener = opener;
		this.device = device;
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
	}

	@Override
	public void onError(Exception ex) {
		opener.handleConnectError(device, ex.getMessage());
	}

	@Override
	public void onMessage(String message) {
		if (DoorCrypto.verify(device.getSnCode(), message.getBytes())) {
			opener.onOpenSuccess(device);
		} else {
			opener.onOpenFailed(2, device,
					"\u5f00\u95e8\u6821\u9a8c\u5931\u8d25");
		}
	}

	@Override
	public void onMessage(ByteBuffer bytes) {
		if (DoorCrypto.verify(device.getSnCode(), bytes.array())) {
			opener.onOpenSuccess(device);
		} else {
			opener.onOpenFailed(2, device,
					"\u5f00\u95e8\u6821\u9a8c\u5931\u8d25");
		}
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
	}

}

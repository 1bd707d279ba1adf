package com.talvelio.api.lling.wifi;

import java.nio.ByteBuffer;

import org.java_websocket.handshake.ServerHandshake;

public interface WebSocketListener {

	void onOpen(ServerHandshake handshakedata);

	void onClose(int code, String reason, boolean remote);

	void onError(Exception ex);

	void onMessage(String message);

	void onMessage(ByteBuffer byteBuffer);
}

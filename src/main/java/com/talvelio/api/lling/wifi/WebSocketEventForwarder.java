/*
 * Relays WebSocket events into a WebSocketManager's state by reading and updating its listener,
 * client, payload and running fields directly. On open it first sends the manager's payload and
 * then notifies the listener. Each handler forwards to the listener only when one is set.
 */
package com.talvelio.api.lling.wifi;

import com.talvelio.api.lling.utils.AppLogger;

import java.nio.ByteBuffer;

class WebSocketEventForwarder implements WebSocketListener {
     final WebSocketManager client;

    WebSocketEventForwarder(WebSocketManager manager) {
        this.client = manager;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        AppLogger.log("onClose");
        if (this.client.listener != null) {
            this.client.listener.onClose(code, reason, remote);
        }
    }

    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
        AppLogger.log("onOpen");
        this.client.client.send(this.client.payload);
        if (this.client.listener != null) {
            this.client.listener.onOpen(handshake);
        }
    }

    @Override
    public void onError(Exception ex) {
        AppLogger.log("onError");
        AppLogger.logError(ex.getMessage());
        ex.printStackTrace();
        if (this.client.listener != null) {
            this.client.listener.onError(ex);
        }
        // After an error the running flag is cleared and the client is closed. The listener has
        // already been told by then, and a failure while closing is logged but not rethrown.
        this.client.running = false;
        try {
            this.client.client.close();
        } catch (Exception e) {
            AppLogger.log("onError:" + e.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        AppLogger.log("onMessage");
        if (this.client.listener != null) {
            this.client.listener.onMessage(message);
        }
        // Any message, text or binary, clears the running flag after the listener has seen it.
        this.client.running = false;
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        AppLogger.log("onMessage");
        if (this.client.listener != null) {
            this.client.listener.onMessage(bytes);
        }
        this.client.running = false;
    }
}

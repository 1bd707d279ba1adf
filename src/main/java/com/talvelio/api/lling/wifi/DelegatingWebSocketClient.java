/*
 * Adapts the Java-WebSocket client callbacks to a WebSocketListener. Each of the five callbacks
 * writes a log line and then, if a listener was given to the constructor, passes the same
 * arguments on to it. With a null listener the client still runs and only logs.
 */
package com.talvelio.api.lling.wifi;

import com.talvelio.api.lling.utils.AppLogger;

import java.net.URI;
import java.nio.ByteBuffer;

public class DelegatingWebSocketClient extends org.java_websocket.client.WebSocketClient {
    private WebSocketListener listener;

    public DelegatingWebSocketClient(URI serverUri, WebSocketListener listener) {
        super(serverUri);
        this.listener = listener;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        AppLogger.log("onClose");
        if (this.listener != null) {
            this.listener.onClose(code, reason, remote);
        }
    }

    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake serverHandshake) {
        AppLogger.log("onOpen");
        if (this.listener != null) {
            this.listener.onOpen(serverHandshake);
        }
    }

    @Override
    public void onError(Exception ex) {
        AppLogger.log("onError");
        if (this.listener != null) {
            this.listener.onError(ex);
        }
    }

    @Override
    public void onMessage(String message) {
        AppLogger.log("<#######################################>");
        AppLogger.log("onMessage=***" + message);
        if (this.listener != null) {
            this.listener.onMessage(message);
        }
        AppLogger.log("<#######################################>");
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        // The base class handler runs before anything else here. Unlike the text handler, a binary
        // frame gets only an opening marker line, and its content is not logged.
        super.onMessage(bytes);
        AppLogger.log("<#######################################>");
        if (this.listener != null) {
            this.listener.onMessage(bytes);
        }
    }
}

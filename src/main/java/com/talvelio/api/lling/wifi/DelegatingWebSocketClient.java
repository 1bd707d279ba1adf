package com.talvelio.api.lling.wifi;

import com.talvelio.api.lling.utils.AppLogger;

import java.net.URI;
import java.nio.ByteBuffer;

public class DelegatingWebSocketClient extends a.a.a.a_2 {
    private WebSocketListener listener;

    public DelegatingWebSocketClient(URI serverUri, WebSocketListener listener) {
        super(serverUri);
        this.listener = listener;
    }

    @Override
    public void a(int code, String reason, boolean remote) {
        AppLogger.log("onClose");
        if (this.listener != null) {
            this.listener.onClose(code, reason, remote);
        }
    }

    @Override
    public void a(a.a.e.h serverHandshake) {
        AppLogger.log("onOpen");
        if (this.listener != null) {
            this.listener.onOpen(serverHandshake);
        }
    }

    @Override
    public void a(Exception ex) {
        AppLogger.log("onError");
        if (this.listener != null) {
            this.listener.onError(ex);
        }
    }

    @Override
    public void a(String message) {
        AppLogger.log("<#######################################>");
        AppLogger.log("onMessage=***" + message);
        if (this.listener != null) {
            this.listener.onMessage(message);
        }
        AppLogger.log("<#######################################>");
    }

    @Override
    public void a(ByteBuffer bytes) {
        super.a(bytes);
        AppLogger.log("<#######################################>");
        if (this.listener != null) {
            this.listener.onMessage(bytes);
        }
    }
}

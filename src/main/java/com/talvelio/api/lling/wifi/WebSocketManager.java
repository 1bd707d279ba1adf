package com.talvelio.api.lling.wifi;

import java.net.URI;
import java.net.URISyntaxException;

import com.talvelio.api.lling.utils.AppLogger;

public class WebSocketManager implements Runnable {

	byte[] payload;
	String url;
	boolean running = true;
	DelegatingWebSocketClient client = null;
	WebSocketListener listener = null;
	private Thread thread = null;

	public WebSocketManager(byte[] payload, String url, WebSocketListener wsListener) {
		this.url = url;
		this.payload = payload;
		listener = wsListener;
	}
	
	public void start() {

		thread = new Thread(this, "LLING_WS");
		thread.start();
	}

	public void run() {

		try {
			client = new DelegatingWebSocketClient(new URI(url),
					new WebSocketEventForwarder(this));
			client.connect();

			while (running) {
				Thread.sleep(500);
			}
			
			client.close();
		} catch (NullPointerException e) {
			AppLogger.logError(e.getMessage());
		} catch (URISyntaxException e) {
			listener.onError(e);
		} catch (Exception e) {
			AppLogger.logError(e.getMessage());
		} catch (Throwable e) {
			AppLogger.logError(e.getMessage());
		}
	}
}

package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;

public class WifiDoorOpener extends BaseWifiOpener {

	final private int connectTimeout = 15000;

	private boolean connecting = false;

	private StateCallback wifiStateCallback = null;

	String targetSsid = null;

	boolean handshakeStarted = false;

	private static WifiDoorOpener instance = null;

	private String cachedSsid = null;
	
	private WifiDoorOpener(Context context) {
		super(context);

		wifiStateCallback = new V3StateCallback(this);
	}

	public static WifiDoorOpener getInstance(Context context) {
		if (instance == null && context != null) {
			synchronized (WifiDoorOpener.class) {
				if (instance == null && context != null) {
					instance = new WifiDoorOpener(context);
				}
			}
		}

		return instance;
	}

	void openInThread(DeviceBase device) {
		HandshakeTask handshakeTask = new HandshakeTask(
				WifiDoorOpener.this, device);
		Thread doorOpenThread = new Thread(handshakeTask);
		doorOpenThread.start();
	}

	private void startTimeout() {
		scheduleTimeout("TIMER_WIFI_V3_TIME_OUT_CONN",
				new WifiConnTimeoutTask(this), connectTimeout);
	}

	private void listenWifiState() {
		registerStateReceiver(new String[] {
				WifiManager.SUPPLICANT_STATE_CHANGED_ACTION,
				"supplicantError" }, wifiStateCallback);
	}

	@Override
	public void doOpen() {
		handshakeStarted = false;
		connecting = false;
		targetSsid = getTargetDevice().getName();

		cachedSsid = wifiHelper.getCurrentSsid();
		AppLogger.logError("cacheWifi="+cachedSsid);
		wifiHelper.getConfigBySsid(targetSsid);

		// drop any stored configuration for the device network before connecting
		WifiConfiguration curConfig = wifiHelper.getConfigBySsid(targetSsid);
		if (null != curConfig) {
			AppLogger.log("WIFI\u5df2\u5b58\u5728,,," + curConfig.SSID);
			wifiHelper.removeNetwork(curConfig.networkId);
		}

		if (connectToTargetWifi(targetSsid, getTargetDevice().getPwd())) {
			startTimeout();
			listenWifiState();
		} else {
			onOpenFailed(5,
					getTargetDevice(), "\u9644\u8fd1\u6ca1\u6709\u53ef\u7528\u7684\u8bbe\u5907");
		}
	}
}

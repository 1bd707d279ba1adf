package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.talvelio.api.lling.DoorOpenApi;
import com.talvelio.api.lling.OpenResultListener;
import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class WifiDoorManager implements DoorOpenApi {

	private final int connTimeout = 20000;
	OpenResultListener resultListener = null;
	private List<DeviceBase> devices = null;
	WifiHelper wifiHelper = null;
	private BaseWifiOpener opener = null;

	private static WifiDoorManager instance = null;
	private static ScanResultReceiver scanReceiver = null;
	private static Context appContext = null;
	private final int maxRetry = 2;

	int retryCount;
	int deviceMissCount = 0;
	private String targetSsid = null;

	private Timer timer = null;
	private ConnTimeoutTask timeoutTask;

	private WifiDoorManager(Context context) {
		appContext = context;
		wifiHelper = WifiHelper.getInstance(context);
		wifiHelper.startScanning();
		scanReceiver = new ScanResultReceiver(this);
	}

	public static WifiDoorManager getInstance(Context context) {
		if (instance == null && context != null) {
			synchronized (WifiDoorManager.class) {
				if (instance == null && context != null) {
					instance = new WifiDoorManager(context);
				}
			}
		}

		return instance;
	}

	private DeviceBase findTargetDevice(List<DeviceBase> devices) {
		HashMap<String, ScanResult> scanMap = wifiHelper.getScanResultMap();
		ScanResult maxLevel = null;
		DeviceBase targetDevice = null;

		if (null != scanMap && scanMap.size() != 0) {
			Set<String> keys = scanMap.keySet();

			for (Iterator<?> iterator = keys.iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				AppLogger.log("getScan:" + scanMap.get(key).SSID);
			}

			for (DeviceBase deviceVo : devices) {
				
				String deviceName = deviceVo.getName();
				
				// the access point is matched by the last five characters of the device name
				String suffix = deviceName.substring(deviceName.length() - 5);
				
				if(scanMap.containsKey("LL" + suffix)) {
					suffix = "LL" + suffix;
					
				} else if (scanMap.containsKey("LLING" + suffix)) {
					suffix = "LLING" + suffix;
					
				}
				
				
				if (scanMap.containsKey(suffix)) {
					if (null == maxLevel
							|| !wifiHelper.isSignalStronger(maxLevel.level,
									scanMap.get(suffix).level)) {
						maxLevel = scanMap.get(suffix);
						targetDevice = deviceVo;
						targetSsid = suffix;
					}
				}
			}
		} else {
			return null;
		}

		return targetDevice;
	}

	final void doOpen() {
		
		AppLogger.log("doOpenDoor*******************");
		
		unregisterScanReceiver();

		DeviceBase targetDevice = findTargetDevice(devices);
		if (null == targetDevice) {
			
			AppLogger.log("null == targetDevice");


			if (deviceMissCount++ > maxRetry) {
				AppLogger.log("\u6ca1\u6709\u627e\u5230\u8bbe\u5907");
				
				notifyOpenFailed(5, null,
						"\u9644\u8fd1\u6ca1\u6709\u53ef\u7528\u7684\u8bbe\u5907");
				
				cancelTimeout();
			} else {
				registerScanReceiver();
				wifiHelper.requestScan();
			}

			return;
		}

		notifyFoundAndConnecting(targetDevice);

		AppLogger.log("targetDevice.getName():"+ targetDevice.getName());
		cancelTimeout();
		AppLogger.log("targetWifiName="+ targetSsid);
		// LLING access points are opened over a WebSocket
		if (null != targetSsid && targetSsid.contains("LLING")) {
			opener = WsDoorOpener.getInstance(appContext);
			targetDevice.setName(targetSsid);
			targetDevice.setPwd("A12345678");
			
		} else {
			opener = WifiDoorOpener.getInstance(appContext);
		}

		wifiHelper.acquireWifiLock();
		opener.open(targetDevice, this.resultListener);
		wifiHelper.releaseWifiLock();
	}

	void notifyOpenFailed(int errCode, DeviceBase device, String errInfo) {
		if (null != resultListener) {
			resultListener.onOpenFaild(errCode, 2,
							device == null ? null : device.getKey(), device == null ? null : device.getSnCode(), errInfo);
		}
	}

	private void notifyFoundAndConnecting(DeviceBase device) {
		FoundNotifier foundNotifier = new FoundNotifier(this, device);
		Thread thread = new Thread(foundNotifier, "THREAD_SEND_BROAD");
		thread.start();
	}

	private void cancelTimeout() {
		if (null != timer) {
			timer.purge();
			timer.cancel();
			timer = null;
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	private void startTimeout(DeviceBase targetDevice) {
		cancelTimeout();
		timer = new Timer("TIMER_WIFI_TIME_OUT_CONN");
		timeoutTask = new ConnTimeoutTask(this, targetDevice);
		timer.schedule(timeoutTask, connTimeout);
	}

	private void registerScanReceiver() {
		IntentFilter filter = new IntentFilter();

		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

		appContext.registerReceiver(scanReceiver, filter);
	}

	final void unregisterScanReceiver() {
		try {
			appContext.unregisterReceiver(scanReceiver);
		} catch (Exception e) {
			AppLogger.logError("" + e.getMessage());
		}
	}

	@Override
	public void openDoor(List<DeviceBase> deviceList, int distance,
			OpenResultListener resultListener) {
		this.devices = deviceList;
		this.resultListener = resultListener;
		this.deviceMissCount = 0;
		this.retryCount = 3;
		startTimeout(null);
		if (!wifiHelper.isWifiEnabled()) {
			if (wifiHelper.ensureWifiEnabled()) {
				registerScanReceiver();
			} else {
				notifyOpenFailed(5, null,
						"\u9644\u8fd1\u6ca1\u6709\u53ef\u7528\u7684\u8bbe\u5907");
			}
		} else {
			doOpen();
		}
	}
}

package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;

import com.talvelio.api.lling.OpenResultListener;
import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseWifiOpener {

	protected Context context = null;
	protected WifiHelper wifiHelper = null;
	private StateReceiver stateReceiver = null;
	StateCallback stateCallback = null;
	private Timer timeoutTimer = null;
	private TimerTask timeoutTask = null;
	private DeviceBase targetDevice = null;
	OpenResultListener resultListener = null;

	BaseWifiOpener(Context context) {
		this.context = context;
		wifiHelper = WifiHelper.getInstance(context);
		stateReceiver = new StateReceiver(this);
	}

	protected void onOpenFailed(int errCode, DeviceBase device, String errInfo) {
		cancelTimeout();

		if (null != resultListener) {
			resultListener.onOpenFaild(errCode,
					2,
					device == null ? null : device.getKey(),
							device == null ? null : device.getSnCode(),
									errInfo);
		}
	}

	protected void onOpenSuccess(DeviceBase device) {
		if (null != resultListener) {
			AppLogger.log("returnOpenSuccess null != resultListener");
			Thread thread = new Thread(new SuccessNotifier(this, device));
			thread.start();
		} else {
			AppLogger.log("returnOpenSuccess null == resultListener");
		}

		cancelTimeout();
	}

	protected void scheduleTimeout(String timerName, TimerTask timeoutTask,
			int timeout) {
		synchronized (BaseWifiOpener.class) {
			if (null == timeoutTask) {
				return;
			}

			cancelTimeout();

			this.timeoutTask = timeoutTask;

			timeoutTimer = new Timer(timerName);
			timeoutTimer.schedule(this.timeoutTask, timeout);
		}
	}

	protected void registerStateReceiver(String[] actions,
			StateCallback callback) {
		stateCallback = callback;

		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		context.registerReceiver(stateReceiver, filter);
	}

	protected boolean connectToTargetWifi(String SSID, String PWD) {

		AppLogger.log("pwd=***");
		WifiConfiguration config = wifiHelper.createSecuredConfig("\"" + SSID
				+ "\"", PWD);
		WifiConfiguration curConfig = wifiHelper.getConfigBySsid(SSID);

		int networkId = -1;
		if (null == curConfig) {
			networkId = wifiHelper.addWifiConfig(config);
			// retry with the unquoted SSID if the quoted one was rejected
			if (networkId < 1) {
				config.SSID = SSID;
				networkId = wifiHelper.addWifiConfig(config);
			}
		} else {
			networkId = curConfig.networkId;
		}
		AppLogger.log("connectToTargetWifi.networkId="+networkId);
		wifiHelper.connectToNetwork(networkId);
		return wifiHelper.connectToNetwork(networkId);
	}

	protected void cancelTimeout() {
		synchronized (BaseWifiOpener.class) {
			if (null != timeoutTimer) {
				timeoutTimer.purge();
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
		}
	}

	protected void unregisterStateReceiver() {
		stateCallback = null;

		try {
			context.unregisterReceiver(stateReceiver);
		} catch (Exception e) {
			AppLogger.logError("" + e.getMessage());
		}
	}


	public DeviceBase getTargetDevice() {
		return targetDevice;
	}

	public abstract void doOpen();
	public void open(DeviceBase targetDevice, OpenResultListener resultListener) {
		this.targetDevice = targetDevice;
		this.resultListener = resultListener;

		doOpen();
	}
}

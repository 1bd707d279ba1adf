package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talvelio.api.lling.utils.AppLogger;
import com.talvelio.api.lling.utils.DoorCrypto;
import com.ralrelia.device.model.DeviceBase;

public class WsDoorOpener extends BaseWifiOpener {

	private final int connectTimeout = 15000;
	private int maxConnAttempts = 3;
	private int currConnCount = 0;
	private StateCallback wifiStateCallback = null;
	private WebSocketManager webSocketManager = null;

	private static WsDoorOpener instance = null;

	int retryCount = 0;

	private WsDoorOpener(Context context) {
		super(context);
		wifiStateCallback = new WsStateCallback(this);
	}

	public static WsDoorOpener getInstance(Context context) {
		if (instance == null && context != null) {
			synchronized (WsDoorOpener.class) {
				if (instance == null && context != null) {
					instance = new WsDoorOpener(context);
				}
			}
		}

		return instance;
	}

	void handleConnectError(DeviceBase deviceVo, String errInfo) {
		AppLogger.log("handlerOnConnectError.currConnCount=" + currConnCount);
		if (currConnCount < maxConnAttempts) {
			SystemClock.sleep(500);
			tryConnect();
		} else {
			onOpenFailed(3, deviceVo,
					"" + errInfo);
		}
	}

	private boolean isValidIp(String serverIp) {
		return (!TextUtils.isEmpty(serverIp)
				&& !"0.0.0.0".equals(serverIp.trim())
				&& !"127.0.0.1".equals(serverIp.trim()) && !"10.10.10.1"
				.equals(serverIp.trim()));
	}

	private void openWithWebSocket(DeviceBase deviceVo) {
		unregisterStateReceiver();

		byte[] byteArray = DoorCrypto.buildPayload(deviceVo.getFid());

		AppLogger.log("openDoorWrapper.getDeviceIpAddr()="
				+ wifiHelper.getGatewayIp());

		if (null == byteArray) {
			return;
		}

		// wait until the gateway reports a usable address
		int tryCount = 20;
		while (!isValidIp(wifiHelper.getGatewayIp())) {
			if (tryCount-- > 0) {
				SystemClock.sleep(600);
			} else {
				break;
			}
		}

		AppLogger.log("openDoorWrapper.getDeviceIpAddr()="
				+ wifiHelper.getGatewayIp());
		currConnCount++;
		String wsUrl = "ws://" + wifiHelper.getGatewayIp() + ":7681";
		new WebSocketManager(byteArray, wsUrl, new DoorVerifyListener(this,
				deviceVo)).start();
	}

	final void tryConnect() {
		DeviceBase deviceVo = getTargetDevice();
		scheduleTimeout("TIMER_WIFI_TIME_OUT_CONN", new ConnectTimeoutTask(
				this, deviceVo), connectTimeout);

		String wifiSSID = wifiHelper.getCurrentSsid();
		if (!TextUtils.isEmpty(wifiSSID) && deviceVo.getName().equals(wifiSSID)) {
			openWithWebSocket(deviceVo);
		} else {
			if (connectToTargetWifi(deviceVo.getName(), deviceVo.getPwd())) {
				listenWifiState();
				AppLogger.log("\u8fde\u63a5\u6210\u529f");
			} else {
				AppLogger.log("\u8fde\u63a5\u5931\u8d25");
				
				onOpenFailed(5, deviceVo,
						"\u9644\u8fd1\u6ca1\u6709\u53ef\u7528\u7684\u8bbe\u5907");
				wifiHelper.requestScan();
			}
		}
	}

	private void listenWifiState() {
		registerStateReceiver(
				new String[] { WifiManager.NETWORK_STATE_CHANGED_ACTION },
				wifiStateCallback);
	}

	@Override
	public void doOpen() {
		this.webSocketManager = null;
		currConnCount = 0;
		retryCount = 3;
		tryConnect();
	}
}

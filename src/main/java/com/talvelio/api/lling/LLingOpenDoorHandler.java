package com.talvelio.api.lling;

import android.content.Context;

import com.ralrelia.device.model.Device;
import com.ralrelia.device.model.DeviceBase;
import com.ralrelia.device.model.DeviceConfig;
import com.ralrelia.device.model.DeviceV2;
import com.ralrelia.device.model.DeviceV3;
import com.ralrelia.qr.payload.QrPayload;
import com.talvelio.api.lling.exception.OpenException;
import com.talvelio.api.lling.utils.AppLogger;
import com.talvelio.api.lling.wifi.WifiDoorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 令令开门入口: WiFi开门(WifiDoorManager) 与 开门二维码(QrPayload).
 * 开门key格式(服务端下发): 版本,fid,mac,SN(十六进制),设备名,有效期截止(毫秒),附加
 * 版本2: 附加 = 设备WiFi密码; 版本3: 附加 = 延后生效的周数.
 */
public class LLingOpenDoorHandler {

	private static LLingOpenDoorHandler instance = null;
	private final Context context;
	private volatile boolean running = false;

	private LLingOpenDoorHandler(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized LLingOpenDoorHandler getSingle(Context context) {
		if (instance == null) {
			instance = new LLingOpenDoorHandler(context);
		}
		return instance;
	}

	private DeviceBase parseKey(String key) {
		String[] f = key.split(",");
		if (f.length < 7) {
			throw new OpenException("invalid key: " + key);
		}
		Device device = new Device();
		device.setFid(f[1]);
		device.setMac(f[2]);
		device.setSerialCode(f[3]);
		device.setDeviceName(f[4]);
		long effectDate = Long.parseLong(f[5]);
		if ("3".equals(f[0])) {
			return new DeviceV3(key, device, effectDate, Integer.parseInt(f[6]));
		}
		return new DeviceV2(device, key, f[6], effectDate, null);
	}

	public void doOpenDoor(LLingOpenDoorConfig config, final LLingOpenDoorStateListener listener) {
		AppLogger.log("doOpenDoor openType=" + config.openType);
		final List<DeviceBase> devices = new ArrayList<>();
		for (String key : config.keys) {
			DeviceBase device = parseKey(key);
			if (device.isValid()) {
				devices.add(device);
			}
		}
		synchronized (this) {
			if (running) {
				listener.onRunning();
				return;
			}
			running = true;
		}
		final OpenResultListener resultListener = new OpenResultListener() {
			@Override
			public void onFoundDevice(String deviceKey, String snCode, int openWay) {
				listener.onFoundDevice(deviceKey, snCode, openWay);
			}

			@Override
			public void onConnectting(String deviceKey, String snCode, int openWay) {
				listener.onConnectting(deviceKey, snCode, openWay);
			}

			@Override
			public void onOpenSuccess(String deviceKey, String snCode, int openWay) {
				running = false;
				listener.onOpenSuccess(deviceKey, snCode, openWay);
			}

			@Override
			public void onOpenFaild(int errCode, int openWay, String deviceKey, String snCode, String errInfo) {
				running = false;
				listener.onOpenFaild(errCode, openWay, deviceKey, snCode, errInfo);
			}
		};
		if (devices.isEmpty()) {
			resultListener.onOpenFaild(3, 2, null, null, "\u6ca1\u6709\u6709\u6548\u7684\u5f00\u95e8key");
			return;
		}
		// 连接设备WiFi与等待网关会阻塞, 放到子线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				WifiDoorManager.getInstance(context).openDoor(devices, 0, resultListener);
			}
		}, "LLING_OPEN_DOOR").start();
	}

	/**
	 * 生成开门二维码内容
	 *
	 * @param validTime 有效时间(分钟)
	 * @param validCnt  有效次数
	 * @param authLvl   权限等级(0/1)
	 * @param key       加密key(8字节)
	 * @return 二维码内容, 没有支持二维码的有效设备时为null
	 */
	public String createDoorControlQR(String lLingId, List<String> keys, int validTime, int validCnt, int authLvl, String key) {
		List<DeviceBase> devices = new ArrayList<>();
		for (String k : keys) {
			DeviceBase device = parseKey(k);
			if (device.isValid() && device.supportsQRCode()) {
				devices.add(device);
			}
		}
		if (devices.isEmpty()) {
			return null;
		}
		DeviceConfig config = new DeviceConfig();
		config.setCode(lLingId);
		config.setType(0);
		config.setChannel(0);
		config.setLevel(authLvl);
		config.setTimestamp(System.currentTimeMillis() + validTime * 60000L);
		config.setCount(validCnt);
		config.setFlag(0);
		config.setTail(0);
		config.setStart(0);
		config.setIndexes(new ArrayList<Integer>());
		config.setOffset(1);
		config.setKey(key);
		return new QrPayload(config, devices).getEncryptedData();
	}
}

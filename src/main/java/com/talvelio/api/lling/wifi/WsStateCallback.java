package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.talvelio.api.lling.utils.AppLogger;

class WsStateCallback implements StateCallback {

	final WsDoorOpener opener;

	WsStateCallback(WsDoorOpener opener) {
		this.opener = opener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		AppLogger.log("WifiStateChangeReceiver.onReceive action=" + action);

		Parcelable parcelable = intent
				.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

		if (null != parcelable) {
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo networkInfo = (NetworkInfo) parcelable;
				NetworkInfo.State state = networkInfo.getState();
				AppLogger.log("\u63a5\u6536\u8fde\u63a5");
				if (state == NetworkInfo.State.CONNECTED) {
					AppLogger.log("\u8fde\u63a5\u6210\u529f");
					opener.tryConnect();
				}
			}
		}
	}

}

package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.talvelio.api.lling.utils.AppLogger;

class V3StateCallback implements StateCallback {

	final WifiDoorOpener opener;

	V3StateCallback(WifiDoorOpener opener) {
		this.opener = opener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
			SupplicantState state = (SupplicantState) intent
					.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

			AppLogger.log("EXTRA_NEW_STATE=" + state);
			AppLogger.log("CURR SSID=" + opener.wifiHelper.getCurrentSsid());

			String wifiSSID = opener.wifiHelper.getCurrentSsid();
			if (!TextUtils.isEmpty(wifiSSID)
					&& wifiSSID.equals(opener.targetSsid)
					&& SupplicantState.FOUR_WAY_HANDSHAKE == state) {

				if (!opener.handshakeStarted) {
					opener.handshakeStarted = true;
					opener.openInThread(opener.getTargetDevice());
				}
			}
		}
	}
}

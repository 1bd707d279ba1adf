package com.talvelio.api.lling.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateReceiver extends BroadcastReceiver {

	final BaseWifiOpener opener;

	StateReceiver(BaseWifiOpener opener) {
		this.opener = opener;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Thread thread = new Thread(
				new StateEventTask(StateReceiver.this, context, intent),
				"THREAD_V3_STATE_RECEIVER");
		thread.start();
	}
}

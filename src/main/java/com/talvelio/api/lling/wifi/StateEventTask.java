package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.Intent;

class StateEventTask implements Runnable {

	final StateReceiver receiver;

	private final Context context;

	private final Intent intent;

	StateEventTask(StateReceiver receiver, Context context, Intent intent) {
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		if (null != receiver.opener.stateCallback) {
			receiver.opener.stateCallback.onReceive(context, intent);
		}
	}
}

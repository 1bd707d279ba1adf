package com.talvelio.api.lling.wifi;

import android.content.Context;
import android.content.Intent;

public interface StateCallback {
	void onReceive(Context context, Intent intent);
}

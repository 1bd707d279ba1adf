package com.talvelio.api.lling;

/**
 * 开门状态回调; onRunning: 上一次开门尚未结束
 */
public interface LLingOpenDoorStateListener extends OpenResultListener {

	void onRunning();
}

package com.talvelio.api.lling;

/**
 * 开门过程回调(WiFi开门库使用), openWay 2 = WiFi
 */
public interface OpenResultListener {

	void onFoundDevice(String deviceKey, String snCode, int openWay);

	void onConnectting(String deviceKey, String snCode, int openWay);

	void onOpenSuccess(String deviceKey, String snCode, int openWay);

	void onOpenFaild(int errCode, int openWay, String deviceKey, String snCode, String errInfo);
}

/*
 * Activity that Umeng's WeChat callback base class provides, marked as a WeChat event handler.
 */
package com.obrevo.rice.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

}

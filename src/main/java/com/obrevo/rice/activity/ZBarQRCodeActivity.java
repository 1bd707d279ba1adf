package com.obrevo.rice.activity;

import com.xys.libzxing.zxing.activity.NewCaptureActivity;

/**
 * 扫一扫(ZBar) — 与 NewCaptureActivity 同一扫码页, 结果以 extra "result" 带回
 */
public class ZBarQRCodeActivity extends NewCaptureActivity {
}

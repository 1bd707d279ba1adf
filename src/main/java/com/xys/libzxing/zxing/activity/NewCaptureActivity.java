package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 扫码页 — 相机扫码的设备替身(此环境没有相机).
 * 调用方/测试把"扫到"的内容放在 extra "result" 里; 有内容则以 RESULT_OK 带回 "result", 否则 RESULT_CANCELED.
 */
public class NewCaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra("result");
        if (result != null && !result.isEmpty()) {
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

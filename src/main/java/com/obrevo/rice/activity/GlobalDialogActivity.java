package com.obrevo.rice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.obrevo.rice.app.AppManager;
import com.obrevo.rice.util.StopTheServiceDialog;

/**
 * 全局弹窗页：在任意页面之上显示停服公告（extras：title、content），确认后退出应用
 */
public class GlobalDialogActivity extends Activity {

    private StopTheServiceDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        mDialog = new StopTheServiceDialog.Builder(this)
                .setTitle(title)
                .setContent(content)
                .setConfirmOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    }
                }).create();
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // 停服公告必须确认
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}

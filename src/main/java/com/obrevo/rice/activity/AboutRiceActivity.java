package com.obrevo.rice.activity;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于米饭：应用名称与当前版本
 */
@ContentView(R.layout.activity_about_rice)
public class AboutRiceActivity extends BaseActivity {
    @ViewInject(R.id.act_about_rice_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_about_rice_tv_name)
    private TextView mTVName;
    @ViewInject(R.id.act_about_rice_tv_version)
    private TextView mTVVersion;

    @Override
    protected void doInit() {
        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doBussiness() {
        mTVName.setText(getString(R.string.app_name));
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mTVVersion.setText("当前版本 V" + (packageInfo.versionName == null ? "" : packageInfo.versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

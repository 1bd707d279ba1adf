package com.valravel.updatelibrary.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.valravel.updatelibrary.VersionUpdate;

/**
 * 版本更新所需权限的申请页（无界面）：
 * 默认申请存储读写权限，结果按 VersionUpdate.mUpdateType 回调；
 * 带 targeSdk=1 时申请“安装未知应用”权限，结果按 INSTALL_APP 回调
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_INSTALL = 2;
    private static OnPermissionsResultListener mListener;

    public static void setOnPermissionsResultListener(OnPermissionsResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("targeSdk", 0) == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + getPackageName())), REQUEST_INSTALL);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        finish();
        if (mListener != null) {
            if (granted) mListener.grantPermissions(VersionUpdate.mUpdateType);
            else mListener.denyPermissions(VersionUpdate.mUpdateType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        if (requestCode == REQUEST_INSTALL && mListener != null) {
            if (getPackageManager().canRequestPackageInstalls()) mListener.grantPermissions(VersionUpdate.INSTALL_APP);
            else mListener.denyPermissions(VersionUpdate.INSTALL_APP);
        }
    }

    public interface OnPermissionsResultListener {
        void grantPermissions(int permissionType);

        void denyPermissions(int permissionType);
    }
}

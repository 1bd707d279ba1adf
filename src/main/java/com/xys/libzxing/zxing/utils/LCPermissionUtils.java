/*
 * Requests Android runtime permissions and reports the outcome to a listener. requestPermissions
 * keeps the request code and listener in static fields. The host Activity must then forward its
 * own result callback to onRequestPermissionsResult, which reads those fields. Below API 23 no
 * permission counts as denied, so the listener is told at once that permissions were granted.
 * Exceptions are caught and printed rather than passed to the caller.
 */
package com.xys.libzxing.zxing.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class LCPermissionUtils {




    /**
     * -1 means no request has been made yet, so results that arrive before any request are
     * ignored.
     */
    private static int mRequestCode = -1;

    private static OnPermissionListener mOnPermissionListener;

    /**
     * 再次申请权限
     */
    public static void requestPermissionsAgain(Activity mActivity,
                                               String[] deniedPermissions, int mRequestCode) {
        try {
            mActivity.requestPermissions(deniedPermissions, mRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请权限
     */
    public static void requestPermissions(Activity mActivity, int requestCode,
                                          String[] permissions, OnPermissionListener onPermissionListener) {
        try {
            mRequestCode = requestCode;
            mOnPermissionListener = onPermissionListener;
            // The system prompt is shown only when at least one permission is still missing.
            // Otherwise the listener is told straight away, with no round trip.
            if (getDeniedPermissions(mActivity, permissions).length > 0
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissionsAgain(mActivity, permissions, mRequestCode);
            } else {
                if (mOnPermissionListener != null)
                    mOnPermissionListener.onPermissionGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写Activity方法
     */
    public static void onRequestPermissionsResult(Activity mActivity,
                                                  int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mRequestCode != -1 && requestCode == mRequestCode
                        && mOnPermissionListener != null) {
                    // Checks the current permission state again rather than reading grantResults.
                    String[] deniedPermissions = getDeniedPermissions(
                            mActivity, permissions);
                    if (deniedPermissions.length > 0) {
                        boolean hasAlwaysDeniedPermission = hasAlwaysDeniedPermission(
                                mActivity, deniedPermissions);
                        mOnPermissionListener.onPermissionDenied(
                                deniedPermissions, hasAlwaysDeniedPermission);
                    } else {
                        mOnPermissionListener.onPermissionGranted();
                    }
                }
            } else {
                mOnPermissionListener.onPermissionGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions,
                                boolean hasAlwaysDeniedPermission);
    }

    /**
     * 获取请求权限中需要授权的权限
     */
    private static String[] getDeniedPermissions(Activity mActivity,
                                                 String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = new ArrayList<String>();
            try {
                for (String permission : permissions) {
                    if (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permission);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return deniedPermissions.toArray(new String[deniedPermissions
                    .size()]);
        } else {
            return new String[0];
        }
    }

    /**
     * 拒绝并且不再询问
     */
    private static boolean hasAlwaysDeniedPermission(Activity activity,
                                                     String... deniedPermissions) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return false;
            for (String deniedPermission : deniedPermissions) {
                boolean rationale = activity
                        .shouldShowRequestPermissionRationale(deniedPermission);
                if (!rationale) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}

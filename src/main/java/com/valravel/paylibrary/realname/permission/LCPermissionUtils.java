/*
 * Requests Android runtime permissions and reports the outcome to one listener held in static
 * state. requestPermissions stores the request code and listener, then either reports success at
 * once (nothing is denied) or asks the system for the permissions. The activity must forward its
 * own onRequestPermissionsResult here; that call matches the stored code, re-checks which
 * permissions are still denied and calls onPermissionDenied or onPermissionGranted. Because the
 * code and listener are static, a newer request replaces the older one, and a result for the
 * earlier code is then ignored.
 */
package com.valravel.paylibrary.realname.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import static android.os.Build.VERSION_CODES.M;

public class LCPermissionUtils {

    /**
     * -1 means no request has been started; onRequestPermissionsResult ignores every result while
     * it holds this value.
     */
    private static int mRequestCode = -1;

    private static OnPermissionListener mOnPermissionListener;

    /**
     * 再次申请权限
     */
    public static void requestPermissionsAgain(Activity activity, String[] permissions, int requestCode) {
        try {
            activity.requestPermissions(permissions, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        try {
            mRequestCode = requestCode;
            mOnPermissionListener = listener;
            // Below API 23 getDeniedPermissions returns an empty array, so older devices always
            // take the immediate-granted branch.
            if (getDeniedPermissions(activity, permissions).length > 0) {
                if (Build.VERSION.SDK_INT >= M) {
                    // The whole array is requested, not only the denied subset; the system skips
                    // permissions that are already granted.
                    requestPermissionsAgain(activity, permissions, requestCode);
                }
            }else{
                if(mOnPermissionListener!=null){
                    mOnPermissionListener.onPermissionGranted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        try {
            if (Build.VERSION.SDK_INT >= M) {
                // Results with a different request code are ignored, as are results that arrive
                // before any request was stored.
                if (mRequestCode != -1 && requestCode == mRequestCode && mOnPermissionListener != null) {

                    // Denial is judged by re-checking each permission with checkSelfPermission,
                    // not by reading grantResults.
                    String[] deniedPermissions = getDeniedPermissions(activity, permissions);
                    if (deniedPermissions.length > 0) {
                        boolean alwaysDenied = hasAlwaysDeniedPermission(activity, deniedPermissions);
                        mOnPermissionListener.onPermissionDenied(deniedPermissions, alwaysDenied);
                    } else {
                        mOnPermissionListener.onPermissionGranted();
                    }
                }
            }else{
                mOnPermissionListener.onPermissionGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取尚未授予的权限
     *
     * @return 未授予的权限，低于 Android 6.0 时为空
     */
    private static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= M) {
            List<String> mPermissionList = new ArrayList<>();
            try {
                for (String permission : permissions) {
                    // Order is kept, so for {CAMERA, RECORD_AUDIO} with only CAMERA refused the
                    // result is [CAMERA].
                    if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        mPermissionList.add(permission);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mPermissionList.toArray(new String[mPermissionList.size()]);
        }
        return new String[]{};
    }

    /**
     * Returns true as soon as any denied permission has no rationale to show. For example, with
     * [CAMERA, RECORD_AUDIO] where CAMERA returns false, the loop stops at CAMERA and returns
     * true. Returns false below API 23, for an empty array, or when the rationale check throws.
     */
    private static boolean hasAlwaysDeniedPermission(Activity activity, String... deniedPermissions) {
        try {
            if (Build.VERSION.SDK_INT < M) {
                return false;
            }
            for (String deniedPermission : deniedPermissions) {
                //当用户点击拒绝时，这个方法会返回true，当用户点击“再也不有提示”时，这个方法会返回false。
                boolean rationale = activity.shouldShowRequestPermissionRationale(deniedPermission);
                if (!rationale) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

}

/*
 * Shows an in-app update prompt built from a ResultEntity and drives the APK download behind it.
 * update picks one of two dialogs. The optional one hands the download URL to
 * ServiceDownloadManager. The forced one cannot be dismissed; it downloads through
 * FileDownloadBuilder, shows progress on its confirm button and installs the file with
 * InstallUtil. When write-storage permission is missing, the mode is recorded in mUpdateType and
 * PermissionActivity is started; the constructor registers this instance as that activity's result
 * listener, so grantPermissions resumes the stored mode and denyPermissions explains the refusal.
 * The dialog views, isDownloading and apkFile are shared between the click listeners and the
 * download callbacks.
 */
package com.valravel.updatelibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravel.updatelibrary.activity.PermissionActivity;
import com.valravel.updatelibrary.download.DownloadThreadImpl;
import com.valravel.updatelibrary.download.FileDownloadBuilder;
import com.valravel.updatelibrary.download.ServiceDownloadManager;
import com.valravel.updatelibrary.entity.ResultEntity;
import com.valravel.updatelibrary.nozzle.Callback;
import com.valravel.updatelibrary.update.BaseDialog;
import com.valravel.updatelibrary.util.InstallUtil;

import java.io.File;

/**
 * Although it extends Activity, it is created directly with a Context, and its dialogs, toasts and
 * activity launches go through mContext.
 */
public class VersionUpdate extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionActivity.OnPermissionsResultListener {
    private Context mContext;
    private MaterialDialog dialog;
    private TextView tvUpdateContent;
    private BaseDialog baseDialog;
    private TextView tvUpdateConfirm;
    private ImageView ivUpdateClose;
    private TextView tvUpdateTitle;
    /**
     * Guards the confirm buttons against repeated taps; in forced mode the download callbacks set
     * and clear it, and failures clear it so the user can retry.
     */
    public boolean isDownloading;
    private CancelOnClickInterface cancelOnClickInterface;
    /**
     * Stays null until a forced download completes; once set, later confirm taps install this file
     * instead of downloading again.
     */
    private File apkFile;
    /**
     * These codes arrive back as permissionType, and grantPermissions and denyPermissions switch
     * on them.
     */
    public static final int NORMAL_UPDATE = 1;
    public static final int FORCE_UPDATE = 2;
    public static final int INSTALL_APP = 3;
    /**
     * Starts at -1 and is written just before PermissionActivity is launched for a download; being
     * static, it is shared by all instances.
     */
    public static int mUpdateType = -1;
    private ResultEntity mResultEntity;

    /**
     * Returns the context given to the constructor, failing fast with a RuntimeException when that
     * context was null.
     */
    public Context getContext() {
        Context mContext = this.mContext;
        if (mContext == null) {
            throw new RuntimeException("should call UpdateConfig.install first");
        }
        return mContext;
    }

    public VersionUpdate(Context context) {
        this.mContext = context;
        PermissionActivity.setOnPermissionsResultListener(this);
    }

    /**
     * Keeps the result so grantPermissions can resume with it after the permission screen; nothing
     * is shown when isIsNew is true. Both result and its data must be non-null, since both are
     * dereferenced.
     */
    public void update(ResultEntity result) {
        this.mResultEntity = result;
        if (!result.getData().isIsNew()) {
            if (result.getData().isIsForce()) {
                forceUpdateDialog(result);
            } else {
                normalUpdateDialog(result);
            }
        }
    }

    /**
     * Both download paths check only WRITE_EXTERNAL_STORAGE before starting.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void normalUpdateDialog(final ResultEntity resultEntity) {
        try {
            // Without a URL no dialog is built; the user only gets a short toast.
            if (resultEntity.getData().getDownloadUrl() == null) {
                Toast.makeText(mContext, "请到应用宝检查更新", Toast.LENGTH_SHORT).show();
                return;
            }
            baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.update_dialog);
            tvUpdateContent = baseDialog.findViewById(R.id.update_dialog_tv_content);
            tvUpdateConfirm = baseDialog.findViewById(R.id.update_dialog_btn_update);
            ivUpdateClose = baseDialog.findViewById(R.id.update_dialog_iv_close);
            tvUpdateTitle = baseDialog.findViewById(R.id.update_dialog_tv_title);
            // Only the optional dialog turns the close icon visible; the forced dialog leaves it
            // as the layout defines it.
            ivUpdateClose.setVisibility(View.VISIBLE);
            String newVersion = "发现新版本 " + resultEntity.getData().getVersionName();
            tvUpdateTitle.setText(newVersion);
            // Outside touches are ignored, so the close icon is the way out of this dialog.
            baseDialog.setCanceledOnTouchOutside(false);
            tvUpdateContent.setText(resultEntity.getMessage());
            ivUpdateClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's callback, if one was set, runs before the dialog closes.
                    if (cancelOnClickInterface != null) {
                        cancelOnClickInterface.onItemClick();
                    }
                    baseDialog.dismiss();
                }
            });
            tvUpdateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set after the call, so a second tap does nothing whether the
                    // first started a download or opened the permission screen.
                    if (!isDownloading) {
                        normalDownload(resultEntity);
                        isDownloading = true;
                    }
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With permission, the URL and version name go to ServiceDownloadManager and the dialog
     * closes. Without it, NORMAL_UPDATE is recorded, PermissionActivity is launched and the dialog
     * stays open. Any exception shows a long toast and opens the fallback page.
     */
    private void normalDownload(ResultEntity result) {
        try {
            if (hasPermission()) {
                ServiceDownloadManager serviceDownloadManager = new ServiceDownloadManager(mContext);
                Toast.makeText(mContext, "正在下载请稍后...", Toast.LENGTH_SHORT).show();
                serviceDownloadManager.autoDownloadFile(result.getData().getDownloadUrl(), result.getData().getVersionName());
                baseDialog.dismiss();
            } else {
                //前提是先获取读写权限
                mUpdateType = NORMAL_UPDATE;
                Intent intent = new Intent(mContext, PermissionActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "下载失败，请到应用市场下载安装", Toast.LENGTH_LONG).show();
            installOrDownloadFailed(mContext);
        }
    }

    private void forceDownload(ResultEntity result) {
        try {
            if (hasPermission()) {
                // A null apkFile means no forced download has finished yet, so this tap starts
                // one.
                if (apkFile == null) {
                    FileDownloadBuilder fileDownloadBuilder = new FileDownloadBuilder(FileDownloadBuilder.File_Type.APK, mContext);
                    fileDownloadBuilder.setUrl(result.getData().getDownloadUrl()).setDownloadCallback(new Callback() {
                        @Override
                        public void beforeDownload(DownloadThreadImpl downloadThread) {

                        }

                        @Override
                        public void afterDownload(DownloadThreadImpl downloadThread, File file) {
                            isDownloading = false;
                            apkFile = file;
                            InstallUtil.installApk(mContext, file);
                        }

                        @Override
                        public void updataDownload(DownloadThreadImpl downloadThread, float percent, boolean change) {
                            // Each progress update rewrites the button label, rounding the
                            // percent: 42.6 shows as 43%.
                            isDownloading = true;
                            tvUpdateConfirm.setText("已下载(" + Math.round(percent) + "%" + ")");
                            // Only an exact 100 switches the label to install and clears the flag;
                            // 99.6 shows 100% but keeps the progress label.
                            if (percent == 100) {
                                tvUpdateConfirm.setText("立即安装");
                                isDownloading = false;
                            }
                        }

                        @Override
                        public void errorDownload(DownloadThreadImpl downloadThread) {
                            // Clearing the flag and relabelling the button lets the next tap run
                            // forceDownload again.
                            isDownloading = false;
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                            tvUpdateConfirm.setText("重新下载");
                        }
                    }).create().start();
                } else {
                    // A finished download is reused, so the user can reopen the installer without
                    // fetching the file again.
                    isDownloading = false;
                    InstallUtil.installApk(mContext, apkFile);
                }
            } else {
                // grantPermissions later calls forceDownload again with the stored result once
                // permission is granted.
                mUpdateType = FORCE_UPDATE;
                Intent intent = new Intent(mContext, PermissionActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // The flag is cleared so the button stays usable after the fallback page is opened.
            isDownloading = false;
            Toast.makeText(mContext, "下载失败，请到应用市场下载安装", Toast.LENGTH_LONG).show();
            installOrDownloadFailed(mContext);
        }
    }

    /**
     * 安装应用
     */
    private void hasInstallPermission(Context context, File file) {
        // From Android O, APK installs need the unknown-sources permission; when it is missing,
        // PermissionActivity is started with the extra "targeSdk" set to 1 instead of installing.
        // Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                InstallUtil.installApk(context, file);
            } else {
                //没有安装权限时去申请
                Intent intent = new Intent(context, PermissionActivity.class);
                intent.putExtra("targeSdk", 1);
                context.startActivity(intent);
            }
        } else {
            InstallUtil.installApk(context, file);
        }
    }

    /**
     * Fallback used when a download throws: starts an ACTION_VIEW intent for a fixed web address
     * through the given context.
     */
    private static void installOrDownloadFailed(Context mContext) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app"));
        mContext.startActivity(intent);
    }

    /**
     * Blocks every way of closing without updating: outside touches are off, BACK is consumed, and
     * no close listener is attached.
     */
    private void forceUpdateDialog(ResultEntity resultEntity) {
        try {
            baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.update_dialog);
            tvUpdateContent = baseDialog.findViewById(R.id.update_dialog_tv_content);
            tvUpdateConfirm = baseDialog.findViewById(R.id.update_dialog_btn_update);
            ivUpdateClose = baseDialog.findViewById(R.id.update_dialog_iv_close);
            tvUpdateTitle = baseDialog.findViewById(R.id.update_dialog_tv_title);
            baseDialog.setCanceledOnTouchOutside(false);
            String newVersion = "发现新版本 " + resultEntity.getData().getVersionName();
            tvUpdateTitle.setText(newVersion);
            //屏蔽物理返回键，弹框不可取消
            baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes BACK; any other key returns false and gets default
                    // handling.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return true;

                        default:
                            break;
                    }
                    return false;
                }
            });
            tvUpdateContent.setText(resultEntity.getMessage());
            // The cancel listener does nothing; the key listener and outside-touch setting already
            // keep the dialog open.
            baseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            tvUpdateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here isDownloading changes only inside forceDownload and its callbacks, so
                    // taps are ignored while progress is being reported.
                    if (!isDownloading) {
                        forceDownload(resultEntity);
                    }
                }
            });
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the mode that asked for permission, using mResultEntity saved by update. INSTALL_APP
     * installs apkFile, which is set only after a forced download has finished.
     */
    @Override
    public void grantPermissions(int permissionType) {
        Log.e("TAG","222"+permissionType);
        switch (permissionType) {
            case NORMAL_UPDATE:
                normalDownload(mResultEntity);
                break;
            case FORCE_UPDATE:
                forceDownload(mResultEntity);
                break;
            case INSTALL_APP:
                Log.e("TAG","222");
                InstallUtil.installApk(mContext,apkFile);
                break;
            default:
                break;
        }
    }

    /**
     * Both explanation dialogs are non-cancelable, so the user must pick a button. Their positive
     * button relaunches PermissionActivity without changing mUpdateType. In forced mode the
     * negative button ends the process with System.exit(-1), because the app offers no way to
     * continue without the update. Other types show nothing.
     */
    @Override
    public void denyPermissions(int permissionType) {
        switch (permissionType) {
            case NORMAL_UPDATE:
                dialog = new MaterialDialog.Builder(mContext).title("提示")
                        .titleColor(Color.parseColor("#333333")).content("您拒绝授予软件版本更新功能所需权限，软件版本更新功能不可用，若需更新，需要您手动更新或进行权限授予后进行。").contentColor(Color.parseColor("#777777"))
                        .backgroundColor(Color.parseColor("#ffffff")).positiveText("重新授予权限").positiveColorRes(R.color.colorAccent)
                        .negativeText("我已了解").negativeColor(Color.parseColor("#cccccc")).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mContext.startActivity(new Intent(mContext, PermissionActivity.class));
                    }
                }).cancelable(false).build();
                dialog.show();
                break;
            case FORCE_UPDATE:
                dialog = new MaterialDialog.Builder(mContext).title("提示")
                        .titleColor(Color.parseColor("#333333")).content("您拒绝授予软件版本更新功能所需权限，软件版本更新功能不可用，若需更新，需要您手动更新或进行权限授予后进行。").contentColor(Color.parseColor("#777777"))
                        .backgroundColor(Color.parseColor("#ffffff")).positiveText("重新授予权限").positiveColorRes(R.color.colorAccent)
                        .negativeText("退出应用").negativeColor(Color.parseColor("#cccccc")).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        System.exit(-1);
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mContext.startActivity(new Intent(mContext, PermissionActivity.class));
                    }
                }).cancelable(false).build();
                dialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Only the optional dialog's close icon invokes this callback; passing null turns the
     * notification off.
     */
    public void setItemOnClickInterface(CancelOnClickInterface cancelOnClickInterface) {
        this.cancelOnClickInterface = cancelOnClickInterface;
    }


    /**
     * Lets the caller react when the user closes the optional update dialog.
     */
    public interface CancelOnClickInterface {
        void onItemClick();
    }
}

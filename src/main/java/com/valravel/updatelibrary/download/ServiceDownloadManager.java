package com.valravel.updatelibrary.download;

import android.content.Context;
import android.widget.Toast;

import com.valravel.updatelibrary.nozzle.Callback;
import com.valravel.updatelibrary.util.InstallUtil;

import java.io.File;

/**
 * 后台下载新版本 APK，下载完成后自动调起安装
 */
public class ServiceDownloadManager {
    private final Context mContext;

    public ServiceDownloadManager(Context context) {
        this.mContext = context;
    }

    /**
     * @param url      APK 下载地址
     * @param fileName 保存的文件名（不含 .apk 时自动补上）
     */
    public void autoDownloadFile(String url, String fileName) {
        new FileDownloadBuilder(FileDownloadBuilder.File_Type.APK, mContext)
                .setUrl(url)
                .setFileName(fileName)
                .setDownloadCallback(new Callback() {
                    @Override
                    public void beforeDownload(DownloadThreadImpl task) {
                    }

                    @Override
                    public void afterDownload(DownloadThreadImpl task, File file) {
                        InstallUtil.installApk(mContext, file);
                    }

                    @Override
                    public void updataDownload(DownloadThreadImpl task, float progress, boolean isCancel) {
                    }

                    @Override
                    public void errorDownload(DownloadThreadImpl task) {
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .start();
    }
}

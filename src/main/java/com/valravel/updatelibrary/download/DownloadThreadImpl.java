package com.valravel.updatelibrary.download;

import android.os.Handler;
import android.os.Looper;

import com.valravel.updatelibrary.nozzle.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程：把 url 下载到 file，进度和结果在主线程回调
 */
public class DownloadThreadImpl extends Thread {
    private final String mUrl;
    private final File mFile;
    private final Callback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadThreadImpl(String url, File file, Callback callback) {
        this.mUrl = url;
        this.mFile = file;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) mCallback.beforeDownload(DownloadThreadImpl.this);
            }
        });
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("http " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            mFile.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(mFile);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // 进度每变化 1% 回调一次
                    if (total > 0 && (int) (done * 100 / total) != lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        postProgress(done * 100f / total);
                    }
                }
                if (total <= 0) postProgress(100f);
            } finally {
                out.close();
                in.close();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) mCallback.afterDownload(DownloadThreadImpl.this, mFile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mFile.delete();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) mCallback.errorDownload(DownloadThreadImpl.this);
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void postProgress(final float percent) {
        final boolean cancel = isInterrupted();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) mCallback.updataDownload(DownloadThreadImpl.this, percent, cancel);
            }
        });
    }
}

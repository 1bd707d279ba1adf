/*
 * Background service with binding unsupported, since onBind returns null. Each start command reads
 * the "downUrl" and "downName" extras and hands them to a new ServiceDownloadManager.
 */
package com.valravel.updatelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valravel.updatelibrary.download.ServiceDownloadManager;

public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            ServiceDownloadManager manager = new ServiceDownloadManager(DownLoadService.this);
            if (intent != null) {
                manager.autoDownloadFile(
                        intent.getStringExtra("downUrl"),
                        intent.getStringExtra("downName")
                );
            }

        } catch (Exception e) {
            // Any failure is only printed and swallowed, so the command still returns normally.
            e.printStackTrace();
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }
}

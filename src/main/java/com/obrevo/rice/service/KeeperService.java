package com.obrevo.rice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台保活服务
 */
public class KeeperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Wraps the JPush SDK and the system notification service. initPush starts JPush and turns on its
 * debug mode. stopPush stops JPush and removes shown notifications through both the system
 * NotificationManager and JPush. resumePush restarts JPush. No state is kept; each method works
 * from the Context passed in.
 */
package com.obrevo.rice.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

public class PushUtil {
    /**
     * 初始化极光推送
     */
    private static void initJiGuangPush(Context mContext) {
        JPushInterface.init(mContext);
    }

    /**
     * 关闭通知
     */
    public static void cancelNotification(Context mContext) {
        try {
            //Notifactionmanager 管理消息通知
            NotificationManager mNotificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // If this throws, for example on a null manager, the exception is printed and
            // swallowed, so stopPush still goes on to clear JPush's notifications.
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化推送
     */
    public static void initPush(Context mContext) {
        initJiGuangPush(mContext);
        initMode(mContext);
    }

    /**
     * 推送模式设置
     */
    public static void initMode(Context mContext) {
        // Debug mode is turned on every time, and the Context argument is not used.
        JPushInterface.setDebugMode(true);
    }

    /**
     * 关闭极光推送
     */
    public static void stopPush(Context mContext) {
        JPushInterface.stopPush(mContext);
        cancelNotification(mContext);
        JPushInterface.clearAllNotifications(mContext);
    }

    /**
     * 重启动极光推送
     */
    public static void resumePush(Context mContext) {
        JPushInterface.resumePush(mContext);
    }

    /**
     * 通知细节设置
     */
    private static void initNotification(Context mContext) {
        try {
            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
            // The builder is registered under id 1, with default lights and notifications that
            // clear themselves when tapped.
            JPushInterface.setPushNotificationBuilder(1, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

// Stand-in for JPush Android SDK 4.x JPushInterface: no push service here; registration id is "".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    public static void setBadgeNumber(Context context, int num) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}

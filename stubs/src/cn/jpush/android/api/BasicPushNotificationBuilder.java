// Stand-in for JPush Android SDK 4.x BasicPushNotificationBuilder (notification style settings).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int notificationDefaults;
    public int notificationFlags;

    public BasicPushNotificationBuilder(Context context) {
    }
}

package com.obrevo.rice.door;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.obrevo.rice.activity.GateGurdActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

/** Not a test: a fresh process (no door singletons held from an earlier test's Application), a logged-in U10001, the phone's Wi-Fi and accelerometer. */
class DoorFixture {
    static void freshProcess() throws Exception {
        MyApplication.token = MyApplication.userCode = MyApplication.accountId = null;
        MyApplication.isLogin = false;
        Class<?> helper = Class.forName("com.talvelio.api.lling.wifi.WifiHelper");
        Object h = staticField(helper, "instance");
        if (h != null) {
            Method m = helper.getDeclaredMethod("stopScanning");
            m.setAccessible(true);
            m.invoke(h);
        }
        for (String c : new String[]{"com.talvelio.api.lling.LLingOpenDoorHandler", "com.talvelio.api.lling.wifi.WifiDoorManager",
                "com.talvelio.api.lling.wifi.WsDoorOpener", "com.talvelio.api.lling.wifi.WifiDoorOpener", "com.talvelio.api.lling.wifi.WifiHelper"}) {
            Field f = Class.forName(c).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        SharedPerferenceUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"data\":{\"userCode\":\"U10001\",\"token\":\"tk-U10001\",\"id\":\"A10001\","
                + "\"mobile\":\"13800000001\",\"nickName\":\"米饭用户\",\"house\":{\"houseId\":\"H201\",\"communityId\":\"C20\"}}}");
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private static Object staticField(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Wi-Fi on, one access point in range and joined, its gateway the door controller's address (127.0.0.2). */
    static void wifi(String ssid) {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.level = -40;
        shadowOf(wm).setScanResults(Collections.singletonList(r));
        shadowOf(wm).setConnectionInfo(new WifiInfo.Builder().setSsid(ssid.getBytes()).build());
        DhcpInfo d = new DhcpInfo();
        d.gateway = 0x0200007F;
        shadowOf(wm).setDhcpInfo(d);
    }

    /** The door screen as the home service tile opens it. */
    static GateGurdActivity open(String houseId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GateGurdActivity.class)
                .putExtra("accountId", "A10001").putExtra("houseId", houseId);
        return Robolectric.buildActivity(GateGurdActivity.class, i).setup().get();
    }
}

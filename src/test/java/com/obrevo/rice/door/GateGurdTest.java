package com.obrevo.rice.door;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.GateGurdActivity;
import com.obrevo.rice.stubserver.DoorController;
import com.obrevo.rice.stubserver.StubServer;
import com.talvelio.api.lling.LLingOpenDoorHandler;
import com.talvelio.api.lling.wifi.WifiDoorOpener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The door screen opens the gate through the Wi-Fi door controller (tap, then shake), reports each result, and shows the door QR. */
@RunWith(com.obrevo.rice.RiceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GateGurdTest {
    static final String SN = "7A1B2C3D4E5F60";
    private DoorController door;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().reset();
        DoorFixture.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        if (door != null) door.end();
    }

    private static JSONArray records() { return StubServer.shared().data.getJSONArray("doorRecords"); }

    /** The screen once getMiLingLingInfo has answered. */
    private static GateGurdActivity openScreen(String houseId) {
        GateGurdActivity a = DoorFixture.open(houseId);
        Http.await(() -> a.findViewById(R.id.act_gate_gurd_pb_loading).getVisibility() != View.VISIBLE);
        return a;
    }

    private static void shake(float x) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0f, 9.8f}).build());
    }

    @Test
    public void opensTheGateByTapAndAgainByShaking() throws Exception {
        door = new DoorController("FID201", SN).begin();
        DoorFixture.wifi("LLING12345");
        GateGurdActivity a = openScreen("H201");
        a.findViewById(R.id.act_gate_gurd_iv_blue_wifi_open).performClick();
        Http.await(() -> records().size() == 1);
        assertEquals(SN, records().getJSONObject(0).getString("mac"));
        assertEquals(0, records().getJSONObject(0).getIntValue("result"));
        assertEquals(1, door.answered.size());

        shake(6f);                                   // an ordinary move is no shake
        assertFalse(Http.idleUntil(() -> records().size() > 1, 300));
        shake(19f);
        Http.await(() -> records().size() == 2);
        assertEquals(0, records().getJSONObject(1).getIntValue("result"));
        assertEquals(2, door.answered.size());
    }

    @Test
    public void aV3DoorWhoseHandshakeIsReportedTwiceIsOpenedOnce() {
        DoorFixture.wifi("54321");                   // the V3 door's access point in range
        openScreen("H201").findViewById(R.id.act_gate_gurd_iv_blue_wifi_open).performClick();
        Http.await(() -> {                           // the opener joins the door's network and listens to the supplicant
            Object opener = ReflectionHelpers.getStaticField(WifiDoorOpener.class, "instance");
            return opener != null && ReflectionHelpers.getField(opener, "stateCallback") != null;
        });
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setConnectionInfo(new WifiInfo.Builder().setSsid("LLGATE54321".getBytes()).build());
        Intent handshake = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.FOUR_WAY_HANDSHAKE);
        RuntimeEnvironment.getApplication().sendBroadcast(handshake);
        RuntimeEnvironment.getApplication().sendBroadcast(handshake);    // the supplicant reports the state again
        Http.await(() -> !records().isEmpty());
        assertFalse(Http.idleUntil(() -> records().size() > 1, 3000));
        assertEquals(0, records().getJSONObject(0).getIntValue("result"));
        assertEquals("7A1B2C3D4E5F99", records().getJSONObject(0).getString("mac"));
    }

    @Test
    public void aControllerWithAnotherKeyIsReportedAsFailed() throws Exception {
        door = new DoorController("FID201", "7A1B2C3D4E5F61").begin();  // the controller was re-keyed
        DoorFixture.wifi("LLING12345");
        openScreen("H201").findViewById(R.id.act_gate_gurd_iv_blue_wifi_open).performClick();
        Http.await(() -> !records().isEmpty());
        assertEquals(1, records().getJSONObject(0).getIntValue("result"));
        assertEquals(SN, records().getJSONObject(0).getString("mac"));
    }

    @Test
    public void noDoorInRangeIsReportedAsFailed() throws Exception {
        DoorFixture.wifi("HomeWiFi");
        openScreen("H201").findViewById(R.id.act_gate_gurd_iv_blue_wifi_open).performClick();
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);   // the phone's own periodic scans
        assertTrue(Http.idleUntil(() -> { RuntimeEnvironment.getApplication().sendBroadcast(scanned); return !records().isEmpty(); }, 25000));
        assertEquals(1, records().getJSONObject(0).getIntValue("result"));
        assertNull(records().getJSONObject(0).getString("mac"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheDoorQrOfTheHousesValidKeys() throws Exception {
        GateGurdActivity a = openScreen("H201");
        List<String> keys = (List<String>) DoorFixture.field(a, "mListKeys");
        assertEquals(2, keys.size());                // the expired door's key is not handed out
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.act_gate_gurd_iv_qrcode_open)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // the payload the screen built, apart from its anti-replay index and time (new with every QR): the 8-character blocks that differ between two fresh builds
        LLingOpenDoorHandler handler = LLingOpenDoorHandler.getSingle(a);
        String one = handler.createDoorControlQR("04b700c9e6", keys, 4095, 200, 0, "123456AB");
        Thread.sleep(1100);                          // so that blocks carrying the time differ too
        String two = handler.createDoorControlQR("04b700c9e6", keys, 4095, 200, 0, "123456AB");
        assertEquals(one.length(), text.length());
        for (int i = 0; i < one.length(); i += 8) {
            String block = one.substring(i, Math.min(i + 8, one.length()));
            if (block.equals(two.substring(i, Math.min(i + 8, two.length())))) assertEquals("block " + i / 8, block, text.substring(i, Math.min(i + 8, text.length())));
        }
        assertTrue(text.endsWith("123456AB"));
    }

    @Test
    public void aHouseWithoutSmartDoorShowsNoQrAndOpensNothing() {
        GateGurdActivity a = openScreen("H999");
        assertNull(((ImageView) a.findViewById(R.id.act_gate_gurd_iv_qrcode_open)).getDrawable());
        a.findViewById(R.id.act_gate_gurd_iv_blue_wifi_open).performClick();
        Http.idleUntil(() -> false, 500);
        assertEquals(0, records().size());
    }
}

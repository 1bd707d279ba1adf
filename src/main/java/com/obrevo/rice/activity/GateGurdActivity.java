/*
 * Shows a door-access screen that fetches door-key data for the account and house ids passed in
 * the launching intent, then displays that data as a QR code or uses it to open the door over
 * Bluetooth/Wi-Fi. The server reply arrives in onSuccess and is parsed by parseMiLingLing, which
 * overwrites the QR parameter fields and the key list and draws the QR code. Taps on the QR image,
 * the generate button or the refresh text all go through doOpenDoor, as do the open-door panel and
 * a shake of the phone. The mIsRunning flag is shared by the shake handler, the open-door
 * animation and the SDK listener, so only one open attempt runs at a time.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvelio.api.lling.LLingOpenDoorConfig;
import com.talvelio.api.lling.LLingOpenDoorHandler;
import com.talvelio.api.lling.LLingOpenDoorStateListener;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.LingLingGateGurdEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description:门禁页面
 */
@ContentView(R.layout.activity_gate_gurd)
public class GateGurdActivity extends BaseActivity implements View.OnClickListener, SensorEventListener, HttpCenter.XCallBack {
    @ViewInject(R.id.act_gate_gurd_btn_gen_qrcode)
    private Button mGenGurd;
    @ViewInject(R.id.act_gate_gurd_iv_blue_wifi_open)
    private LinearLayout mLLBlueOrWifiOpenDoor;
    @ViewInject(R.id.act_gate_gurd_ll_leftLayout)
    private LinearLayout mLLLeftLayout;
    @ViewInject(R.id.act_gate_gurd_ll_rightLayout)
    private LinearLayout mLLRightLayout;
    @ViewInject(R.id.act_gate_gurd_iv_qrcode_open)
    private ImageView mIVQRCordOpenDoor;
    @ViewInject(R.id.act_gate_gurd_ll_back)
    private LinearLayout mLLBack;
    @ViewInject(R.id.act_gate_gurd_pb_loading)
    private ProgressBar mPBLoading;//界面加载进度条
    @ViewInject(R.id.act_gate_gurd_tv_click_refresh_qrcode)
    private TextView mTVClickRefreshQRCode;//单击刷新二维码
    /**
     * Starts empty and is replaced by the server's key list. While it is empty, both the QR path
     * and the Bluetooth/Wi-Fi path do nothing.
     */
    private List<String> mListKeys = new ArrayList<>();
    /**
     * This field and the four below are the QR parameters used until parseMiLingLing overwrites
     * them with values from a successful response.
     */
    private String mLLingId = "04b700c9e6";
    private int mValidTime = 4095;
    private int mValidCount = 200;
    private int mAuthLevel = 0;
    private String mEncryptKey = "123456AB";
    /**
     * Passed as the first argument of LLingOpenDoorConfig for every Bluetooth/Wi-Fi open attempt.
     */
    private int mOpenDoorType = 9;
    private int mQRCodeSize = 500;
    private int mQRCodeForeground = Color.BLACK;
    /**
     * Local dispatch codes read only by doOpenDoor; they are not sent to the SDK.
     */
    private final int TYPE_BLUE_WIFI = 1;
    private final int TYPE_QRCODE = 2;
    private static final int RS_OD_SUCCESS = 1;//1开门成功
    private static final int RS_OD_FAILD = 2;//2设备连接失败
    private static final int RS_OD_ERROR = 3;//3参数错误
    private static final int RS_CONN_ERROR = 4;//4连接蓝牙失败
    private static final int RS_CONN_NOFOUND = 5;//5找不到设备
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private Vibrator mVibrator;
    /**
     * Set when an open attempt starts and cleared by the left panel's animation end or by
     * onOpenSuccess. While it is true, shakes are ignored and blueOrWifiOpenDoor starts nothing.
     */
    private boolean mIsRunning = false;
    private String mAccountId;
    private String mHouseId;

    /**
     * Only looks up the services here; the listener is registered in onResume. If the device has
     * no accelerometer, mSensor is null.
     */
    private void initSensor() {
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); // 振动
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    protected void doInit() {
        initStatusBar();
        initIntentData();
        initSensor();
        initListener();
        pageBuryingPoint();
    }

    @Override
    protected void doBussiness() {
        initOpenDoorData();
    }

    /**
     * A missing extra leaves the id null, and the null is passed unchanged to both DataInterface
     * requests.
     */
    private void initIntentData() {
        try {
            Intent intent = getIntent();
            mAccountId = intent.getStringExtra("accountId");
            mHouseId = intent.getStringExtra("houseId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        mGenGurd.setOnClickListener(this);
        mLLBlueOrWifiOpenDoor.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mIVQRCordOpenDoor.setOnClickListener(this);
        mTVClickRefreshQRCode.setOnClickListener(this);
    }

    /**
     * 初始化其他数据
     */
    private void initOpenDoorData() {
        // Only parseMiLingLing hides this spinner, and it does so before checking the response
        // code.
        mPBLoading.setVisibility(View.VISIBLE);
        DataInterface.getMiLingLingInfo(this, mAccountId, mHouseId);
    }

    /**
     * 蓝牙/wifi快速开门
     */
    private void blueOrWifiOpenDoor(List<String> keys) {
        try {
            // The SDK config takes a String array, so the list is copied element by element. A
            // null or empty list returns without any visible change.
            if (keys != null && keys.size() > 0) {
                String[] singleArray = new String[keys.size()];
                for (int i = 0; i < keys.size(); i++) {
                    singleArray[i] = keys.get(i);
                }
                // A tap while an attempt is already running is dropped silently rather than
                // queued.
                if (!mIsRunning) {
                    mIsRunning = true;
                    LLingOpenDoorConfig config = new LLingOpenDoorConfig(mOpenDoorType, singleArray);
                    // 调用doOpenDoor启动开门
                    LLingOpenDoorHandler.getSingle(GateGurdActivity.this).doOpenDoor(config, listener);
                    // Hides the trigger and slides the two side panels apart while the SDK works.
                    // Only the left animation has a listener, so its end is what restores the
                    // layout.
                    mLLBlueOrWifiOpenDoor.setVisibility(View.GONE);
                    Animation leftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_left);
                    Animation rightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_right);
                    mLLLeftLayout.setAnimation(leftAnim);
                    mLLRightLayout.setAnimation(rightAnim);
                    leftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Brings back the trigger, hides both panels and clears the guard. The
                            // next attempt can start once the animation ends, whether or not the
                            // door has actually opened.
                            mLLBlueOrWifiOpenDoor.setVisibility(View.VISIBLE);
                            mLLLeftLayout.setVisibility(View.GONE);
                            mLLRightLayout.setVisibility(View.GONE);
                            mIsRunning = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        } catch (Throwable e) {
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Receives the SDK's progress callbacks for doOpenDoor. Only success and failure report to the
     * server; the other callbacks only log.
     */
    private LLingOpenDoorStateListener listener = new LLingOpenDoorStateListener() {
        // 开门成功
        @Override
        public void onOpenSuccess(String device_id, String mac, int open_way) {
            // Clears the guard early, so a shake can start a new attempt even before the animation
            // has finished.
            mIsRunning = false;
            Log.i("BORTURN", "开门成功!");
            // Reports the result with status 0 for success and the device mac the SDK returned.
            DataInterface.recordLinglingResult(GateGurdActivity.this, mAccountId, mHouseId, mac, 0, "开门成功");
        }

        // Reports status 1 with a fixed message, whatever result or subcode the SDK gives.
        @Override
        public void onOpenFaild(int result, int subcode, String device_id, String mac, String passtrough) {
            //开门失败
            DataInterface.recordLinglingResult(GateGurdActivity.this, mAccountId, mHouseId, mac, 1, "设备连接失败");
        }

        @Override
        public void onConnectting(String device_id, String mac, int open_way) {
            //连接中
            Log.i("BORTURN", "开始连接!");
        }

        @Override
        public void onFoundDevice(String device_id, String mac, int open_way) {
            //发现可用的设备
            Log.i("BORTURN", "找到可用的设备!");
        }

        @Override
        public void onRunning() {
            Log.i("BORTURN", "onRunning");
        }
    };

    /**
     * 生成二維碼内容
     *
     * @param lLingId    屬主id
     * @param keys       权限列表
     * @param valid_time 有效時間
     * @param valid_cnt  有效次數
     * @param auth_lvl   权限等级
     * @param key        加密key
     * @return 二维码内容
     */
    private String genQRCodeInfo(String lLingId, List<String> keys, int valid_time, int valid_cnt, int auth_lvl, String key) {
        // The SDK builds the QR payload from the id, the keys and the limits, encrypted with the
        // given key. This class never looks at the payload's format.
        return LLingOpenDoorHandler.getSingle(GateGurdActivity.this).createDoorControlQR(lLingId, keys, valid_time, valid_cnt, auth_lvl, key);
    }

    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @return 带图标的二维码图片
     */
    private Bitmap genQRCode(String content) {
        // The app icon is handed to the encoder as an overlay. The image is square, mQRCodeSize
        // pixels on each side (500 by 500 by default).
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.act_gate_gurd_app_icon);
        Bitmap mBitmap = EncodingUtils.createQRCode(content, mQRCodeSize, mQRCodeSize, icon);
        return mBitmap;
    }

    /**
     * 显示二維碼
     */
    private void showQRCode(String lLingId, List<String> keys, int valid_time, int valid_cnt, int auth_lvl, String key) {
        // With no keys the ImageView keeps whatever it showed before, so a refresh tap before data
        // arrives has no effect.
        if (keys != null && keys.size() > 0) {
            mIVQRCordOpenDoor.setImageBitmap(genQRCode(genQRCodeInfo(lLingId, keys, valid_time, valid_cnt, auth_lvl, key)));
        }
    }

    @Override
    public void onClick(View view) {
        // The generate button, the QR image and the refresh text all rebuild the QR code from the
        // current fields; none of them opens the door.
        switch (view.getId()) {

            case R.id.act_gate_gurd_btn_gen_qrcode://生产二维码
            case R.id.act_gate_gurd_iv_qrcode_open://二维码开门
                doOpenDoor(TYPE_QRCODE);
                break;
            case R.id.act_gate_gurd_iv_blue_wifi_open://蓝牙/wifi开门
                doOpenDoor(TYPE_BLUE_WIFI);
                break;
            case R.id.act_gate_gurd_ll_back://返回上一界面
                finish();
                break;
            case R.id.act_gate_gurd_tv_click_refresh_qrcode://单击刷新二维码
                doOpenDoor(TYPE_QRCODE);
                break;
        }
    }

    /**
     * Central dispatcher shared by clicks and the shake handler. Unknown types fall through to the
     * default case and do nothing.
     */
    private void doOpenDoor(int openDoorType) {
        switch (openDoorType) {
            case TYPE_BLUE_WIFI://蓝牙/wifi开门
                blueOrWifiOpenDoor(mListKeys);
                break;
            case TYPE_QRCODE://生成二维码并显示二维码不开门
                showQRCode(mLLingId, mListKeys, mValidTime, mValidCount, mAuthLevel, mEncryptKey);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 摇一摇监听
     *
     * @param sensorEvent 传感器事件
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Uses the x and y axes only. For example, x = -19 gives |x| = 19 ≥ 18 and triggers, while
        // x = 10, y = 16 and z = 30 does not.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            // Z轴方向灵敏度太敏感，所以不检测
            if ((Math.abs(x) >= 18 || Math.abs(y) >= 17) && !mIsRunning) {
                // Vibrates even when blueOrWifiOpenDoor does nothing because the key list is
                // empty.
                doOpenDoor(TYPE_BLUE_WIFI);
                //摇动手机后，手机震动
                mVibrator.vibrate(200);
            }
        }
    }

    @Override
    public void onSuccess(String response, int requestType) {
        // Only request type 1 is parsed; any other type is ignored.
        if (requestType == 1) {
            parseMiLingLing(response);
        }
    }

    private void parseMiLingLing(String response) {
        try {
            mPBLoading.setVisibility(View.GONE);
            // An exception here, such as a null entity or a null data object, is caught and
            // printed, and the defaults stay in place. A non-zero code also keeps the defaults and
            // draws no QR code.
            LingLingGateGurdEntity entity = JsonParserUtil.getSingleBean(response, LingLingGateGurdEntity.class);
            if (entity.getCode() == 0) {
                LingLingGateGurdEntity.DataBean data = entity.getData();
                mLLingId = data.getLlingId();
                mValidTime = data.getValidTime();
                mValidCount = data.getValidCount();
                mAuthLevel = data.getAuthLevel();
                mEncryptKey = data.getEncryptKey();
                // Replaces the list reference, so later open attempts and QR refreshes use the
                // server's keys.
                mListKeys = data.getKeys();
                showQRCode(mLLingId, mListKeys, mValidTime, mValidCount, mAuthLevel, mEncryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(int requestType) {
    }

    @Override
    public void onError(Throwable ex, int requestType) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SensorManager.SENSOR_DELAY_NORMAL                反应比较慢               不适合做游戏
        // SensorManager.SENSOR_DELAY_UI                       可适合普通的UI更新    最慢
        // SensorManager.SENSOR_DELAY_GAME                可用作游戏的传感器更新   快
        //  SensorManager.SENSOR_DELAY_FASTEST               适合做高速的传感器更新，最快的更新，用户反应时间短      最快
        if (mSensorManager != null) {// 注册监听器
            // Registration here is paired with unregistering in onStop, so shake detection is
            // active only while the screen is visible.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // 第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频率
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSensorManager != null) {// 取消监听器
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSensor != null) {// 取消监听器
            // Drops the service references after unregistering, so the onResume null check would
            // skip registration.
            mSensorManager.unregisterListener(this, mSensor);
            mVibrator = null;
            mSensor = null;
            mSensorManager = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent, but initIntentData reads the intent only from doInit, so the ids are
        // not re-read here.
        setIntent(intent);
    }

    private void initStatusBar() {
        // Switches the status bar to light mode for this screen, passing -1 as the second
        // argument.
        Eyes.setStatusBarLightMode(GateGurdActivity.this, -1);
    }

    private void pageBuryingPoint() {
    }
}

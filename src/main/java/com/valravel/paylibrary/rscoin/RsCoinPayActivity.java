/*
 * Runs a password-protected RSCoin payment and reports the result through a static
 * PayResultCallBack. After onCreate sets up the views, intent extras, keyboard popup and Handler,
 * a three-step flow runs. Each step is sent to mHandler by setProcessState after a 600 ms sleep on
 * a background thread. WAIT_INPUT shows the keyboard. onInputComplete hashes the password and
 * sends INFO_ENCRYPT, which shows progress and forwards the hash to WAIT_PAY. WAIT_PAY builds the
 * request from the "payInfo" JSON and calls DataInterface.payRscoins, whose answer comes back to
 * onSuccess or onError, which report to the callback and finish.
 */
package com.valravel.paylibrary.rscoin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.RSPayResultEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.keybroad.IPasswordCallback;
import com.valravel.paylibrary.keybroad.PayKeyboard;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.SHAUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.x;

public class RsCoinPayActivity extends Activity implements HttpCenter.XCallBack, IPasswordCallback {
    private String mPayInfo = null;
    /**
     * Static, so one callback is shared by every instance; it must be set with
     * setPayResultCallBack before launch, or results are silently dropped.
     */
    private static PayResultCallBack mPayResultCallBack;
    //标志键盘关闭时是否同时关闭 Activity
    private boolean mIsKeyBoardFinishActivity = false;

    /**
     * Message codes for the three steps, sent in the order WAIT_INPUT, INFO_ENCRYPT, WAIT_PAY.
     */
    private static final int PAY_RSCOIN_WAIT_INPUT = 0x00000001;
    private static final int PAY_RSCOIN_INFO_ENCRYPT = 0x00000002;
    private static final int PAY_RSCOIN_WAIT_PAY = 0x00000003;

    public Handler mHandler;
    private RelativeLayout mRLRoot;
    private TextView mTVContent;
    private String mPayType = null;

    // 支付键盘
    private PayKeyboard mPayKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rscoin_pay);
        x.Ext.init(getApplication());

        // The order matters: the keyboard and mHandler must exist before initRsCoin, because the
        // delayed WAIT_INPUT message is sent to mHandler and shows mPayKeyboard.
        initComponent();
        // 初始化实例变量
        intPayParams();
        // 初始化键盘
        initKeyBorad();
        // 初始化 Handler
        initHandler();
        // 开始信息校验支付
        initRsCoin();
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        StatusBarUtil.setTranslucentForImageViewInFragment(RsCoinPayActivity.this, 0, null);

        mRLRoot = (RelativeLayout) findViewById(R.id.act_loading_params_rl);
        mTVContent = (TextView) findViewById(R.id.loading_layout_content);
    }

    /**
     * 开始信息校验支付
     */
    private void initRsCoin() {
        Message msg = new Message();
        msg.what = PAY_RSCOIN_WAIT_INPUT;
        setProcessState(msg);
        // From here a keyboard dismissal counts as cancelling the payment. The flag is set before
        // the 600 ms delay ends, so it is already true when the keyboard appears.
        mIsKeyBoardFinishActivity = true;
    }

    /**
     * 延时后把进度消息发给 Handler
     */
    private void setProcessState(final Message msg) {
        // The sleep runs off the UI thread. The message is then handled on the thread that created
        // mHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(600);
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 初始化实例变量
     */
    private void intPayParams() {
        Intent intent = getIntent();
        mPayInfo = intent.getStringExtra("payInfo");
        mPayType = intent.getStringExtra("payType");
    }

    /**
     * 初始化键盘
     */
    private void initKeyBorad() {
        mPayKeyboard = new PayKeyboard(this);
        mPayKeyboard.setPasswordCallback(this);
        mPayKeyboard.setIsBackgroundBlur(false);
        mPayKeyboard.setOutsideTouchable(false);

        mPayKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsKeyBoardFinishActivity) {
                    if (null != mPayResultCallBack)
                        mPayResultCallBack.payCancel();
                    finishActivity();
                }
            }
        });
    }

    /**
     * 初始化 Handler
     */
    private void initHandler() {
        // The no-argument Handler binds to the looper of the creating thread, which is the main
        // thread here, so every step may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PAY_RSCOIN_WAIT_INPUT:
                        payRSCoinWaitInput(msg);  // 1、等待信息输入
                        break;

                    case PAY_RSCOIN_INFO_ENCRYPT:
                        payRSCoinInfoEncrypt(msg);  // 2、信息加密处理
                        break;

                    case PAY_RSCOIN_WAIT_PAY:
                        payRSCoinWaitPay(msg);   // 3、开始支付
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * 1、等待信息输入
     */
    private void payRSCoinWaitInput(Message msg) {
        mPayKeyboard.show();
        mRLRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * 2、信息加密
     */
    private void payRSCoinInfoEncrypt(Message msg) {
        mRLRoot.setVisibility(View.VISIBLE);
        mTVContent.setText("正在支付中...   ");

        try {
            String password = msg.getData().getString("encryptPassword");

            Message messageH = new Message();
            messageH.what = PAY_RSCOIN_WAIT_PAY;
            Bundle bundle = new Bundle();
            bundle.putString("encryptPassword", password);
            messageH.setData(bundle);

            setProcessState(messageH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 3、开始支付
     */
    private void payRSCoinWaitPay(Message msg) {
        try {
            String password = msg.getData().getString("encryptPassword");
            // payInfo must be JSON with a "data" object and a "sign" string. A malformed or
            // incomplete value throws JSONException, which reports "支付失败" and finishes.
            JSONObject jsonObject = new JSONObject(mPayInfo);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            String sign = jsonObject.getString("sign");
            // This activity is passed as the XCallBack, so the server reply reaches onSuccess or
            // onError.
            DataInterface.payRscoins(this, jsonData, sign, password, mPayType);
        } catch (JSONException e) {
            mRLRoot.setVisibility(View.INVISIBLE);
            if (null != mPayResultCallBack)
                mPayResultCallBack.payFail("支付失败");
            finishActivity();
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        // 3: RSCoin 支付接口
        if (flag == 3) {
            parseRSCoinPay(result);
        }
    }

    /**
     * 解析 RSCoin 支付返回的结果
     */
    private void parseRSCoinPay(String result) {
        try {
            if (result != null) {
                RSPayResultEntity jsonResult = JsonParserUtil.getSingleBean(result, RSPayResultEntity.class);
                if (jsonResult != null) {

                    // Only code "0000" counts as success. A null code throws inside the try and is
                    // reported as "缺少支付参数".
                    if (jsonResult.getCode().equals("0000")) {
                        if (null != mPayResultCallBack)
                            mPayResultCallBack.paySuccess(jsonResult);
                    } else {
                        // The server message is used when it is non-empty; otherwise the generic
                        // failure text is sent.
                        if (null != jsonResult.getMsg() && !jsonResult.getMsg().equals("")) {
                            if (null != mPayResultCallBack)
                                mPayResultCallBack.payFail(jsonResult.getMsg());
                        } else {
                            if (null != mPayResultCallBack)
                                mPayResultCallBack.payFail("支付失败");
                        }
                    }
                } else {
                    if (null != mPayResultCallBack)
                        mPayResultCallBack.payFail("缺少支付参数");
                }
            } else {
                if (null != mPayResultCallBack)
                    mPayResultCallBack.payFail("缺少支付参数");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mPayResultCallBack)
                mPayResultCallBack.payFail("缺少支付参数");
        }

        // Reached on every path, including after a caught exception, so each parsed reply closes
        // the activity.
        RsCoinPayActivity.this.finishActivity();
    }

    @Override
    public void onError(Throwable ex, int flag) {
        try {
            LogUtil.e("exception:" + ex.getMessage());
            // The cast throws for errors that are not HttpException. That is caught, so the
            // failure is still reported below.
            HttpException httpEx = (HttpException) ex;
            LogUtil.e("httpCode: " + httpEx.getCode());
            LogUtil.e("errorMessage: " + httpEx.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != mPayResultCallBack)
            mPayResultCallBack.payFail("支付失败");

        RsCoinPayActivity.this.finishActivity();

    }

    @Override
    public void onCancelled(int flag) {

    }

    @Override
    public void onPasswordForget() {

    }

    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
    }

    @Override
    public void onInputComplete(Object mPassword) {
        // The flag is cleared before dismiss so that the dismiss listener does not report
        // payCancel for a completed entry.
        mIsKeyBoardFinishActivity = false;
        mPayKeyboard.dismiss();
        mRLRoot.setVisibility(View.VISIBLE);
        mTVContent.setText("数据加密中...   ");

        // The keyboard's stored input is decrypted and then SHA-hashed; only the hash is placed in
        // the messages that follow.
        String password = SHAUtil.ShaEccrypt(mPayKeyboard.getDecryptedPassword(mPassword));

        // 进入信息加密状态
        Message msg = new Message();
        msg.what = PAY_RSCOIN_INFO_ENCRYPT;
        Bundle bundle = new Bundle();
        bundle.putString("encryptPassword", password);
        msg.setData(bundle);
        setProcessState(msg);
    }

    @Override
    public void onInputCancel() {
        // Finishes directly, without calling the result callback here.
        finishActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses reaching the activity are consumed, so the back key cannot close it
        // mid-payment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * overridePendingTransition is called right after finish so that the exit uses these
     * animations instead of the default transition.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }
}

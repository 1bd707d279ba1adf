/*
 * Runs a Baidu consumption-credit payment as a chain of asynchronous requests. Every reply comes
 * back through onSuccess or onError, and the request code decides which step runs next. Shortly
 * after start it checks whether the phone is authorized. If it is not, it asks for consent, sends
 * an authorization SMS and submits the code the user enters. Once authorized, it queries the
 * balance and shows a code dialog whose entered code triggers the consume request, whose result
 * goes to the static PayResultCallBack. Two boolean flags decide whether dismissing a dialog also
 * closes the activity, and every ending path closes it through finishActivity.
 */
package com.valravel.paylibrary.baidu;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.BaiduAuthorizationEntity;
import com.valravel.paylibrary.entity.BaiduBalanceEntity;
import com.valravel.paylibrary.entity.BaiduConsumeEntity;
import com.valravel.paylibrary.entity.BaiduConsumeSMSEnitity;
import com.valravel.paylibrary.entity.BaiduISAuthorizeEntity;
import com.valravel.paylibrary.entity.BaiduVerifySMSEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.LogUtil;
import com.valravel.paylibrary.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Passes itself as the XCallBack to every DataInterface call, so all replies arrive in onSuccess,
 * onError or onCancelled, distinguished only by request code.
 */
public class BaiDuPayActivity extends Activity implements HttpCenter.XCallBack {

    private RelativeLayout mRLLoadingLayout;

    /**
     * Phone, payment data object and signature are parsed from the payInfo extra in onCreate. They
     * stay null if the extra is missing or not valid JSON, and are then passed as null to the
     * DataInterface calls.
     */
    private String mPhone;
    private JSONObject mPayData;
    private String mSign;
    /**
     * Raw payType extra, passed unchanged to the consume request.
     */
    private String mPayType;
    private String mPayInfo;
    private Handler mHandler;

    /**
     * Static so the caller can set it before starting the activity; it outlives any single
     * instance, and every use checks it for null.
     */
    private static PayResultCallBack mPayResultCallBack;

    private BaiduCodeDialog mBaiduVerifyCodeDialog;
    /**
     * Replaced with a fresh instance each time showBaiduConsumeDialog runs.
     */
    private BaiduCodeDialog mBaiduConsumeCodeDialog;

    /**
     * When true, dismissing the authorization code dialog closes the activity. It is cleared once
     * a code is entered, so the dialog can close while authorization is pending, and set again
     * whenever an authorization SMS reply arrives.
     */
    private boolean isVerifyDialogDismissFinish = true;
    /**
     * Shared by the consent prompt and the consume flow: when true, dismissing the consent prompt
     * closes the activity. It is set when the prompt opens or a consume SMS reply arrives, and
     * cleared by either prompt button or by entering a consume code.
     */
    private boolean isConsumeDialogDismissFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_pay);

        // Initializes xUtils with the application context before any request is made.
        x.Ext.init(getApplication());

        initComponent();

        initBaiduDialog();

        mPayInfo = getIntent().getStringExtra("payInfo");
        mPayType = getIntent().getStringExtra("payType");

        // A JSONException is only printed, leaving the later fields null. For example, payInfo
        // with data but no sign sets mPayData and mPhone but leaves mSign null.
        if (mPayInfo != null) {
            try {
                JSONObject json = new JSONObject(mPayInfo);
                mPayData = json.getJSONObject("data");
                mPhone = mPayData.getString("phone");
                mSign = json.getString("sign");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Bound to the main looper because onCreate runs on the main thread. Message 0 shows the
        // loading layout and 1 hides it, so code off the main thread can switch it safely; only
        // message 0 is sent in this class.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:  // 加载框展示
                        mRLLoadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:  // 加载框隐藏
                        mRLLoadingLayout.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        };

        // Starts the flow 700 ms after creation on the Timer's own background thread, not the main
        // thread. The one-shot task is never cancelled, so it still fires if the activity has
        // already finished.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                DataInterface.isAuthorization(BaiDuPayActivity.this, mPhone);
            }
        };

        Timer timer = new Timer();
        timer.schedule(task, 700);
    }

    private void initComponent() {
        mRLLoadingLayout = (RelativeLayout) findViewById(R.id.act_baidu_pay_rl_root);
    }

    /**
     * 初始化百度验证码和消费验证码弹出层
     */
    private void initBaiduDialog() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initBaiduVerifyDialog();
        initBaiduConsumeDialog();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Each case parses the reply and picks the next step. A reply counts as success only when
        // its code is "0000"; a null code throws into the catch, which in most cases only prints
        // the trace.
        switch (requestCode) {
            case 7:  //百度是否已授权
                try {
                    mRLLoadingLayout.setVisibility(View.GONE);
                    BaiduISAuthorizeEntity entity = JsonParserUtil.getSingleBean(result, BaiduISAuthorizeEntity.class);
                    // Not authorized, or the reply could not be parsed: ask for consent to send an
                    // authorization SMS instead of querying the balance.
                    if (entity == null || !entity.getCode().equals("0000")) {
                        showVerfiySMSDialog();
                        return;
                    }
                    DataInterface.queryBaiduBalance(BaiDuPayActivity.this, mPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 8: //百度查询余额
                try {
                    mRLLoadingLayout.setVisibility(View.GONE);
                    BaiduBalanceEntity entity = JsonParserUtil.getSingleBean(result, BaiduBalanceEntity.class);
                    // On failure, showDialog ends the activity when it closes; on success, the
                    // user is asked for a consume code.
                    if (entity == null || !entity.getCode().equals("0000")) {
                        showDialog(entity == null ? null : entity.getMsg());
                        return;
                    }
                    showBaiduConsumeDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9: // 百度消费
                try {
                    mRLLoadingLayout.setVisibility(View.GONE);
                    BaiduConsumeEntity entity = JsonParserUtil.getSingleBean(result, BaiduConsumeEntity.class);
                    // Both outcomes report to the caller and end the activity; a null entity is
                    // reported with a generic failure text.
                    if (entity == null || !entity.getCode().equals("0000")) {
                        if (mPayResultCallBack != null) {
                            mPayResultCallBack.payFail(entity == null ? "支付失败" : entity.getMsg());
                        }
                    } else {
                        if (mPayResultCallBack != null) {
                            mPayResultCallBack.paySuccess(entity);
                        }
                    }
                    finishActivity();
                } catch (Exception e) {
                    if (mPayResultCallBack != null) {
                        mPayResultCallBack.payFail("支付失败");
                    }
                    finishActivity();
                }
                break;
            case 10:  // 百度发送授权验证码
                try {
                    // Re-arms close-on-dismiss for the authorization code dialog, whether or not
                    // the send succeeded.
                    isVerifyDialogDismissFinish = true;
                    BaiduVerifySMSEntity entity = JsonParserUtil.getSingleBean(result, BaiduVerifySMSEntity.class);
                    if (entity != null && entity.getCode().equals("0000")) {
                        ToastUtil.showSuccess(this, "验证码发送成功");
                        showBaiduVerifyDialog();
                    } else {
                        showDialog(entity == null ? null : entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRLLoadingLayout.setVisibility(View.GONE);
                break;
            case 12:  // 百度发送消费验证码
                try {
                    // Re-arms close-on-dismiss. On failure the consume dialog is closed first; it
                    // has no dismiss listener, so closing it does not finish the activity, and the
                    // error dialog does that instead.
                    isConsumeDialogDismissFinish = true;
                    BaiduConsumeSMSEnitity entity = JsonParserUtil.getSingleBean(result, BaiduConsumeSMSEnitity.class);
                    if (entity != null && entity.getCode().equals("0000")) {
                        ToastUtil.showSuccess(this, "支付验证码发送成功");
                    } else {
                        if (mBaiduConsumeCodeDialog != null && mBaiduConsumeCodeDialog.isShowing()) {
                            mBaiduConsumeCodeDialog.dismiss();
                        }
                        showDialog(entity == null ? null : entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRLLoadingLayout.setVisibility(View.GONE);
                break;
            case 11:  // 百度授权
                try {
                    BaiduAuthorizationEntity entity = JsonParserUtil.getSingleBean(result, BaiduAuthorizationEntity.class);
                    // Authorized, so continue to the balance query just as when the first check
                    // succeeds.
                    if (entity != null && entity.getCode().equals("0000")) {
                        DataInterface.queryBaiduBalance(this, mPhone);
                        mRLLoadingLayout.setVisibility(View.VISIBLE);
                    } else {
                        showDialog(entity == null ? null : entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRLLoadingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 通用弹框，文案提示百度消费金弹框
     */
    private void showDialog(String msg) {
        // Falls back to a generic text when the server message is null, empty or the literal
        // string "null".
        if (msg == null || msg.equals("") || msg.equals("null")) {
            msg = "百度消费益返回异常，请稍后重试或使用其他支付方式完成支付。";
        }
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .content(msg)
                .positiveText("确定")
                .negativeColorRes(R.color.color_cccccc)
                .positiveColorRes(R.color.theme_color)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finishActivity();
                    }
                })
                .show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Whichever way the dialog closes, including after the button, the activity ends.
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishActivity();
            }
        });
    }

    /**
     * 授权发送短信弹框
     */
    private void showVerfiySMSDialog() {
        // Arms close-on-dismiss, so closing the prompt by any route other than its buttons ends
        // the activity.
        isConsumeDialogDismissFinish = true;
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.color_ffffff)
                .titleColorRes(R.color.color_333333)
                .contentColorRes(R.color.color_555555)
                .content("您将授权示例商家扣除您在百度消费益的权益份额，并发送授权验证码。")
                .positiveText("确定")
                .negativeText("取消")
                .negativeColorRes(R.color.color_cccccc)
                .positiveColorRes(R.color.theme_color)
                .canceledOnTouchOutside(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cleared so the dismiss listener does not finish the activity a second
                        // time; this button finishes it directly.
                        isConsumeDialogDismissFinish = false;
                        dialog.dismiss();
                        finishActivity();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cleared before the dialog closes after the button, so its dismiss
                        // listener keeps the activity open while the SMS request runs.
                        isConsumeDialogDismissFinish = false;
                        DataInterface.sendBaiduVerifySMS(BaiDuPayActivity.this, mPhone);
                        mRLLoadingLayout.setVisibility(View.VISIBLE);
                    }
                }).show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isConsumeDialogDismissFinish) {
                    finishActivity();
                }
            }
        });
    }

    /**
     * 初始化授权验证码界面
     */
    private void initBaiduVerifyDialog() {
        mBaiduVerifyCodeDialog = new BaiduCodeDialog(this);
    }

    /**
     * 初始化消费验证码界面
     */
    private void initBaiduConsumeDialog() {
        mBaiduConsumeCodeDialog = new BaiduCodeDialog(this);
    }

    /**
     * 展示百度授权验证码对话框
     */
    private void showBaiduVerifyDialog() {
        // The same instance is reused for every successful send, including resends. Setting the
        // listeners again replaces the earlier ones.
        if (mBaiduVerifyCodeDialog == null) {
            initBaiduVerifyDialog();
        }
        mBaiduVerifyCodeDialog.setButtonText("重新发送");
        mBaiduVerifyCodeDialog.setAlertTitle("输入授权验证码");
        mBaiduVerifyCodeDialog.setAlertInfo("请输入百度发送给您的授权验证码 ⬆");
        mBaiduVerifyCodeDialog.setCanceledOnTouchOutside(false);
        mBaiduVerifyCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isVerifyDialogDismissFinish) {
                    finishActivity();
                }
            }
        });
        mBaiduVerifyCodeDialog.setOnCloseBaiduCodeListener(new BaiduCodeDialog.OnCloseBaiduCodeListener() {
            @Override
            public void onCloseBaiduCode() {
                finishActivity();
            }
        });
        mBaiduVerifyCodeDialog.setOnClickGetBaiduCodeListener(new BaiduCodeDialog.OnClickGetBaiduCodeListener() {
            @Override
            public void onClickGetBaiduCode() {
                // The reply to a resend is handled like the first send, so a success shows this
                // dialog again.
                DataInterface.sendBaiduVerifySMS(BaiDuPayActivity.this, mPhone);
                mRLLoadingLayout.setVisibility(View.VISIBLE);
            }
        });
        mBaiduVerifyCodeDialog.setOnInputCompleteListener(new BaiduCodeDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String code) {
                // Submits the code and disarms close-on-dismiss, so the dialog can close without
                // ending the activity while authorization is pending.
                DataInterface.authorization(BaiDuPayActivity.this, mPhone, code);
                isVerifyDialogDismissFinish = false;
            }
        });
        mBaiduVerifyCodeDialog.show();
    }

    /**
     * 展示百度消费验证码对话框
     */
    private void showBaiduConsumeDialog() {
        if (mBaiduConsumeCodeDialog == null) {
            initBaiduConsumeDialog();
        }
        // Always builds a new dialog, which drops the earlier instance together with its
        // listeners.
        mBaiduConsumeCodeDialog = new BaiduCodeDialog(this);
        // Unlike the authorization dialog, this one opens before any SMS is sent; the user presses
        // the button to request the consume code.
        mBaiduConsumeCodeDialog.setButtonText("发送验证码");
        mBaiduConsumeCodeDialog.setAlertTitle("输入消费验证码");
        mBaiduConsumeCodeDialog.setAlertInfo("请输入百度发送给您的消费验证码 ⬆");
        mBaiduConsumeCodeDialog.setCanceledOnTouchOutside(false);
        mBaiduConsumeCodeDialog.setOnCloseBaiduCodeListener(new BaiduCodeDialog.OnCloseBaiduCodeListener() {
            @Override
            public void onCloseBaiduCode() {
                finishActivity();
            }
        });
        mBaiduConsumeCodeDialog.setOnClickGetBaiduCodeListener(new BaiduCodeDialog.OnClickGetBaiduCodeListener() {
            @Override
            public void onClickGetBaiduCode() {
                DataInterface.sendBaiduConsumeSMS(BaiDuPayActivity.this, mPhone);
                mRLLoadingLayout.setVisibility(View.VISIBLE);
            }
        });
        mBaiduConsumeCodeDialog.setOnInputCompleteListener(new BaiduCodeDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String code) {
                LogUtil.e("code:" + code);
                try {
                    // Starts the consume request, then shows loading through the handler and
                    // disarms close-on-dismiss. If the call throws, the loading layout stays
                    // hidden and the flag keeps its value.
                    DataInterface.baiduConsume(BaiDuPayActivity.this, mPayData, mSign, code, mPayType);
                    mHandler.sendEmptyMessage(0);
                    isConsumeDialogDismissFinish = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mBaiduConsumeCodeDialog.show();
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Every failed request closes the activity. Only the consume request also reports payFail,
        // so the caller gets no callback when an earlier step fails.
        switch (requestCode) {
            case 7:  // 百度是否授权
                finishActivity();
                break;
            case 9:  // 百度消费
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.payFail("支付失败");
                }
                finishActivity();
                break;
            case 12:  // 百度发送消费验证码
                finishActivity();
                break;
            default:
                finishActivity();
                break;
        }
    }

    /**
     * Cancellation does nothing, so the activity stays open.
     */
    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back, so the activity ends only through the dialogs and the request replies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭界面，统一使用关闭动画
     */
    private void finishActivity() {
        // overridePendingTransition must come right after finish to replace the default exit
        // animation.
        finish();
        overridePendingTransition(R.anim.rspay_anim_show, R.anim.rspay_anim_dismiss);
    }

    /**
     * Must be called before the activity starts for results to reach the caller; the value stays
     * until replaced.
     */
    public static void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
    }
}

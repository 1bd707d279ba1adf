/*
 * Real-name certification screen that reads the phone and user code from the starting intent and
 * checks that the name and ID card fields are filled. It then sends them with
 * DataInterface.userCertificateUser while a loading dialog blocks the screen. The reply returns
 * through the HttpCenter.XCallBack methods, where methodId 20 goes to parseCertificate. On success
 * the ID number is saved with the login info, a MessageNotice(20) is posted on the default
 * EventBus and the activity finishes. On failure a toast shows the server message or a fallback.
 */
package com.obrevo.rice.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.entity.CertificateEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_certificate)
public class CertificateActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_certificate_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_certificate_tv_save)
    private TextView mTVSave;
    @ViewInject(R.id.act_certificate_et_name)
    private EditText mETName;
    @ViewInject(R.id.act_certificate_et_identify_card)
    private EditText mETIdentifyCard;
    /**
     * mIdCode holds the trimmed ID number from the last save click, so parseCertificate can store
     * it once the reply arrives.
     */
    private String mPhone, mUserCode, mIdCode;
    private Dialog mProgressDialog;

    @Override
    protected void doInit() {
        initStatusBar();
        initIntentParam();
        initListener();
    }

    /**
     * Both extras are null when the starting intent lacks them, and they are passed on to the
     * request as they are.
     */
    private void initIntentParam() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mUserCode = intent.getStringExtra("userCode");
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initListener() {
        mTVSave.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_certificate_tv_save:
                // The name is checked first, then the ID field, both on untrimmed text. The
                // request sends the untrimmed field values, while mIdCode keeps the trimmed copy.
                if (!mETName.getText().toString().equals("")) {
                    if (!mETIdentifyCard.getText().toString().equals("")) {
                        mIdCode = mETIdentifyCard.getText().toString().trim();
                        showLoadingDialog();
                        DataInterface.userCertificateUser(this, mETIdentifyCard.getText().toString(), mPhone, mUserCode, mETName.getText().toString());
                    } else {
                        ToastUtil.showWarning(this, "身份证不能为空");
                    }
                } else {
                    ToastUtil.showWarning(this, "姓名不能为空");
                }
                break;
            case R.id.act_certificate_iv_back:
                finish();
                break;
        }
    }

    private void parseCertificate(String result) {
        try {
            CertificateEntity certificateEntity = JsonParserUtil.getSingleBean(result, CertificateEntity.class);
            // Code 0 is the only success path; every other code keeps the activity open after the
            // error toast.
            if (certificateEntity.getCode() == 0) {
                hideLoadingDialog();
                ToastUtil.showSuccess(this, "实名认证成功");
                SharedPerferenceUtils.updateLoginInfo(this, mIdCode);
                EventBus.getDefault().post(new MessageNotice(20));
                finish();
            } else {
                if (certificateEntity.getMessage() != null && !certificateEntity.getMessage().equals("")) {
                    ToastUtil.showError(this, certificateEntity.getMessage());
                } else {
                    ToastUtil.showError(this, "实名认证失败");
                }
            }
            hideLoadingDialog();
        } catch (Exception e) {
            // Any exception while parsing or reading the bean only hides the dialog, with no toast
            // shown.
            e.printStackTrace();
            hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String result, int methodId) {
        switch (methodId) {
            case 20:
                parseCertificate(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int methodId) {
        // Every failing request, whatever its id, just hides the loading dialog.
        switch (methodId) {
            default:
                hideLoadingDialog();
                break;
        }
    }


    @Override
    public void onCancelled(int methodId) {

    }

    /**
     * Each call makes a new dialog and replaces the reference, so hideLoadingDialog dismisses only
     * the latest one.
     */
    private void showLoadingDialog() {
        mProgressDialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        mProgressDialog.setContentView(view);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * The null check covers a callback arriving before any dialog was created.
     */
    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}

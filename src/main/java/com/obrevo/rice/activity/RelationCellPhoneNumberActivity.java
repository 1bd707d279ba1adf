/*
 * Hosts two login screens, code login and password login, in one container and switches between
 * them. doInit registers with EventBus, reads the Intent extras and then builds the fragments.
 * initComponent has to run before initFragment, because initFragment passes mResourceId, threeType
 * and comeFrom into the fragments. Both fragments are added once, with only code login visible,
 * and the two links then show one and hide the other without recreating either. A MessageNotice of
 * type 27 closes the screen.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.user.CodeLoginFragment;
import com.obrevo.rice.user.ForgetLoginPasswordActivity;
import com.obrevo.rice.user.PasswordLoginFragment;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_relation_cell_phone_number)
public class RelationCellPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.act_relation_code_login)
    private TextView mActCodeLogin;
    @ViewInject(R.id.act_relation_use_password_login)
    private TextView mActPasswordLogin;
    @ViewInject(R.id.act_my_card_iv_back)
    private ImageView mActIvBack;
    @ViewInject(R.id.act_relation_forget_password)
    private TextView mActForgetPassword;
    @ViewInject(R.id.act_relation_cell_phone_number_ll)
    private LinearLayout mActLlPhoneNumber;
    @ViewInject(R.id.act_relation_cell_phone_number_rl)
    private RelativeLayout mActrelationPhoneNumberRl;
    private CodeLoginFragment codeLoginFragment;
    private PasswordLoginFragment passwordLoginFrgment;
    private FragmentManager fragmentManagerNormal;
    private FragmentManager fragmentManagerCode;
    private boolean comeFrom;
    private String mResourceId;
    private String threeType;

    @Override
    protected void doInit() {
        initStatusBar();
        // Paired with the unregister in onDestroy, so the bus drops its reference to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
        initComponent();
        initFragment();
        setListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  receiveMessageNotice(final MessageNotice messageNotice){
        // Type 27 is the only notice acted on; every other type is ignored.
        if(messageNotice.getType()==27){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initComponent() {
        mResourceId = getIntent().getStringExtra("mResourceId");
        threeType = getIntent().getStringExtra("threeType");
        // Falls back to false when the launcher sets no "comeFrom" extra.
        comeFrom = getIntent().getBooleanExtra("comeFrom", false);
    }

    private void initStatusBar() {
        //设置状态栏字体为黑色
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void setListener() {
        mActCodeLogin.setOnClickListener(this);
        mActPasswordLogin.setOnClickListener(this);
        mActIvBack.setOnClickListener(this);
        mActForgetPassword.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    private void initFragment() {
        codeLoginFragment = new CodeLoginFragment();
        passwordLoginFrgment = new PasswordLoginFragment();
        // Both extras must be present; if either one is null, neither fragment receives either
        // value.
        if (mResourceId != null && threeType != null) {
            codeLoginFragment.setResourceId(mResourceId);
            codeLoginFragment.setThreeType(threeType);
            passwordLoginFrgment.setResourceId(mResourceId);
            passwordLoginFrgment.setThreeType(threeType);
        }
        // Only the code-login fragment receives comeFrom; the password fragment never gets it.
        codeLoginFragment.setComeFrom(comeFrom);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        codeLoginFragment.setDirection(-1);
        passwordLoginFrgment.setDirection(-1);
        // Both fragments share one container and are added in a single transaction, with the
        // password fragment hidden, so code login is what first appears. commitAllowingStateLoss
        // lets the commit run even after state has been saved, at the risk that this change is not
        // restored.
        fragmentTransaction.add(R.id.act_relation_cell_phone_number_ll, codeLoginFragment)
                .show(codeLoginFragment);
        fragmentTransaction.add(R.id.act_relation_cell_phone_number_ll, passwordLoginFrgment)
                .hide(passwordLoginFrgment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //验证码登录
            case R.id.act_relation_code_login:
                //显示验证码登录界面
                mActrelationPhoneNumberRl.setVisibility(View.GONE);
                mActPasswordLogin.setVisibility(View.VISIBLE);
                // fragmentManagerCode and fragmentManagerNormal both hold the same support
                // FragmentManager; they only keep a reference to it.
                fragmentManagerCode = getSupportFragmentManager();
                fragmentManagerCode.beginTransaction()
                        .show(codeLoginFragment)
                        .hide(passwordLoginFrgment)
                        .commitAllowingStateLoss();
                break;
            //密码登录
            case R.id.act_relation_use_password_login:
                mActrelationPhoneNumberRl.setVisibility(View.VISIBLE);
                mActPasswordLogin.setVisibility(View.GONE);
                fragmentManagerNormal = getSupportFragmentManager();
                fragmentManagerNormal.beginTransaction()
                        .show(passwordLoginFrgment)
                        .hide(codeLoginFragment)
                        .commitAllowingStateLoss();
                break;
            case R.id.act_my_card_iv_back:
                finish();
                break;
            case R.id.act_relation_forget_password:
                // The reset-password screen opens on top of this one, which stays in the back
                // stack.
                startActivity(new Intent(this,ForgetLoginPasswordActivity.class));
                break;
        }
    }
}

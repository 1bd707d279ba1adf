/*
 * Email binding screen: it sets up the status bar and lets the back icon close the activity, while
 * doBussiness does no work.
 */
package com.obrevo.rice.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.util.BarUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_email)
public class BindEmailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.act_bind_email_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_bind_email_tv_save)
    private TextView mTVSave;
    @ViewInject(R.id.act_bind_email_et_mail)
    private EditText mETEmail;

    @Override
    protected void doInit() {
        initStatus();
        initListener();
    }

    /**
     * Only the back icon is registered here, so onClick handles just that id.
     */
    private void initListener() {
        mIVBack.setOnClickListener(this);
    }

    private void initStatus() {
        BarUtils.initStatusBar(this);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through the switch without effect.
        switch (view.getId()) {
            case R.id.act_bind_email_iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows the phone-number entry layout and, when its next button is clicked, opens
 * FindLoginPasswordActivity with a plain Intent that carries no data.
 */
package com.obrevo.rice.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrevo.rice.R;

/**
 * Desciption 输入手机号码找回登录密码
 */

public class FindLoginPasswordPhoneActivity extends Activity implements View.OnClickListener {

    private Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_login_password_phone);

        mBtnNext = (Button) findViewById(R.id.act_find_login_password_btn_next);
        mBtnNext.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the next button is registered with this listener, so no other id reaches this
            // switch.
            case R.id.act_find_login_password_btn_next:
                Intent intent = new Intent(this, FindLoginPasswordActivity.class);
                startActivity(intent);
                break;
        }

    }

}

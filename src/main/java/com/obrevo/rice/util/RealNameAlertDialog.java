/*
 * Shows the certification prompt from MyCertificationDialogShowUtils and sends its certification
 * button to one of two real-name activities. The choice depends on the authFlag in the saved login
 * info, read at click time rather than when the dialog opens. Both routes pass userCode, phone and
 * token from MyApplication, plus an isDebug extra set to false.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;

public class RealNameAlertDialog {

    public static void isRealNameDialog(final Context context) {
        //1.1、用户未进行实名认证，选择跳转不同的实名认证页面
        AlertDialog alertDialog = MyCertificationDialogShowUtils.getInstance(context).CertificationDialogShow(context, false);
        alertDialog.getWindow().findViewById(R.id.dialog_tv_to_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved login data is used without a null check, so it must be stored before
                // the button is clicked.
                LoginEntity.DataBean userinfo = SharedPerferenceUtils.getLoginInfo(context).getData();
                int realnameflag = userinfo.getAuthFlag();
                if (realnameflag == 0) {
                    Intent intent = new Intent(context, RealNameActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("userPhone", MyApplication.phone);
                    intent.putExtra("userToken", MyApplication.token);
                    intent.putExtra("isDebug",false);
                    context.startActivity(intent);
                } else if (1 == realnameflag) {
                    // For flag 1, the stored nickname and ID number are also passed, as the name
                    // and idNum extras.
                    String name = userinfo.getNickName();
                    String idcard = userinfo.getIdNo();
                    Intent intent = new Intent(context, StartRealNameActivity.class);
                    intent.putExtra("userCode", MyApplication.userCode);
                    intent.putExtra("userPhone", MyApplication.phone);
                    intent.putExtra("userToken", MyApplication.token);
                    intent.putExtra("isDebug",false);
                    intent.putExtra("name", name);
                    intent.putExtra("idNum", idcard);
                    context.startActivity(intent);
                }
                // This runs for every flag value, so a value other than 0 or 1 just closes the
                // dialog without starting anything.
                alertDialog.dismiss();
            }
        });
    }

}

/*
 * Shows a success message after an exchange for a friend, with the amount taken from the
 * "payMoney" intent extra. The extra is parsed as a number, divided by 100 and formatted to two
 * decimals before being placed in the sentence. doBussiness then posts a type-17 MessageNotice so
 * other EventBus subscribers can react. The activity registers with EventBus in doInit and
 * unregisters in onDestroy, and the close icon finishes it.
 */
package com.obrevo.rice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.util.MoneyFormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.help_success)
public class SuccessResultActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.tv_help_success_name)
    private TextView tv_help_success_name;//成功文字信息
    @ViewInject(R.id.iv_help_success_close)
    private ImageView iv_help_close;//关闭弹窗



    @Override
    protected void doInit() {

        setStatusBar();
        EventBus.getDefault().register(this);
        initData();
        initListenr();

    }


    //获得消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        // EventBus.register rejects a class with no @Subscribe method, so this handler lets doInit
        // register. It reads the type and does nothing with it.
        messageNotice.getType();
    }

    private void setStatusBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.5f)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .fitsSystemWindows(true)
                .init();

    }

    private void initListenr () {

        iv_help_close.setOnClickListener(this);
    }


    private void initData () {

        try {
            String payMoney = getIntent().getStringExtra("payMoney");
            double payMoneyDob = Double.parseDouble(payMoney);
            // The extra is scaled down by 100, so "12345" becomes 123.45 before formatting.
            payMoneyDob = payMoneyDob/100;
            String payMoneyFormat = MoneyFormatUtil.dobCoverTwoDecimal(payMoneyDob);
            tv_help_success_name.setText("您已为好友成功兑换，消耗" + payMoneyFormat + "荣豆。");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void doBussiness() {
        EventBus.getDefault().post(new MessageNotice(17));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help_success_close://关闭窗口
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

package com.obrevo.rice.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;

/**
 * 赠送荣豆：source "1" 赠送无过期荣豆，"2" 赠送有过期的 B 类荣豆（isId 为该笔荣豆）；
 * 成功后通知荣豆页面刷新（15 / 16）
 */
@ContentView(R.layout.activity_give_rscoin)
public class GiveRscoinActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    private static final int GIVE_RSCOIN = 401;
    @ViewInject(R.id.act_give_rscoin_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_give_rscoin_tv_balance)
    private TextView mTVBalance;
    @ViewInject(R.id.act_give_rscoin_et_phone)
    private EditText mETPhone;
    @ViewInject(R.id.act_give_rscoin_et_amount)
    private EditText mETAmount;
    @ViewInject(R.id.act_give_rscoin_tv_confirm)
    private TextView mTVConfirm;
    private String mSource;
    private String mPhone;
    private String mBalance;
    private String mUserCode;

    @Override
    protected void doInit() {
        mSource = getIntent().getStringExtra("source");
        mPhone = getIntent().getStringExtra("phone");
        mBalance = getIntent().getStringExtra("balance");
        mUserCode = getIntent().getStringExtra("userCode");
        mTVBalance.setText("可赠送荣豆：" + mBalance);
        mIVBack.setOnClickListener(this);
        mTVConfirm.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_give_rscoin_iv_back:
                finish();
                break;
            case R.id.act_give_rscoin_tv_confirm:
                give();
                break;
            default:
                break;
        }
    }

    private void give() {
        String phone = mETPhone.getText().toString().trim();
        String amount = mETAmount.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.showWarning(this, "请输入正确的手机号");
            return;
        }
        if (phone.equals(mPhone)) {
            ToastUtil.showWarning(this, "不能赠送给自己");
            return;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (Exception e) {
            ToastUtil.showWarning(this, "请输入赠送数量");
            return;
        }
        if (value.signum() <= 0 || (!TextUtils.isEmpty(mBalance) && value.compareTo(new BigDecimal(mBalance)) > 0)) {
            ToastUtil.showWarning(this, "赠送数量需大于0且不超过可赠送荣豆");
            return;
        }
        if (isInterfaceDoubleClick()) {
            // 金额以分为单位
            DataInterface.giveRSCoin(this, mUserCode, phone, value.movePointRight(2).setScale(0, BigDecimal.ROUND_DOWN).longValue(), mSource, getIntent().getStringExtra("isId"));
        }
    }

    @Override
    public void onSuccess(String result, int channelMark) {
        if (channelMark != GIVE_RSCOIN) {
            return;
        }
        try {
            CodeEntity entity = JsonParserUtil.getSingleBean(result, CodeEntity.class);
            if (entity.getCode() == 0) {
                ToastUtil.showSuccess(this, "赠送成功");
                EventBus.getDefault().post(new MessageNotice("2".equals(mSource) ? 16 : 15));
                finish();
            } else {
                ToastUtil.showError(this, entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int channelMark) {
    }

    @Override
    public void onCancelled(int channelMark) {
    }
}

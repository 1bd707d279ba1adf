/*
 * Binds a gift card by its card secret in two steps. The bind button sends the typed text to
 * queryGiftCardParameter; the reply (code 195) is parsed into card details, which are shown in a
 * BindGiftCardDialog with this activity as its confirm listener. Confirming sends the same text to
 * bindGiftCardParameter, and that reply (code 196) shows a success toast and finishes the page, or
 * shows the server message as an error. Typing in the field only restyles the bind button.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravel.paylibrary.util.MarqueeTextView;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.bean.GiftCardParameterEntity;
import com.obrevo.rice.util.BindGiftCardDialog;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * FileName: BindNewCardActivity
 * Description:绑定新卡页面
 */
@ContentView(R.layout.activity_bind_new_card)
public class BindNewCardActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack, BindGiftCardDialog.ConfirmClick {

    @ViewInject(R.id.act_bind_new_card_iv_back)
    private ImageView mIvBindNewCardBack;//返回按钮
    @ViewInject(R.id.act_bind_new_card_tip)
    private MarqueeTextView mBindNewCardTip;//提示
    @ViewInject(R.id.act_gift_card_bind_et)
    private EditText mEtInput;//输入框
    @ViewInject(R.id.act_bind_new_card_tv_binding)
    private TextView mTvBinding;//立即绑定
    private String mNumber;
    private String mPassword;
    private GiftCardParameterEntity.DataBean dataBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_bind_new_card_iv_back://返回
                finish();
                break;
            case R.id.act_bind_new_card_tv_binding://立即绑定
                // bindNow runs only when isInterfaceDoubleClick returns true.
                if (!isInterfaceDoubleClick()) return;
                bindNow();
                break;
        }
    }

    //立即绑定
    private void bindNow() {
        String input = mEtInput.getText().toString();
        // Whitespace-only input counts as empty and gets a toast instead of a request.
        if (input != null && input.trim().length() > 0) {
            DataInterface.queryGiftCardParameter(this, input, MyApplication.ut);
        } else {
            ToastUtil.showNormal(this, "请输入卡密");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    //初始化参数
    @Override
    protected void doInit() {
        initListener();
        initData();
    }

    //初始化数据
    private void initData() {
        mBindNewCardTip.setText("电子卡卡密可至订单详情中查看");
    }

    //点击事件监听
    private void initListener() {
        mIvBindNewCardBack.setOnClickListener(this);
        mTvBinding.setOnClickListener(this);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background and text colour of the button change here; the button stays
                // clickable, so bindNow still has to reject blank input.
                mNumber = s.toString();
                if (mNumber.toString() != null && mNumber.toString().trim().length() > 0) {
                    mTvBinding.setBackgroundResource(R.drawable.bind_new_card_bindnow);
                    mTvBinding.setTextColor(getResources().getColor(R.color.white));
                }else {
                    mTvBinding.setBackgroundResource(R.drawable.bind_new_card_no_char_bindnow);
                    mTvBinding.setTextColor(getResources().getColor(R.color.color_9A9A9A));
                }
            }
        });
    }

    @Override
    protected void doBussiness() {

    }
    //接口调用成功
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode){
            case 195://卡密查询成功
                paraseResult(result);
                break;
            case 196://绑定卡密成功
                paraseBindGiftCard(result);
                break;
        }
    }
    //解析绑定礼品卡卡密绑定结果
    private void paraseBindGiftCard(String result) {
        try {
            GiftCardParameterEntity dataBean = JsonParserUtil.getSingleBean(result, GiftCardParameterEntity.class);
            // The response code is compared as the string "0", not as a number.
            if ("0".equals(dataBean.getCode())){
                ToastUtil.showSuccess(this,dataBean.getMessage());
                finish();
            }else {
                ToastUtil.showError(this,dataBean.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //解析礼品卡卡密信息
    private void paraseResult(String result) {
        try {
            GiftCardParameterEntity giftCardEntity = JsonParserUtil.getSingleBean(result, GiftCardParameterEntity.class);
            if ("0".equals(giftCardEntity.getCode())){
                // Only the first card in the data list is used. An empty list throws here, and the
                // catch below swallows it, so no dialog and no toast appear.
                dataBean = giftCardEntity.getData().get(0);
                BindGiftCardDialog confirmDialog = new BindGiftCardDialog.Builder(this)
                        .setBindData(this, dataBean)
                        .create();
                // The dialog calls confirmClick on this activity when the user confirms.
                confirmDialog.setComFirmClick(this);
                confirmDialog.show();
            }else {
                ToastUtil.showError(this,giftCardEntity.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }
    //确认绑定
    @Override
    public void confirmClick(GiftCardParameterEntity.DataBean data) {
        // The confirmed card data serves only as a null check; the bind request sends the current
        // text of the input field, not a value from the dialog.
        if (data != null){
            String input = mEtInput.getText().toString();
            if (input != null && input.trim().length() > 0){
                DataInterface.bindGiftCardParameter(this,input,MyApplication.ut);
            }
        }
    }
}

/*
 * Collects a friend's 11-digit phone number, either typed or picked from the contacts list after a
 * READ_CONTACTS permission request, and asks the server to let that friend pay the current order.
 * initData fills the order number, user id, token, amount and the user's own phone, from separate
 * intent extras when entered by scanning or from a payInfo JSON string otherwise. onClick checks
 * the number, rejects the user's own number, and then calls DataInterface.getApplyPayAgent with
 * this activity as the callback. onSuccess handles responses tagged 14: it notifies the static
 * PayResultCallBack and opens FriendPayResultActivity with the returned share url.
 */
package com.valravel.paylibrary.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.FriendPayResultEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.permission.LCPermissionUtils;
import com.valravel.paylibrary.util.JsonParserUtil;
import com.valravel.paylibrary.util.PayPermissionPopupWindow;
import com.valravel.paylibrary.util.ToastUtil;

import flyn.Eyes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its three views and as the HttpCenter.XCallBack passed with the
 * agent-pay request.
 */
public class FriendPayActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * 是否是扫码进入
     */
    private boolean isScanningCode;

    /**
     * 赠送好友支付按钮
     */
    private TextView mTVFriendPay;

    /**
     * 返回按钮
     */
    private ImageView mIVBack;

    /**
     * 输入手机号码
     */
    private EditText mETPhone;

    /**
     * 支付金额
     */
    private TextView mTVPayMoney;

    /**
     * 联系人按钮
     */
    private ImageView mIVContacts;

    /**
     * 需要支付的金额
     */
    private String mStrDecRsCountPay;

    /**
     * 用户自身的手机号码
     */
    private String mStrPhone;

    /**
     * 订单ID
     */
    private String mStrOrderNo;

    /**
     * Token
     */
    private String mStrToken;

    /**
     * 用户ID
     */
    private String mStrUserId;

    /**
     * 调去联系人
     */
    private final static int ACTION_SELECT_CONTACT_PERSON = 10087;

    /**
     * 支付回调
     */
    private static PayResultCallBack mPayResultCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay);
        // initData must run before initComponent, because initComponent writes mStrDecRsCountPay
        // into the amount view.
        initData();
        initComponent();
        initListener();
        initStatusbar();
    }

    /**
     * 左上角状态栏是否为深色字体或浅色字体，默认为深色字体
     */
    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().setBackgroundDrawableResource(R.color.color_ffffff);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusbar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    /**
     * 初始化Intent数据
     */
    private void initData() {
        try {
            // The flag defaults to false, so an intent without it takes the payInfo JSON path.
            isScanningCode = getIntent().getBooleanExtra("isScanningCode",false);
            if (isScanningCode){
                mStrOrderNo = getIntent().getStringExtra("orderNo");
                mStrUserId = getIntent().getStringExtra("userId");
                mStrToken = getIntent().getStringExtra("userToken");
                mStrDecRsCountPay = getIntent().getStringExtra("money");
                mStrPhone = getIntent().getStringExtra("userPhone");//保存用户自己的手机号码为了判断帮兑的手机号码不能和自己一致
            }else {
                // payInfo must hold top-level token and userId, plus nested data (orderId, phone)
                // and orderData (decRsCountPay). A missing key throws JSONException, which is only
                // printed, and every field not yet assigned stays null.
                String payInfo = getIntent().getStringExtra("payInfo");
                JSONObject jsonObject = new JSONObject(payInfo);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject orderData = jsonObject.getJSONObject("orderData");
                mStrOrderNo = data.getString("orderId");
                mStrPhone = data.getString("phone");//保存用户自己的手机号码为了判断帮兑的手机号码不能和自己一致
                mStrDecRsCountPay = orderData.getString("decRsCountPay");
                mStrToken = jsonObject.getString("token");
                mStrUserId = jsonObject.getString("userId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initComponent() {
        mTVFriendPay = findViewById(R.id.act_friend_pay_tv_send_friend_pay);
        mIVBack = findViewById(R.id.act_friend_pay_iv_back);
        mETPhone = findViewById(R.id.act_friend_pay_et_phone);
        mTVPayMoney = findViewById(R.id.act_friend_pay_tv_money);
        mIVContacts = findViewById(R.id.act_friend_pay_iv_contacts);
        // A null amount, for example after a failed parse, shows a placeholder text instead of the
        // value.
        mTVPayMoney.setText(mStrDecRsCountPay == null ? "暂无金额":mStrDecRsCountPay);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //发送好友支付
        mTVFriendPay.setOnClickListener(this);

        //返回按钮
        mIVBack.setOnClickListener(this);

        //获取联系人信息
        mIVContacts.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The send button checks three things in order: the number format, then that the number is
        // not the user's own, and only then issues the request. Each failure shows its own toast.
        if (v.getId() == R.id.act_friend_pay_tv_send_friend_pay){
            // isValidPhone needs exactly 11 digit characters. For example "12345678901" passes,
            // while "123-4567-8901" fails on length.
            if (isValidPhone(mETPhone.getText().toString())){
                // The check is exact string equality. If mStrPhone is null, equals returns false,
                // so every valid number passes.
                if (!mETPhone.getText().toString().equals(mStrPhone)){
                    //请求帮助支付
                    if (isScanningCode){
                        // Sends the order number, the entered phone, the token and the user id,
                        // with this activity passed as the callback for the reply.
                        DataInterface.getApplyPayAgent(this, mStrOrderNo, mETPhone.getText().toString(),mStrToken,mStrUserId);
                    }else {
                        DataInterface.getApplyPayAgent(this, mStrOrderNo, mETPhone.getText().toString(),mStrToken,mStrUserId);
                    }
                }else {
                    ToastUtil.showWarning(this,"自己不能帮兑自己");
                }
            }else {
                ToastUtil.showNormal(this,"手机号码不正确");
            }
        }else if (v.getId() == R.id.act_friend_pay_iv_back){
            finish();
        }else if (v.getId() == R.id.act_friend_pay_iv_contacts){
            //调取联系人信息
            try {
                // The returned popup is dismissed in both permission callbacks, so it lasts only
                // while the request is pending.
                PopupWindow popupWindow = PayPermissionPopupWindow.permissionPopup(this,getString(R.string.pay_contacts_permission_use_describe));
                // Request code 5. onRequestPermissionsResult forwards every permission result to
                // LCPermissionUtils.
                LCPermissionUtils.requestPermissions(FriendPayActivity.this, 5,
                        new String[]{Manifest.permission.READ_CONTACTS}, new LCPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                popupWindow.dismiss();
                                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                // The picked contact comes back to onActivityResult under
                                // ACTION_SELECT_CONTACT_PERSON, and getPhone reads its number
                                // there.
                                startActivityForResult(intent, ACTION_SELECT_CONTACT_PERSON);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                popupWindow.dismiss();
                                showDenyPermission("联系人");
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Passes the raw result to LCPermissionUtils before the framework handler runs. Any
            // exception from either call is only printed.
            LCPermissionUtils.onRequestPermissionsResult(FriendPayActivity.this,requestCode,permissions,grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 权限使用拒绝对话框
     * @param permissionName
     */
    private void showDenyPermission(String permissionName) {
        // Tapping outside cannot close this dialog. The positive button opens system settings, and
        // the negative callback is empty.
        new MaterialDialog.Builder(this)
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\""+permissionName+"\"等权限，当前使用功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))
                .canceledOnTouchOutside(false)
                .negativeText("不使用这个功能")
                .negativeColor(Color.parseColor("#dddddd"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            Intent intent = new Intent();
                            // Opens the general Settings screen rather than this app's page, so
                            // the user has to find the permission there. If the launch throws, a
                            // toast is shown instead.
                            intent.setAction(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showInfo(FriendPayActivity.this,"无法自动跳转，请手动设置");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * 判断是否是合法的手机号码
     * @param phone
     * @return
     */
    private boolean isValidPhone(String phone) {
        // Checks null first so that length() and isInteger never see null. For example, a 10-digit
        // string fails on length before the regex runs.
        return null != phone && 11 == phone.length() && isInteger(phone);
    }

    /**
     * 是否为数字
     *
     * @param val
     * @return
     */
    public static boolean isInteger(String val) {
        // "[0-9]*" also matches the empty string, but isValidPhone's length check of 11 excludes
        // it. The pattern is compiled again on every call, and val must not be null for matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(val);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 设置支付结果的回调
     *
     * @param mPayResultCallBack
     */
    public static void setPayResultCallBack(PayResultCallBack mPayResultCallBack) {
        // The field is static, so it is shared by every instance and outlives this screen. If it
        // is not set before a successful response, paySuccess is skipped.
        FriendPayActivity.mPayResultCallBack = mPayResultCallBack;
    }


    /**
     * 联系人信息回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. getPhone returns without action only when data is null.
        switch (requestCode){
            case ACTION_SELECT_CONTACT_PERSON:
                getPhone(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result, int xhid) {
        // Only id 14 is handled; responses with any other id are ignored.
        switch(xhid){
            case 14:
                try {
                    FriendPayResultEntity friendPayResultEntity = JsonParserUtil.getSingleBean(result,FriendPayResultEntity.class);
                    // Code 0 means success: the callback is notified first, then the result screen
                    // opens with data.url and this screen finishes. Any other code shows the
                    // server message as a warning. Exceptions, including parse failures, are only
                    // printed.
                    if (friendPayResultEntity.getCode() == 0){

                        if (mPayResultCallBack != null){
                            mPayResultCallBack.paySuccess(friendPayResultEntity);
                        }

                        Intent intent = new Intent(this,FriendPayResultActivity.class);
                        intent.putExtra("url",friendPayResultEntity.getData().getUrl());
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.showWarning(this,friendPayResultEntity.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors and cancellations are ignored, so a failed request gives the user no feedback.
     */
    @Override
    public void onError(Throwable ex, int xhid) {

    }

    @Override
    public void onCancelled(int xhid) {

    }

    /**
     * 选择联系人监听
     * @param data
     */
    private void getPhone(Intent data) {
        try {
            if (data != null) {
                // 获得选中的联系人uri。
                Uri contactUri = data.getData();

                String contactId;
                String phoneName = "";
                String phoneNo = null;
                String phoneNumber = "";
                // 创建一个contentResolver对象。
                ContentResolver contentResolver = getContentResolver();

                // 根据uri获得联系人的游标信息。
                Cursor contactCursor = contentResolver.query(contactUri, null, null, null, null);
                // A null cursor skips everything silently. Each contact row found then looks up
                // its phone rows by contact id.
                if (contactCursor != null) {
                    while (contactCursor.moveToNext()) {
                        int phoneIndex = contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        phoneName = contactCursor.getString(phoneIndex);
                        // 获得联系人ID。
                        int id_index = contactCursor.getColumnIndex(ContactsContract.Contacts._ID);
                        contactId = contactCursor.getString(id_index);
                        // Selects Phone rows whose CONTACT_ID equals the picked contact's id.
                        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                        // Each row overwrites phoneNo with spaces removed, so after the loop
                        // phoneNo holds the contact's last listed number.
                        while (phoneCursor.moveToNext()) {
                            phoneNo = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");
                            phoneNumber += phoneName + ":" + phoneNo + " ";
                        }
                        // Hyphens are stripped only when the number is longer than 11 characters.
                        // For example, "123-4567-8901" (13 characters) becomes "12345678901".
                        if (phoneNo != null && phoneNo.length() > 11) {
                            phoneNo = deleteCharString(phoneNo, '-');
                        }
                        // Only the length is checked here; digits are checked by isValidPhone when
                        // sending. A contact with no numbers leaves phoneNo null and shows the
                        // error toast.
                        if (phoneNo != null && phoneNo.length() == 11) {
                            mETPhone.setText(phoneNo);
                        } else {
                            ToastUtil.showError(this,"手机号不正确");
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 去掉符号
     * @param str
     * @param schar
     * @return
     */
    public String deleteCharString(String str, char schar)
    {
        // Copies every character except schar. For example, ("1-2-3", '-') returns "123", and a
        // string without schar comes back unchanged.
        StringBuffer bu = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == schar) {
                continue;
            }
            bu.append(str.charAt(i));
        }
        return bu.toString();
    }
}

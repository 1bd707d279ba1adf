/*
 * Shows a member's code page: the name and level text, a round avatar, and the phone number
 * encoded as both a QR code and a barcode. All four values come from the launching intent's
 * extras, and the code images are sized from the screen width. doInit binds views before reading
 * the intent, because getIntentData writes straight into them.
 */
package com.obrevo.rice.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.EncodeUtils;
import com.obrevo.rice.util.Utils;
import com.obrevo.rice.view.CircleTransformation;

import org.xutils.view.annotation.ContentView;

/**
 * The layout is set by the xUtils annotation, while views are looked up by hand in initView rather
 * than injected.
 */
@ContentView(R.layout.activity_membership_code)

public class MembershipCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvCodeBack;
    private ImageView mBarCode;
    private ImageView mTvQrCode;
    private TextView mCodeName;
    private ImageView mIvUserhead;
    private TextView mTvLevel;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_membership_code_back:finish(); break;
        }
    }

    @Override
    protected void doInit() {
        // initView must run before initListener and getIntentData, which use the views it assigns.
        initStatusBar();
        initView();
        initListener();
        getIntentData();

    }

    @Override
    protected void doBussiness() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initStatusBar(){
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.5f)
                .statusBarColor(R.color.white)
                .init();
    }
    /**
     * A missing level shows the default "会员", while a missing name is passed to setText unchanged.
     */
    private void getIntentData(){
        String name = getIntent().getStringExtra("name");
        String userImg = getIntent().getStringExtra("userImg");
        String phone = getIntent().getStringExtra("phone");
        String levelName = getIntent().getStringExtra("levelName");

        mCodeName.setText(name);
        if (levelName!=null)mTvLevel.setText(levelName);else mTvLevel.setText("会员");
        initHead(userImg);
        initData(phone);
    }
    /**
     * A null or empty path loads the bundled default image. Both branches use the same placeholder
     * and circular crop.
     */
    private void initHead(String imgPath) {
        if (imgPath==null||imgPath.equals("")){
            Picasso.with(this).load(R.mipmap.user_default_image)
                    .placeholder(R.drawable.circle_background_default)
                    .transform(new CircleTransformation())
                    .into(mIvUserhead);
        }else {
            Picasso.with(this).load(imgPath)
                    .placeholder(R.drawable.circle_background_default)
                    .transform(new CircleTransformation())
                    .into(mIvUserhead);
        }
    }

    private void initData(String phone) {
        // Both codes are the screen width less a fixed margin. If dip2px gives 180 for 60 and 318
        // for 106 on a 1080px-wide screen, the barcode is 900px wide and the QR code 762px square.
        int wightSize = DensityUtil.getScreenWidth(this, false);//屏幕宽度 像素值
        int wightSizeBarCode = wightSize - DensityUtil.dip2px(this, 60);//条形码设置的宽度 像素值
        int wightSizeQrCode = wightSize - DensityUtil.dip2px(this, 106);//二维码设置的宽度 像素值

        Bitmap bitmapQrCode = EncodeUtils.createQRImage(phone, wightSizeQrCode, wightSizeQrCode);
        // The barcode's height is a fixed 88dp converted to pixels, whatever the screen width.
        Bitmap bitmapBarCode = EncodeUtils.creatBarcode(this, phone, wightSizeBarCode, Utils.dp2px(this, 88), false);
        mTvQrCode.setImageBitmap(bitmapQrCode);
        mBarCode.setImageBitmap(bitmapBarCode);
    }

    private void initListener(){
        mIvCodeBack.setOnClickListener(this);
    }

    private void initView() {
        mIvCodeBack = findViewById(R.id.iv_membership_code_back);
        mBarCode =  findViewById(R.id.tv_membership_code_bar_code);
        mTvQrCode = findViewById(R.id.tv_membership_code_qr_code);
        mIvUserhead = findViewById(R.id.act_membership_user_head);
        mCodeName = findViewById(R.id.tv_membership_code_name);
        mTvLevel = findViewById(R.id.act_member_ship_level_tv);
    }
}

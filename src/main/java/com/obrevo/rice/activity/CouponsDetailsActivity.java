/*
 * Shows a coupon's title, validity range, minimum spend and amount, all read once from Intent
 * extras in initData. Tapping the right-hand area opens a web page: the coupon's "url" extra when
 * present, otherwise a fixed shop page. The back button closes the screen.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.UnUsedCouponsEntity;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.WebUtil;

import flyn.Eyes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券详情界面
 */
@ContentView(R.layout.activity_coupons_details)
public class CouponsDetailsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.act_coupons_details_iv_back)
    private ImageView mAct_coupons_details_iv_back;

    @ViewInject(R.id.act_coupon_goods_coupons_title)
    private TextView mAct_coupon_goods_coupons_title;

    @ViewInject(R.id.act_coupons_details_tv_time)
    private TextView mAct_coupons_details_tv_time;

    @ViewInject(R.id.act_coupons_details_tv_conditions_of_use)
    private TextView mAct_coupons_details_tv_conditions_of_use;

    @ViewInject(R.id.act_coupon_details_right)
    private RelativeLayout mRlDetailsRight;

    @ViewInject(R.id.act_coupon_details_money)
    private TextView mTvDetailsMoney;

    private UnUsedCouponsEntity.DataBean.ContentBean couponsItem;
    private String jumpUrl;

    @Override
    protected void doInit() {
        initData();
        initListener();
        initStatusBar();
    }

    private void initListener() {
        mAct_coupons_details_iv_back.setOnClickListener(this);
        mRlDetailsRight.setOnClickListener(this);
    }

    private void initStatusBar() {
        Eyes.setStatusBarLightMode(this, -1);
    }

    private void initData() {
        Intent intent = getIntent();
        String startTime = intent.getStringExtra("startTime");
        String endTime = intent.getStringExtra("endTime");
        String condition = intent.getStringExtra("condition");
        String amount = intent.getStringExtra("amount");
        String title = intent.getStringExtra("title");
        jumpUrl = intent.getStringExtra("url");
        mAct_coupon_goods_coupons_title.setText(title);
        // Both time extras must be non-null and contain a date before the first space. That date
        // needs at least three dash-separated parts, or this method throws.
        String[] startSplit = startTime.split(" ");
        String[] endSplit = endTime.split(" ");
        String dateStart = startSplit[0];
        String dateEnd = endSplit[0];

        String[] dateStartSplit = dateStart.split("-");
        String[] dateEndSplit = dateEnd.split("-");
        // The two date parts are rejoined with dots and a dash between them: "A-B-C x" and "D-E-F
        // y" become "A.B.C—D.E.F".
        String time = dateStartSplit[0] + "." + dateStartSplit[1] + "." + dateStartSplit[2] + "—" + dateEndSplit[0] + "." + dateEndSplit[1] + "." + dateEndSplit[2];
        mAct_coupons_details_tv_time.setText(time);
        // condition and amount go through MoneyFormatUtil.CovertTwoDecimal. The condition is
        // wrapped as the minimum-spend label "满…可用".
        mAct_coupons_details_tv_conditions_of_use.setText("满" + MoneyFormatUtil.CovertTwoDecimal(condition) + "可用");
        mTvDetailsMoney.setText(MoneyFormatUtil.CovertTwoDecimal(amount));
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_coupons_details_iv_back:
                finish();
                break;
            case R.id.act_coupon_details_right:
                // A null or empty url falls back to the fixed shop page.
                if (jumpUrl != null && !"".equals(jumpUrl)) {
                    WebUtil.jumpWebviewUrl(this, jumpUrl, 1);
                } else {
                    WebUtil.jumpWebviewUrl(this, "https://shop.example/market/#/index", 1);
                }
                break;
        }
    }
}

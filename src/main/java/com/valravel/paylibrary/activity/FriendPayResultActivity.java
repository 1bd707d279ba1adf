/*
 * Shows the outcome of the agent-pay request and lets the user share a link asking a friend to
 * pay. The link comes from the "url" extra set by FriendPayActivity. Tapping the notice button
 * calls share with index 0, which builds a Umeng UMWeb card with a title, a thumbnail and a
 * description and sends it through ShareAction.
 */
package com.valravel.paylibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import flyn.Eyes;

public class FriendPayResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 通知好友按钮
     */
    private TextView mTVNoticeFriend;

    /**
     * 返回按钮
     */
    private ImageView mIVBack;

    /**
     * 分享地址
     */
    private String mStrUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay_result);
        initComponent();
        initListener();
        initStatusbar();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusbar() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    /**
     * 初始化控件
     */
    private void initComponent() {
        mTVNoticeFriend = findViewById(R.id.act_friend_pay_result_tv_notice_friend);
        mIVBack = findViewById(R.id.act_friend_pay_result_iv_back);
        // This may be null, in which case onClick falls back to a fixed download address.
        mStrUrl = getIntent().getStringExtra("url");
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //通知好友支付
        mTVNoticeFriend.setOnClickListener(this);

        //返回按钮
        mIVBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_friend_pay_result_tv_notice_friend){
            //分享
            share(0,mStrUrl == null ? "https://app.sample-pay.example/app-download/":mStrUrl,"快来帮我兑换","江湖告急，快帮我兑换，滴水之恩，定当涌泉相报～");
        }else if (v.getId() == R.id.act_friend_pay_result_iv_back){
            finish();
        }
    }

    /**
     * 执行分享操作
     *
     * @param integer
     * @param url
     * @param title
     * @param text
     */
    private void share(int integer, String url, String title, String text) {

        UMWeb web = null;
        try {
            web = new UMWeb(url);
            // The thumbnail is loaded from a fixed remote image address, not from app resources.
            UMImage image = new UMImage(FriendPayResultActivity.this, "http://download.sample-pay.example/sdk/friend-pay-share.png");
            web.setTitle(title);//标题
            web.setThumb(image);//缩略图
            web.setDescription(text);//描述
            ShareAction shareAction = new ShareAction(FriendPayResultActivity.this);
            // 0 picks WEIXIN and 1 picks WEIXIN_CIRCLE; any other value sets no platform before
            // share() is called.
            switch (integer) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
            }
            // Only errors give feedback, as a toast; start, result and cancel events are ignored.
            // Exceptions while building the share are only printed.
            shareAction.withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtil.showError(FriendPayResultActivity.this,"分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            }).share();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

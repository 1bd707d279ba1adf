package com.obrevo.rice.shoppingmall;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.Danmu;
import com.obrevo.rice.shoppingmall.adapter.CallBackItem;
import com.obrevo.rice.shoppingmall.adapter.MarqueeRecyclerViews;
import com.obrevo.rice.view.DanmuView;

import java.util.ArrayList;
import java.util.List;

public class AotoScrollActivity extends AppCompatActivity implements CallBackItem {
    private static final int MIN_TIME_SEC = 5;
    private static final int MAX_TIME_SEC = 15;
    private MarqueeRecyclerViews  marqueeRecyclerViews;
    private LinearLayout mLlAoto;
    private HorizontalScrollView mScroview;
    private ValueAnimator announce_open_timeAnimator;
    private DanmuView mDanmuView;
    private boolean continueAdd = false;
    private Handler mDanmuAddHandler ;
    private  int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aoto_scroll);
        initView();
    }

    private void initView() {
        marqueeRecyclerViews = (MarqueeRecyclerViews) findViewById(R.id.mRv_View);
        mLlAoto = findViewById(R.id.ll_aoto);
        mScroview = findViewById(R.id.horizontal_scv);
        mDanmuView = findViewById(R.id.danmu_view);
        View view = findViewById(R.id.anim_imag);
        Animation animation = AnimationUtils.loadAnimation(AotoScrollActivity.this,R.anim.anim_small);
        view.startAnimation(animation);
        initData();
        initDatass();
        initEvent();
    }
    private void initDatass(){
        List<Danmu> danmus = new ArrayList<>();
        for(int i=0;i<3;i++){
            Danmu danmu = new Danmu();
            danmu.setName("我是弹幕啊,不要问我为什么不可以那么长不要问我为什么不可以那么长!!!"+i);
            danmus.add(danmu);
        }
        mDanmuView.add(danmus);

        HandlerThread danmu = new HandlerThread("send danmu");
        danmu.start();
        mDanmuAddHandler = new Handler(danmu.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Danmu d = new Danmu();
                        state++;
                         d.setName("新的弹幕啊新的弹幕啊新的弹幕啊奥克斯充电热水袋奥克斯充电热水袋新的弹幕啊!!!"+state);
                        mDanmuView.add(d);
                    }
                });
                if(continueAdd) sendEmptyMessageDelayed(0,1000);
            }
        };
    }

    private void initData() {
        ArrayList<String> strings = new ArrayList<>();
        String[] s = {"AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA1111111",
                "BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB222222",
                "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC33333"};
        for (int i = 0;i<s.length; i++) {
            strings.add(i,s[i]);
        }
        marqueeRecyclerViews.setData(strings,AotoScrollActivity.this);
        marqueeRecyclerViews.startAnimation();
        for(int i = 0;i<3;i++){
            TextView textView = new TextView(AotoScrollActivity.this);
            textView.setText("AAAAAAAAAAA----"+i+"                   ");
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(2,0,80,0);
            mLlAoto.addView(textView, layoutParams);
        }

    }
    private void showNotification(){
        mLlAoto.setVisibility(View.VISIBLE);
        if(announce_open_timeAnimator == null || !announce_open_timeAnimator.isRunning()) {
            mLlAoto  .post(new Runnable() {
                @Override
                public void run() {
                    final int comm = mLlAoto.getWidth();
                    final float bgWidth = mScroview.getWidth();
                    long time = ((long)(comm/ bgWidth * MAX_TIME_SEC));
                    if(time < MIN_TIME_SEC) time = MIN_TIME_SEC*1000;
                    else  time = time * 1000;
                    announce_open_timeAnimator = ObjectAnimator.ofFloat(mLlAoto, "translationX", 0, -comm);
                    announce_open_timeAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    announce_open_timeAnimator.setDuration(time);
                    announce_open_timeAnimator.setInterpolator(new LinearInterpolator());
                    Log.e("TAG", "comm----"+comm);
                    announce_open_timeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float values  = (Float) animation.getAnimatedValue();
                            Log.e("TAG", "values--" + values);
                            if(-values == comm){
                                Log.e("TAG", "ennngn------------------------");
                                announce_open_timeAnimator.setFloatValues(bgWidth);
                            }
                        }
                    });
                    announce_open_timeAnimator.start();
                }
            });
        }
    }

    private void initEvent() {
        mScroview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnimation();
        hideNotification();
    }

    /**
     * 收回告警
     */
    private void hideNotification(){
        mLlAoto.setVisibility(View.INVISIBLE);
        if(announce_open_timeAnimator != null){
            announce_open_timeAnimator.cancel();
            announce_open_timeAnimator = null;
        }
    }
    private void startAnimation() {
        if(marqueeRecyclerViews != null){
            marqueeRecyclerViews.startAnimation();
        }
    }

    private void stopAnimation() {
        if(marqueeRecyclerViews != null){
            marqueeRecyclerViews.stopAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnimation();
        showNotification();
        mDanmuView.startPlay(true);
        continueAdd = true;
        mDanmuAddHandler.sendEmptyMessageDelayed(0,6000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        continueAdd = false;
        mDanmuAddHandler.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimation();
        mDanmuAddHandler.removeCallbacksAndMessages(null);
        mDanmuAddHandler.getLooper().quit();
    }

    @Override
    public void callBackPosition(int position, Object data) {
        Toast.makeText(AotoScrollActivity.this,"点击位置 "+position+" 返回数据 "+(String)data,Toast.LENGTH_LONG).show();
    }
}

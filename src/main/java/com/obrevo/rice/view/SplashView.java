package com.obrevo.rice.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 启动页广告：全屏显示本地缓存的广告图（没有则显示默认图），倒计时结束或点击跳过后消失。
 * 广告图由 updateSplashData 下载缓存，下次启动时显示。
 */
public class SplashView extends FrameLayout {

    private static final String SP_NAME = "splash_view";
    private static final String IMG_URL = "img_url";
    private static final String ACTION_URL = "action_url";
    private static final String IMG_FILE = "splash_img";

    private final Activity mActivity;
    private final ImageView splashImageView;
    private final TextView skipButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSplashViewActionListener mListener;
    private int duration;
    private boolean dismissed;

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (duration <= 1) {
                dismissSplashView(false);
            } else {
                setDuration(duration - 1);
                handler.postDelayed(timerRunnable, 1000);
            }
        }
    };

    private SplashView(Activity activity) {
        super(activity);
        mActivity = activity;
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        splashImageView = new ImageView(activity);
        splashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSplashImageClick(mActivity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(ACTION_URL, ""));
                }
            }
        });
        addView(splashImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = activity.getResources().getDisplayMetrics().density;
        skipButton = new TextView(activity);
        skipButton.setTextColor(Color.WHITE);
        skipButton.setTextSize(12);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(15 * density);
        skipButton.setBackground(bg);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSplashView(true);
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.setMargins(0, (int) (30 * density), (int) (16 * density), 0);
        addView(skipButton, lp);
    }

    private void setDuration(int duration) {
        this.duration = duration;
        skipButton.setText(String.format("跳过 %ds", duration));
    }

    private void dismissSplashView(boolean initiative) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(timerRunnable);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mListener != null) {
            mListener.onSplashViewDismiss(initiative);
        }
    }

    /**
     * 在 setContentView 之后调用，显示启动页
     *
     * @param durationTime     显示秒数
     * @param defaultBitmapRes 没有缓存广告图时显示的图片
     */
    public static void showSplashView(Activity activity, int durationTime, int defaultBitmapRes, OnSplashViewActionListener listener) {
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        SplashView splashView = new SplashView(activity);
        splashView.mListener = listener;
        splashView.setDuration(durationTime);
        File file = new File(activity.getFilesDir(), IMG_FILE);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap != null) {
            splashView.splashImageView.setImageBitmap(bitmap);
        } else {
            splashView.splashImageView.setImageResource(defaultBitmapRes);
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        contentView.addView(splashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        splashView.handler.postDelayed(splashView.timerRunnable, 1000);
    }

    /**
     * 保存新的广告数据并下载广告图，下次启动显示
     */
    public static void updateSplashData(Activity activity, final String imgUrl, final String actionUrl) {
        final SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        final File file = new File(activity.getFilesDir(), IMG_FILE);
        if (imgUrl == null || imgUrl.isEmpty()) {
            return;
        }
        if (imgUrl.equals(sp.getString(IMG_URL, null)) && file.exists()) {
            sp.edit().putString(ACTION_URL, actionUrl).apply();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(file.getPath() + ".tmp");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(tmp);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    if (tmp.renameTo(file)) {
                        sp.edit().putString(IMG_URL, imgUrl).putString(ACTION_URL, actionUrl).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tmp.delete();
                }
            }
        }).start();
    }

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiative);
    }
}

/*
 * Shrinks an image with a resource animation on each button tap. When each run ends, Glide loads
 * one of two remote images into it, and a counter makes them alternate.
 */
package com.obrevo.rice.shoppingmall;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obrevo.rice.R;

import java.util.ArrayList;
import java.util.List;

public class TestAnimationActiviy extends AppCompatActivity {

    private
            ValueAnimator countdownAnimator;
    private int[] leaderImageIds = {R.drawable.ic_leader_1, R.drawable.ic_leader_2, R.drawable.ic_leader_3, R.drawable.ic_leader_1, R.drawable.ic_leader_2};
    String url1 = "https://img-test.example/dev/ouser-web/1696919913458_35.39629077156161_3b0e715a-3c2b-41cf-b554-6e6edbc59db8.jpg";
    String url2 = "https://img.example/mimallimg/productImg/1557297061258qlvfrmu8bdkg3iju7r1jo";
    private Button actionButton;
    private ImageView iv;
    /**
     * Counts finished animation runs; its parity picks which URL is loaded.
     */
    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_animation_activiy);
        Gradient gradient = findViewById(R.id.gradient);

        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.drawable.ic_leader_1);

        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.drawable.ic_leader_2);


        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.drawable.ic_leader_3);


        ImageView imageView4 = new ImageView(this);
        imageView4.setImageResource(R.drawable.ic_leader_2);

        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);

        iv = findViewById(R.id.iv);
        actionButton = findViewById(R.id.b);
        // The local placeholder stays on screen until the first animation run ends.
        iv.setImageResource(R.mipmap.ody_product_default_img);
        // Counts from 7 down to 0 over 5000 ms. Each update uses the current value as an index
        // into leaderImageIds.
        countdownAnimator = ValueAnimator.ofInt(7, 0);
        countdownAnimator.setDuration(5000);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue(); // 当前图片的下标
                iv.setImageResource(leaderImageIds[index]);
            }
        });

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.7f, // X轴上的起始和结束缩放比例
                1.0f, 0.7f, // Y轴上的起始和结束缩放比例
                Animation.RELATIVE_TO_SELF, 0.5f, // X轴上的缩放中心点相对于自身宽度的位置
                Animation.RELATIVE_TO_SELF, 0.5f // Y轴上的缩放中心点相对于自身高度的位置
        );
        // Loads anim_small from resources. The accelerate interpolator set next makes the motion
        // speed up toward its end.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_small);

// 设置动画的插值器，这里使用加速插值器
        animation.setInterpolator(new AccelerateInterpolator());

// 将动画绑定到按钮上
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing before starting makes a tap during a run restart the animation from the
                // beginning.
                if (iv.getAnimation() != null) { // 如果已经设置了动画，先清除动画
                    iv.clearAnimation();
                }
                // 开始动画
                iv.startAnimation(animation);
            }
        });


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The counter is raised before the test. The first run to end makes state 1, which
                // is odd, so url2 loads; the second makes it 2, so url1 loads, and so on
                // alternating.
                state++;
                if (state % 2 == 0) {
                    Glide.with(TestAnimationActiviy.this)
                            .load(url1)
                            .into(iv);
                } else {
                    Glide.with(TestAnimationActiviy.this)
                            .load(url2)
                            .into(iv);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

}

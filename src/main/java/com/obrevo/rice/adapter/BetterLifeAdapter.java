/*
 * Binds a two-column article feed. Each row shows the image, the title, the publish date cut down
 * to the day, the like count and a like icon, and taps on the like area pass the article id to a
 * LoveListener. Each image's height is scaled from the w and h query parameters in its URL, so the
 * picture keeps its aspect ratio at a fixed column width.
 */
package com.obrevo.rice.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.BetterLifeBean;
import com.obrevo.rice.util.DatesUtil;
import com.obrevo.rice.util.ScreenUtils;

import java.util.List;

public class BetterLifeAdapter extends BaseQuickAdapter<BetterLifeBean.DataDTO.BetterEntity, BaseViewHolder> {

    int itemWidth = 0;

    public BetterLifeAdapter(int layoutResId, List<BetterLifeBean.DataDTO.BetterEntity> data) {
        super(layoutResId, data);
        // Computed once: the screen width minus 90 px, halved. For example, a 1080 px screen gives
        // (1080 - 90) / 2 = 495.
        itemWidth = (ScreenUtils.getWidthPx() - 90) / 2;
    }

    /**
     * Must be set before any like area is tapped, because the click handler calls it without a
     * null check.
     */
    private LoveListener loveListener;

    public void setLoveListener(LoveListener loveListener) {
        this.loveListener = loveListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BetterLifeBean.DataDTO.BetterEntity betterEntity) {

        ImageView iv = baseViewHolder.getView(R.id.iv);

        Glide.with(mContext).load(betterEntity.getImgUrl()).into(iv);
        baseViewHolder.setText(R.id.tv_desc, betterEntity.getTitle());
        baseViewHolder.setText(R.id.tv_time, DatesUtil.formatDateString(betterEntity.getPublishDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        baseViewHolder.setText(R.id.tv_no, betterEntity.getLikeNum() + "");

        ImageView iv_love = baseViewHolder.getView(R.id.iv_love);
        //状态：1：已点赞，0：未点赞
        if (betterEntity.getIsLiked() == 1) {
            iv_love.setImageResource(R.mipmap.ic_love_red);
        } else {
            iv_love.setImageResource(R.mipmap.ic_love);
        }

        // Each bind sets a new listener that replaces the old one on a recycled view, so the id
        // passed on belongs to the item currently bound.
        baseViewHolder.getView(R.id.layout_love).setOnClickListener(view -> {
            loveListener.love(betterEntity.getId());
        });

        // The 100 by 100 defaults give a square cell when the URL lacks w or h or they fail to
        // parse. If only w parses, h stays at 100.
        int w = 100;
        int h = 100;
        try {
            Uri uri = Uri.parse(betterEntity.getImgUrl());
            String pw = uri.getQueryParameter("w");
            String ph = uri.getQueryParameter("h");
            w = Integer.parseInt(pw);
            h = Integer.parseInt(ph);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //计算图片允许显示的高度
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Integer math, for example w = 600, h = 800 and itemWidth = 495 give 800 * 495 / 600 =
        // 660. A w of 0 in the URL throws ArithmeticException here, outside the try.
        int ih = h * itemWidth / w;
        layoutParams.height = ih;
        iv.setLayoutParams(layoutParams);
    }

    public interface LoveListener {
        void love(String id);
    }
}

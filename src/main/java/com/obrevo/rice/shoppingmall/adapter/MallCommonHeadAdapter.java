/*
 * Binds second-category entries into a horizontal head strip, each cell showing an image and a
 * horizontally centred name.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.SecondCategoryEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.ScreenUtils;

import java.util.List;

/**
 * 上下滑动切换类型顶部Head适配器
 */

public class MallCommonHeadAdapter extends BaseQuickAdapter<SecondCategoryEntity.DataBean, BaseViewHolder> {


    public MallCommonHeadAdapter(int layoutResId, List<SecondCategoryEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondCategoryEntity.DataBean item) {
        // A null or empty picture URL sets the default product image directly instead of calling
        // the loader, so the cell is still reset when there is nothing to load.
        if (item.getPictureUrl() != null && !"".equals(item.getPictureUrl())) {
            ImageUtils.loadShowNoCropNormalImage((ImageView) helper.getView(R.id.act_common_head_item_iv), item.getPictureUrl(), R.mipmap.ody_product_default_img,"commonImg");
        } else {
            ((ImageView) helper.getView(R.id.act_common_head_item_iv)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ody_product_default_img));
        }

        // 给定值,始终宽度在屏幕中占1/4宽度
        RelativeLayout relativeLayout = helper.getView(R.id.act_home_common_head_rl);
        // The width is reassigned on every bind to a quarter of ScreenUtils.getWidthPx() by
        // integer division, for example 1080 gives 270, so four cells span the screen whatever the
        // layout file declares.
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getWidthPx() / 4;
        relativeLayout.setLayoutParams(layoutParams);

        // 文字居中
        TextView textView = helper.getView(R.id.act_common_head_item_name);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        helper.setText(R.id.act_common_head_item_name, item.getName());

    }

}

/*
 * Binds second-level category names into rows and marks the checked one with larger bold text and
 * a visible underline view.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.JDCategoryProductEntity;

import java.util.List;

/**
 * 京东
 * 二级菜单更性化适配器
 */

public class JDSecondLevelAdapter extends BaseQuickAdapter<JDCategoryProductEntity.DataBean.ChildrenListBean, BaseViewHolder> {



    public JDSecondLevelAdapter(int layoutResId, List<JDCategoryProductEntity.DataBean.ChildrenListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JDCategoryProductEntity.DataBean.ChildrenListBean item) {
        helper.setText(R.id.jd_second_level_item_name,item.getName());
        //选中
        if (item.isItemChecked()){
            TextView textView = helper.getView(R.id.jd_second_level_item_name);
            textView.setTextSize(17);
            helper.setTypeface(R.id.jd_second_level_item_name,Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.jd_second_level_line,true);
        }else {//未选中
            TextView textView = helper.getView(R.id.jd_second_level_item_name);
            textView.setTextSize(15);
            helper.setTypeface(R.id.jd_second_level_item_name,Typeface.DEFAULT);
            // setVisible(false) makes the line INVISIBLE, not GONE, so the row keeps the same
            // height in both states.
            helper.setVisible(R.id.jd_second_level_line,false);
        }

    }

}

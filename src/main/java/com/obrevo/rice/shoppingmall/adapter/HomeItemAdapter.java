/*
 * Fills the grid of child categories inside a CategoryHomeAdapter row, with each cell showing a
 * child's name and picture. Views are recycled through a holder kept in the view tag. A default
 * product image is used when a child has no picture URL.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.OdyHomePageEntity;
import com.obrevo.rice.util.ImageUtils;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {

    private Context context;
    private List<OdyHomePageEntity.DataBean.CategoryListBean.CategoryChildrenDTOSBean> foodDatas;

    public HomeItemAdapter(Context context, List<OdyHomePageEntity.DataBean.CategoryListBean.CategoryChildrenDTOSBean> datas) {
        super();
        this.context = context;
        this.foodDatas = datas;


    }

    @Override
    public int getCount() {
        // A null child list yields an empty grid.
        return foodDatas != null ? foodDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OdyHomePageEntity.DataBean.CategoryListBean.CategoryChildrenDTOSBean bean = foodDatas.get(position);
        final ViewHold viewHold;
        // Inflates the cell and caches its two views on first use, and reuses the tagged holder
        // for recycled cells.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.category_item_home_category, null);
            viewHold = new ViewHold();
            viewHold.tv_name = (TextView) convertView
                    .findViewById(R.id.item_home_name);
            viewHold.iv_icon = (ImageView) convertView
                    .findViewById(R.id.item_album);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }


        // A null URL and an empty URL both fall to the default drawable. Setting it explicitly
        // also replaces any picture left in a recycled cell. The "category" argument is passed to
        // ImageUtils unchanged.
        if(bean.getPictureUrl() != null && !"".equals(bean.getPictureUrl())){
            ImageUtils.loadShowNoCropNormalImage(viewHold.iv_icon,bean.getPictureUrl(),R.mipmap.ody_product_default_img, "category");
        }else {
            viewHold.iv_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ody_product_default_img));
        }
        viewHold.tv_name.setText(bean.getName());
        return convertView;
    }

    private static class ViewHold {
        private ImageView iv_icon;
        private TextView tv_name;
    }

}

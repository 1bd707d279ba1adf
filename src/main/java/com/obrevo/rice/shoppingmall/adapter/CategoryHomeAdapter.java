/*
 * Builds the rows of a category list for a ListView-style widget. The first row shows an
 * auto-playing image banner, and every other row shows its category name and a grid of child
 * categories. Tapping a child opens MallClassificationActivity with the child's id and name, and
 * banner taps go to the listener set through setBannerOnLisener. Rows are recycled through a
 * holder kept in the view tag, so each branch sets the visibility of the banner, title and grid
 * again.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.mybanner.Banner;
import com.obrevo.rice.mybanner.CustomRoundedImageLoader;
import com.obrevo.rice.mybanner.listener.OnBannerListener;
import com.obrevo.rice.shoppingmall.MallClassificationActivity;
import com.obrevo.rice.shoppingmall.bean.OdyHomePageEntity;
import com.obrevo.rice.view.GridViewForScrollView;

import java.util.List;

public class CategoryHomeAdapter extends BaseAdapter {

    private Context context;
    private List<OdyHomePageEntity.DataBean.CategoryListBean> foodDatas;

    private List<String> mBannerList;


    public CategoryHomeAdapter(Context context, List<OdyHomePageEntity.DataBean.CategoryListBean> foodDatas,
                               List<String> mBannerList) {
        super();
        this.context = context;
        this.foodDatas = foodDatas;
        this.mBannerList = mBannerList;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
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
        // The child list is captured by the grid's click listener below, so each listener indexes
        // into the children of the row it was bound for.
        OdyHomePageEntity.DataBean.CategoryListBean bean = foodDatas.get(position);
        List<OdyHomePageEntity.DataBean.CategoryListBean.CategoryChildrenDTOSBean> children = bean.getCategoryChildrenDTOS();
        final ViewHold viewHold;
        // On first use the layout is inflated and its three views are cached in a holder. Recycled
        // views take the holder back from their tag instead of looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.category_item_home,
                    null);
            viewHold = new ViewHold();
            viewHold.gridView = (GridViewForScrollView) convertView
                    .findViewById(R.id.category_right_item_gridView);
            viewHold.blank = (TextView) convertView
                    .findViewById(R.id.category_right_item_title);
            viewHold.categoryImg = (Banner) convertView
                    .findViewById(R.id.category_right_banner);
            convertView.setTag(viewHold);
        }else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // 第一项显示banner
        if (position == 0)
        {
            // With no banner URLs the banner is neither configured nor made visible here, while
            // the title and grid below are still hidden.
            if (mBannerList.size() > 0)
            {
                viewHold.categoryImg.setBannerStyle(0);
                viewHold.categoryImg.setImageLoader(new CustomRoundedImageLoader());
                viewHold.categoryImg.setDelayTime(3000);
                viewHold.categoryImg.setIndicatorGravity(6);
                viewHold.categoryImg.setImages(mBannerList);
                viewHold.categoryImg.start();
                viewHold.categoryImg.setVisibility(View.VISIBLE);

                viewHold.categoryImg.setOnBannerListener(new OnBannerListener()
                {
                    @Override
                    public void OnBannerClick(int position)
                    {
                        // Banner clicks reach the outer listener only once one has been
                        // registered. The position passed on is the one the banner reports, not
                        // the list row.
                        if (mBannerListener != null)
                        {
                            mBannerListener.bannerListener(position);
                        }
                    }
                });

            }
            //设置标题和二级标签不可见
            viewHold.blank.setVisibility(View.GONE);
            viewHold.gridView.setVisibility(View.GONE);
        }
        //其余项显示标题和二级标签
        else
        {
            //设置标题可见，banner不可见
            viewHold.blank.setVisibility(View.VISIBLE);
            viewHold.categoryImg.setVisibility(View.GONE);
            viewHold.gridView.setVisibility(View.VISIBLE);

            // A new HomeItemAdapter is built on every bind, so a recycled view always shows the
            // children of the row it now holds.
            final HomeItemAdapter items = new HomeItemAdapter(context, children);
            viewHold.gridView.setAdapter(items);
            //二级标签的点击事件
            viewHold.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Here position is the grid cell index, which shadows the row position. It
                    // selects the child whose id and name go into the intent extras.
                    String catId = String.valueOf(children.get(position).getId());
                    String categoryName = children.get(position).getName();

                    Intent intent = new Intent(context, MallClassificationActivity.class);
                    intent.putExtra("productCategoryId", catId);
                    intent.putExtra("productCategoryName", categoryName);
                    context.startActivity(intent);

                }
            });
        }
        // The title text is set for every row, including row 0, where the title view is hidden.
        viewHold.blank.setText(bean.getName());



        return convertView;
    }
    /**
     * Holds the views of one row so recycling skips findViewById.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
        private Banner categoryImg;
    }

    /**
     * Stays null until setBannerOnLisener is called, and banner clicks are dropped until then.
     */
    private OnMyBannerListener mBannerListener;

    public interface OnMyBannerListener
    {
        void bannerListener(int position);
    }

    public void setBannerOnLisener(OnMyBannerListener bannerListener)
    {
        mBannerListener = bannerListener;
    }



}

/*
 * Supplies a menu of category names for a list widget and highlights one entry. setSelectItem only
 * stores the index and does not refresh the list, so rows restyle the next time getView runs for
 * them.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.rice.R;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Index of the highlighted row, 0 by default. A value outside 0 to count minus 1 leaves every
     * row unhighlighted.
     */
    private int selectItem = 0;

    public CategoryMenuAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }
    public int getSelectItem() {
        return selectItem;
    }
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and caches the views on first use, and reuses the holder from the tag for
        // recycled views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.category_item_menu,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.act_category_left_item_name);
            holder.tv_select_bg = convertView.findViewById(R.id.act_category_left_select_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Both branches set the text colour, typeface and marker visibility, because a recycled
        // view may still carry the other state.
        if (position == selectItem) {
            // 选择时文字的颜色
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // 选中后背景的颜色
            holder.tv_select_bg.setVisibility(View.VISIBLE);

        } else {
            // 未选择时文字的颜色
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_0f7c8c));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // 未选择时背景颜色
            holder.tv_select_bg.setVisibility(View.GONE);

        }
        holder.tv_name.setText(list.get(position));

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        /**
         * A marker view shown only behind the selected row.
         */
        private TextView tv_select_bg;
    }

}

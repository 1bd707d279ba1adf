/*
 * Binds the product lines of one order into ListView rows, one row per entry of the order's
 * product list. Each row is inflated once, and its child views are cached in a ViewHolder stored
 * as the view's tag, so recycled rows skip inflation and view lookups. The order's type is shared
 * by every row and decides how a row looks: either it shows a quantity and the unit price, or it
 * hides the quantity and shows the discount amount.
 */
package com.obrevo.rice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.HelpExchangeListEntity;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

public class ListOrderAdapter extends BaseAdapter {
    /**
     * The whole order; its product list backs the count, the items and every row, so it and its
     * list must be non-null before the list view asks for a count.
     */
    private HelpExchangeListEntity.DataBean datas;
    private Context mContext;

    public ListOrderAdapter(Context mContext, HelpExchangeListEntity.DataBean data){
        this.mContext = mContext;
        this.datas = data;
    }
    @Override
    public int getCount() {
        return datas.getProductList().size();
    }

    @Override
    public Object getItem(int position) {
        return datas.getProductList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place in the list, not the product.
        return position;
    }

    @Override
    public View getView(int i,View view,ViewGroup viewGroup) {
        // Any exception while binding, such as a non-numeric price string, is printed and
        // swallowed, and the view is still returned, possibly only partly filled.
        try {
            ViewHolder holder;
            // A null view means no recycled row is available, so the layout is inflated and its
            // holder attached as the tag; otherwise the holder cached on the recycled view is
            // reused.
            if (view == null) {
                view = View.inflate(mContext, R.layout.order_details_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HelpExchangeListEntity.DataBean.ProductListBean bean = datas.getProductList().get(i);
            String orderType = datas.getOrderType();
            // Only the listed order-type codes show the quantity and unit price; every other type
            // hides the quantity and shows the discount amount.
            if (orderType.equals("ORDTK")
                    || orderType.equals("SXMBASORDER4")
                    || orderType.equals("MIMBASORDER4")
                    || orderType.equals("SXMCARORDER")
                    || orderType.equals("MIMCARORDER")

                    //BAS
                    || orderType.equals("SXMBASORDER1")
                    || orderType.equals("SXMBASORDER2")
                    || orderType.equals("SXMBASORDER3")
                    || orderType.equals("SXMBASORDER4")

                    || orderType.equals("M")
                    || orderType.equals("MIMBASORDER1")
                    || orderType.equals("MIMBASORDER2")
                    || orderType.equals("MIMBASORDER3")
                    || orderType.equals("MIMBASORDER4")

            ){
                holder.tv_number.setVisibility(View.VISIBLE);
                holder.tv_number.setText("数量x"+bean.getNum());
                // Amounts arrive as strings in hundredths: "1999" parses to 1999.0 and divides to
                // 19.99 before MoneyFormatUtil formats it.
                String moneyFormatCoverTwoDecimal = MoneyFormatUtil.dobCoverTwoDecimal(Double.parseDouble(bean.getPrice())/100);
                holder.tv_money.setText(moneyFormatCoverTwoDecimal);
            }else {
                holder.tv_number.setVisibility(View.GONE);
                String moneyFormatCoverTwoDecimal = MoneyFormatUtil.dobCoverTwoDecimal(Double.parseDouble(bean.getDiscountAmount())/100);
                holder.tv_money.setText(moneyFormatCoverTwoDecimal);
            }
            holder.shop_name.setText(bean.getProductName());
            // The image is loaded only for a non-empty URL, with the default shop image passed to
            // ImageUtils as the placeholder.
            if (!bean.getImgUrl().equals("")){
                ImageUtils.loadShowNormalImage(holder.iv_shop_name, bean.getImgUrl(), R.mipmap.shop_default_image, "listOrder");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
    /**
     * Caches the four child views of a row so getView finds them once per inflated row instead of
     * on every bind.
     */
    class ViewHolder {
        private TextView shop_name,tv_money,tv_number;
        private ImageView iv_shop_name;
        public ViewHolder(View view) {
            shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            iv_shop_name = (ImageView) view.findViewById(R.id.iv_shop);
        }
    }
}

/*
 * Binds one recommended product per row. Each row shows its tax-inclusive sale price, formatted to
 * two decimals and resized by DigitalPriceSetting, and its picture loaded with rounded corners.
 */
package com.obrevo.rice.shoppingmall.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.bean.MallHomeRDEntity;
import com.obrevo.rice.util.DigitalPriceSetting;
import com.obrevo.rice.util.GlideRoundImage;
import com.obrevo.rice.util.ImageUtils;
import com.obrevo.rice.util.MoneyFormatUtil;

import java.util.List;

public class HomeRDListAdapter extends BaseQuickAdapter<MallHomeRDEntity.DataBean, BaseViewHolder>
{
    public HomeRDListAdapter(int layoutResId, @Nullable List<MallHomeRDEntity.DataBean> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeRDEntity.DataBean item)
    {
        String applaudSG = MoneyFormatUtil.CovertTwoDecimal(item.getSalePriceWithTax());
        // When the formatter returns null, the price shows a plain "0" with no size change.
        if (applaudSG != null)
        {
            helper.setText(R.id.mall_shopping_rd_sellprice, DigitalPriceSetting.changTVsize(applaudSG, 32));
        } else
        {
            helper.setText(R.id.mall_shopping_rd_sellprice, "0");
        }
        // A GlideRoundImage with value 4 is made for every bind. The picture is loaded only when
        // its URL is non-null; otherwise the image view is left as it was.
        GlideRoundImage roundImage = new GlideRoundImage(mContext, 4);
        if (item.getPicUrl() != null)
        {
            ImageUtils.glideLoadCircledImg(mContext, (ImageView) helper.getView(R.id.mall_shopping_rd_item_img), item.getPicUrl(), roundImage, R.mipmap.ody_product_default_img);
        }
    }
}

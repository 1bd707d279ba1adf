package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.RSFastArrivalActivity;
import com.obrevo.rice.shoppingmall.ShoppingVipActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class ListsTest {
    @Before
    public void reset() { StubServer.shared().reset(); }

    /** JD fast arrival (opened from the mall home's fast strip): JD categories, all JD products, then by price. */
    @Test
    public void fastArrivalListsJdCategoriesAndProducts() {
        RSFastArrivalActivity r = Robolectric.buildActivity(RSFastArrivalActivity.class).setup().get();
        View s = screen(r);
        await(s, "家居");
        await(s, "米饭优选 厨房纸巾");
        assertNull(find(s, "米饭优选 花生油 5L"));               // not a JD product
        click(r.findViewById(R.id.act_rs_fast_arrival_ll_price));
        Http.await(() -> { List<String> t = texts(s); return at(t, "厨房纸巾") >= 0 && at(t, "厨房纸巾") < at(t, "海南香蕉"); });
    }

    /** VIP shop (nothing opens it: from the host): member prices of the VIP products, best selling first on request. */
    @Test
    public void vipShopListsMemberPrices() {
        ShoppingVipActivity v = vipShop();
        View s = screen(v);
        await(s, "¥26.90");
        await(s, "苹果手机壳");
        assertNull(find(s, "海南香蕉"));
        click(v.findViewById(R.id.act_shoppingvip_rl_volume));
        Http.await(() -> { List<String> t = texts(s); return at(t, "五常大米") >= 0 && at(t, "五常大米") < at(t, "赣南脐橙"); });
    }

    /** VIP shop: a second-level category picked, then best selling first: the list stays within that category. */
    @Test
    public void vipShopSortKeepsTheChosenSubCategory() {
        ShoppingVipActivity v = vipShop();
        View s = screen(v);
        await(s, "苹果手机壳");
        click(v.findViewById(R.id.act_shoppingvip_rl_classification));
        PopupWindow p = ReflectionHelpers.getField(v, "mPopWindow");
        tap(await(p.getContentView(), "会员食品"));
        Http.await(() -> find(s, "苹果手机壳") == null && find(s, "五常大米") != null);
        v.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.act_shoppingvip_second_level_rcy).scrollToPosition(1);  // swiped to
        tap(await(s, "水果"));
        Http.await(() -> find(s, "五常大米") == null && find(s, "赣南脐橙") != null);
        click(v.findViewById(R.id.act_shoppingvip_rl_volume));
        Http.await(() -> { List<String> t = texts(s); return at(t, "红富士苹果") >= 0 && at(t, "红富士苹果") < at(t, "赣南脐橙"); });
        assertNull(find(s, "五常大米"));                          // 粮油, not 水果
    }

    /** The VIP shop of a member until 2027. */
    private static ShoppingVipActivity vipShop() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShoppingVipActivity.class).putExtra("memberExpire", "2027-01-01");
        return Robolectric.buildActivity(ShoppingVipActivity.class, i).setup().get();
    }
}

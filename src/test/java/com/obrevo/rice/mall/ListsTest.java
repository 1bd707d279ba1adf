package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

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
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShoppingVipActivity.class).putExtra("memberExpire", "2027-01-01");
        ShoppingVipActivity v = Robolectric.buildActivity(ShoppingVipActivity.class, i).setup().get();
        View s = screen(v);
        await(s, "¥26.90");
        await(s, "苹果手机壳");
        assertNull(find(s, "海南香蕉"));
        click(v.findViewById(R.id.act_shoppingvip_rl_volume));
        Http.await(() -> { List<String> t = texts(s); return at(t, "五常大米") >= 0 && at(t, "五常大米") < at(t, "赣南脐橙"); });
    }
}

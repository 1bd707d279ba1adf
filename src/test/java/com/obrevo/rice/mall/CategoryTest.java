package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.OneLevelSortedActivity;
import com.obrevo.rice.shoppingmall.MallClassificationActivity;
import com.obrevo.rice.shoppingmall.MallShoppingCategoryActivity;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragment;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class CategoryTest {
    @Before
    public void reset() { StubServer.shared().reset(); }

    private static FragmentActivity mall() {
        FragmentActivity a = host(new ShoppingMallFragment());
        await(screen(a), "全部分类");
        return a;
    }

    /** All categories (those without children left out) -> a second-level category's products, newest first, then best selling first. */
    @Test
    public void categoriesOpenASortedClassification() {
        FragmentActivity a = mall();
        tap(await(screen(a), "全部分类"));
        MallShoppingCategoryActivity c = open(next(a), MallShoppingCategoryActivity.class);
        View s = screen(c);
        await(s, "数码家电");
        assertNull(find(s, "图书音像"));                          // no second-level categories: not listed
        tap(await(s, "水果"));
        MallClassificationActivity k = open(next(c), MallClassificationActivity.class);
        View ks = screen(k);
        await(ks, "海南香蕉");
        List<String> t = texts(ks);
        assertEquals(-1, at(t, "五常大米"));
        assertTrue(at(t, "赣南脐橙") < at(t, "海南香蕉"));          // newest first
        click(k.findViewById(R.id.act_rl_sales_volume));
        Http.await(() -> { List<String> u = texts(ks); return at(u, "海南香蕉") >= 0 && at(u, "海南香蕉") < at(u, "赣南脐橙"); });
    }

    /** A category tile opens its page: second-level categories and the products of all of them. */
    @Test
    public void categoryTileOpensOneLevelPage() {
        FragmentActivity a = mall();
        tap(await(screen(a), "生鲜馆"));
        OneLevelSortedActivity o = open(next(a), OneLevelSortedActivity.class);
        View s = screen(o);
        await(s, "粮油");
        await(s, "米饭优选 花生油 5L");
        await(s, "米饭优选 山东红富士苹果 5斤");
        assertNull(find(s, "米饭优选 不粘炒锅"));
    }
}

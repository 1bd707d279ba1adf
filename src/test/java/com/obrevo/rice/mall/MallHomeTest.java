package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.RecommendedProductListActivity;
import com.obrevo.rice.shoppingmall.fragment.CommonMallHomeFragment;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragment;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class MallHomeTest {
    @Before
    public void reset() { StubServer.shared().reset(); }

    /** The mall from the host: category tabs, the most searched hot word, the cart count, the home page's sections; the in-season item opens the recommended list. */
    @Test
    public void mallHomeShowsTabsHotWordCartAndSections() {
        loginWithHouse();
        ShoppingMallFragment f = new ShoppingMallFragment();
        FragmentActivity a = host(f);
        View s = screen(a);
        await(s, "食品生鲜");
        await(s, "数码家电");
        assertEquals("苹果", ((android.widget.TextView) a.findViewById(R.id.mall_shopping_hot_word_tv)).getText().toString()); // most clicked first
        assertEquals(View.VISIBLE, ReflectionHelpers.<View>getField(f, "qBadgeView").getVisibility());                         // 3 items in the cart
        await(s, "米饭商城周末满99减10");                   // announcement
        await(s, "全部分类");                               // function tile
        android.widget.ImageView strict = a.findViewById(R.id.act_strict_selection_img);   // 严选: its articles' product pictures
        com.obrevo.rice.Http.await(() -> strict.getTag() != null && "https://img.example/mall/p101.png".equals(ReflectionHelpers.getField(strict.getTag(), "model")));
        await(s, "已有19人购买");                           // the community's group buying: orders of its activities
        assertEquals(View.VISIBLE, a.findViewById(R.id.frag_shopping_mall_meiju_vip).getVisibility());   // the city's community-monopoly products
        tap(await(s, "米饭优选 五常大米 10kg"));               // in season: the best sellers among the recommended
        RecommendedProductListActivity r = open(next(a), RecommendedProductListActivity.class);
        View rs = screen(r);
        await(rs, "米饭优选 不粘炒锅");
        List<String> t = texts(rs);
        assertEquals(-1, at(t, "米饭优选 海南香蕉 3斤"));    // not recommended
        assertTrue(at(t, "米饭优选 手机充电器") < at(t, "米饭优选 山东红富士苹果 5斤")); // newest first
    }

    /** A category tab shows that category's page: its second-level categories and only its products. */
    @Test
    public void categoryTabShowsItsChildrenAndProducts() {
        FragmentActivity a = host(new ShoppingMallFragment());
        tap(await(screen(a), "家居日用"));
        assertEquals(2, a.<androidx.viewpager.widget.ViewPager>findViewById(R.id.frag_shopping_mall_vp).getCurrentItem());
        View s = null;
        for (androidx.fragment.app.Fragment x : a.getSupportFragmentManager().getFragments())
            if (x instanceof CommonMallHomeFragment && "2".equals(ReflectionHelpers.getField(x, "productCategoryId"))) s = x.getView();
        await(s, "清洁");
        await(s, "米饭优选 不粘炒锅");
        await(s, "米饭优选 厨房纸巾");
        assertNull(find(s, "米饭优选 海南香蕉 3斤"));
    }

    /** Logged out: no cart count, and the cart asks to log in first. */
    @Test
    public void loggedOutCartAsksForLogin() {
        ShoppingMallFragment f = new ShoppingMallFragment();
        FragmentActivity a = host(f);
        await(screen(a), "食品生鲜");
        assertNotEquals(View.VISIBLE, ReflectionHelpers.<View>getField(f, "qBadgeView").getVisibility());
        click(a.findViewById(R.id.frag_shopping_mall_ll_cart));
        Intent i = next(a);
        String to = i.getComponent().getClassName();
        assertTrue(to, to.contains("Login") || to.contains("UserCode"));
    }
}

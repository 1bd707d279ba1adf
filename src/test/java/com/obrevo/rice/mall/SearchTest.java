package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.SearchProductActivity;
import com.obrevo.rice.activity.SearchResultActivity;
import com.obrevo.rice.shoppingmall.fragment.ShoppingMallFragment;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class SearchTest {
    @Before
    public void reset() { StubServer.shared().reset(); loginU1(); }

    private SearchProductActivity openSearch() {
        FragmentActivity a = host(new ShoppingMallFragment());
        await(screen(a), "食品生鲜");
        Http.await(() -> a.findViewById(R.id.mall_shopping_hot_word_tv) != null);
        click(a.findViewById(R.id.frag_mall_shopping_search_tv));
        return open(next(a), SearchProductActivity.class);
    }

    private static void search(SearchProductActivity p, String words) {
        EditText e = p.findViewById(R.id.act_edt_search_product);
        e.setText(words);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** History and hot words shown; the words typed give their products, paged, and join the history. */
    @Test
    public void searchShowsHistoryHotWordsAndPagedResults() {
        SearchProductActivity p = openSearch();
        View s = screen(p);
        await(s, "花生油");                                   // history
        await(s, "大米");                                     // hot word
        search(p, "米饭 优选");
        SearchResultActivity r = open(next(p), SearchResultActivity.class);
        View rs = screen(r);
        await(rs, "米饭优选 手机充电器");                      // newest first; 11 products match both words, 10 a page
        await(rs, "销量300");                                 // its sales
        await(rs, "米饭优选 山东红富士苹果 5斤");               // page 2, loaded at the end of the list
        assertEquals(-1, at(texts(rs), "苹果手机壳"));
        assertEquals("米饭 优选", mall().getJSONObject("history").getJSONArray("U10001").get(0));
        click(r.findViewById(R.id.act_rl_search_result_price));   // price, lowest first
        Http.await(() -> { List<String> t = texts(rs); return at(t, "厨房纸巾") >= 0 && at(t, "厨房纸巾") < at(t, "海南香蕉"); });
    }

    /** Clearing the history (after confirming) empties it on the server and on the screen; a hot word's click is counted. */
    @Test
    public void historyClearedAndHotWordCounted() {
        SearchProductActivity p = openSearch();
        View s = screen(p);
        tap(await(s, "洗衣液"));                              // a hot word: counted, then searched
        Http.await(() -> mall().getJSONArray("hotWords").getJSONObject(2).getIntValue("clicks") == 3);
        assertEquals(SearchResultActivity.class.getName(), next(p).getComponent().getClassName());
        click(p.findViewById(R.id.act_search_product_tv_delete));
        click(await(s, "确认"));
        Http.await(() -> p.findViewById(R.id.act_search_product_foldlayout).getVisibility() == View.GONE);
        assertTrue(mall().getJSONObject("history").getJSONArray("U10001").isEmpty());
    }

    /** An empty search asks for a product name and opens nothing. */
    @Test
    public void emptySearchAsksForName() {
        SearchProductActivity p = openSearch();
        search(p, "   ");
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
    }
}

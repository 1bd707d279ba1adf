package com.obrevo.rice.cards;

import static com.obrevo.rice.cards.Cards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.MyCardActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class CardWalletTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    private static MyCardActivity open(String accountId) {
        return Robolectric.buildActivity(MyCardActivity.class, new Intent().putExtra("accountId", accountId)).setup().get();
    }

    private static View page(MyCardActivity a, String field) { return ReflectionHelpers.<Fragment>getField(a, field).getView(); }

    private static void tab(MyCardActivity a, int i) { ((TabLayout) a.findViewById(R.id.act_my_card_tablayout)).getTabAt(i).select(); }

    private static String status(String couponId) {
        for (Object o : cards().getJSONObject("wallet").getJSONArray("A10001"))
            if (couponId.equals(((JSONObject) o).getString("couponId"))) return ((JSONObject) o).getString("status");
        return null;
    }

    @Test
    public void pausingACardMovesItToTheVoidedTabOnTheServerAndResumingMovesItBack() {
        MyCardActivity a = open("A10001");
        awaitShown(page(a, "mAvailableCardFragment"), "洗车券", "30.00", "2099-12-31", "家政保洁券");
        assertFalse(shown(page(a, "mAvailableCardFragment")).contains("咖啡券"));
        RecyclerView available = page(a, "mAvailableCardFragment").findViewById(R.id.frag_available_card_rv_list);
        click(row(available, "洗车券").findViewById(R.id.fragment_my_card_available_card_item_btn_stop));
        Http.await(() -> "paused".equals(status("K1")) && !shown(available).contains("洗车券"));

        tab(a, 2);
        Http.await(() -> ReflectionHelpers.getField(a, "mUnAvailableCardFragment") != null && page(a, "mUnAvailableCardFragment") != null);
        awaitShown(page(a, "mUnAvailableCardFragment"), "健身月卡", "洗车券");
        RecyclerView voided = page(a, "mUnAvailableCardFragment").findViewById(R.id.frag_unavailable_card_rv_list);
        assertFalse(shown(voided).contains("洗衣券"));
        click(row(voided, "健身月卡").findViewById(R.id.fragment_my_card_unavailable_card_item_resume));
        Http.await(() -> "available".equals(status("K3")) && !shown(voided).contains("健身月卡"));

        tab(a, 0);
        awaitShown(page(a, "mAvailableCardFragment"), "家政保洁券", "健身月卡");
        assertFalse(shown(available).contains("洗车券"));
    }

    @Test
    public void usedAndExpiredCardsHaveTheirOwnTabs() {
        MyCardActivity a = open("A10001");
        awaitShown(page(a, "mHadUsedCardFragment"), "电影票", "停车券");
        tab(a, 3);
        Http.await(() -> page(a, "mHadExpiredCardFragment") != null);
        awaitShown(page(a, "mHadExpiredCardFragment"), "咖啡券", "洗衣券");
        assertFalse(shown(page(a, "mHadExpiredCardFragment")).contains("停车券"));  // used before it ran out: stays used
    }

    @Test
    public void aCardChangedMeanwhileStaysWhereItIsAndTheServerRefusesTheMove() {
        MyCardActivity a = open("A10001");
        RecyclerView available = page(a, "mAvailableCardFragment").findViewById(R.id.frag_available_card_rv_list);
        awaitShown(available, "洗车券");
        // used at the shop meanwhile
        for (Object o : cards().getJSONObject("wallet").getJSONArray("A10001")) if ("K1".equals(((JSONObject) o).getString("couponId"))) ((JSONObject) o).put("status", "used");
        click(row(available, "洗车券").findViewById(R.id.fragment_my_card_available_card_item_btn_stop));
        Fragment f = ReflectionHelpers.getField(a, "mAvailableCardFragment");
        Http.await(() -> !ReflectionHelpers.<Dialog>getField(f, "mProgressDialog").isShowing());
        assertTrue(shown(available).contains("洗车券"));
        assertEquals("used", status("K1"));
    }

    @Test
    public void anotherAccountsWalletIsRefusedAndAnExpiredLoginAsksToLogInAgain() {
        MyCardActivity a = open("A10002");
        awaitShown(page(a, "mAvailableCardFragment"), "加载失败，请稍后重试");

        login("U10001", "A10001", "tk-stale");
        MyCardActivity b = open("A10001");
        awaitShown(b, "您的登录状态已失效，请重新登录！");
    }
}

package com.obrevo.rice.cards;

import static com.obrevo.rice.cards.Cards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.BindNewCardActivity;
import com.obrevo.rice.activity.MyGiftCardActivity;
import com.obrevo.rice.shoppingmall.GiftCardConsumeRecordActivity;
import com.obrevo.rice.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class GiftCardTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    private static JSONObject card(long id) {
        for (Object o : cards().getJSONArray("giftCards")) if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        return null;
    }

    @Test
    public void giftCardsListUsableAndUnusableCardsAndACardsConsumptionRecord() {
        MyGiftCardActivity a = Robolectric.buildActivity(MyGiftCardActivity.class).setup().get();
        RecyclerView usable = a.findViewById(R.id.act_gift_card_list), unusable = a.findViewById(R.id.act_gift_nocard_list);
        awaitShown(a, "可用礼品卡(2)", "不可用礼品卡(2)", "¥260.00");
        awaitShown(usable, "米饭礼品卡100元", "面值¥100.00", "¥60.00", "2026-01-05至2099-12-31", "米饭礼品卡200元", "永久有效");
        click(a.findViewById(R.id.act_rl_gift_unusable));
        awaitShown(unusable, "米饭礼品卡50元", "¥0.00", "中秋礼品卡");
        click(a.findViewById(R.id.act_rl_gift_usable));
        awaitShown(usable, "米饭礼品卡100元");

        row(usable, "米饭礼品卡100元").performClick();
        Intent i = next(a);
        assertEquals(GiftCardConsumeRecordActivity.class.getName(), i.getComponent().getClassName());
        GiftCardConsumeRecordActivity r = Robolectric.buildActivity(GiftCardConsumeRecordActivity.class, i).setup().get();
        awaitShown(r.findViewById(R.id.gift_card_consume_record_list), "卡号： 8800000001", "订单： MO20260110001", "-50.00", "余： ¥50.00", "+10.00", "余： ¥60.00");
        // a card with no records shows just its number
        r = Robolectric.buildActivity(GiftCardConsumeRecordActivity.class, new Intent().putExtra("id", 9002L)).setup().get();
        awaitShown(r, "卡号： 8800000002", "暂无消费记录");
    }

    @Test
    public void bindingANewCardByItsSecretRefusesWrongBoundAndExpiredOnes() {
        ActivityController<MyGiftCardActivity> list = Robolectric.buildActivity(MyGiftCardActivity.class).setup();
        awaitShown(list.get(), "可用礼品卡(2)");
        click(list.get().findViewById(R.id.act_gift_card_bind_newcard));
        Intent i = next(list.get());
        assertEquals(BindNewCardActivity.class.getName(), i.getComponent().getClassName());
        list.pause();

        BindNewCardActivity b = Robolectric.buildActivity(BindNewCardActivity.class, i).setup().get();
        EditText input = b.findViewById(R.id.act_gift_card_bind_et);
        click(b.findViewById(R.id.act_bind_new_card_tv_binding));
        assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());
        String[][] refused = {{"MF-GIFT-9999", "卡密错误，请核对后重新输入"}, {"MF-GIFT-0001", "该礼品卡已被绑定"}, {"MF-GIFT-0006", "该礼品卡已过期"}};
        for (String[] r : refused) {
            input.setText(r[0]);
            click(b.findViewById(R.id.act_bind_new_card_tv_binding));
            Http.await(() -> r[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(card(9006).getString("owner"));

        input.setText("MF-GIFT-0005");
        click(b.findViewById(R.id.act_bind_new_card_tv_binding));
        Http.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shown(confirm.getWindow().getDecorView()).contains("确定将该礼品卡绑定到当前账户吗？"));
        click(find(confirm.getWindow().getDecorView(), "确认绑定"));
        Http.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.isFinishing());
        assertEquals("U10001", card(9005).getString("owner"));

        list.resume();
        awaitShown(list.get(), "可用礼品卡(3)", "¥560.00", "新年礼品卡");
    }
}

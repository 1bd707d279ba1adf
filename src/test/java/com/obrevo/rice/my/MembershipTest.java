package com.obrevo.rice.my;

import static com.obrevo.rice.my.MyFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.EquityCenterActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.MemberCenterActivity;
import com.obrevo.rice.activity.MembershipCodeActivity;
import com.obrevo.rice.stubserver.StubServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class MembershipTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    private static String decode(ImageView v) throws Exception {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        return new MultiFormatReader().decode(bb, Map.of(DecodeHintType.TRY_HARDER, true)).getText();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1000);
    }

    @Test
    public void memberCodeFromTheMyTabEncodesTheMembersCodeInQrAndBarCode() throws Exception {
        member("U10001").put("yzOpenId", "yz-A10001");
        MainActivity main = openMyTab("米饭用户");
        Http.await(() -> "黄金会员".equals(text(main, R.id.act_frag_membership_level)));
        click(main, R.id.act_my_frag_membership_code);
        Intent i = next(main);
        assertEquals(MembershipCodeActivity.class.getName(), i.getComponent().getClassName());
        MembershipCodeActivity a = Robolectric.buildActivity(MembershipCodeActivity.class, i).setup().get();
        assertEquals("米饭用户", text(a, R.id.tv_membership_code_name));
        assertEquals("黄金会员", text(a, R.id.act_member_ship_level_tv));
        assertEquals("13800000001", decode(a.findViewById(R.id.tv_membership_code_qr_code)));
        assertEquals("13800000001", decode(a.findViewById(R.id.tv_membership_code_bar_code)));
        // no level yet (membership not activated): the plain "会员" label
        i.removeExtra("levelName");
        a = Robolectric.buildActivity(MembershipCodeActivity.class, i).setup().get();
        assertEquals("会员", text(a, R.id.act_member_ship_level_tv));
    }

    @Test
    public void memberCentreShowsLevelsAndClaimsACouponOfTheCurrentLevelOnly() {
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        Http.await(() -> "黄金会员会员专享权益".equals(text(a, R.id.act_tv_membership_title)));
        ViewPager levels = a.findViewById(R.id.act_member_center_viewpager);
        assertEquals(3, levels.getAdapter().getCount());
        assertEquals(1, levels.getCurrentItem());
        RecyclerView coupons = a.findViewById(R.id.act_equity_rcy);
        assertEquals(2, coupons.getAdapter().getItemCount());
        layout(coupons);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.act_member_center_coupon_draw).performClick();
        Http.await(() -> member("U10001").getJSONArray("claimed").contains("G1"));
        assertEquals(4, member("U10001").getJSONArray("coupons").size());
        // a higher level's coupon: "等级不足", and a click claims nothing
        levels.setCurrentItem(2);
        Http.idleUntil(() -> false, 200);
        assertEquals(1, coupons.getAdapter().getItemCount());
        layout(coupons);
        View draw = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.act_member_center_coupon_draw);
        assertEquals("等级不足", ((TextView) draw).getText().toString());
        draw.performClick();
        Http.idleUntil(() -> false, 500);
        assertEquals(1, member("U10001").getJSONArray("claimed").size());
    }

    @Test
    public void equityCentreStartsFromTheHost() {
        EquityCenterActivity a = Robolectric.buildActivity(EquityCenterActivity.class).setup().get();
        assertTrue(a.findViewById(R.id.equity_center_my_benefit_card).isShown());
    }
}

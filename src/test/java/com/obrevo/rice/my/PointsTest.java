package com.obrevo.rice.my;

import static com.obrevo.rice.my.MyFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.MFIntegralListActivity;
import com.obrevo.rice.activity.MFIntegralSignInActivity;
import com.obrevo.rice.adapter.IntegralProductListAdapter;
import com.obrevo.rice.adapter.IntegralSignInAdapter;
import com.obrevo.rice.entity.IntegralTaskSignInEntity;
import com.obrevo.rice.stubserver.StubServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class PointsTest {
    static final String NOW = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    @Before
    public void setUp() {
        StubServer.shared().reset();
        loginU1();
    }

    private static String header(MFIntegralSignInActivity a) {
        return ((TextView) ReflectionHelpers.getField(a, "mTvTotalSignIns")).getText().toString();
    }

    @Test
    public void openingSignInSignsTodayAndAddsItsPointsTasksDoneGoLast() {
        member("U10001").getJSONArray("tasks").add(new JSONObject().fluentPut("type", 412).fluentPut("time", NOW));
        MFIntegralSignInActivity a = Robolectric.buildActivity(MFIntegralSignInActivity.class).setup().get();
        Http.await(() -> "我的积分：125".equals(header(a)));
        assertEquals(2, member("U10001").getJSONArray("signs").size());
        assertTrue(member("U10001").getJSONArray("signs").getString(1).startsWith(NOW.substring(0, 10)));
        List<IntegralTaskSignInEntity> tasks = ((IntegralSignInAdapter) ((RecyclerView) a.findViewById(R.id.act_integral_sign_in_rcy)).getAdapter()).getData();
        Http.await(() -> tasks.get(1).getStatus() == 1);
        assertEquals(500, tasks.get(0).getTaskType());
        assertEquals(0, tasks.get(0).getStatus());
        assertEquals(412, tasks.get(1).getTaskType());
    }

    @Test
    public void alreadySignedTodayIsNotSignedTwice() {
        member("U10001").getJSONArray("signs").add(NOW);
        MFIntegralSignInActivity a = Robolectric.buildActivity(MFIntegralSignInActivity.class).setup().get();
        Http.await(() -> "我的积分：120".equals(header(a)));
        Http.idleUntil(() -> false, 800);
        assertEquals(120, member("U10001").getIntValue("points"));
        assertEquals(2, member("U10001").getJSONArray("signs").size());
    }

    @Test
    public void pointsMallListsCategoriesSortsAndFilters() {
        MFIntegralListActivity a = Robolectric.buildActivity(MFIntegralListActivity.class, new Intent().putExtra("integralAmount", "120")).setup().get();
        RecyclerView list = a.findViewById(R.id.act_list_mfintegral), cats = a.findViewById(R.id.act_integral_one_level_rcy);
        IntegralProductListAdapter products = (IntegralProductListAdapter) list.getAdapter();
        Http.await(() -> products.getData().size() == 4 && cats.getAdapter().getItemCount() == 3);
        assertEquals("抹布三件套", products.getData().get(0).getProductName()); // newest first
        assertEquals("120", text(a, R.id.act_mf_my_integral));
        click(a, R.id.act_integral_ll_price);
        Http.await(() -> "洗洁精".equals(products.getData().get(1).getProductName()) && "抹布三件套".equals(products.getData().get(0).getProductName()));
        assertEquals("蓝牙耳机", products.getData().get(3).getProductName());
        click(a, R.id.act_integral_ll_price);
        Http.await(() -> "蓝牙耳机".equals(products.getData().get(0).getProductName()));
        cats.measure(1080, 1000);
        cats.layout(0, 0, 1080, 1000);
        cats.findViewHolderForAdapterPosition(1).itemView.performClick();
        Http.await(() -> products.getData().size() == 3);
        assertEquals("生活百货", text(a, R.id.act_integral_tv_classification_name));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.act_integral_second_level_rcy)).getAdapter().getItemCount());
    }
}

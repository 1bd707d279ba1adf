package com.obrevo.rice.mall;

import static com.obrevo.rice.mall.MallFixture.*;
import static org.junit.Assert.*;

import com.obrevo.rice.R;
import com.obrevo.rice.shoppingmall.AotoScrollActivity;
import com.obrevo.rice.shoppingmall.TestAnimationActiviy;
import com.obrevo.rice.shoppingmall.fragment.MyFragmenttest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class DemoScreensTest {
    /** The mall's demo screens (nothing opens them) start from the host and show their own content. */
    @Test
    public void demoScreensStartFromTheHost() {
        assertNotNull(Robolectric.buildActivity(AotoScrollActivity.class).setup().get().findViewById(R.id.danmu_view));
        assertNotNull(Robolectric.buildActivity(TestAnimationActiviy.class).setup().get().findViewById(R.id.iv));
        await(screen(host(MyFragmenttest.newInstanceMyFragment("7"))), "fragment item 7");
    }
}

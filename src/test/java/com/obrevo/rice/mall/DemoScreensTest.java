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
import org.robolectric.android.controller.ActivityController;

@RunWith(com.obrevo.rice.RiceTestRunner.class)
public class DemoScreensTest {
    /** The mall's demo screens (nothing opens them) start from the host and show their own content. */
    @Test
    public void demoScreensStartFromTheHost() {
        ActivityController<AotoScrollActivity> scroll = Robolectric.buildActivity(AotoScrollActivity.class).setup();
        assertNotNull(scroll.get().findViewById(R.id.danmu_view));
        scroll.pause().stop().destroy();   // its endless animations end with it, not in the next screen's waits
        assertNotNull(Robolectric.buildActivity(TestAnimationActiviy.class).setup().get().findViewById(R.id.iv));
        await(screen(host(MyFragmenttest.newInstanceMyFragment("7"))), "fragment item 7");
    }
}

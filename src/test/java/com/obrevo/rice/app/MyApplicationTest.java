package com.obrevo.rice.app;

import static org.junit.Assert.assertEquals;

import com.obrevo.rice.Http;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

@RunWith(RiceTestRunner.class)
public class MyApplicationTest {
    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void startStoresTheServersReviewVersion() {
        Http.await(() -> SharedPerferenceUtils.getRemoteVersion(x.app()) == 338);
    }

    @Test
    public void serverErrorAtStartIsSurvived() {
        Http.await(() -> SharedPerferenceUtils.getRemoteVersion(x.app()) == 338);
        StubServer.shared().data = null; // the server's handler fails: HTTP 500
        SharedPerferenceUtils.saveRemoteVersion(x.app(), 0);
        RuntimeEnvironment.getApplication().onCreate();
        Http.idleUntil(() -> false, 1500);
        assertEquals(0, SharedPerferenceUtils.getRemoteVersion(x.app()));
    }
}

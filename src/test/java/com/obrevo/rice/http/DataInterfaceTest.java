package com.obrevo.rice.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrevo.rice.Http;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.util.JsonParserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;

@RunWith(RiceTestRunner.class)
public class DataInterfaceTest {
    private String answer;
    private int mark = -1;

    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void callReachesTheServerAndAnswersOnItsChannelMark() {
        StubServer.shared().data.put("reviewVersion", "412");
        DataInterface.getReviewVersion(new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String result, int channelMark) {
                answer = result;
                mark = channelMark;
            }

            @Override
            public void onError(Throwable ex, int channelMark) {
            }

            @Override
            public void onCancelled(int channelMark) {
            }
        });
        Http.await(() -> answer != null);
        assertEquals(300, mark);
        CodeEntity entity = JsonParserUtil.getSingleBean(answer, CodeEntity.class);
        assertEquals(0, entity.getCode());
        assertEquals("412", entity.getData());
    }

    @Test
    public void getSendsItsParametersToTheServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "privacy");
        HttpCenter.getInstance().get(DataInterface.url("requestPrivacy"), map, new HttpCenter.XCallBack() {
            @Override
            public void onSuccess(String result, int channelMark) {
                answer = result;
            }

            @Override
            public void onError(Throwable ex, int channelMark) {
            }

            @Override
            public void onCancelled(int channelMark) {
            }
        }, 1);
        Http.await(() -> answer != null);
        CodeEntity entity = JsonParserUtil.getSingleBean(answer, CodeEntity.class);
        assertEquals(0, entity.getCode());
        assertTrue(String.valueOf(entity.getData()).endsWith("/pages/privacy.html"));
    }
}

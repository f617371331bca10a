package com.ju.component.common.shortvideo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ju.component.common.Answer;
import com.ju.component.common.JuApplication;
import com.ju.component.common.LocalHttp;
import com.ju.component.common.shortvideo.bean.ShortVideoPlayInfo;
import com.ju.plat.businessframe.base.BusinessRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Short video detail (ju://Common/shortvideo): the detail of a voice-searched video is loaded from
 * the search server; a failed reply carries the server's own error code to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailLoadTest {

    private LocalHttp mServer;

    @Before
    public void setUp() throws IOException {
        JuApplication.sContext = RuntimeEnvironment.getApplication();
        mServer = new LocalHttp();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private Answer load() {
        ShortvideoDetailRequestModule module = new ShortvideoDetailRequestModule();
        module.onCreate(RuntimeEnvironment.getApplication());
        Map<String, String> param = new HashMap<>();
        param.put(ShortvideoDetailRequestModule.KEY_ID, "12345");
        Answer answer = new Answer();
        module.startLoadVcaShortVideo(new BusinessRequest(1, param, answer));
        return answer;
    }

    @Test
    public void detailLoadsAndKeepsTheRequestedId() {
        mServer.body = "{\"resultCode\":0,\"id\":0}";
        Answer answer = load();
        assertTrue(answer.result instanceof ShortVideoPlayInfo);
        assertEquals(12345L, ((ShortVideoPlayInfo) answer.result).id);
        assertTrue(mServer.queries.get(0).contains("id=12345"));
    }

    @Test
    public void serverErrorBodyGivesItsCodeAndMessage() {
        mServer.status = 400;
        mServer.body = "{\"error\":{\"code\":\"40012\",\"message\":\"media offline\"}}";
        Answer answer = load();
        assertNull(answer.result);
        assertEquals(40012, answer.errorCode);
        assertEquals("media offline", answer.errorMessage);

        mServer.body = "{}";
        answer = load();
        assertEquals(-1, answer.errorCode);
    }
}

package com.ju.component.common.labelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ju.component.common.Answer;
import com.ju.component.common.JuApplication;
import com.ju.component.common.LocalHttp;
import com.ju.component.common.labelpage.entity.ResponseLabelPage;
import com.ju.plat.businessframe.base.BusinessRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Label browse page (ju://Common/label): the module asks the tag server for a label's grid and
 * answers the page through the request's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPageLoadTest {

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
        LabelPageModule module = new LabelPageModule();
        module.onCreate(RuntimeEnvironment.getApplication());
        Answer answer = new Answer();
        module.getLabelData(new BusinessRequest(1, new LabelParam("1", "comedy", 42L, 0, 20), answer));
        return answer;
    }

    @Test
    public void gridLoadsWithSignedLabelQuery() {
        mServer.body = "{\"resultCode\":0}";
        Answer answer = load();
        assertTrue(answer.result instanceof ResponseLabelPage);
        String query = mServer.queries.get(0);
        assertTrue(query, query.contains("format=1"));
        assertTrue(query, query.contains("tagName=comedy"));
        assertNotNull(mServer.signs.get(0));
    }

    @Test
    public void unreadableOrFailedRepliesReachThePageAsFailures() {
        mServer.body = "not json";
        Answer answer = load();
        assertNull(answer.result);
        assertEquals(1003, answer.errorCode);

        mServer.status = 500;
        mServer.body = "";
        answer = load();
        assertNull(answer.result);
        assertEquals(1003, answer.errorCode);
    }
}

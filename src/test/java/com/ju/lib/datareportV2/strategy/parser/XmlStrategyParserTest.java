package com.ju.lib.datareportV2.strategy.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ju.lib.datareportV2.strategy.ReportStrategist;
import com.ju.lib.datareportV2.strategy.response.DotExcTag;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.nio.charset.StandardCharsets;

/**
 * The strategy reply decides where and which events are posted.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlStrategyParserTest {

    private static StrategyResponse parse(String xml) {
        return new XmlStrategyParser().parse("1000000001",
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void strategyReplyIsRead() {
        StrategyResponse response = parse("<response><resultCode>0</resultCode><uploadEnable>1</uploadEnable>"
                + "<policySeq>42</policySeq><compress>1</compress><serStatus>1</serStatus>"
                + "<serAddress>http://127.0.0.1/log</serAddress><serduration>60</serduration><serfileSize>20</serfileSize>"
                + "<dotExcTagList><tag><eventCode>200001</eventCode><eventStatus>1</eventStatus></tag>"
                + "<tag><eventCode>200002</eventCode><eventStatus>0</eventStatus></tag></dotExcTagList>"
                + "<paramsTagList><region>cn</region></paramsTagList></response>");
        assertEquals(0, response.getResultCode());
        assertTrue(response.isUploadEnable());
        assertEquals(42L, response.getPolicySeq());
        assertTrue(response.getSerAddress().startsWith("http://127.0.0.1/log"));
        assertEquals(20, response.getSerfileSize());
        assertEquals(2, response.getDotExcTags().size());
        int on = 0;
        for (DotExcTag tag : response.getDotExcTags()) {
            if (tag.isStatusOK()) {
                on++;
                assertEquals("200001", tag.getEventCode());
            }
        }
        assertEquals(1, on);
        assertEquals("cn", response.getExtMaps().get("region"));
    }

    @Test
    public void failedOrBrokenReplyGivesNoStrategy() {
        StrategyResponse refused = parse("<response><resultCode>1</resultCode><errorCode>203011</errorCode></response>");
        assertEquals(1, refused.getResultCode());
        assertEquals("203011", refused.getErrorCode());
        assertNull(parse("<response><resultCode>0</resultCode>"));
    }

    @Test
    public void strategyRequestsGoOnAfterAnAppKeyWithoutCommonInfo() throws Exception {
        ReportStrategist strategist = new ReportStrategist();
        strategist.requestStrategy("1000000098");
        strategist.requestStrategy("1000000099");
        Field requesting = ReportStrategist.class.getDeclaredField("isRequesting");
        requesting.setAccessible(true);
        Field pending = ReportStrategist.class.getDeclaredField("pendingRequests");
        pending.setAccessible(true);
        boolean idle = false;
        for (int i = 0; i < 50 && !idle; i++) {
            Thread.sleep(100);
            synchronized (strategist) {
                idle = !((AtomicBoolean) requesting.get(strategist)).get()
                        && ((Queue<?>) pending.get(strategist)).isEmpty();
            }
        }
        assertTrue("strategy requests stalled", idle);
    }
}

package com.ju.sysonline.detail;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Detail page replies (match data, vod detail) through their mappers, and the activity resource
 * request checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailResponseParseTest {

    @Test
    public void footballDataIsValidOnlyWithContentAndResultZero() throws Exception {
        String json = "{\"resultCode\":0,\"tileDetail\":{\"information\":{\"past\":[],\"homePast\":[{"
                + "\"competitionName\":\"League\",\"homeTeamName\":\"A\",\"homeScore\":2,\"guestTeamName\":\"B\",\"guestScore\":1}],"
                + "\"playedNumber\":5,\"homeWin\":3,\"guestWin\":1,\"draw\":1}}}";
        SportMatchDetailResp resp = LoganSquare.parse(json, SportMatchDetailResp.class);
        assertTrue(resp.isFootBallInformationVaild());
        assertTrue(resp.isVaild());
        assertEquals(2, resp.tileDetail.getInformation().getHomePast().get(0).getHomeScore());
        assertEquals(5, resp.tileDetail.getInformation().getPlayedNumber());

        String events = "{\"resultCode\":0,\"tileDetail\":{\"dynamic\":{\"event\":[{\"time\":61,\"type\":\"goal\","
                + "\"teamId\":12,\"player\":[{\"name\":\"P1\"}]}],\"statistics\":[{\"name\":\"shots\",\"homeData\":3,"
                + "\"guestData\":1,\"type\":1}]}}}";
        SportMatchDetailResp withEvents = LoganSquare.parse(events, SportMatchDetailResp.class);
        assertTrue(withEvents.isVaild());
        assertEquals(12L, withEvents.tileDetail.getDynamic().getEvent().get(0).getTeamId());
        assertEquals("P1", withEvents.tileDetail.getDynamic().getEvent().get(0).getPlayer().get(0).getName());
        assertEquals(3, withEvents.tileDetail.getDynamic().getStatistics().get(0).getHomeData());

        // Empty information lists and a failed reply are both rejected.
        SportMatchDetailResp empty = LoganSquare.parse(
                "{\"resultCode\":0,\"tileDetail\":{\"information\":{\"past\":[],\"homePast\":[]}}}", SportMatchDetailResp.class);
        assertFalse(empty.isVaild());
        SportMatchDetailResp failed = LoganSquare.parse(json.replace("\"resultCode\":0", "\"resultCode\":1"),
                SportMatchDetailResp.class);
        assertFalse(failed.isVaild());
    }

    @Test
    public void vodDetailCarriesTheProductVipItems() throws Exception {
        String json = "{\"productPackageVipId\":[{\"productCode\":\"1\",\"resourceId\":2034,\"resourceType\":3},\"x\"]}";
        VodContentDetailResp resp = LoganSquare.parse(json, VodContentDetailResp.class);
        ProductVipIdItem item = resp.productPackageVipId.get(0);
        assertEquals("1", item.getProductCode());
        assertEquals(2034, item.getResourceId());
        assertEquals(3, item.getResourceType());
    }

    @Test
    public void activityResourceRequestChecksTargetTypeAndForce() {
        ActivityResourcesParam param = new ActivityResourcesParam(1, 1, "SportDetailRecommend", "7");
        assertTrue(param.isValid());
        param.targetType = 5;
        assertFalse(param.isValid());
        param.targetType = null;
        param.Force = 0;
        assertTrue(param.isValid());
        param.Force = 3;
        assertFalse(param.isValid());
        assertTrue(param.getInValidMessage().startsWith("forceRefresh"));
    }
}

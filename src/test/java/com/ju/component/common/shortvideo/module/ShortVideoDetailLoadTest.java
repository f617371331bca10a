package com.ju.component.common.shortvideo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ju.component.common.Answer;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoPlayInfo;
import com.ju.component.common.shortvideo.player.playerwindowview.ShortVideoDetailCardView;
import com.ju.component.common.shortvideo.util.DetailVipDataUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.juui.start.ProgramStart;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Short video detail (ju://Common/shortvideo), with the program up through the start: the detail of a voice-searched
 * video is loaded from the search server (the content server's stand-in, stubs/server/data/details.json
 * "shortVideos"); for an id the server does not know, its failed reply carries the server's own error code and
 * message to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ShortVideoDetailLoadTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    private static Answer load(String id) {
        ShortvideoDetailRequestModule module = new ShortvideoDetailRequestModule();
        module.onCreate(JuApplication.sContext);
        Map<String, String> param = new HashMap<>();
        param.put(ShortvideoDetailRequestModule.KEY_ID, id);
        Answer answer = new Answer();
        module.startLoadVcaShortVideo(new BusinessRequest(1, param, answer));
        return answer;
    }

    @Test
    public void detailLoadsAndAnUnknownIdGivesTheServersError() throws Exception {
        ProgramStart.launch("", "");
        Answer answer = load("930101");
        assertTrue(String.valueOf(answer.result), answer.result instanceof ShortVideoPlayInfo);
        ShortVideoPlayInfo info = (ShortVideoPlayInfo) answer.result;
        assertEquals(930101L, info.id);
        assertEquals("Harbour Mornings", info.title);
        assertEquals(3, info.videos.size());

        answer = load("939999");
        assertNull(answer.result);
        assertEquals(40401, answer.errorCode);
        assertEquals("no short video 939999", answer.errorMessage);
    }

    @Test
    public void relatedCardLabelEndsWithTheLastField() {
        ShortVideoDetailCardView card = new ShortVideoDetailCardView(RuntimeEnvironment.getApplication());
        DataRelatedMediaInfo info = new DataRelatedMediaInfo();
        info.score = 8.5;
        info.country = "France";
        info.pubdate = "20190101";
        card.setVideoCardLables(info);
        assertEquals("8.5 | France | 2019", ((TextView) card.findViewById(R.id.card_video_cate)).getText().toString());
    }

    private static UserProfileResp.PackageVipList vipPackage(int resourceId) {
        UserProfileResp.PackageVipList vip = new UserProfileResp.PackageVipList();
        vip.productCode = "1";
        vip.resourceId = resourceId;
        return vip;
    }

    /** The VIP package offered for a played video without a vender id is the one its vipId names. */
    @Test
    public void thePlayedVideosVipPackageIsTheOneItsVipIdNames() {
        List<UserProfileResp.PackageVipList> packages = RightsManager.getInstance().getPackageVipList();
        UserProfileResp.PackageVipList other = vipPackage(3101);
        UserProfileResp.PackageVipList own = vipPackage(3102);
        packages.add(other);
        packages.add(own);
        try {
            TileShowBean tile = new TileShowBean();
            tile.setProductCode("1");
            DataVodInfo vod = new DataVodInfo();
            vod.setVipId(new int[]{3102});
            tile.setVodInfo(vod);
            assertSame(own, DetailVipDataUtils.getVipUserProfile(tile, "1"));

            DataPreloadInfo play = new DataPreloadInfo();
            play.setId("iqiyi");
            vod.setPlayParams(play);
            assertSame(own, DetailVipDataUtils.getVipUserProfile(tile, "1"));
        } finally {
            packages.remove(other);
            packages.remove(own);
        }
    }
}

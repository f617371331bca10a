package com.ju.middleware.ui.uitemplate.cardview.imp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * A recycled video card shows the titles of the item it is bound to now.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWithTitleCardViewTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(mApp, new HashMap<>());
    }

    private static VideoEduViewInfo video(String title, String subTitle) {
        VideoEduViewInfo info = new VideoEduViewInfo();
        info.setTitle(title);
        info.setSubTitle(subTitle);
        info.setMediaSubTitleVisible(1);
        return info;
    }

    @Test
    public void reboundCardWithoutSubtitleDropsThePreviousSubtitle() {
        VideoWithTitleCardView card = new VideoWithTitleCardView(mApp);
        OptCommonCardViewInfo info = (OptCommonCardViewInfo) card.getCardViewInfo();

        card.updateView(video("First film", "Season 2"), null);
        assertNotNull(info.getSubTitle());

        card.updateView(video("Second film", ""), null);
        assertNull(info.getSubTitle());
    }
}

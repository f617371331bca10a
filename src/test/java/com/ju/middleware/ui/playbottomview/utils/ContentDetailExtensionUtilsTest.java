package com.ju.middleware.ui.playbottomview.utils;

import static org.junit.Assert.assertEquals;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailExtensionUtilsTest {

    @Test
    public void eduStreamWithANullPlayParamStillGivesThePlayInfo() {
        VideoInfo.VideoDetail.PlayParam param = new VideoInfo.VideoDetail.PlayParam();
        param.feeSeconds = 300;
        List<VideoInfo.VideoDetail.PlayParam> params = new ArrayList<>();
        params.add(param);
        params.add(null);

        BasePlayInfo info = ContentDetailExtensionUtils.setEduStream(new BasePlayInfo() {
        }, params, "21");

        assertEquals(300, info.getFeeSeconds());
        assertEquals("21", info.getResolution());
    }
}

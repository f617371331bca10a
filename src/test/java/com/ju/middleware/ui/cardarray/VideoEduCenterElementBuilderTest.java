package com.ju.middleware.ui.cardarray;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * Left-top corner of a site-wide card (type 1001) whose left-top icon is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEduCenterElementBuilderTest {

    @Test
    public void hiddenLeftTopIconAddsNoUrlCorner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        VideoEduViewInfo info = new VideoEduViewInfo();
        info.setId(42L);
        info.setTypeCode("1001");
        info.setProductCode("2");
        info.setShowMark(true);
        info.setLeftTopCornerUrl("http://img.example/corner.png");
        info.setShowLeftTopIcon(false);
        ElementArray leftArray = new ElementArray();

        VideoEduCenterElementBuilder.getLeftTopCornerElement(info,
                MdUiResourceManager.getResources(app), leftArray, 300);

        assertTrue(leftArray.getUIElements() == null || leftArray.getUIElements().isEmpty());
    }
}

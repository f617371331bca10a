package com.ju.middleware.ui.uitemplate.cardview.opt;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.NoticeView;
import com.ju.middleware.ui.uitemplate.bean.TextJKDViewInfo;
import com.ju.sysonline.homepage.entity.DataCarouselJumpList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A carousel card whose list holds null entries shows the notices that are there.
 */
@RunWith(RobolectricTestRunner.class)
public class TextJKDCardViewStrategyTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(mApp, new HashMap<>());
    }

    @Test
    public void nullFirstEntryShowsDateOfFirstNotice() {
        FrameLayout frame = new FrameLayout(mApp);
        TextView date = new TextView(mApp);
        date.setId(R.id.date);
        frame.addView(date);
        NoticeView notice = new NoticeView(mApp);
        notice.setId(R.id.content);
        frame.addView(notice);
        TextJKDCardViewStrategy strategy = new TextJKDCardViewStrategy();
        strategy.findStrategyViewTraversal(frame, 0);

        DataCarouselJumpList item = new DataCarouselJumpList();
        item.setVideoTitle("Episode 2");
        item.setPubdate("2026-05-01");
        List<DataCarouselJumpList> list = new ArrayList<>();
        list.add(null);
        list.add(item);
        TextJKDViewInfo info = new TextJKDViewInfo(null, null, "Highlights", list);

        strategy.updateView(mApp, frame, info);

        assertEquals("2026-05-01", date.getText().toString());
    }
}

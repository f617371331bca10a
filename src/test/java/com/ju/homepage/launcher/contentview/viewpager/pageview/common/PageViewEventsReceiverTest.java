package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home page refreshing its pages: refresh strings posted on the EventBus by other parts reach the
 * page observers through PageViewEventsReceiver and PageViewEventManager; unknown strings and an unregistered
 * receiver refresh nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewEventsReceiverTest {

    private final List<PageViewEventManager.RefreshType> mRefreshed = new ArrayList<>();
    private final PageViewEventManager.IRefreshObserver mObserver = mRefreshed::add;

    @After
    public void tearDown() {
        PageViewEventsReceiver.getInstance().unRegister();
        PageViewEventManager.getInstance().removeRefreshObserver(mObserver);
    }

    @Test
    public void postedRefreshStringsRefreshThePages() {
        PageViewEventManager manager = PageViewEventManager.getInstance();
        manager.addRefreshObserver(mObserver);
        PageViewEventsReceiver.getInstance().register();

        EventBus.getDefault().post("refresh_data");
        EventBus.getDefault().post("refresh_data_from_other_tab");
        EventBus.getDefault().post(PageViewEventManager.REFRESH_DATA_FOR_FILTER);
        EventBus.getDefault().post("something_else");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(PageViewEventManager.RefreshType.MY, PageViewEventManager.RefreshType.MY,
                PageViewEventManager.RefreshType.TEMPLATE_FILTER), mRefreshed);

        PageViewEventsReceiver.getInstance().unRegister();
        EventBus.getDefault().post("refresh_data");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, mRefreshed.size());
    }

    @Test
    public void videoHistoryRefreshesOnlyTheHistory() {
        PageViewEventManager.getInstance().addRefreshObserver(mObserver);
        PageViewEventsReceiver.getInstance().register();

        EventBus.getDefault().post("refresh_data_video_history");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(PageViewEventManager.RefreshType.HISTORY), mRefreshed);
    }
}

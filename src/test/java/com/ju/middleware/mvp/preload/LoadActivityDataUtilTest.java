package com.ju.middleware.mvp.preload;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.router.JuUriRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A page preloads a task chain (list, then detail) before it opens; the opened page then asks for
 * the list by the same key.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityDataUtilTest {

    @Test
    public void pageGetsItsOwnPreloadedTaskWhenItHasANextTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        final ActivityLoadTask list = new ActivityLoadTask();
        list.key = "test.page.list";
        ActivityLoadTask detail = new ActivityLoadTask();
        detail.key = "test.page.detail";
        list.setNextTask(detail);
        LoadActivityDataUtil.getInstance().prepareData(new JuUriRequest(app, "/test/page"), new IActivityTaskBuilder() {
            @Override
            public ActivityLoadTask creteLoadTask(Context context, Intent intent) {
                return null;
            }

            @Override
            public List<ActivityLoadTask> createPreLoadTask(Context context, JuUriRequest uri) {
                return Arrays.asList(list);
            }
        });

        ActivityLoadTask page = new ActivityLoadTask();
        page.key = "test.page.list";
        ActivityLoadTask.LoadTaskListener<Object> listener = new ActivityLoadTask.LoadTaskListener<Object>() {
            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadFailed(int errCode, String errMsg, Object... args) {
            }
        };
        page.setLoadListener(listener);
        LoadActivityDataUtil.getInstance().loadData(page);

        assertSame(listener, list.mLoadListener);
    }
}

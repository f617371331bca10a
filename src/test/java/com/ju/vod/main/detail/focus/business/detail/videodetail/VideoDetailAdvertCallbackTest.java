package com.ju.vod.main.detail.focus.business.detail.videodetail;

import static org.junit.Assert.assertEquals;

import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A recommend request (code 13) that brings no usable tiles must be reported as failed, with the
 * requested id, so the presenter can fall back to the related videos request.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailAdvertCallbackTest {

    private final List<String> mFailed = new ArrayList<>();

    private VideoDetailAdvertCallback newCallback() {
        ContentDetailContract.IBaseDetailPresenter presenter = (ContentDetailContract.IBaseDetailPresenter)
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[]{ContentDetailContract.IBaseDetailPresenter.class}, (proxy, method, args) -> {
                            if ("updateBrainRecommendFailed".equals(method.getName())) {
                                mFailed.add(args[0] + "|" + args[1]);
                            }
                            return null;
                        });
        return new VideoDetailAdvertCallback(presenter);
    }

    private static IUiRequest request(Map<String, String> params) {
        return (IUiRequest) Proxy.newProxyInstance(VideoDetailAdvertCallbackTest.class.getClassLoader(),
                new Class[]{IUiRequest.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRequestCode":
                            return 13;
                        case "getParam":
                            return params;
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void emptyOrNullRecommendIsReportedFailedWithRequestedId() {
        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", "vodRelatedVideo");
        params.put("id", "4711");

        VideoDetailAdvertCallback callback = newCallback();
        callback.onSuccess(null, request(params));

        RecommendResultShowBean empty = new RecommendResultShowBean();
        empty.setSceneCode("cinemaVodRelatedVideo");
        callback.onSuccess(empty, request(params));

        assertEquals(2, mFailed.size());
        assertEquals("4711|vodRelatedVideo", mFailed.get(0));
        assertEquals("4711|cinemaVodRelatedVideo", mFailed.get(1));
    }
}

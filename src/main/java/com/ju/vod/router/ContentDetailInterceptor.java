/*
 * Router interceptor for the content detail page. In preprocess it starts preloading detail data
 * for the request through VideoDetailDataLoadManager, then triggers the player start-cost
 * performance test. preprocess never calls the callback itself.
 */
package com.ju.vod.router;

import com.ju.middleware.router.ShowLoadingUriInterceptor;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;
import com.ju.vod.data_manager.VideoDetailDataLoadManager;
import com.ju.vod.test.PerformTestTool;

public class ContentDetailInterceptor extends ShowLoadingUriInterceptor {

    @Override
    protected void preprocess(JuUriRequest juUriRequest, JuUriInterceptor.JuUriCallback juUriCallback) {
        preloadDetailData(juUriRequest);
        PerformTestTool.testContentDetailPlayCost();
    }

    private void preloadDetailData(JuUriRequest juUriRequest){
        VideoDetailDataLoadManager.inst().preloadDetailData(juUriRequest);
    }
}

/*
 * Router interceptor for the sport detail page. It starts preloading detail data for the request
 * through SportDetailDataLoadManager, then lets the route continue by calling onNext.
 */
package com.ju.vod.router;

import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;
import com.ju.vod.data_manager.SportDetailDataLoadManager;

public class SportDetailInterceptor extends JuUriInterceptor{
    
    @Override
    public void intecept(JuUriRequest juUriRequest, JuUriCallback juUriCallback) {
        preloadDetailData(juUriRequest);
        // With a null callback, preloading still runs but onNext is not called.
        if (juUriCallback != null) {
            juUriCallback.onNext();
        }
    }
    private void preloadDetailData(JuUriRequest juUriRequest){
      SportDetailDataLoadManager.inst().preloadDetailData(juUriRequest);
    }

}

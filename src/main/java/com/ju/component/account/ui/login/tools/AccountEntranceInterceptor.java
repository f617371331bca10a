/*
 * Router interceptor for the account entrance. When the sticky ScreenRotationEvent reports
 * portrait, it starts the AccountUI /vlrentrance page with the original request's data copied over
 * and completes the chain with code 200. Otherwise it passes the request on with onNext.
 */
package com.ju.component.account.ui.login.tools;

import com.ju.component.account.context.PlatformContext;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;

public class AccountEntranceInterceptor extends JuUriInterceptor {
    @Override
    public void intecept(JuUriRequest request, JuUriCallback callback) {
        // Defaults to not portrait, so a missing event service or sticky event lets the normal
        // route continue.
        boolean isVertical = false;
        if (PlatformContext.getInstance().getPlatService(IEventDistributionService.class) != null) {
            ScreenRotationEvent screenRotationEvent = PlatformContext.getInstance().getPlatService(IEventDistributionService.class).getStickEvent(ScreenRotationEvent.class);
            if (screenRotationEvent != null) {
                isVertical = screenRotationEvent.isPortrait();
            }
        }
        if(isVertical) {
            final JuUriRequest uriRequest = new JuUriRequest(request.getContext(), "AccountUI", "/vlrentrance");
            uriRequest.copyData(request);
            uriRequest.start();
            if (callback != null) {
                callback.onComplete(200);
            }
        }else{
            if(callback != null) {
                callback.onNext();
            }
        }
    }
}

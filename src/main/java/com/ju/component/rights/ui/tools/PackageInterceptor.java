/*
 * Router interceptor that sends a request to the RightsUI "/vipVPackage" page when the screen is
 * in portrait and otherwise lets the request continue down the chain. The orientation comes from
 * the last sticky ScreenRotationEvent held by the event distribution service.
 */
package com.ju.component.rights.ui.tools;

import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;

public class PackageInterceptor extends JuUriInterceptor {
    @Override
    public void intecept(JuUriRequest request, JuUriCallback callback) {
        boolean isPortrait = false;
        ScreenRotationEvent stickEvent;
        // If the service or a sticky rotation event is missing, the request is treated as
        // landscape.
        if (RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class) != null && (stickEvent = RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class).getStickEvent(ScreenRotationEvent.class)) != null) {
            isPortrait = stickEvent.isPortrait();
        }
        if (isPortrait){
            // The new request copies the original's data, and the original is then finished with
            // code 200 instead of being passed on.
            new JuUriRequest(request.getContext(), "RightsUI", "/vipVPackage").copyData(request).start();
            if (callback!=null)
                callback.onComplete(200);
        }else {
            // In landscape the original request continues to the next interceptor or target.
            if (callback!=null)
                callback.onNext();
        }
    }
}

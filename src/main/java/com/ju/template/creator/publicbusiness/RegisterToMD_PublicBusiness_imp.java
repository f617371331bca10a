/*
 * Registers the public business detail activity with the jump service: two code sets, then one
 * route. Both go through IJumpRegisterService taken from the component context, and all
 * registration is skipped when the context or the service is null.
 */
package com.ju.template.creator.publicbusiness;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_PublicBusiness_imp {

    private static void regJumpCode(final IComponentContext componentContext) {
        if (null == componentContext) return;

        IJumpRegisterService jumpRegisterService = componentContext.getService(IJumpRegisterService.class);
        if (null == jumpRegisterService) return;

        // Unlike the member registrars, the first CodeInfo value here is "1" rather than empty.
        // The two calls differ only in the middle value, 1028 versus 1029, and both leave the last
        // value empty.
        jumpRegisterService.registerJumpCode("com.ju.component.publicbusiness.detail.AIVideoDetailActivity",
                new CodeInfo("1","1028",""));

        jumpRegisterService.registerJumpCode("com.ju.component.publicbusiness.detail.AIVideoDetailActivity",
                new CodeInfo("1","1029",""));
    }

    private static void regJumpRouter(final IComponentContext componentContext) {
        if (null == componentContext) return;

        IJumpRegisterService jumpRegisterService = componentContext.getService(IJumpRegisterService.class);
        if (null == jumpRegisterService) return;

        // The route group is PublicBusiness, and the path is the simple class name with a leading
        // slash.
        jumpRegisterService.registerJumpRouter("com.ju.component.publicbusiness.detail.AIVideoDetailActivity",
                new RouterInfo("PublicBusiness","/AIVideoDetailActivity"));

    }

    /**
     * Codes are registered before the route. Each step fetches the service on its own.
     */
    public static void registerAll(final IComponentContext componentContext) {
        regJumpCode(componentContext);
        regJumpRouter(componentContext);
    }
}

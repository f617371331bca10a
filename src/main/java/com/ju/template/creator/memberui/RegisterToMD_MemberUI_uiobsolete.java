/*
 * Registers a further set of member UI jump codes and routes for activities under com.ju.my.ui. It
 * has the same shape as the other member registrar: codes first, then routes, both through
 * IJumpRegisterService taken from the component context, with nothing registered if the context or
 * service is null.
 */
package com.ju.template.creator.memberui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

public class RegisterToMD_MemberUI_uiobsolete {

    /**
     * Each of the three activities gets two code sets. CommonBackActivity and SignTaskActivity
     * each pair one entry that has a last value with one that has only a middle value; both
     * entries of RightsActivityDetail leave the last value empty.
     */
    private static void regJumpCode(final IComponentContext componentContext) {
        if (null == componentContext) return;

        IJumpRegisterService jumpRegisterService = componentContext.getService(IJumpRegisterService.class);
        if (null == jumpRegisterService) return;

        /**
         * MemberUI 老版本跳转方式
         */
        jumpRegisterService.registerJumpCode("com.ju.my.ui.CommonBackActivity",
                new CodeInfo("","97006","97006018"));
        jumpRegisterService.registerJumpCode("com.ju.my.ui.CommonBackActivity",
                new CodeInfo("","99020",""));

        jumpRegisterService.registerJumpCode("com.ju.my.ui.SignTaskActivity",
                new CodeInfo("","97006","97006009"));
        jumpRegisterService.registerJumpCode("com.ju.my.ui.SignTaskActivity",
                new CodeInfo("","99015",""));

        jumpRegisterService.registerJumpCode("com.ju.my.ui.RightsActivityDetail",
                new CodeInfo("","97003",""));
        jumpRegisterService.registerJumpCode("com.ju.my.ui.RightsActivityDetail",
                new CodeInfo("","99007",""));
    }

    private static void regJumpRouter(final IComponentContext componentContext) {
        if (null == componentContext) return;

        IJumpRegisterService jumpRegisterService = componentContext.getService(IJumpRegisterService.class);
        if (null == jumpRegisterService) return;

        jumpRegisterService.registerJumpRouter("com.ju.my.ui.CommonBackActivity",
                new RouterInfo("MemberUI","/member/commonBack"));
        // CustomerPPTVVipActivity is routed here but has no code set in regJumpCode.
        jumpRegisterService.registerJumpRouter("com.ju.my.ui.CustomerPPTVVipActivity",
                new RouterInfo("MemberUI","/member/pptvGift"));
        jumpRegisterService.registerJumpRouter("com.ju.my.ui.SignTaskActivity",
                new RouterInfo("MemberUI","/member/signTask"));
        jumpRegisterService.registerJumpRouter("com.ju.my.ui.RightsActivityDetail",
                new RouterInfo("MemberUI","/member/rightsDetail"));
    }

    /**
     * Unlike the other member registrar, this one adds no click-report creator.
     */
    public static void registerAll(final IComponentContext componentContext) {
        regJumpCode(componentContext);
        regJumpRouter(componentContext);
    }
}

/*
 * Registers homepage hooks with shared middleware: scene-type, click-report and exposure creators
 * keyed by the launcher activity class name, then jump codes and router paths for the VIP tab
 * manager and navigation-edit screens. registerAll runs the three factory registrations first,
 * which need no context, then the two jump registrations. Each jump registration does nothing when
 * the component context or its IJumpRegisterService is null.
 */
package com.ju.template.creator.homepage;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;
import com.ju.middleware.ui.uitemplate.factory.BosSceneTypeFactory;
import com.ju.middleware.ui.uitemplate.factory.CardViewClickReportFactory;
import com.ju.middleware.ui.uitemplate.factory.ExposureFactory;
import com.ju.template.creator.homepage.imp.BosSceneTypeCreator_1;
import com.ju.template.creator.homepage.imp.CardViewClickReportCreator_1;
import com.ju.template.creator.homepage.imp.ExposureCreator_1;

public class RegisterToMD_HomePage_imp {


    /**
     * All three creators share the same launcher activity key, each in its own factory, so a
     * lookup for that screen finds one of each kind.
     */
    private static void regBosSceneTypeCreator() {
        BosSceneTypeFactory.addOneCreator("com.ju.homepage.launcher.LauncherActivity", new BosSceneTypeCreator_1());
    }

    private static void regCardViewClickReportCreator() {
        CardViewClickReportFactory.addOneCreator("com.ju.homepage.launcher.LauncherActivity", new CardViewClickReportCreator_1());
    }

    private static void regExposureCreator() {
        ExposureFactory.addOneCreator("com.ju.homepage.launcher.LauncherActivity", new ExposureCreator_1());
    }


    /**
     * 按路由协议跳转
     */
    private static void regJumpCode(IComponentContext componentContext) {
        // An early return here skips only the jump-code entries; the factory creators registered
        // before this call in registerAll stay in place.
        if(componentContext == null) return;
        IJumpRegisterService registerService = componentContext.getService(IJumpRegisterService.class);
        if(registerService == null) return;
        // The two screens share the same second CodeInfo value and differ only in the third.
        registerService.registerJumpCode("com.ju.homepage.launcher.VipTabManagerActivity", new CodeInfo("", "8003", "8003213"));
        registerService.registerJumpCode("com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviActivity", new CodeInfo("", "8003", "8003231"));
    }


    /**
     * This repeats the null checks of regJumpCode because each method fetches the service on its
     * own.
     */
    private static void regJumpRouter(IComponentContext componentContext) {
        if(componentContext == null) return;
        IJumpRegisterService registerService = componentContext.getService(IJumpRegisterService.class);
        if(registerService == null) return;
        registerService.registerJumpRouter("com.ju.homepage.launcher.VipTabManagerActivity", new RouterInfo("HomePage", "/vip_zone_manager"));
        registerService.registerJumpRouter("com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviActivity", new RouterInfo("HomePage", "/edit_navi_page"));
        // This key has no jump code registered above, so it gets only a router entry.
        registerService.registerJumpRouter("com.ju.main.turnedtab.topic", new RouterInfo("HomePage", "/launcher"));
    }


    public static void registerAll(IComponentContext componentContext) {
        regBosSceneTypeCreator();
        regCardViewClickReportCreator();
        regExposureCreator();
        regJumpCode(componentContext);
        regJumpRouter(componentContext);
    }
}

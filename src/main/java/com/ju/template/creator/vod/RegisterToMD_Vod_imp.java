/*
 * Registers the VOD module's implementations with shared middleware factories and with the
 * jump-registration service, all through the one public entry point registerAll. Factory
 * registrations are static calls keyed either by a string (a filter name or an activity class
 * name) or by an integer template or view type id, and they need no context. The jump-code, router
 * and third-party jump registrations fetch IJumpRegisterService from the given component context.
 * They return without registering anything when either the context or the service is null. One
 * string key is shared with other code: PresenterCreator_177 later reads the filter back by the
 * name used here.
 */
package com.ju.template.creator.vod;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;
import com.ju.middleware.ui.uitemplate.factory.BosSceneTypeFactory;
import com.ju.middleware.ui.uitemplate.factory.CardViewClickReportFactory;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.PresenterFactory;
import com.ju.middleware.ui.uitemplate.factory.TemplateFilterFactory;
import com.ju.template.creator.vod.imp.BosSceneTypeCreator_2;
import com.ju.template.creator.vod.imp.CardViewClickReportCreator_1;
import com.ju.template.creator.vod.imp.CardViewClickReportCreator_2;
import com.ju.template.creator.vod.imp.CardViewTypeCreator_6024;
import com.ju.template.creator.vod.imp.CardViewTypeCreator_71;
import com.ju.template.creator.vod.imp.CardViewTypeCreator_80;
import com.ju.template.creator.vod.imp.CompositeCardViewTypeCreator_71;
import com.ju.template.creator.vod.imp.CompositeCardViewTypeCreator_80;
import com.ju.template.creator.vod.imp.PresenterCreator_177;
import com.ju.vod.VodApiImp;
import com.ju.vod.main.cinema.template.VodTemplateFilter;

/**
 * 将编号对应的实现类，注册到工厂中
 */
public class RegisterToMD_Vod_imp
{
    /**
     * The key "VodTemplateFilter" is the same name PresenterCreator_177.getTemplateFilter passes
     * to TemplateFilterFactory.getFilter, so renaming one without the other breaks that lookup.
     */
    private static void regTemplateFilter() {
        TemplateFilterFactory.addOneFilter("VodTemplateFilter", new VodTemplateFilter());
    }

    /**
     * Both activity class names map to the same creator, whose create ignores its code and returns
     * scene id 2.
     */
    private static void regBosSceneTypeCreator() {
        BosSceneTypeFactory.addOneCreator("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", new BosSceneTypeCreator_2());
        BosSceneTypeFactory.addOneCreator("com.ju.vod.detail.ContentDetailActivity", new BosSceneTypeCreator_2());
    }

    /**
     * Keys are activity class names: the sport detail key gets the creator that yields
     * SportCardViewClickReport, and the JuDetailActivity key gets the one that yields
     * VodCardViewClickReport.
     */
    private static void regCardViewClickReportCreator() {
        CardViewClickReportFactory.addOneCreator("com.ju.vod.main.detail.ui.SportDetailActivity", new CardViewClickReportCreator_1());
        CardViewClickReportFactory.addOneCreator("com.ju.vod.main.detail.ui.JuDetailActivity", new CardViewClickReportCreator_2());
    }

    /**
     * Integer keys match the type numbers in the creator names; types 80 and 71 are also
     * registered with the composite factory below, which builds the same view classes.
     */
    private static void regCardViewTypeCreator() {
        CardViewFactory.addOneCreator(6024, new CardViewTypeCreator_6024());
        CardViewFactory.addOneCreator(80, new CardViewTypeCreator_80());
        CardViewFactory.addOneCreator(71, new CardViewTypeCreator_71());
    }

    /**
     * These composite creators return the same view classes as the plain creators for 80 and 71,
     * and also supply an update strategy for each.
     */
    private static void regCompositeCardViewTypeCreator() {
        CompositeCardViewFactory.addOneCreator(80, new CompositeCardViewTypeCreator_80());
        CompositeCardViewFactory.addOneCreator(71, new CompositeCardViewTypeCreator_71());
    }

    /**
     * Maps activity class names to CodeInfo values, and one activity may be given several codes;
     * ContentDetailActivity, for example, receives 1013, 1001 and 1018.
     */
    private static void regJumpCode(IComponentContext cx) {
        if (cx == null) {
            return;
        }
        IJumpRegisterService jumpRegisterService = cx.getService(IJumpRegisterService.class);
        if (jumpRegisterService == null) {
            return;
        }
        // A new CodeInfo is built for every call, so each registration gets its own instance even
        // when the values repeat.
        CodeInfo temp;
        temp = new CodeInfo("","15021","");
        jumpRegisterService.registerJumpCode("com.ju.extension.ui.vod.appointment.AppointmentFloatingWindowActivity", temp);
        temp = new CodeInfo("","15022","");
        jumpRegisterService.registerJumpCode("com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity", temp);
        temp = new CodeInfo("","10011","");
        jumpRegisterService.registerJumpCode("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", temp);
        temp = new CodeInfo("","10011","");
        jumpRegisterService.registerJumpCode("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", temp);
        temp = new CodeInfo("","15008","");
        jumpRegisterService.registerJumpCode("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", temp);
        temp = new CodeInfo("","1008","");
        jumpRegisterService.registerJumpCode("com.ju.detail.ui.JuDetailActivity", temp);
        temp = new CodeInfo("","26002","");
        jumpRegisterService.registerJumpCode("com.ju.detail.ui.JuDetailActivity", temp);
        temp = new CodeInfo("","15017","");
        jumpRegisterService.registerJumpCode("com.ju.vod.main.detail.ui.SportDetailActivity", temp);
        // This is the only entry here with the third CodeInfo argument set; the same 8003/8003138
        // pair is registered with the third-party jump callback below.
        temp = new CodeInfo("","8003","8003138");
        jumpRegisterService.registerJumpCode("com.ju.vod.comingSoon.ComingSoonActivity", temp);
        temp = new CodeInfo("","1013","");
        jumpRegisterService.registerJumpCode("com.ju.vod.ui.ContentDetailActivity", temp);
        temp = new CodeInfo("","1001","");
        jumpRegisterService.registerJumpCode("com.ju.vod.ui.ContentDetailActivity", temp);
        temp = new CodeInfo("","1018","");
        jumpRegisterService.registerJumpCode("com.ju.vod.ui.ContentDetailActivity", temp);
    }

    /**
     * Registers a route in the "Vod" group with a path for each activity class name, using the
     * same null guards as regJumpCode; PayMiddleActivity gets a route here but no jump code.
     */
    private static void regJumpRouter(IComponentContext cx) {
        if (cx == null) {
            return;
        }
        IJumpRegisterService jumpRegisterService = cx.getService(IJumpRegisterService.class);
        if (jumpRegisterService == null) {
            return;
        }
        RouterInfo temp;
        temp = new RouterInfo("Vod", "/vodPayMiddlePage");
        jumpRegisterService.registerJumpRouter("com.ju.vod.main.cinema.template.opt177.PayMiddleActivity", temp);
        temp = new RouterInfo("Vod", "/AppointmentFloatingPage");
        jumpRegisterService.registerJumpRouter("com.ju.extension.ui.vod.appointment.AppointmentFloatingWindowActivity", temp);
        temp = new RouterInfo("Vod", "/AppointmentQrCodePage");
        jumpRegisterService.registerJumpRouter("com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity", temp);
        temp = new RouterInfo("Vod", "/newsPage");
        jumpRegisterService.registerJumpRouter("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", temp);
        temp = new RouterInfo("Vod", "/juDetail");
        jumpRegisterService.registerJumpRouter("com.ju.detail.ui.JuDetailActivity", temp);
        temp = new RouterInfo("Vod", "/sportDetail");
        jumpRegisterService.registerJumpRouter("com.ju.vod.main.detail.ui.SportDetailActivity", temp);
        temp = new RouterInfo("Vod", "/ComingSoonActivity");
        jumpRegisterService.registerJumpRouter("com.ju.vod.comingSoon.ComingSoonActivity", temp);
        temp = new RouterInfo("Vod", "/contentDetail");
        jumpRegisterService.registerJumpRouter("com.ju.vod.ui.ContentDetailActivity", temp);
    }

    /**
     * Template id 177 resolves to PresenterCreator_177, which also supplies the filter registered
     * in regTemplateFilter.
     */
    private static void regPresenterCreator() {
        PresenterFactory.addOneCreator(177, new PresenterCreator_177());
    }

    /**
     * Registers one shared callback instance for four codes; 15017, 15021, 15022 and 8003/8003138
     * are the codes given above to the sport detail page, the two appointment pages and
     * ComingSoonActivity.
     */
    private static void regThirdJumpProc(IComponentContext cx) {
        if (cx == null) {
            return;
        }

        IJumpRegisterService jumpRegisterService = cx.getService(IJumpRegisterService.class);
        if (jumpRegisterService == null) {
            return;
        }

        // One callback object is created per call and reused for every code registered below.
        VodApiImp.VodThirdJumpProc callback = new VodApiImp.VodThirdJumpProc();

        jumpRegisterService.registerThirdJumpProc(new CodeInfo("15017",""), callback);
        jumpRegisterService.registerThirdJumpProc(new CodeInfo("15021",""), callback);
        jumpRegisterService.registerThirdJumpProc(new CodeInfo("15022",""), callback);
        jumpRegisterService.registerThirdJumpProc(new CodeInfo("8003","8003138"), callback);
    }

    /**
     * Runs every registration step; the factory steps always run, while the three jump steps each
     * skip themselves if cx or its IJumpRegisterService is null.
     */
    public static void registerAll(IComponentContext cx)
    {
        regTemplateFilter();
        regBosSceneTypeCreator();
        regCardViewClickReportCreator();
        regCardViewTypeCreator();
        regCompositeCardViewTypeCreator();
        regJumpCode(cx);
        regJumpRouter(cx);
        regPresenterCreator();
        regThirdJumpProc(cx);
    }

}

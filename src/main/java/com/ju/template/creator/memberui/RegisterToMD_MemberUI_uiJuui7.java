/*
 * Registers the member UI module's navigation entries in three steps: a click-report creator keyed
 * by a welfare activity's class name, then code-to-activity bindings, then activity-to-route
 * bindings. registerAll is the only public entry point and runs the steps in that order. The two
 * jump steps each fetch IJumpRegisterService from the given component context and do nothing if
 * either one is null. The click-report step uses a static factory and needs no context. Activities
 * are named by string, so a renamed class is not caught at compile time.
 */
package com.ju.template.creator.memberui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;
import com.ju.middleware.ui.uitemplate.factory.CardViewClickReportFactory;
import com.ju.template.creator.memberui.uijuui7.CardViewClickReportCreator_1;

public class RegisterToMD_MemberUI_uiJuui7 {

    /**
     * Adds the uijuui7 creator to the static CardViewClickReportFactory, keyed by a full class
     * name string. It takes no context, so it still runs when registerAll is given null.
     */
    private static void regCardViewClickReportCreator() {
        CardViewClickReportFactory.addOneCreator("com.ju.component.member.welfare.WelfareActivity",
                new CardViewClickReportCreator_1());

    }

    /**
     * Pairs code sets with activity class names, one registerJumpCode call per pair. An activity
     * appears once for each code set it is registered with.
     */
    private static void regJumpCode(final IComponentContext componentContext) {
        // If the context or the service is missing, the method returns quietly: no codes are
        // registered and no error is raised.
        if (null == componentContext) return;

        IJumpRegisterService jumpRegisterService = componentContext.getService(IJumpRegisterService.class);
        if (null == jumpRegisterService) return;

        jumpRegisterService.registerJumpCode("com.ju.component.member.about.MemberAboutActivity",
                new CodeInfo("","97006","97006037"));

        // AccountManagerActivity is registered with six code sets. Three share the middle value
        // 97006 and differ in the last value. The other three give only a middle value and leave
        // the last one empty.
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.AccountManagerActivity",
                new CodeInfo("","97006","97006002"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.AccountManagerActivity",
                new CodeInfo("","97006","97006014"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.AccountManagerActivity",
                new CodeInfo("","97006","97006013"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.AccountManagerActivity",
                new CodeInfo("","99002",""));
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.AccountManagerActivity",
                new CodeInfo("","99013",""));
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.AccountManagerActivity",
                new CodeInfo("","99014",""));

        jumpRegisterService.registerJumpCode("com.ju.component.member.myexperience.MyExperienceActivity",
                new CodeInfo("","97006","97006050"));

        jumpRegisterService.registerJumpCode("com.ju.component.member.mypoints.MyPointsActivity",
                new CodeInfo("","97006","97006051"));

        jumpRegisterService.registerJumpCode("com.ju.component.member.rights.RightsIntroduceActivity",
                new CodeInfo("","97006","97006047"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.rights.RightsIntroduceActivity",
                new CodeInfo("","18031",""));
        jumpRegisterService.registerJumpCode("com.ju.component.member.rights.RightsIntroduceActivity",
                new CodeInfo("","18032",""));
        jumpRegisterService.registerJumpCode("com.ju.component.member.rights.RightsIntroduceActivity",
                new CodeInfo("","18033",""));

        jumpRegisterService.registerJumpCode("com.ju.component.member.account.SettingActivity",
                new CodeInfo("","97006","97006048"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.account.SettingActivity",
                new CodeInfo("","83020","83020002"));

        // SingleMovieActivity gets six code sets, all under 97006, each with a different last
        // value.
        jumpRegisterService.registerJumpCode("com.ju.component.member.singlepage.SingleMovieActivity",
                new CodeInfo("","97006","97006043"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.singlepage.SingleMovieActivity",
                new CodeInfo("","97006","97006054"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.singlepage.SingleMovieActivity",
                new CodeInfo("","97006","97006055"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.singlepage.SingleMovieActivity",
                new CodeInfo("","97006","97006056"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.singlepage.SingleMovieActivity",
                new CodeInfo("","97006","97006061"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.singlepage.SingleMovieActivity",
                new CodeInfo("","97006","97006062"));

        // UserRightsInfoActivity takes nine code sets across the middle values 2004, 97006, 8003
        // and 99019.
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","2004","10021"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","97006","97006003"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","97006","97006038"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","97006","97006045"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","97006","97006012"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","97006","97006060"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","8003","8003224"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","99019",""));
        jumpRegisterService.registerJumpCode("com.ju.component.member.userrights.UserRightsInfoActivity",
                new CodeInfo("","8003","8003221"));



        // WeatherActivity lives in com.ju.main.apppage, outside the member component package. It
        // also gets a MemberUI route below.
        jumpRegisterService.registerJumpCode("com.ju.main.apppage.WeatherActivity",
                new CodeInfo("","99998","99998001"));
        jumpRegisterService.registerJumpCode("com.ju.component.member.rights.WelfareActivity",
                new CodeInfo("","97006","97006042"));
    }

    /**
     * Maps activity class names to a RouterInfo that holds the group name MemberUI and a path. It
     * uses the same null guards as regJumpCode.
     */
    private static void regJumpRouter(final IComponentContext componentContext) {
        if (null == componentContext) return;

        IJumpRegisterService jumpRegisterService = componentContext.getService(IJumpRegisterService.class);
        if (null == jumpRegisterService) return;

        jumpRegisterService.registerJumpRouter("com.ju.component.member.about.MemberAboutActivity",
                new RouterInfo("MemberUI","/member/about"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.account.AccountManagerActivity",
                new RouterInfo("MemberUI","/member/myAccount"));
        // SecurityActivity and MyAccountActivity reuse the /member/myAccount path of
        // AccountManagerActivity, so three class names are registered with the same route.
        jumpRegisterService.registerJumpRouter("com.ju.my.ui.SecurityActivity",
                new RouterInfo("MemberUI","/member/myAccount"));
        jumpRegisterService.registerJumpRouter("com.ju.my.ui.MyAccountActivity",
                new RouterInfo("MemberUI","/member/myAccount"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.myexperience.MyExperienceActivity",
                new RouterInfo("MemberUI","/member/myExperience"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.mypoints.MyPointsActivity",
                new RouterInfo("MemberUI","/member/myPoints"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.rights.RightsIntroduceActivity",
                new RouterInfo("MemberUI","/member/rightsIntroduce"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.account.SettingActivity",
                new RouterInfo("MemberUI","/member/setting"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.singlepage.SingleMovieActivity",
                new RouterInfo("MemberUI","/member/singleMovie"));
        // The path /member/payManager does not follow the class name, so search by path when
        // tracing this route.
        jumpRegisterService.registerJumpRouter("com.ju.component.member.userrights.UserRightsInfoActivity",
                new RouterInfo("MemberUI","/member/payManager"));

        // CalendarActivity and PlaceActivity get a route but no code set in regJumpCode, unlike
        // WeatherActivity.
        jumpRegisterService.registerJumpRouter("com.ju.main.apppage.CalendarActivity",
                new RouterInfo("MemberUI","/member/calendar"));
        jumpRegisterService.registerJumpRouter("com.ju.main.apppage.PlaceActivity",
                new RouterInfo("MemberUI","/member/place"));
        jumpRegisterService.registerJumpRouter("com.ju.main.apppage.WeatherActivity",
                new RouterInfo("MemberUI","/member/weather"));
        jumpRegisterService.registerJumpRouter("com.ju.component.member.rights.WelfareActivity",
                new RouterInfo("MemberUI","/member/vipWelfare"));
    }

    /**
     * The click-report step runs first, then codes, then routes. Each jump step repeats its own
     * null checks, so a null context still leaves the click-report creator registered.
     */
    public static void registerAll(final IComponentContext componentContext) {
        regCardViewClickReportCreator();
        regJumpCode(componentContext);
        regJumpRouter(componentContext);
    }
}

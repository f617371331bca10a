/*
 * Registers this module's view creators with static UI factories and its jump mappings with the
 * jump registration service taken from the component context. registerAll runs seven steps in a
 * fixed order. First come four factory registrations, keyed either by activity class-name strings
 * or by the number 22. Then come the jump code table, the router table and the third-party jump
 * handler. The factory steps never touch the context, so they run even when it is null, while each
 * jump step fetches the service itself and quietly skips its work if the context or the service is
 * null.
 */
package com.ju.template.creator.common;

import com.ju.api.component.IComponentContext;
import com.ju.component.common.CommonApiImp;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;
import com.ju.middleware.ui.uitemplate.factory.BosSceneTypeFactory;
import com.ju.middleware.ui.uitemplate.factory.CardViewClickReportFactory;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.template.creator.common.imp.BosSceneTypeCreator_2;
import com.ju.template.creator.common.imp.CardViewClickReportCreator_1;
import com.ju.template.creator.common.imp.CardViewClickReportCreator_2;
import com.ju.template.creator.common.imp.CardViewClickReportCreator_3;
import com.ju.template.creator.common.imp.CardViewClickReportCreator_4;
import com.ju.template.creator.common.imp.CardViewClickReportCreator_5;
import com.ju.template.creator.common.imp.CardViewTypeCreator_22;
import com.ju.template.creator.common.imp.CompositeCardViewTypeCreator_22;

/**
 * Every member is static and the class holds no fields, so all registered entries live in the
 * factories or the service.
 */
public class RegisterToMD_Common_imp {


    /**
     * 注册：Bos场景类型创建器
     */
    private static void regBosSceneTypeCreator(){
        // Both scene keys use the BosSceneTypeCreator_2 class, but each key gets its own new
        // instance.
        BosSceneTypeFactory.addOneCreator("com.ju.component.common.album.AlbumActivity", new BosSceneTypeCreator_2());
        // Keys are full class-name strings passed as text, so the class does not need to be loaded
        // for registration to work.
        BosSceneTypeFactory.addOneCreator("com.ju.component.common.shortvideo.ShortVideoDetailActivity", new BosSceneTypeCreator_2());
    }

    /**
     * 注册：卡片点击上报创建器
     */
    private static void regCardViewClickReportCreator(){
        // Each of the five activity keys gets a different click-report creator class, one new
        // instance per key.
        CardViewClickReportFactory.addOneCreator("com.ju.component.common.columnalbum.ui.ColumnAlbumActivity", new CardViewClickReportCreator_1());
        CardViewClickReportFactory.addOneCreator("com.ju.component.common.recomment.ui.DayRecommendActivity", new CardViewClickReportCreator_2());
        CardViewClickReportFactory.addOneCreator("com.ju.component.common.filtercategory.filter.FilterCategoryActivity", new CardViewClickReportCreator_3());
        CardViewClickReportFactory.addOneCreator("com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity", new CardViewClickReportCreator_4());
        // VipAlbumActivity also has a code entry, 21004, and a /VipAlbum route further down, so it
        // takes part in all three kinds of registration.
        CardViewClickReportFactory.addOneCreator("com.ju.component.common.vipalbum.ui.VipAlbumActivity", new CardViewClickReportCreator_5());
    }

    /**
     * 注册：卡片视图类型创建器
     */
    private static void regCardViewTypeCreator(){
        // The integer 22 is the key here rather than a class name; the composite factory below is
        // registered with the same number.
        CardViewFactory.addOneCreator(22, new CardViewTypeCreator_22());
    }

    /**
     * 注册：组合卡片视图类型创建器
     */
    private static void regCompositeCardViewTypeCreator(){
        // This uses the same key 22 as the card view step but a different factory and a different
        // creator class.
        CompositeCardViewFactory.addOneCreator(22, new CompositeCardViewTypeCreator_22());
    }

    /**
     * 注册：跳转码与跳转组件对应关系
     */
    private static void regJumpCode(IComponentContext compCtx){
        // A null context skips every code mapping, but by this point registerAll has already run
        // the four factory steps.
        if (compCtx == null) {
            return;
        }
        IJumpRegisterService jumpReg = compCtx.getService(IJumpRegisterService.class);
        // Without the service none of the code entries is registered, and nothing reports this to
        // the caller.
        if (jumpReg == null) {
            return;
        }
        // AlbumActivity gets two entries, and the second one leaves its third argument empty, as
        // many single-code entries below do.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.album.AlbumActivity",
                /*to*/ new CodeInfo("", "53008", "53008013")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.album.AlbumActivity",
                /*to*/ new CodeInfo("", "8001", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.cinema.CinemaSettingActivity",
                /*to*/ new CodeInfo("", "53008", "53008009")
        );
        //跳转到分类筛选页侧边导航页面
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "8024", "")
        );
        // Together with the entry above, the filtercategory SubPageSidebarActivity is bound to
        // eight first codes, all with an empty third argument.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "8026", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "83007", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "83008", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "83010", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "83015", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "14015", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "4009", "")
        );
        //跳转到分类筛选页双侧边侧导航页面
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.filtercategory.DualSidebarActivity",
                /*to*/ new CodeInfo("", "8025", "")
        );
        // This key has the same simple class name as the filtercategory one above but a different
        // package, so it is a separate string key with its own six entries.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "1022", "1022005")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "1004", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "15000", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "2002", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "3002", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new CodeInfo("", "4002", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.h5.WebViewActivity",
                /*to*/ new CodeInfo("", "8002", "")
        );
        // JuLabelActivity gets two code pairs under different first codes, and it has a /juLabel
        // route in regJumpRouter.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.label.JuLabelActivity",
                /*to*/ new CodeInfo("", "97006", "97006036")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.label.JuLabelActivity",
                /*to*/ new CodeInfo("", "8003", "8003140")
        );
        // LabelPageActivity has fourteen entries in all: eight pairs under first code 8003 that
        // differ only in the third argument, followed by six single codes.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800310")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800315")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800313")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800316")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800311")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800314")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "800312")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "8003", "8003133")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "1006", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "1015", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "15005", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "2003", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "3003", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new CodeInfo("", "4003", "")
        );
        // NetDiagnoseActivity comes from a vod package but is registered from this common module,
        // both here and as the /netDiagnose route.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.vod.old.action.NetDiagnoseActivity",
                /*to*/ new CodeInfo("", "8003", "80039")
        );
        // SettingActivity gets six entries: five pairs under 97006 and then the single code 99022.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new CodeInfo("", "97006", "97006020")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new CodeInfo("", "97006", "97006023")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new CodeInfo("", "97006", "97006024")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new CodeInfo("", "97006", "97006025")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new CodeInfo("", "97006", "97006027")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new CodeInfo("", "99022", "")
        );
        // VipPackageActivity gets six entries: two under 2004, three under 8003 and the single
        // code 8010.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new CodeInfo("", "2004", "10015")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new CodeInfo("", "2004", "10020")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new CodeInfo("", "8003", "8003105")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new CodeInfo("", "8003", "8003106")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new CodeInfo("", "8003", "8003107")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new CodeInfo("", "8010", "")
        );
        // BosToolActivity gets one pair and one single code; its key also matches the
        // /Common/BosTool route below.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.BosToolActivity",
                /*to*/ new CodeInfo("", "53008", "53008011")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.main.vip.BosToolActivity",
                /*to*/ new CodeInfo("", "8027", "")
        );
        //跳转到vip频道
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.vipalbum.ui.VipAlbumActivity",
                /*to*/ new CodeInfo("", "21004", "")
        );
        //跳转到排行榜页面
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.rank.RankActivity",
                /*to*/ new CodeInfo("", "8059", "")
        );
        //跳转到短视频详情页面
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "26001", "")
        );
        // Together with the entry above, ShortVideoDetailActivity is bound to sixteen single
        // codes, the most of any key in this table.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "10012", "")
        );
        // Code 1009 is also handed to the third-party handler in regThirdJumpProc, and so is
        // RankActivity's code 8059.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "1009", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "1025", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "1020", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "1011", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "98116", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "98109", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "2010", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "2011", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "36000", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "36001", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "31005", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "2018", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "2019", "")
        );
        // This is the last code mapping, and regJumpRouter runs only after this method returns.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new CodeInfo("", "31004", "")
        );
    }

    /**
     * 注册：跳转地址与跳转组件对应关系
     */
    private static void regJumpRouter(IComponentContext compCtx){
        // Same guard as regJumpCode, repeated because each jump step looks up the service on its
        // own.
        if (compCtx == null) {
            return;
        }
        IJumpRegisterService jumpReg = compCtx.getService(IJumpRegisterService.class);
        if (jumpReg == null) {
            return;
        }
        // Every router entry uses Common as its first argument. Some paths carry a /Common prefix
        // and others do not, and each is passed exactly as written. Each of the twenty source
        // strings appears only once in this table.
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.album.AlbumActivity",
                /*to*/ new RouterInfo("Common", "/juAlbum")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.common.cinema.CinemaSettingActivity",
                /*to*/ new RouterInfo("Common", "/cinemaSetting")
        );
        // ColumnAlbumActivity has a route and a click-report creator but no entry in regJumpCode.
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity",
                /*to*/ new RouterInfo("Common", "/columnAlbum")
        );
        // MyDeviceInfoActivity is registered only as a route here, with no code mapping.
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.MyDeviceInfoActivity",
                /*to*/ new RouterInfo("Common", "/deviceInfo")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.filtercategory.SubPageSidebarActivity",
                /*to*/ new RouterInfo("Common", "/cascadeFilterPage")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.filtercategory.DualSidebarActivity",
                /*to*/ new RouterInfo("Common", "/FilterDualCategory")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.subpage.SubPageSidebarActivity",
                /*to*/ new RouterInfo("Common", "/filterPage")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.h5.WebViewActivity",
                /*to*/ new RouterInfo("Common", "/Common/WebView")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.label.JuLabelActivity",
                /*to*/ new RouterInfo("Common", "/juLabel")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.labelpage.LabelPageActivity",
                /*to*/ new RouterInfo("Common", "/label")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.vod.old.action.NetDiagnoseActivity",
                /*to*/ new RouterInfo("Common", "/netDiagnose")
        );
        // This key is a different string from the DayRecommendActivity key used for click reports
        // in regCardViewClickReportCreator.
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.recommend.DayRecommendActivity",
                /*to*/ new RouterInfo("Common", "/recommend")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.SettingActivity",
                /*to*/ new RouterInfo("Common", "/Common/Setting")
        );
        // This key lies outside the com.ju packages; like the others it is only a string and is
        // not loaded as a class here.
        jumpReg.registerJumpRouter(
                /*from*/ "com.verify.entrance.VerifyEntranceActivityV2",
                /*to*/ new RouterInfo("Common", "/verify")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.vip.VipPackageActivity",
                /*to*/ new RouterInfo("Common", "/Common/VipPackage")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.vip.BosToolActivity",
                /*to*/ new RouterInfo("Common", "/Common/BosTool")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.common.vipalbum.ui.VipAlbumActivity",
                /*to*/ new RouterInfo("Common", "/VipAlbum")
        );
        // OffLineActivity has a route only and no code entry.
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.main.launcher.OffLineActivity",
                /*to*/ new RouterInfo("Common", "/Common/OffLine")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.common.rank.RankActivity",
                /*to*/ new RouterInfo("Common", "/rank")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.common.shortvideo.ShortVideoDetailActivity",
                /*to*/ new RouterInfo("Common", "/shortvideo")
        );
    }

    /**
     * 注册：第三方跳转
     */
    private static void regThirdJumpProc(IComponentContext compCtx){
        // A null context or missing service skips both handler registrations without affecting the
        // code and router tables already filled.
        if (compCtx == null) {
            return;
        }
        IJumpRegisterService jumpReg = compCtx.getService(IJumpRegisterService.class);
        if (jumpReg == null) {
            return;
        }
        // One handler instance is created and shared, so both codes below are served by the same
        // object.
        CommonApiImp.CommonThirdJumpProc proc = new CommonApiImp.CommonThirdJumpProc();
        // These CodeInfo objects use the two-argument constructor, with the code first and an
        // empty second argument, unlike the three-argument form used in regJumpCode.
        jumpReg.registerThirdJumpProc(new CodeInfo("8059",""), proc);
        jumpReg.registerThirdJumpProc(new CodeInfo("1009",""), proc);
    }


    /**
     * 注册：以上所有
     */
    public static void registerAll(IComponentContext compCtx){
        // The four factory steps come first and never depend on compCtx, so they still run when
        // the context is null.
        regBosSceneTypeCreator();
        regCardViewClickReportCreator();
        regCardViewTypeCreator();
        regCompositeCardViewTypeCreator();
        // Each of the three jump steps returns early on its own, so a failed lookup in one does
        // not stop the later steps from trying again.
        regJumpCode(compCtx);
        regJumpRouter(compCtx);
        regThirdJumpProc(compCtx);
    }

}

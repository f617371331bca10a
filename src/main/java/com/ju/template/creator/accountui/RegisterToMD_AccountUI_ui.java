/*
 * Binds the class-name strings of account screens to jump codes and router paths in the jump
 * registration service that the component context supplies. registerAll is the only public entry
 * point. It fills the code table and then the router table. Each table fetches the service itself
 * and does nothing, with no error, when the context or the service is null. The class keeps no
 * state, and every mapping goes straight to the service, so registration only has an effect once
 * the context can supply that service.
 */
package com.ju.template.creator.accountui;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.RouterInfo;

/**
 * Every member is static, so callers use the class directly without creating an instance.
 */
public class RegisterToMD_AccountUI_ui {

    /**
     * 注册：跳转码与跳转组件对应关系
     */
    private static void regJumpCode(IComponentContext compCtx){
        // A null context ends this table before any lookup is made, so a missing context only
        // shows up later as jumps that were never registered.
        if (compCtx == null) {
            return;
        }
        IJumpRegisterService jumpReg = compCtx.getService(IJumpRegisterService.class);
        // When the context has no jump registration service, all six code mappings below are
        // skipped together.
        if (jumpReg == null) {
            return;
        }
        // The first CodeInfo argument is an empty string in every entry of this table, and a blank
        // third argument is also passed as an empty string rather than null.
        jumpReg.registerJumpCode(
                /*from*/ "com.zalmevik.hitv.hicloud.account.SIGNON",
                /*to*/ new CodeInfo("", "53008", "53008001")
        );
        // This is the same source string as the entry above with a different code pair; whether
        // later entries add to or replace earlier ones is up to the service, not this method.
        jumpReg.registerJumpCode(
                /*from*/ "com.zalmevik.hitv.hicloud.account.SIGNON",
                /*to*/ new CodeInfo("", "99001", "")
        );
        jumpReg.registerJumpCode(
                /*from*/ "com.zalmevik.hitv.hicloud.account.SIGNON",
                /*to*/ new CodeInfo("", "989739", "")
        );
        // AccountEntranceActivity has one code pair here and also a router entry to /login_window
        // in regJumpRouter.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.ui.AccountEntranceActivity",
                /*to*/ new CodeInfo("", "8003", "8003199")
        );
        //用户协议and隐私条款跳转
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.old.account.security.TosAgreeActivity",
                /*to*/ new CodeInfo("", "8003", "8003158")
        );
        // This entry differs from the one above only in its third argument; both point at the same
        // agreement screen string.
        jumpReg.registerJumpCode(
                /*from*/ "com.ju.my.old.account.security.TosAgreeActivity",
                /*to*/ new CodeInfo("", "8003", "8003223")
        );
    }

    /**
     * 注册：跳转地址与跳转组件对应关系
     */
    private static void regJumpRouter(IComponentContext compCtx){
        // The guard is repeated here because this method fetches the service itself instead of
        // receiving it from regJumpCode.
        if (compCtx == null) {
            return;
        }
        IJumpRegisterService jumpReg = compCtx.getService(IJumpRegisterService.class);
        if (jumpReg == null) {
            return;
        }
        // Every router entry uses AccountUI as its first argument and a slash-prefixed path as its
        // second, and each source string appears only once in this table.
        jumpReg.registerJumpRouter(
                /*from*/ "com.zalmevik.hitv.hicloud.account.SIGNON",
                /*to*/ new RouterInfo("AccountUI", "/lrentrance")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.AccountBindingChangeActivity",
                /*to*/ new RouterInfo("AccountUI", "/changebind")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.account.ui.login.activities.AccountCancellationActivity",
                /*to*/ new RouterInfo("AccountUI", "/accountCancel")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.AccountChangeActivity",
                /*to*/ new RouterInfo("AccountUI", "/accountChange")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.AccountEntranceActivity",
                /*to*/ new RouterInfo("AccountUI", "/login_window")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.AccountErrorActivity",
                /*to*/ new RouterInfo("AccountUI", "/accountErrorWindow")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.AccountHistoryActivity",
                /*to*/ new RouterInfo("AccountUI", "/vipHistoryList")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.AgreePopupActiviy",
                /*to*/ new RouterInfo("AccountUI", "/agreementPopup")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.BindPopupActiviy",
                /*to*/ new RouterInfo("AccountUI", "/bindPhoneDialog")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.CinemaAccountManagerActivity",
                /*to*/ new RouterInfo("AccountUI", "/cinema_account_manager")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.ModifyPhoneActivity",
                /*to*/ new RouterInfo("AccountUI", "/modifyPhone")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.ModifyPwdActivity",
                /*to*/ new RouterInfo("AccountUI", "/modifyPassWord")
        );
        // TosAgreeActivity is registered here and twice in the code table, so it has both a path
        // and two code pairs.
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.old.account.security.TosAgreeActivity",
                /*to*/ new RouterInfo("AccountUI", "/agreementPrivacy")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.my.ui.TosAgreeChangeActivity",
                /*to*/ new RouterInfo("AccountUI", "/agreementDialog")
        );
        jumpReg.registerJumpRouter(
                /*from*/ "com.ju.component.account.ui.login.activities.WithDrawAgreeActivity",
                /*to*/ new RouterInfo("AccountUI", "/withdrawAgree")
        );
    }


    /**
     * 注册：以上所有
     */
    public static void registerAll(IComponentContext compCtx){
        // Codes are registered before routes, and both calls do their own null checks, so a null
        // context makes each of them return at once.
        regJumpCode(compCtx);
        regJumpRouter(compCtx);
    }

}

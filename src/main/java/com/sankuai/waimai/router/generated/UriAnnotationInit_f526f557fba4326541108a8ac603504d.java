/*
 * Maps account-related paths under scheme "ju" and host "AccountUI" to activity classes for the
 * URI router. The single init method takes the router's UriAnnotationHandler and makes one
 * register call per path, so every account route is added in one pass.
 * ServiceInit_cc53352b5379c90f0520bf7de35073f2 puts this class into ServiceLoader under
 * IUriAnnotationInit so that it can be found and run.
 */
package com.sankuai.waimai.router.generated;

import com.ju.component.account.ui.login.tools.AccountEntranceInterceptor;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Implements IUriAnnotationInit so that ServiceLoader can hand it back among that interface's
 * implementations.
 */
public class UriAnnotationInit_f526f557fba4326541108a8ac603504d implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        uriAnnotationHandler.register("ju", "AccountUI", "/lrentrance", "com.ju.component.account.ui.login.LREntranceActivity", false, new AccountEntranceInterceptor());
        // From here on each call passes only five arguments, so these routes carry no interceptor;
        // the last argument is false for every route in this method.
        uriAnnotationHandler.register("ju", "AccountUI", "/vlrentrance", "com.ju.component.account.ui.login.VLREntranceActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/changebind", "com.ju.component.account.ui.login.activities.AccountBindingChangeActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/accountCancel", "com.ju.component.account.ui.login.activities.AccountCancellationActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/accountChange", "com.ju.component.account.ui.login.activities.AccountChangeActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/login_window", "com.ju.component.account.ui.login.activities.AccountEntranceActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/accountErrorWindow", "com.ju.component.account.ui.login.activities.AccountErrorActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/vipHistoryList", "com.ju.component.account.ui.login.activities.AccountHistoryActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/agreementPopup", "com.ju.component.account.ui.login.activities.AgreePopupActiviy", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/bindPhoneDialog", "com.ju.component.account.ui.login.activities.BindPopupActiviy", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/cinema_account_manager", "com.ju.component.account.ui.login.activities.CinemaAccountManagerActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/login_phone", "com.ju.component.account.ui.login.activities.LoginByPhoneActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/modifyPhone", "com.ju.component.account.ui.login.activities.ModifyPhoneActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/modifyPassWord", "com.ju.component.account.ui.login.activities.ModifyPwdActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/login_verify", "com.ju.component.account.ui.login.activities.PhoneVerifyCodeEditActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/agreementPrivacy", "com.ju.component.account.ui.login.activities.TosAgreeActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/agreementDialog", "com.ju.component.account.ui.login.activities.TosAgreeChangeActivity", false);
        uriAnnotationHandler.register("ju", "AccountUI", "/withdrawAgree", "com.ju.component.account.ui.login.activities.WithDrawAgreeActivity", false);
    }
}

package com.ju.component.account;

/**
 * 登录模块跳转
 */
public class AccountJumpAction {
    // 账号主页面
    public static final String MY_SIGNON = "com.zalmevik.hitv.hicloud.account.SIGNON";
    // 账号--修改密码页
    public static final String ACTION_PSW = "com.ju.component.account.ChangePswActivity";
    // 账号--协议授权页
    public static final String ACTION_AGREE = "com.ju.my.old.account.security.TosAgreeActivity";
    // 协议已变更弹窗
    public static final String ACTION_AGREE_DIALOG = "com.ju.my.ui.TosAgreeChangeActivity";
    // 微短剧 - 账号切换
    public static final String ACTION_ACCOUNT_CHANGE = "com.ju.my.ui.AccountChangeActivity";
    // 微短剧 - 账号管理
    public static final String ACCOUNT_MANAGER = "com.ju.my.ui.CinemaAccountManagerActivity";
    // 微短剧 - 账号安全
    public static final String ACTION_SECURITY = "com.ju.my.ui.SecurityActivity";
    // 微短剧 - 注销
    public static final String ACTION_ACCOUNT_CANCEL = "com.ju.component.account.ui.login.activities.AccountCancellationActivity";
    // 微短剧 - 注销授权
    public static final String ACTION_WITHDRAW_AGREE = "com.ju.component.account.ui.login.activities.WithDrawAgreeActivity";

}

/*
 * Holds string constants only: route paths for the account screens and dialogs, each starting with
 * a slash, then the parameter names passed with them. Path styles differ, for example
 * "/login_window" against "/accountChange" and "/vipHistoryList" for PATH_VIP_HISTORY_DIALOG.
 * Routes must therefore use these constants, not retyped strings.
 */
package com.ju.component.account.uiapi;

/**
 * 跳转参数列表
 */
public interface IAccountUiRouterApi {

    /**
     * 账号变化结果页
     */
    String PATH_ACCOUNT_CHANGE = "/accountChange";
    /**
     * 账号异常弹窗
     */
    String PATH_ACCOUNT_ERROR_WINDOW = "/accountErrorWindow";
    /**
     * 注销用户账号
     */
    String PATH_ACCOUNT_CANCEL = "/accountCancel";
    /**
     * 登录页
     */
    String PATH_LOGIN_WINDOW = "/login_window";

    /**
     * 拓展登录页
     */
    String PATH_ENTRANCE = "/lrentrance";
    /**
     * Vida拓展登录页
     */
    String PATH_VENTRANCE = "/vlrentrance";
    /**
     * 手机号登录页
     */
    String PATH_LOGIN_PHONE = "/login_phone";
    /**
     * 验证码登录页
     */
    String PATH_VERIFY_CODE = "/login_verify";
    /**
     * 修改手机号
     */
    String PATH_MODIFY_PHONE = "/modifyPhone";
    /**
     * 修改密码
     */
    String PATH_MODIFY_PASSWORD = "/modifyPassWord";
    /**
     * 安全保护中心
     */
    String PATH_MY_SECURITY = "/mySecurity";
    /**
     * 协议弹窗页
     */
    String PATH_AGREEMENT_DIALOG = "/agreementDialog";
    /**
     * 后台返回弹窗
     */
    String PATH_AGREEMENT_POPUP = "/agreementPopup";
    /**
     * 用户协议与隐私政策混合页（同意并登录、同意并绑定）
     */
    String PATH_AGREEMENT_PRIVACY = "/agreementPrivacy";
    /**
     * 绑定手机号弹窗
     */
    String PATH_BIND_PHONE_DIALOG = "/bindPhoneDialog";
    /**
     * 修改登录密码
     */
    String PATH_CHANGE_PSW = "/changePsw";
    /**
     * 换绑手机号和邮箱关联页面
     */
    String PATH_CHANGE_BIND = "/changebind";
    /**
     * 查看当前VIP用户登录历史记录
     */
    String PATH_VIP_HISTORY_DIALOG = "/vipHistoryList";

    /**
     * 影院租赁版账号管理
     */
    String PATH_CINEMA_ACCOUNT_MANAGER = "/cinema_account_manager";

    /**
     * 申请注销账号中间页
     */
    String PATH_WITHDRAW_AGREE = "/withdrawAgree";

    //--------参数名-------
    /**
     * 服务器码,单机版需要动态传入
     */
    String KEY_SERVER_CODE = "serverCode";
    /**
     * 终端授权码,单机版需要动态传入
     */
    String KEY_LICENSE_CODE = "licenseCode";

    /**
     * Parameter key "AppKey", capitalized unlike the camel-case keys around it. A lookup that
     * writes "appKey" would not match.
     */
    String KEY_APP_KEY = "AppKey";

    /**
     * Parameter key "AppSecret", in the same capitalized style as KEY_APP_KEY.
     */
    String KEY_APP_SECRET = "AppSecret";

    /**
     * Parameter key "DomainName", also capitalized.
     */
    String KEY_DOMAIN_NAME = "DomainName";

    /**
     * Parameter key "isShowHistory". Unlike KEY_IS_SHOW_OFFLINE_MAIN, no value range is stated for
     * it.
     */
    String KEY_IS_SHOW_HISTORY = "isShowHistory";
    /**
     * 账号变化跳转登录页时，设置返回动作，没有则跳转默认的应用首页，传值“finish”，则返回销毁自己
     */
    String KEY_BACK_ACTION = "BackAction";
    /**
     * 登录成功后是否是强制绑定手机号/邮箱页面（仅单机版使用）
     */
    String KEY_IS_BIND = "isBind";

    /**
     * 是否显隐个人中心辐射效果
     * 取值为 true 或者 false
     */
    String KEY_IS_SHOW_OFFLINE_MAIN = "isShowOfflineMain";

    /**
     * Parameter key "isThirdLogin", in the camel-case style of the other is-prefixed keys.
     */
    String KEY_IS_THIRD_LOGIN = "isThirdLogin";
}

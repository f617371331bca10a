/*
 * Holds the account module's event codes as string constants in the nested AccountCode class. Each
 * value is a three-digit, zero-padded string, and the 39 codes are all distinct, so one code names
 * one event. Several come in pairs in which an action's code is followed by the next number for
 * its failure, such as password login "041" and its failure "042", or anonymous state switching
 * "060" and "061".
 */
package com.ju.component.account.report;

/**
 * Has no fields or methods of its own; callers reach the codes as AppErrorCode.AccountCode
 * followed by the constant name.
 */
public class AppErrorCode {
    /**
     * Values are strings rather than ints so leading zeros survive: "019" as an int would be 19
     * and lose its three-digit width. As compile-time constants they are copied into every class
     * that reads them, so a changed value reaches a caller only after that caller is recompiled.
     */
    public static final class AccountCode {

        /**
         * 登录信息存储失败 login_data_save
         */
        public static final String ACCOUNT_DATA = "080";

        /**
         * 处理匿名用户登录信息 login_anon_handel_error
         */
        public static final String ACCOUNT_LOGIN_ANOY = "029";
        /**
         * 匿名登录信息存储失败 login_anon_data_save_error
         */
        public static final String ACCOUNT_LOGIN_ANOY_ERROR = "030";
        /**
         * 匿名用户状态切换 login_status_switch
         */
        public static final String ACCOUNT_ANOY_CHANGE = "060";
        /**
         * 匿名用户状态切换后上报失败
         */
        public static final String ACCOUNT_ANOY_CHANGE_ERROR = "061";
        /**
         * 账号切换流程中调用sdk登录 login_status_change_loginInWithUid
         */
        public static final String ACCOUNT_LOGIN_CHANGE = "062";
        /**
         * 调用sdk登录失败 login_status_change_loginInWithUid_error
         */
        public static final String ACCOUNT_LOGIN_CHANGE_ERROR = "063";
        /**
         * 手机联网状态 getNetworkStatus*/
        public static final String ACCOUNT_NET_WORK_STATUS = "036";
        /**
         * 登录-sso
         */
        public static final String ACCOUNT_LOGIN_SSO = "037";
        /**
         * 登录失败 login_sso_failed
         */
        public static final String ACCOUNT_LOGIN_SSO_FAILED = "038";
        /**
         * banner页面（常用登录方式）
         */
        public static final String ACCOUNT_LOGIN_HISTORY = "039";
        /**
         * 登录失败
         */
        public static final String ACCOUNT_LOGIN_HISTORY_FAILED = "040";
        /**
         * 常用登录-密码登录
         */
        public static final String ACCOUNT_LOGIN_PSW = "041";
        /**
         * 登录失败
         */
        public static final String ACCOUNT_LOGIN_PSW_FAILED = "042";
        /**
         * 常用登录-手机登录
         */
        public static final String ACCOUNT_LOGIN_PHONE = "043";
        /**
         * 登录失败
         */
        public static final String ACCOUNT_LOGIN_PHONE_FAILED = "044";
        /**
         * 常用登录-扫码登录
         */
        public static final String ACCOUNT_LOGIN_SCAN = "045";
        /**
         * 登录失败
         */
        public static final String ACCOUNT_LOGIN_SCAN_FAILED = "046";
        /**
         * 登出-不同意隐私
         */
        public static final String ACCOUNT_LOGOUT_DISAGREE = "047";
        /**
         * 登出第三方-退出登录失败
         */
        public static final String ACCOUNT_LOGOUT_THIRD_LOGIN_ERROR = "048";
        /**
         * 登出-数据删除
         */
        public static final String ACCOUNT_LOGOUT_DELETE = "049";
        /**
         * 保存sp失败  err_data_save_local_info_failed
         */
        public static final String ACCOUNT_LOCAL_INFO = "033";
        /**
         * CP同步用户到服务器，服务器保存数据失败   login_cpBind_err
         */
        public static final String ACCOUNT_THIRD_HISENSE = "031";
        /**
         * Carries "035", the next number after the local-info codes "033" and "034" declared
         * around it. Every code in this class is distinct, so pick an unused number when adding a
         * new one.
         */
        public static final String ACCOUNT_LOCAL_INFO_OVER = "035";

        /**
         * 用户数据存储失败，记录用户数据字符串 ACCOUNT_STR_LOCAL_INFO
         */
        public static final String ACCOUNT_STR_LOCAL_INFO = "034";

        /**
         *无本地用户数据 不处理 ACCOUNT_STR_NO_LOCAL
         */
        public static final String ACCOUNT_STR_NO_LOCAL = "019";

        /**
         * 无网初始化有本地上传sp数据失败   ACCOUNT_POWER_ON_QEQUEST_ERROR；
         */
        public static final String ACCOUNT_POWER_ON_QEQUEST_ERROR = "021";

        /**
         * 无网初始化, 无本地上传sp数据 ACCOUNT_POWER_ON_NO_LOCAL
         */
        public static final String ACCOUNT_POWER_ON_NO_LOCAL = "020";


        /**
         * 开机初始化同步用户，服务器返回数据错误 ACCOUNT_POWER_ON_INIT_ERROR
         */
        public static final String ACCOUNT_POWER_ON_INIT_ERROR = "022";

        /**
         * csp 开机初始化未找到有效登录类型
         */
        public static final String ACCOUNT_POWER_ON_INIT= "023";

        /**
         * 开机init 用户同步数据 成功 ACCOUNT_POWER_ON_INIT_SUCCESS
         */
        public static final String ACCOUNT_POWER_ON_INIT_SUCCESS= "024";

        /**
         *    getUserInfo shared 为空, refreshToken 失败   access_token_err_error
         */
        public static final String ACCOUNT_REFRESHTOKEN_ERROR= "026";

        /**
         *    getUserInfo 后台 访问成功开始refreshToken  ACCOUNT_REFRESHTOKEN_BACKGROUND
         */
        public static final String ACCOUNT_REFRESHTOKEN_BACKGROUND= "025";

        /**
         *  getUserInfo shared 非空,refreshReceiver ACCOUNT_REFRESH_REQUEST_ERROR
         */
        public static final String ACCOUNT_REFRESH_REQUEST_ERROR= "028";

        /**
         * 记录请求新版本信息的结果（错误或为空）  ACCOUNT_APK_GET_ERROR
         */
        public static final String ACCOUNT_APK_GET_ERROR= "027";

        /**
         * App-lock code "067". It and "066" below are declared in descending order, so the order
         * in the file does not follow the values.
         */
        public static final String ACCOUNT_LOGIN_MAIN_PAGE_APP_LOCK= "067";

        /**
         * Value "066" sits just above the "064" and "065" pair that follows, which, as their own
         * comments say, report one event from two sources.
         */
        public static final String ACCOUNT_LOGIN_HISENSE_APP_LOCK= "066";

        /**
         * getUserInfo，type=migu，手机号登录成功后上报的类型与预期不符  login_migu_diff_to_hisense
         */
        public static final String ACCOUNT_PHONE_MIGU_DIFF_TO_HISENSE= "064";

        /**
         * 同 ACCOUNT_PHONE_MIGU_DIFF_TO_HISENSE，来自详情页
         */
        public static final String ACCOUNT_PHONE_MIGU_DIFF_TO_HISENSE_FROM_DETAIL_PAGE= "065";

    }
}

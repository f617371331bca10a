/*
 * Collects the full request URLs the app calls, grouped by area into static nested holders of
 * string constants. Account holds sign-in, token, device, history, third-party binding,
 * cancellation, verification-code, password and agreement endpoints; OnLine holds a parameter
 * endpoint and Mobile a QR login endpoint. Each value is a complete URL with no shared base
 * string, so moving a host means editing every constant that uses it.
 */
package com.ju.component.account.utils;

/**
 * 统一管理网络接口
 */
public class UnifiedNetworkApiHelper {

    /**
     * Most constants here share one HTTPS host and split by path: session operations under
     * /v1.0/acc/auth, account data under /v1.0/acc/acc and third-party binding under
     * /v1.0/acc/third.
     */
    public static class Account {

        /**
         * Base sign-in endpoint; the anonymous, sub-id and token-flag sign-in constants sit beside
         * it under the same auth path.
         */
        public static final String URL_SIGN_URL = "https://auth.example/v1.0/acc/auth/signIn";
        /**
         * Unlike the auth endpoints, this one uses plain http on its own host.
         */
        public static final String SSO_SERVICE_GET = "http://sso.example/ssoservice/get";

        /**
         * 匿名登录的地址
         * URL路径	/v1.0/acc/auth/anonymousSignIn
         */
        public static final String URL_MOUS_SIGN_IN_URL = "https://auth.example/v1.0/acc/auth/anonymousSignIn";

        /**
         * Kept under the account-data path, not the auth path, as are the other calls that change
         * account fields.
         */
        public static final String URL_UPDATE_MOBILE_BY_AUTH_CODE = "https://auth.example/v1.0/acc/acc/updateMobileByAuthCode";

        /**
         * 用户签名信息接口
         * URL路径	/v1.0/acc/auth/getSignInfo
         */
        public static final String URL_GET_SIGN_INFO = "https://auth.example/v1.0/acc/auth/getSignInfo";

        /**
         * Sign-in variant keyed by sub id, on the same auth path as URL_SIGN_URL.
         */
        public static final String URL_SIGN_IN_BY_SUB = "https://auth.example/v1.0/acc/auth/signInBySubId";

        /**
         * Token refresh shares the auth path with sign-in and sign-out, so all three move together
         * if that path changes.
         */
        public static final String URL_REFRESH_TOKEN = "https://auth.example/v1.0/acc/auth/refreshToken";

        /**
         * Holds the same string as OnLine.STATIC_SECOND_PARAMS; the two are separate constants, so
         * editing one does not change the other.
         */
        public static final String URL_USER_RIGHTS_INFO = "http://params.example/paramApi/v1.0/staticSecondParams";

        public static final String URL_LOG_OUT = "https://auth.example/v1.0/acc/auth/signOut";

        /**
         * Sits under the account-data path rather than the auth path used by sign-in and sign-out.
         */
        public static final String KICK_OUT_OTHER_DEVICE = "https://auth.example/v1.0/acc/acc/kickOutOtherDevice";

        /**
         * Its last path segment is snake_case, unlike the camelCase paths around it, so it must be
         * kept exactly as written.
         */
        public static final String GET_ACCOUNT_GOODS_INFO = "https://auth.example/v1.0/acc/acc/get_hisense_account_good";

        //登录历史
        public static final String URL_LOGIN_HISTORY = "https://vip-verify.example/api/v1.1.0/vipUserApi/getUserLoginInfos";

        //删除登录历史
        public static final String URL_DELETE_HISTORY = "https://auth.example/v1.0/acc/acc/clearCustomerHistory";

        //验证手机是否存在
        public static final String URL_VALIDATE_MOBILE = "https://auth.example/v1.0/acc/acc/getUserInfos";
        //第三方登录帐号绑定-登录或注册并绑定
        public static final String URL_THIRD_LOGIN_BIND = "https://auth.example/v1.0/acc/third/loginOrRegistAndBind";
        //获取第三方绑定的用户信息
        public static final String NEW_GET_THIRD_BIND_INFO = "https://auth.example/v1.0/acc/third/getThirdBindInfo";

        //第三方登录帐号绑定-第三方Token登录
        public static final String URL_THIRD_TOKEN_LOGIN = "https://auth.example/v1.0/acc/third/thirdTokenLogin";
        //获取用户注销账号原因
        public static final String URL_GET_ACCOUNT_DEL_REANSON = "https://auth.example/v1.0/acc/acc/getAccDelReason";
        //保存用户注销账号原因
        public static final String URL_SAVE_ACCOUNT_DEL_REANSON = "https://auth.example/v1.0/acc/acc/saveAccDelReason";
        //注销账号前检查注销原因
        public static final String ACCOUNT_CANCELLATION_CHECK = "https://vip-verify.example/api/v1.0/vipUserApi/checkForDelAcct";
        //发送验证码
        public static final String URL_MOBILE_AUTH_CODE_SEND = "https://auth.example/v1.0/acc/acc/getAuthCode";
        //校验验证码
        public static final String URL_CHECK_MOBILE_AUTH_CODE = "https://auth.example/v1.0/acc/acc/checkAuthCode";
        //使用登录密码校验
        public static final String URL_CHECK_PSW = "https://auth.example/v1.0/acc/acc/checkPwd";
        //获取账号信息
        public static final String URL_ACCOUNT_DETAIL_INFO = "https://auth.example/v1.0/acc/acc/getCustomerInfo";
        //查看VIP和注销状态
        public static final String LOGOUT_VIP = "https://bos-api.example/userResourceApi/userValidVip";
        //注销注销账户
        public static final String URL_ACCOUNT_DELETE = "https://auth.example/v1.0/acc/acc/delAccount";
        //根据授权码修改登录密码
        public static final String URL_CHANGE_PSW_BY_AUTH_CODE = "https://auth.example/v1.0/acc/acc/changePwdByCode";
        //根据Token生成登录标识
        public static final String URL_SIGN_IN_FLAG_BY_TOKEN = "https://auth.example/v1.0/acc/auth/createSignFlagByToken";
        //短域名生成
        public static final String SHORT_QR_HOST = "https://qrconvert.example";
        //根据旧登录密码修改登录密码
        public static final String URL_CHANGE_PWD_BY_OLDPWD = "https://auth.example/v1.0/acc/acc/changePwdByOldPwd";
        //获取最新的协议版本号
        public static final String URL_GET_LATEST_PROT = "https://auth.example/v1.0/acc/acc/getLatestProt";
        //获取用户注册所需协议版本号
        public static final String URL_GET_USER_REG_PROT = "https://auth.example/v1.0/acc/acc/getLatestProtNeed";
        //用户注册同意协议同步数据(同意注册协议)
        public static final String URL_AGREE_USER_PROT = "https://auth.example/v1.0/acc/acc/agreeProt";
        //用户注册同意协议同步数据(撤销注册协议)
        public static final String URL_WITHDRAW_USER_REG_PROT = "https://auth.example/v1.0/acc/acc/withdrawProt";

    }

    /**
     * Its single constant repeats Account.URL_USER_RIGHTS_INFO.
     */
    public static class OnLine {
        public static final String STATIC_SECOND_PARAMS = "http://params.example/paramApi/v1.0/staticSecondParams";
    }

    /**
     * Its single endpoint is on a host that no other constant here uses.
     */
    public static class Mobile {
        // 获取微信登录二维码
        public static final String WE_CHAT_QR_CODE = "https://login-qr.example/weixintv/v6.1/rs/wx/login/qrCode";

    }
}

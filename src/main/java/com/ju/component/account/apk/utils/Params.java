package com.ju.component.account.apk.utils;

/**
 *
 * Define service request parameters
 *
 */
public final class Params {
    private Params() {
    }

    public static final String AGREE_POLICY = "agreePolicy";

    /**
     * Customerid.
     */
    public static final String CUSTOMERID = "customerid";

    public static final String PLATFORM_ID = "platformId";

    /**
     * Format.
     */
    public static final String FORMAT = "format";

    /**
     * Api version.
     */
    public static final String APIVERSION = "version";

    /**
     * Machine model code.
     */
    public static final String MACHINE_MODEL_CODE = "machineModelCode";

    /**
     * Appversion.
     */
    public static final String APPVERSION = "appVersion";

    /**
     * Language id.
     */
    public static final String LANGUAGEID = "languageId";

    /**
     * Querytype.
     */
    public static final String QUERYTYPE = "queryType";

    /**
     * Mac.
     */
    public static final String MAC = "mac";

    /**
     * Verification code
     */
    public static final String RANDSTR = "randStr";

    /**
     * App package name
     */
    public static final String APP_PACKAGE_NAME = "appPackageName";

    /**
     * The constant CUSTOMER_IDTYPE.
     */
    public static final String CUSTOMER_IDTYPE = "idType";

    /**
     * The constant PASSWORD.
     */
    public static final String PASSWORD = "password";

    /**
     * 运营商二维码
     */
    public static final String QR_QUERY_CODE = "qrQueryCode";

    /**
     * The constant STATISTICSSCENE.
     */
    public static final String STATISTICSSCENE = "statisticsScene";

    /**
     * The constant EXT_DEVID.
     */
    public static final String EXT_DEVID = "extDevId";
    /**
     * USER CARD CODE
     */
    public static final String CUSTOMER_CODE = "customerCode";

    /**
     * PHONE NUMBER
     **/
    public static final String S_MOBILEPHONE = "mobilephone";

    /**
     * SMS MOBILE PHONE NUMBER
     **/
    public static final String C_MOBILEPHONE = "mobilePhone";

    /**
     * LOGIN NAME
     */
    public static final String LOGINNAME = "loginName";

    /**
     * NEW PASSWORD
     */
    public static final String NEWPWD = "newPwd";

    /**
     * OLDPWD
     */
    public static final String OLDPWD = "oldPwd";

    public static final String SHOW_PRIVACY = "show_privacy";
    /**
     * OLDPSW
     */
    public static final String OLDPSW = "oldPassword";

    /**
     * NEWPSW
     */
    public static final String NEWPSW = "newPassword";

    /**
     * The VALIDATE ISREGISTER.
     */
    public static final String VALIDATE_ISREGISTER = "isRegisterValidate";


    /**
     * SECURITYSTR
     */
    public static final String SECURITYSTR = "securityStr";

    /**
     * SMS CONFIRM CODE
     **/
    public static final String CONFIRMCODE = "confirmCode";

    /**
     * SOURCE
     **/
    public static final String INVOKESOURCE = "sourceType";

    /**
     * GUID
     **/
    public static final String GUID = "guid";

    /**
     * SIGN
     **/
    public static final String SIGN = "sign";

    /**
     * SIGNATURE
     **/
    public static final String SIGNATURE = "signature";

    /**
     * SOURCE APP KEY
     */
    public static final String SOURCE_APP = "sourceAppKey";


    /**
     * USER NICKNAME
     **/
    public static final String NICKNAME = "nickName";

    /**
     * USER BIRTHDAY
     **/
    public static final String BIRTHDAY = "birthday";

    /**
     * PP VERSION.
     */
    public static final String PP_VER = "ppVer";

    /**
     * ToS Version
     */
    public static final String TOS_VER = "tosVer";

    /**
     * Type.
     */
    public static final String TYPE = "type";

    /**
     * The type Third login flag.
     */
    public static final String THIRD_LOGIN_FLAG = "thirdLoginFlag";

    /**
     * The type Third channel.
     */
    public static final String THIRD_PARTY_CHANNEL = "thirdPartyChannel";

    /**
     * The type Third token.
     */
    public static final String THIRD_TOKEN = "thirdToken";

    /**
     * The type third user id, for third login.
     */
    public static final String THIRD_USER_ID = "thirdUserId";

    /**
     * The type baseuser id, for third login.
     */
    public static final String THIRD_UID = "userId";

    /**
     * The snsInfoEx.
     */
    public static final String THIRD_EXINFO = "snsInfoEx";

    /**
     * The type Third access token.
     */
    public static final String THIRD_ACCESS_TOKEN = "thirdAccessToken";

    /**
     * The type Uuid.
     */
    public static final String UUID = "uuid";

    /**
     * The type Kugou check.
     */
    public static final String KUGOU_CHECK = "kugoucheck";

    /**
     * The type Auto regist.
     */
    public static final String AUTO_REGIST = "autoRegist";

    /**
     * The third login.
     */
    public static final String THIRD_LOGIN = "thirdLogin";

    /**
     * The platform id.
     */
    public static final String THIRD_PLATFORMID = "thirdPlatformId";

    /**
     * The app key.
     */
    public static final String APPKEY = "appKey";

    /**
     * Timestamp
     */
    public static final String TIMESTAMP = "timeStamp";

    /**
     * History_Info
     */
    public static final String HISTORY_INFO = "historyInfo";

    /**
     * accessToken
     */
    public static final String ACCESSTOKEN = "accessToken";

    /**
     * Verification token
     */
    public static final String TOKEN = "token";

    /**
     * JuUI Params Callback
     */
    public static final String CALLBACK_PARAMS = "callbackParams";

    /**
     * Appsecret.
     */
    public static final String APPSECRET = "appSecret";

    /**
     * ACCOUNTTYPE.
     */
    public static final String ACCOUNTTYPE = "accounttype";

    /**
     * Dev serial.
     */
    public static final String DEVSERIAL = "devSerial";

    /**
     * SubType.
     */
    public static final String SUB_TYPE = "subType";

    /**
     * 服务器代号
     */
    public static final String SERVERCODE = "serverCode";

    /**
     * The type refreshToken.
     */
    public static final String REFRESHTOKEN = "refreshToken";

    /**
     * The type login time.
     */
    public static final String LOGIN_TIME = "loginTime";

    /**
     * Auto register
     */
    public static final String AUTOREGIST = "autoRegist";

    /**
     * reasonIds
     */
    public static final String REASONIDS = "reasonIds";

    /**
     * The User Agreement Protocol Information Field
     */
    public static final String PROTOCOL_INFO = "protocolInfo";

    /**
     * dev
     */
    public static final String DEV = "dev";

    /**
     * qua.
     */
    public static final String QUA = "qua";

    /**
     * Device id.
     */
    public static final String DEVICEID = "deviceId";

    /**
     * The User Avatar ID Field
     */
    public static final String CUSTOMER_PICID = "customerPicId";

    /**
     * The constant SERIAL_NO.
     */
    public static final String SERIAL_NO = "serialNo";

    public static final String VIP_PIC_MAP = "userVipPicMap";

    /**
     * The constant SERIALNO.
     */
    public static final String SERIALNO = "serialno";

    /**
     * EXT DEVICEID
     */
    public static final String EXT_DEVICE_ID = "extDeviceId";

    /**
     * Auth code from old mobile.
     */
    public static final String AUTH_CODE_FROM_OLD_MOBILE = "authCodeFromOldMobile";

    /**
     * The constant REQUEST_TYPE.
     */
    public static final String REQUEST_TYPE = "requestType";

    /**
     * The constant SUBSCRIBERTPYE.
     */
    public static final String SUBSCRIBERTPYE = "subscriberType";

    /**
     * The constant LICENSE.
     */
    public static final String LICENSE = "license";

    /**
     * The constant AUTHCODE.
     */
    public static final String AUTHCODE = "authCode";

    /**
     * The constant SERVICETYPE.
     */
    public static final String SERVICETYPE = "servicetype";

    /**
     * The constant VOD_LICENSEID.
     */
    public static final String VOD_LICENSEID = "vodLicenseId";

    /**
     * The constant SUBSCRIBERID.
     */
    public static final String SUBSCRIBER_ID = "subscriberId";

    /**
     * The constant ISSHOWSHOPORDER.
     */
    public static final String ISSHOWSHOPORDER = "isShowShopOrder";

    /**
     * The constant PRODUCTCODE.
     */
    public static final String KEY_PRODUCTCODE = "productCode";

    /**
     * The constant RESOURCEID.
     */
    public static final String KEY_RESOURCEID = "resourceId";

    /**
     * The constant RESOURCETYPE.
     */
    public static final String KEY_RESOURCETYPE = "resourceType";

    /**
     * The constant VIPCODE.
     */
    public static final String KEY_VIPCODE = "vipCode";

    /**
     * The constant PACKAGEVERSIONTYPE.
     */
    public static final String KEY_PACKAGE_VERSION_TYPE = "packageVersionType";

    /**
     * The constant PARENTTYPE.
     */
    public static final String KEY_PARENT_TYPE = "parentType";
}

/*
 * Gathers request parameter names as string constants in one class that cannot be instantiated.
 * Each value is the literal key text, and several values differ from one another only by letter
 * case.
 */
package com.ju.component.common.vip.constants;

/**
 * With final and a private constructor, the class serves only as a namespace for its constants.
 */
public final class Params
{
    public static final String APPCODE = "appCode";
    public static final String MEASURE = "measure";
    public static final String QR_QUERY_CODE = "qrQueryCode";
    public static final String SIGNATURE = "signature";
    public static final String CHECKCODE = "checkCode";
    public static final String SIGN = "sign";
    public static final String USERTYPE = "userType";
    public static final String TYPE = "type";
    public static final String CALLBACK_PARAMS = "callbackParams";
    /**
     * THIRD_CALLBACK holds the same text as CALLBACK_PARAMS, so both name a single key, and
     * changing one alone would split them.
     */
    public static final String THIRD_CALLBACK = "callbackParams";
    public static final String THIRD_EXPIREIN = "expireIn";
    /**
     * THIRD_UID's value is plain userId, while THIRDUSERID further down carries thirdUserId, so
     * the two are separate keys.
     */
    public static final String THIRD_UID = "userId";
    public static final String THIRD_TOKEN = "thirdToken";
    public static final String THIRD_PLATFORMID = "thirdPlatformId";
    public static final String THIRD_EXINFO = "snsInfoEx";
    public static final String VALIDATE_ISREGISTER = "isRegisterValidate";
    public static final String THIRD_ACCESSTOKEN = "thirdAccessToken";
    /**
     * INVOKESOURCE carries sourceType, while SOURCETYPE below is the all-lower-case sourcetype.
     * The names cross over, so pick by value, not by name.
     */
    public static final String INVOKESOURCE = "sourceType";
    public static final String AREACODE = "areaCode";
    public static final String LOGINNAME = "loginName";
    /**
     * These two values are all lower case, unlike most of their camelCase neighbours, and the
     * value rather than the constant name is the key text.
     */
    public static final String MODELNUMBER = "modelnumber";
    public static final String SERIALNO = "serialno";
    public static final String DOMAINVERSION = "domainVersion";
    public static final String DEVSERIAL = "devSerial";
    public static final String LICENSEID = "licenseId";
    public static final String RANDSTR = "randStr";
    public static final String TIMESTAMPREQ = "timeStampReq";
    public static final String BCODE = "bcode";
    public static final String AUTHCODE = "authCode";
    /**
     * Params.LICENSE and CommonConstants.LICENSE share a name but hold different values, so a
     * static import of both would clash and each should be qualified.
     */
    public static final String LICENSE = "license";
    public static final String SOURCETYPE = "sourcetype";
    public static final String APPKEY = "appKey";
    public static final String APPSECRET = "appSecret";
    public static final String APPVERSION = "appVersion";
    /**
     * C_MOBILEPHONE and S_MOBILEPHONE differ only in the case of one letter. A_MOBILEPHONE,
     * further down, has the same value as C_MOBILEPHONE.
     */
    public static final String C_MOBILEPHONE = "mobilePhone";
    public static final String S_MOBILEPHONE = "mobilephone";
    public static final String PASSWORD = "password";
    public static final String REWARDTASKID = "rewardTaskId";
    public static final String REWARD_SOURCE = "rewardSource";
    public static final String THIRDUSERID = "thirdUserId";
    public static final String ACCESSTOKEN = "accessToken";
    /**
     * APIVERSION's value is the bare word version, not anything built from the constant name.
     */
    public static final String APIVERSION = "version";
    public static final String TIMESTAMP = "timeStamp";
    public static final String GUID = "guid";
    public static final String SESSIONID = "sessionId";
    public static final String REFRESHTOKEN = "refreshToken";
    /**
     * CUSTOMERID is all lower case, while CUSTOMERID_NEW below is camelCase customerId, and the
     * two are distinct keys.
     */
    public static final String ACCOUNTTYPE = "accounttype";
    public static final String CUSTOMERID = "customerid";
    public static final String BUSINESS_ID = "businessId";
    public static final String PLATFORM_ID = "platformId";
    public static final String VIP_LEVEL_CODE = "vipLevelCode";
    public static final String VIP_TASK_ID = "vipTaskId";
    public static final String SCENE_ID = "sceneId";
    public static final String ZONE_ID = "zoneId";
    public static final String TASK_ID = "taskId";
    /**
     * GIFT_PRODUCT_ID has the same value as PRODUCTID. PRODUCT_ID further down differs from both
     * by a capital D, and the sale details pair differs the same way.
     */
    public static final String GIFT_PRODUCT_ID = "productId";
    public static final String GIFT_PRODUCT_SALE_DETAILS_ID = "productSaleDetailsId";
    public static final String GIFT_PRODUCT_TYPE = "productType";
    public static final String ACTIVITY_TYPE = "activityType";
    public static final String ACTIVITY_ID = "activityId";
    public static final String EVENTCODE = "eventCode";
    public static final String PHONE = "phone";

    public static final String FORMAT = "format";
    public static final String LANGUAGEID = "languageId";
    public static final String SYSPARANAME = "sysParaName";
    public static final String UUID = "uuid";
    public static final String CUSTOMERID_NEW = "customerId";

    public static final String TELEPHONE = "telephone";
    public static final String DEVICEMSG = "deviceMsg";

    public static final String TOKEN = "token";
    public static final String REQUESTID = "requestId";

    public static final String BLOGID = "mblogId";
    public static final String IDXLIST = "idxList";
    public static final String FREQUENCY_TYPE = "frequencyType";
    public static final String ACTIVITY_CODE = "activityCode";
    public static final String ACTIVITY_LIST = "activityList";
    public static final String ACTIVITY_INS_CODE = "activityInsCode";

    public static final String PAGENUMBER = "pageNumber";
    public static final String PAGESIZE = "pageSize";

    public static final String VOD_LICENSEID = "vodLicenseId";
    /**
     * NEWPWD and OLDPWD use short values, while NEWPSW and OLDPSW further down use the full word
     * password. These are four different keys.
     */
    public static final String NEWPWD = "newPwd";
    public static final String OLDPWD = "oldPwd";

    public static final String ADDRESSDEFAULT = "addressDefault";
    public static final String ADDRESSID = "addressId";
    public static final String ADDRESSDETAIL = "addressDetail";
    public static final String NAME = "name";
    public static final String CIBTACTNAME = "contactName";
    public static final String TERMTYPE = "termType";

    public static final String AUTOREGIST = "autoRegist";
    public static final String A_MOBILEPHONE = "mobilePhone";
    public static final String REFAPPKEY = "refAppKey";
    public static final String ACTION_TYPE = "actionType";
    public static final String CALLBACKPATH = "callBackPath";

    public static final String COUPONSTATUS = "couponStatus";
    public static final String COUPONPRODUCTCODE = "couponProductCode";

    public static final String CUSTOMER_PICID = "customerPicId";
    public static final String NICKNAME = "nickName";
    public static final String CUSTOMER_CODE = "customerCode";
    /**
     * CUSTOMER_IDTYPE and CUSTOMER_NEEDSUBPIN have values that do not repeat their constant names,
     * so search by value when tracing a key.
     */
    public static final String CUSTOMER_IDTYPE = "idType";
    public static final String IDNUMBER = "idNumber";
    public static final String CUSTOMER_NEEDSUBPIN = "isUseSubPin";
    /**
     * CUSTOMER_ZIPCODE is camelCase zipCode and ZIPCODE is lower-case zipcode, which differ only
     * by case.
     */
    public static final String CUSTOMER_ZIPCODE = "zipCode";
    public static final String SEX = "sex";
    public static final String EMAIL = "email";
    public static final String ALIASNAME = "aliasName";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String SUBDISTRICT = "subDistrict";
    public static final String ADDRESS = "address";
    public static final String ZIPCODE = "zipcode";
    /**
     * PRODUCTCODE has the same text that getAllData puts into its query map. PRODUCT_CODE further
     * down is lower-case productcode, a separate key.
     */
    public static final String PRODUCTCODE = "productCode";
    public static final String BIRTHDAY = "birthday";

    public static final String PSWFLAG = "passwordFlag";
    public static final String NEWPSW = "newPassword";

    public static final String QUA = "qua";
    public static final String SIGNONTYPE = "signonType";

    public static final String QUERYTYPE = "queryType";
    public static final String OLDPSW = "oldPassword";

    public static final String MOBILEPHONECHECKED = "mobilePhoneChecked";

    public static final String ORDERNO = "orderNo";
    public static final String RETURNCHECKINSTATUS = "returnCheckInStatus";
    public static final String ISSHOWSHOPORDER = "isShowShopOrder";
    public static final String PRODUCTID = "productId";
    /**
     * PREPAY_FLAG is the only value here that starts with a capital letter.
     */
    public static final String PREPAY_FLAG = "PrePayDisplayFlag";

    public static final String REGISTER_TYPE = "registType";
    public static final String SUBSCRIBERTPYE = "subscriberType";

    /**
     * CHECKCODE2 differs from CHECKCODE only by the case of the second c.
     */
    public static final String CHECKCODE2 = "checkcode";
    public static final String SRCAPPPACKAGE = "srcAppPackage";

    /**
     * Because the constants declared after the constructor are static like the rest, its position
     * in the class has no effect on them.
     */
    private Params()
    {
    }

    public static final String EXT_DEVICE_ID = "extDeviceId";
    public static final String EXT_DEVID = "extDevId";

    public static final String ITEM_ID = "itemId";
    public static final String ITEM_TYPE = "itemType";
    public static final String PRODUCT_ID = "productID";
    public static final String PRODUCT_SALE_DETAILS_ID = "productSaleDetailsID";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CONTENTTYPE = "contentType";

    /**
     * REDIRECT_URI uses an underscore, while REDIRECT_URL below is camelCase redirectUrl. Besides
     * the last letter, that separator is what tells them apart.
     */
    public static final String REDIRECT_URI = "redirect_uri";

    public static final String PRODUCT_CODE = "productcode";
    public static final String REDIRECT_URL = "redirectUrl";
    public static final String COUPON_ID = "couponID";

    public static final String COUPON_TYPE = "couponType";
    public static final String SUBSCRIBER_ID = "subscriberId";
    public static final String NUMBER = "number";

    public static final String STATUS = "status";
    public static final String REQUEST_UUID = "requestUUID";

    public static final String SCENE_CODE = "sceneCode";
    public static final String DEVICETYPE = "deviceType";
    public static final String DEVICENAME = "deviceName";
    public static final String SERVICETYPE = "servicetype";
    public static final String WASUTVID = "wasuTvId";
    public static final String WASUDEVICEID = "wasuDeviceId";
    public static final String WASUTOKEN = "wasuToken";
    public static final String WASUUSERKEY = "wasuUserKey";

    public static final String MAC = "mac";
    public static final String MACHINE_MODEL_CODE = "machineModelCode";
    public static final String THIRD_LOGINFLAG = "thirdLoginFlag";
    public static final String IS_NEW = "isNew";
    public static final String CHANNEL_LIST = "channelList";

    public static final String SECURITYSTR = "securityStr";

    public static final String DEV = "dev";
    /**
     * DEVICEID is one of several device keys in this class, along with DEVSERIAL, EXT_DEVICE_ID,
     * EXT_DEVID and DEV, and each one has its own distinct text.
     */
    public static final String DEVICEID = "deviceId";
}

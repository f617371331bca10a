/*
 * Holds string key names for request, account and order parameters as shared constants, so each
 * place uses one exact spelling; the class has only static fields and cannot be instantiated.
 * Several values differ from one another only in case or spelling, and some different names hold
 * the same string. The value, not the constant name, decides which key is produced.
 */
package com.ju.vod.common.detail;

public final class Params {
	
	/**
	 * Private so no instance can be created; members are read statically.
	 */
	private Params() {}

	public static final String DEV         				= "dev"; 

	/**
	 * Same value as ParamUtil.DEVICEID, so either constant produces the same key.
	 */
	public static final String DEVICEID					= "deviceId";
	public static final String ACCOUNTTYPE              = "accounttype";
    public static final String ACCESSTOKEN				= "accessToken";
    public static final String REFRESHTOKEN				= "refreshToken";
    
    public static final String RANDSTR               	= "randStr";
    /**
     * CUSTOMERID and CUSTOMERID_NEW differ only in the case of one letter. Java string equality
     * and map lookups are case-sensitive, so they are distinct keys.
     */
    public static final String CUSTOMERID        		= "customerid";
    public static final String CUSTOMERID_NEW        	= "customerId";
	public static final String SESSIONID        		= "sessionId";
	/**
	 * "zipCode" here and "zipcode" in ZIPCODE further down are two distinct keys.
	 */
	public static final String CUSTOMER_ZIPCODE			= "zipCode";
    
    /**
     * SUBSCRIBER_ID matches ParamUtil.SUBSCRIBERID. CUSTOMER_CODE is a separate key from both
     * customer id keys.
     */
    public static final String SUBSCRIBER_ID    = "subscriberId";
    public static final String CUSTOMER_CODE    = "customerCode";
    public static final String LANGUAGEID       = "languageId";
    /**
     * SOURCETYPE is all lower case, while INVOKESOURCE below holds the camel-case "sourceType".
     */
    public static final String SOURCETYPE       = "sourcetype";
    public static final String TERMTYPE         = "termType";
    public static final String SECURITYSTR      = "securityStr";
    public static final String TIMESTAMPREQ     = "timeStampReq";
	public static final String SIGN  			 = "sign";
    
    public static final String PSWFLAG                  = "passwordFlag";
    public static final String ITEM_TYPE				="itemType";
	public static final String ITEM_ID					="itemId";
	public static final String CATEGORY_ID				="categoryId";
	public static final String PAGENUMBER 				= "pageNumber";
	public static final String PAGESIZE		 			= "pageSize";
	/**
	 * LICENSE, VOD_LICENSEID and LICENSEID are three different keys; only LICENSE matches
	 * ParamUtil.LICENSE.
	 */
	public static final String LICENSE         		    = "license";
	public static final String VOD_LICENSEID		 	="vodLicenseId";
	public static final String MOBILEPHONECHECKED	 	="mobilePhoneChecked";
	public static final String LICENSEID 	 			="licenseId";
	/**
	 * Camel-case form of the key that SOURCETYPE spells in lower case; the two are not
	 * interchangeable.
	 */
	public static final String INVOKESOURCE      		= "sourceType";
	public static final String CUSTOMER_PICID      		= "customerPicId";	 //客户头像引用id
	public static final String CUSTOMER_IDTYPE      	= "idType";	 //证件类型 


	public static final String SIGNATURE      			= "signature";
	public static final String IDXLIST 					= "idxList";
	public static final String PASSWORD      	= "password";   //密码
	/**
	 * CHECKCODE and CHECKCODE2 differ only by the case of the c in "code".
	 */
	public static final String CHECKCODE 	 	="checkCode";
	public static final String CHECKCODE2 	 	="checkcode";

	public static final String CUSTOMER_NEEDSUBPIN		= "isUseSubPin";
	
	public static final String THIRD_LOGINFLAG 	 	    ="thirdLoginFlag";
	
	public static final String CALLBACK_PARAMS     = "callbackParams";  
	public static final String RETURNCHECKINSTATUS = "returnCheckInStatus";  
	public static final String ACTION_TYPE         = "actionType";
	public static final String ACTIVITY_CODE       = "activityCode";
	public static final String ZONE_ID             = "zoneId";
	public static final String FREQUENCY_TYPE      = "frequencyType";
	public static final String TASK_ID             = "taskId";
	public static final String SCENE_ID            = "sceneId";
	public static final String SCENE_CODE          = "sceneCode";
	public static final String ACTIVITY_ID         = "activityId";
	public static final String ACTIVITY_INS_CODE   = "activityInsCode";
	public static final String ACTIVITY_TYPE   = "activityType";
	public static final String REQUESTID   = "requestId";
	public static final String VIP_TASK_ID   = "vipTaskId";                    //VIP任务相关
	public static final String EXT_DEVID          = "extDevId";
	/**
	 * REQUEST_UUID and UUID near the end are separate keys, "requestUUID" and "uuid".
	 */
	public static final String REQUEST_UUID        = "requestUUID";
	
	public static final String IS_NEW       	   = "isNew";  
	
    public static final String DEVSERIAL        ="devSerial"; //设备序列号
    public static final String DEVICEMSG        ="deviceMsg";
    public static final String WASUDEVICEID      = "wasuDeviceId";
    public static final String WASUUSERKEY       = "wasuUserKey";
    public static final String WASUTVID          ="wasuTvId";
    /**
     * Unlike the other values, this key starts with an upper-case letter and must be kept exactly
     * as written.
     */
    public static final String PREPAY_FLAG       = "PrePayDisplayFlag";
    public static final String CHANNEL_LIST       = "channelList";
    public static final String WASUTOKEN         ="wasuToken";
	public static final String ORDERNO         = "orderNo";
	public static final String CALLBACKPATH         = "callBackPath";
	/**
	 * GIFT_PRODUCT_ID and PRODUCTID both hold "productId", while PRODUCT_ID holds "productID". The
	 * names give no hint of which spelling each one carries.
	 */
	public static final String GIFT_PRODUCT_ID = "productId";
	public static final String ACTIVITY_LIST = "activityList";
	/**
	 * Ends in "Id". PRODUCT_SALE_DETAILS_ID holds the same words ending in "ID", which is a
	 * different key.
	 */
	public static final String GIFT_PRODUCT_SALE_DETAILS_ID = "productSaleDetailsId";
	public static final String GIFT_PRODUCT_TYPE = "productType";
    public static final String AUTHCODE = "authCode";
    /**
     * OLDPSW and NEWPSW use the full words, while OLDPWD and NEWPWD below hold "oldPwd" and
     * "newPwd"; these are distinct keys.
     */
    public static final String OLDPSW          		    = "oldPassword"; //原密码
    public static final String NEWPSW          		   	= "newPassword"; //新密码
    /**
     * A_MOBILEPHONE and C_MOBILEPHONE hold the same string. S_MOBILEPHONE is all lower case and so
     * is a different key.
     */
    public static final String A_MOBILEPHONE          	= "mobilePhone";
    public static final String S_MOBILEPHONE          	= "mobilephone";
    public static final String C_MOBILEPHONE          	= "mobilePhone";  
    public static final String AUTOREGIST          	= "autoRegist";  
    public static final String NICKNAME          	= "nickName";    //昵称
	public static final String COUPON_TYPE          		    = "couponType"; //券类型
	/**
	 * Value ends in upper-case "ID", unlike the other coupon keys.
	 */
	public static final String COUPON_ID          		    = "couponID";
	public static final String COUPONSTATUS          		    = "couponStatus";
	public static final String GUID          		   	= "guid";
	public static final String QR_QUERY_CODE          		   	= "qrQueryCode"; //二维码查询码
	public static final String MAC          		   	= "mac"; //mac
	public static final String USERTYPE          		   	= "userType"; //用户类型
	public static final String TYPE          		   	= "type";
	public static final String BUSINESS_ID          		   	= "businessId"; //业务id

	public static final String NAME 				= "name";
	public static final String CIBTACTNAME          = "contactName";
	public static final String SEX 					= "sex";
	public static final String BIRTHDAY 			= "birthday";
	public static final String PROVINCE			 	= "province";
	public static final String CITY 				= "city";
	public static final String DISTRICT 			= "district";
	public static final String SUBDISTRICT 			= "subDistrict";
	public static final String ADDRESS 				= "address";
	public static final String TELEPHONE 			= "telephone";
	public static final String ZIPCODE 				= "zipcode";
	public static final String LOGINNAME 			= "loginName";
	
	public static final String ADDRESSID			= "addressId";
	public static final String ADDRESSDEFAULT		= "addressDefault";
	/**
	 * The constant name is SUBSCRIBERTPYE, but the value is spelled "subscriberType"; refer to it
	 * by the name as written.
	 */
	public static final String SUBSCRIBERTPYE		= "subscriberType";
	public static final String NUMBER			 	= "number";
	public static final String ADDRESSDETAIL		 	= "addressDetail";
	public static final String MEASURE		 		= "measure";
	public static final String EMAIL		 		= "email";
	public static final String PHONE		 		= "phone";
	
	
	
	public static final String ALIASNAME = "aliasName";
    
    public static final String DOMAINVERSION		= "domainVersion";//域名版本号

    /**
     * APIVERSION yields the bare key "version". APPVERSION is the separate "appVersion" key, and
     * ParamUtil.APPVERSION holds the same string as APPVERSION.
     */
    public static final String APIVERSION				= "version";
    public static final String APPVERSION 				= "appVersion";
    public static final String TIMESTAMP 				= "timeStamp";
	public static final String FORMAT    				= "format";
	public static final String TOKEN 					= "token";
    /**
     * Lower-case "serialno", unlike the camel-case DEVSERIAL key "devSerial".
     */
    public static final String SERIALNO  				= "serialno";
    
    public static final String NEWPWD     				= "newPwd";
    public static final String OLDPWD     				= "oldPwd";
    
    public static final String EVENTCODE     				= "eventCode";
    public static final String STATUS     				= "status";
    public static final String CONTENTTYPE     				= "contentType";
    
    public static final String COUPONPRODUCTCODE    = "couponProductCode";
    
    public static final String SRCAPPPACKAGE        ="srcAppPackage";
    
    public static final String COUNTRY				= "country";        //地区
    public static final String SERVICETYPE          = "servicetype"; //业务类型
    /**
     * Holds the same camel-case key as ParamUtil.KEY_PARAM_REDIRECTURL. REDIRECT_URI below uses an
     * underscore form and is a distinct key.
     */
    public static final String REDIRECT_URL          		   	= "redirectUrl";
    
    public static final String SIGNONTYPE				= "signonType";
    
    public static final String MACHINE_MODEL_CODE	= "machineModelCode";
    public static final String REWARDTASKID			= "rewardTaskId";
    
    public static final String PRODUCT_SALE_DETAILS_ID             = "productSaleDetailsID";
    
    /**
     * In this group the values do not carry the constant's prefix: THIRD_UID yields "userId" and
     * THIRD_EXPIREIN yields "expireIn".
     */
    public static final String BCODE                   ="bcode";  
    public static final String THIRD_ACCESSTOKEN       ="thirdAccessToken";  
    public static final String THIRD_EXPIREIN          ="expireIn";  
    public static final String THIRD_UID              ="userId";  
    public static final String THIRD_TOKEN             ="thirdToken";  
    public static final String THIRD_PLATFORMID        ="thirdPlatformId"; 
    /**
     * Same string as CALLBACK_PARAMS. If both are put into one map, the later put replaces the
     * earlier value.
     */
    public static final String THIRD_CALLBACK          ="callbackParams";  
    public static final String THIRD_EXINFO            ="snsInfoEx";
    public static final String THIRDUSERID = "thirdUserId";
    public static final String VALIDATE_ISREGISTER = "isRegisterValidate";
    public static final String ISSHOWSHOPORDER = "isShowShopOrder";
	public static final String APPCODE 					= "appCode"; // App code
	public static final String QUA = "qua";
	public static final String DEVICETYPE = "deviceType"; //设备类型
	public static final String APPKEY = "appKey";
	public static final String APPSECRET = "appSecret";
	public static final String REFAPPKEY = "refAppKey";
	public static final String EXT_DEVICE_ID = "extDeviceId";//第三方设备id
	public static final String AREACODE = "areaCode"; //地区代码
	/**
	 * Lower-case "productcode"; PRODUCTCODE holds the camel-case "productCode", which is a
	 * separate key.
	 */
	public static final String PRODUCT_CODE = "productcode";
	public static final String BLOGID = "mblogId";
	public static final String PLATFORM_ID = "platformId";
	public static final String MODELNUMBER = "modelnumber";
	public static final String REWARD_SOURCE = "rewardSource";
	public static final String VIP_LEVEL_CODE = "vipLevelCode";
	/**
	 * The key is spelled "registType", without the "er" found in the constant name.
	 */
	public static final String REGISTER_TYPE = "registType";
	public static final String REDIRECT_URI = "redirect_uri";
	public static final String PRODUCTCODE = "productCode";
	public static final String PRODUCTID = "productId";
	public static final String PRODUCT_ID = "productID";
	public static final String SYSPARANAME 					= "sysParaName"; 	// 参数key

	public static final String QUERYTYPE       	= "queryType";
	public static final String IDNUMBER       	= "idNumber";


	public static final String DEVICENAME = "deviceName";

	/**
	 * A bare "uuid" key string, unrelated to java.util.UUID despite the name.
	 */
	public static final String UUID = "uuid";
}

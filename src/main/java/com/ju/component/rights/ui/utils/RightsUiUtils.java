/*
 * Holds the shared constants of the rights UI: request codes, license and vendor identifiers,
 * button and gift type numbers, timing values in milliseconds, payment status strings, and the
 * string keys grouped under headings such as h5, DB, PUSH and HTTP. Nothing here runs logic, and
 * REGION_CODE is the only piece of state. A number only has meaning inside its own nested class,
 * because values recur across classes; 1007, for example, is both a ResultCode and a LicenseCode.
 * Every static final primitive or String here is a compile-time constant, so callers inline the
 * value and keep the old one until they are recompiled.
 */
package com.ju.component.rights.ui.utils;

public class RightsUiUtils {
	
	/**
	 * The only non-final field. It is null until some class assigns it, and any class can reassign
	 * it, so readers must cope with null. Inside Params the simple name REGION_CODE means the key
	 * string regionCode instead, because the nested field hides this one there.
	 */
	public  static String REGION_CODE;

	//点击事件
	public static final String BTN_CLICK = "9900";
	//金牌用户标识
	public static final int GOLD_VIP_STATUS = 1;
	
	/**
	 * 资源包类型
	 */
	public static final int RESOURCE_TYPE_VIP = 1;
	public static final int RESOURCE_TYPE_EDU_VIP= 3 ;

	public static final String SINGLE_MOVIE_BUYED = "com.ju.rights.single.buyed";

	//interval=3，maxTimes=50，delay=5，maxQueryMinutes=60
	public static final int interval = 3;
	public static final int maxTimes = 50;
	public static final int delay = 5;
	public static final int maxQueryMinutes = 60;
	/**
	 * App key for the cloud VOD service; the secret on the next line goes with it.
	 */
	public static final String CLOUD_APP_KEY_FOR_VOD = "YOUR_CLOUD_APP_KEY";
	public static final String CLOUD_APP_SECRET_FOR_VOD = "YOUR_CLOUD_APP_SECRET";

	/**
	 * Every value in this class is distinct, so each code names one flow. The first block is
	 * written in hex: 0x001 to 0x008 are 1 to 8, but 0x0011 is 17 and 0x012 is 18, not 11 and 12.
	 * Keep that in mind when adding a code, so the new one does not collide with these.
	 */
	public static class ResultCode {
		public static final int REQUESTCODE_PAY=0x001;
		public static final int REQUESTCODE_ACCOUNT_RECORDS=0x002;
		public static final int REQUESTCODE_SINGLE_PAY=0x003;
		public static final int REQUESTCODE_ACCOUNT_BIND=0x004;
		public static final int REQUESTCODE_ACCOUNTMANAGER_RECORDS=0x005;
		public static final int REQUESTCODE_KUGOU_BIND_RECORDS=0x006;
		public static final int REQUESTCODE_MUSIC_VIP_REC=0x007;
		public static final int REQUESTCODE_MARKET_COUPON=0x008;
		public static final int LUCKDRWA_CARD_CLICK=0x0011;
		public static final int REQUESTCODE_AUTO_PAY = 0x012;

		//购买结束之后领取权益后返回
		public static final int GIFT_GOLDEDN_VIP = 2001;
		public static final int GIFT_TICKET_VIP = 2002;
		public static final int GIFT_MEMBER_CARD = 2003;
		public static final int GIFT_ENTITY = 2004;
		public static final int GIFT_MUSIC_VIP = 2005;

		public static final int REQUESTCODE_IQYI_GLOD_VIP=1004;

		public static final int REQUESTCODE_JUMP_TO_OTHER_PAGE = 1006;

		public static final int REQUESTCODE_PAY_GIFT_BACK = 1007;

		public static final int REQUESTCODE_EDU_UPGRADE = 1008;
	}

	/**
	 * ,腾讯，优酷额外的授权码
	 */
	public static class LicenseCode {
		/**
		 * Tencent, Youku and Wasu carry the same digits as the vendor ids in VenderId (1011, 1007,
		 * 1015). Here they are ints and there they are Strings, so one must be converted before
		 * the two can be compared.
		 */
		public static final int LICENSE_REGION = 10000;
		public static final int LICENSE_TENCENT = 1011;
		public static final int LICENSE_YOUKU = 1007;
		public static final int LICENSE_WASU = 1015;
	}
	/**
	 * Button types run from 1 to 5, plus two values, 1001 and 1002, that sit apart from that
	 * range.
	 */
	public static class BtnType{
		public static final int BTN_PACKAGE = 1;
		public static final int BTN_AUTO_PAY = 2;
		public static final int BTN_GOLDEN = 3;
		public static final int BTN_CARD = 4;
		public static final int BTN_AGREE = 5;
		public static final int BTN_WASU_SHOP = 1001;
		public static final int BTN_EDU_UPGRADE = 1002;
	}
	/**
	 * Positive values (6 to 9, 9998, 9999, 10001, 10003) are mixed with negative ones (-101 to
	 * -103). All eleven are distinct, so a switch over them cannot have two cases with the same
	 * label.
	 */
	public static class Gift{
		public static final int VIP_CARD_GIFT = 8;
		public static final int VIP_BODY_GIFT = 6;
		public static final int VIP_TIME_GIFT_NEXT = 9999;
		public static final int VIP_TIME_GIFT_NOW = 10003;
		public static final int VIP_TICKET_GIFT = 7;
		public static final int VIP_GOLDEN_VIP = -101;
		public static final int VIP_PRIZE_GIFT = 9;
		public static final int VIP_ZONE_ENTRANCE = -102;
		public static final int VIP_PACKAGE_NO_REC = 9998;
		public static final int VIP_SINGLE_VIDEO = 10001;
		public static final int VIP_TAB_ADD = -103;
	}

	/**
	 * The values 1 to 6 each appear once, but they are declared out of numeric order. Go by the
	 * number, not by the position in the list.
	 */
	public static class TXGolden {
		public final static int NO_REC = 1;//未推荐
		public final static int NO_AUTO_SUCCESS = 6;//已购，未自动续费
		public final static int NO_AUTO_RECING = 2;
		public static final int AUTO_SUCCESS = 5;//已购，已经自动续费
		public final static int AUTO_RECING = 3;//正在推荐
		public final static int REC_FAILED = 4;//推荐失败
	}

	/**
	 * Vendor ids are Strings, so compare them with equals rather than ==. VENDOR_ID_WASU_LIVE
	 * (1040) has no counterpart in LicenseCode.
	 */
	public static final class VenderId{
		public final static String VENDOR_ID_YOUKU = "1007";
		public final static String VENDOR_ID_TENCENT = "1011";
		public final static String VENDOR_ID_QIYI = "1002";
		public final static String VENDOR_ID_WASU = "1015";
		public final static String VENDOR_ID_WASU_LIVE = "1040";
	}

	/**
	 * h5类型跳转
	 */
	public static final String H5_TYPE_GIFT_GET = "7";
	/**
	 * These type values are the strings "7", "20" and "13". They match other strings through
	 * equals, never an int of the same digits.
	 */
	public static final String H5_TYPE_AUTO_PAY_CANCEL= "20";
	public static final String H5_TYPE_V2_PACKAGE = "13";

	/**
	 * Key names only. Several names share one string: H5_BOS_PLAN_ID and H5_PLANID are both
	 * planId, and VIP_ID, BUNDLE_KEY_VIPID and KEY_VIP_ID are all vipId, so writing under any of
	 * them in one map fills a single entry. Near-identical strings are separate keys, because key
	 * comparison is case-sensitive: isAutopay versus isAutoPay, thirdAppName versus thirdappName.
	 */
	public static class Params {
		public static final String KEY_EDU_CHANNEL = "oriChannelId";
		public static final String KEY_ORDER_PARAMS = "orderExtendParams";

		public static final String PIC_URLS = "pic_urls";
		
		
		/**
		 * 钱袋子
		 */
		
		public static final String MARKET_COUPON_TIME_LAST = "marketCouponTimeLast";
		public static final String MARKET_COUPON_DAILY_COUNT = "marketCouponDailyCount";
		public static final String MARKET_COUPON_INTERVAL = "marketCouponInterval";
		public static final String MARKET_COUPON_STRATEGY = "marketCouponStrategy";
		public static final String MARKET_COUPON_DISPLAY_TIME = "marketCouponDisplayTime";
		public static final String MARKET_COUPON_DISPLAY_COUNT = "marketCouponDisplayCount";
		public static final String MARKET_COUPON_FREQUENCY_USED = "marketCouponFrequencyUsed";
		/**
		 * h5
		 */
		public static final String H5_BOS_PAY_PLATFORM = "platform";
		public static final String H5_BOS_FEE = "fee";
		/**
		 * The string sent is bccode, which does not match the field name; search for the string
		 * when matching the other side.
		 */
		public static final String H5_BOS_BECODE = "bccode";
		public static final String H5_BOS_SID = "sid";
		public static final String H5_BOS_SERIANO = "serialNo";
		public static final String H5_BOS_QUA = "qua";
		public static final String H5_BOS_TVID = "tvid";
		public static final String H5_BOS_USER_PKG = "userpkg";
		public static final String H5_BOS_GOODS_NAME = "goodsName";
		public static final String H5_BOS_MODELID = "modelId";
		public static final String H5_BOS_PLAN_ID = "planId";
		public static final String H5_BOS_KUGOU = "kugoucheck";
		/**
		 * Same string as AUTO_PAY_PRODUCT below, so both address one entry.
		 */
		public static final String H5_BOS_AUTOPAY_PRODUCT = "autoPayProduct";
		public static final String H5_BOS_PRICEID = "priceId";
		public static final String H5_BOS_VIP_CODE = "vipCode";
		public static final String H5_BOS_IS_AUTOPAY = "isAutopay";
		public static final String H5_BOS_PRODUCT_CODE = "productCode";
		public static final String H5_BOS_DISCOUNT_ID = "discountId";
		public static final String H5_BOS_MODE = "mode";
		public static final String H5_BOS_GOODSSOURCE_ID = "goodsSourceId";
		public static final String H5_BOS_GOODSSOURCE_TYPE = "goodsSourceType";
		public static final String H5_BOS_RESOURCE_TYPE = "resourceType";
		public static final String H5_BOS_RESOURCE_ID = "resourceId";
		public static final String H5_BOS_SOURPACKAGE_NAME = "srcPackageName";
		public static final String H5_BOS_SOURCETYPE = "sourceType";
		public static final String H5_BOS_VENDER_ID = "venderId";
		public static final String H5_APIVERSION = "apiVersion";
		public static final String H5_BUYCONTENT = "buyContent";
		public static final String H5_CARDNUMBER = "cardNumber";
		public static final String H5_CARDTYPE = "cardType";
		public static final String H5_DEVICEMSG = "deviceMsg";
		public static final String H5_ISAUTOPAY = "isAutoPay";
		public static final String H5_LICENCE = "license";
		public static final String H5_ORDERID = "orderId";
		public static final String H5_PACKAGENAME = "packageName";
		public static final String H5_PLANID = "planId";
		public static final String H5_PRODUCTAVAILDAYS = "productAvailDays";
		public static final String H5_PRODUCTCODE = "productCode";
		public static final String H5_PRODUCTID = "productId";
		public static final String H5_PRODUCTNAME = "productName";
		public static final String H5_PRODUCTNO = "productNo";
		public static final String H5_PRODUCTTYPE = "productType";
		public static final String H5_RELATIONFLAG = "relationFlag";
		public static final String H5_RETURNURL = "returnUrl";
		public static final String H5_SID = "sid";
		public static final String H5_SIGN = "sign";
		public static final String H5_SOURCEID = "sourceId";
		public static final String H5_SOURCETYPE = "sourceType";
		public static final String H5_SRCPACKAGENAME = "srcPackageName";
		public static final String H5_STATUS = "status";
		public static final String H5_SUBTRADENO = "subTradeNo";
		public static final String H5_THIRDAPPCALLBACK = "thirdAppCallBack";
		public static final String H5_THIRDAPPNAME = "thirdAppName";
		public static final String H5_TOTALFEE = "totalFee";
		public static final String H5_TYPE = "type";
		public static final String H5_BOS_PLAN_ID_LIST = "planIdList";
		public static final String H5_BOS_UUID = "uuid";
		public static final String H5_BOS_YOUKUUUID = "youkuUUID";
		
		public static final String TYPE_AGREE_TYPE = "agreeType";
		public static final String PARAM_PAY_TYPE = "payType";//支付方式

		public static final String SPR_HOST = "HitvPay";

		public static final String KEY_FREE_RECEIVE_INFO = "freeReceiveInfo";
		/**
		 * Stored as payGiftInfo, which is a different key from the giftInfo used by
		 * PAY_SUCCESS_GIFT_INFO_KEY and PARAM_GIFT_INFO.
		 */
		public static final String KEY_GIFT_INFO = "payGiftInfo";
		public static final String KEY_GOLD_VIP_INFO = "GoldVipInfo";
		public static final String KEY_PAY_RESULT = "payResult";
		/**
		 * 详情页太乡资源Id
		 */
		public static final String PAY_LOG_SOURCE_ID = "logSourceId";
		/**
		 * PAY_LOG_SOURCE_TYPE and KEY_LOG_SOURCE_TYPE both resolve to logSourceType.
		 */
		public static final String PAY_LOG_SOURCE_TYPE = "logSourceType";
		public static final String PAY_LOG_BUY_CONTENT = "logBuyContent";
		
		public static final String PAY_VIP_CODE = "vipCode";
		public static final String PAY_SUCCESS_BACK_IMAGE_URL = "backImageUrl";
		public static final String PAY_VIP_END_TIME = "vipEndTime";
		public static final String PAY_VIP_PRY_TIME = "preVipEndTime";
		public static final String PAY_COUPONFLAG = "couponFlag";
		public static final String PAY_IS_VERTICAL = "isVertical";
		public static final String PAY_VENDER_ID = "venderId";
		
		public static final String PAY_SUCCESS_ORDERTYPE = "orderType";
		public static final String PAY_SUCCESS_GIFT_INFO_KEY = "giftInfo";
		public static final String PAY_SUCCESS_BUNDLE = "paySuccess";
		public static final String PAY_SUCCESS_NO_GIFT = "noGift";
		/**
		 * Same orderId string as H5_ORDERID.
		 */
		public static final String PAY_SUCCESS_ORDERID = "orderId";
		public static final String PAY_SUCCESS_RESOURCETYPE = "resourceType";
		public static final String PAY_SUCCESS_RESOURCEID = "resourceId";
		public static final String PAY_SUCCESS_RESOURCENAME = "resourceName";
		public static final String PAY_SUCCESS_PRODUCTCODE = "productCode";
		public static final String PAY_SUCCESS_IS_WASHU = "isWaShu";
		public static final String PAY_POLL_GIFT_STATUS_FLAG = "giftStatusFlag";
		
		public static final String SPR_HOST_DELAY = "delay";
		public static final String SPR_HOST_MAXTIMES = "maxTimes";
		public static final String SPR_HOST_INTERVAL = "interval";
		public static final String SPR_HOST_MAXQUERY_MINU = "maxQueryMinutes";
		public static final String SPR_HOST_ORDER_INTERVAL = "orderInterval";
		public static final String SPR_HOST_ORDER_STATUS_INTERVAL = "orderStatusInterval";

		public static final String AUTO_PAY_USERIMAGE = "userImg";
		public static final String AUTO_PAY_USERNAME = "userName";
		public static final String AUTO_PAY_PRODUCT = "autoPayProduct";
		public static final String AUTO_PAY_OPEN_ICON = "autoPayOpenIcon";
		public static final String AUTO_PAY_NO_OPEN_ICON = "autoPayNoOpenIcon";

		/**
		 * Keys
		 */
		public final static String KEY_LB_RESOURCE_TYPE = "resource";
		public final static String KEY_HALL_KEY = "hallKey";
		public final static String KEY_CONTENT_ID = "contentId";
		public final static String KEY_MEDIA_ID = "mediaId";
		public final static String KEY_MUSIC_VERSION_TYPE = "musicVersionType";

		public final static String KEY_LOG_MEDIA_TYPE = "logMediaType";
		public final static String KEY_LOG_MEDIA_ID = "logMediaId";
		public final static String KEY_LOG_CURPAGE_TYPE = "curpagetype";
		public final static String KEY_LOG_CURPAGE_ID = "curpageid";
		public final static String KEY_LOG_PARAMS = "logExtendParams";

		public final static String KEY_LOG_SOURCE_TYPE = "logSourceType";
		public final static String KEY_LOG_INFO = "logInfo";
		public final static String KEY_LOG_ORIGINAL = "logOriginal";
		
	
		/**
		 * DB
		 */
		public static final String GET_AFTER_BUY ="isGetAfterBuy";
		/**
		 * CARDTYPE and CARDNUMBER repeat the strings of H5_CARDTYPE and H5_CARDNUMBER.
		 */
		public static final String CARDTYPE ="cardType";
		public static final String CARDNUMBER ="cardNumber";
		public static final String BUNDLE_BG_PIC ="bgPic";
		public static final String BUNDLE_PACKAGE_FROM_INFO ="PackageFromInfo";
		
		public static final String THIRDAPPCALLBACK ="thirdAppCallBack";
		public static final String FINISH_AFTER_GOTO_VIP_LIST ="finishUi";
		/**
		 * DB
		 */
		public static final String VIP_ID ="vipId";
		/**
		 * These DB keys use their own upper-case names as strings. COUPON_Entry_PARAMETER is the
		 * one exception, since its string drops the COUPON_ prefix.
		 */
		public static final String COUPON_PRICE ="COUPON_PRICE";
		public static final String COUPON_TIME ="COUPON_TIME";
		public static final String COUPON_STRATEGY_ID ="COUPON_STRATEGY_ID";
		public static final String COUPON_QRCODE_ID ="COUPON_QRCODE_ID";
		public static final String COUPON_TITLE ="COUPON_TITLE";
		public static final String COUPON_DESC ="COUPON_DESC";
		public static final String COUPON_Entry_PARAMETER ="Entry_PARAMETER";
		
		/**
		 * PUSH
		 */
		public static final String GOTO_VIP_LIST ="isGotoVipList";
		public static final String TO_VIP_RENEWALS ="To_Vip_Renewals";
 
		/**
		 * HTTP
		 */
		public static final String REGION_CODE = "regionCode";
		public static final String SERVER_CODE = "serverCode";
		public static final String MD5KEY = "md5key";
		public static final String LICENSECODE = "licenseCode";
		public static final String CITY_CODE = "cityCode";
		public static final String VENDER_ID = "venderId";
		public static final String PACKAGENAME = "packageName";
		public static final String OUTTRADENO = "outTradeNo";
		public static final String SUBTRADENO = "subTradeNo";
		public static final String THIRDAPPNAME = "thirdappName";
		/**
		 * THIRDAPPOUTTRADENO holds the same outTradeNo string as OUTTRADENO.
		 */
		public static final String THIRDAPPOUTTRADENO = "outTradeNo";
		public static final String TOTALFEE = "totalFee";
		public static final String PRICE = "price";
		/**
		 * The string productname is all lower case, unlike productName in H5_PRODUCTNAME, so the
		 * two are different keys.
		 */
		public static final String PRODUCTNAME = "productname";
		public static final String PAYMODE = "payMode";
		public static final String PAYPLATFORM = "payPlatform";
		public static final String PAYINFOID = "payInfoId";
		public static final String DEVICEID = "deviceId";
		public static final String EXT_DEVID = "extDevId";
		public static final String DEVICEEXT = "deviceExt";
		/**
		 * The apiversion_code string uses an underscore, while APIVERSION_SHARED uses a hyphen.
		 */
		public static final String APIVERSION_PAY = "apiversion_code";
		public static final String APIVERSION_SHARED = "apiversion-shared";
		public static final String ORDERSTATUSCHANGE = "orderStatusNeed2Change";
		
		public static final String PACKAGE_VIP_ID = "packageVipId";
		public static final String MUSIC_VIP_TITLE = "musicVipTitle";
		public static final String MUSIC_VIP_DAYS = "musicVipDays";
		public static final String MUSIC_VIP_SUB_TITLE = "musicVipSubTitle";
		public static final String GIFT_UNIQUE_ID = "giftUniqueId";
		public static final String KEY_PACKAGE_VIP_ID = "packageVipId";
		
		public static final String BUNDLE_KEY_VIPID = "vipId";
		public static final String BUNDLE_KEY_RESOURCETYPE = "resourceType";
		/**
		 * The string package_vip_id, with underscores, is a different key from the packageVipId
		 * held by PACKAGE_VIP_ID and KEY_PACKAGE_VIP_ID. A value written under one is not found
		 * under the other.
		 */
		public static final String BUNDLE_PACKAGE_VIP_ID = "package_vip_id";

		public static final String KEY_CHANNELID = "channelId";
		public static final String KEY_CATEGORY_ID = "categoryId";
		
		//通知栏打开方式
		public static final String KEY_INDEX = "index";
		public static final String KEY_FRAGMENT_INDEX = "fragmentIndex";
		public static final String KEY_VIP_ID = "vipId";
		
		public static final String KEY_ENTER_TIME = "enterTime";
		public static final String KEY_GOODS_COUNT = "goodsCount";

		public static final String ACCOUNT_HISTORY_DIALOG_NUM = "accountDialogNum";
		public static final String ACCOUNT_HISTORY_TIME = "accountDialogTime";
		
		public static final String COUPON_BACK_TIME = "couponBackTime";
		public static final String COUPON_BACK_DIALOG_NUM = "couponBackNum";
		public static final String ACCOUNT_HISTORY_LIST = "vip_history_response";
		/**
		 * 投影
		 */
		public static final String KEY_VIDEO_ID = "videoId";
		
		public static final String GIFT_TYPE = "giftType";
		public static final String GIFT_ID = "giftId";
		
		//优惠券
		public static final String PACKAGE_COUPON_ID = "batchId";//批次ID
		public static final String PACKAGE_COUPON_ACTIVITYID = "activityId";//活动ID
		public static final String PACKAGE_COUPON_LIMIT_TIME = "limitTime";//有效期

		/**
		 * 赠券二期信息
		 */
		public static final String PARAM_GIFT_INFO = "giftInfo";
		public static final String PARAM_GIFT_TICKET_INFO = "exchangeInfo";
		public static final String PARAM_GIFT_CARD_RESOURCEID = "giftCardResourceId";
		public static final String PARAM_GIFT_CARD_BTNTITLE = "giftCardBtnTitle";
		public static final String PARAM_GIFT_CARD_SUBTITLE = "giftCardSubTitle";
		public static final String PARAM_ERROR_MSG = "errorMsg";
		public final static String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";
		
		public static final String KEY_PRODUCTCODE = "productCode";

		public static final String KEY_DATA_TILE_BG_PIC = "dataTileBgPic";

		public static final String KEY_RESOURCE_PACKAGE_NAME= "resourcePackageName";

		/**
		 * KEY
		 */
		public final static String MD5_KEY_VOD = "YOUR_MD5_KEY_VOD";
		/**
		 * MD5KEY in the HTTP block holds only the string md5key, which is separate from these two
		 * values.
		 */
		public final static String MD5_KEY_VOD_VISION = "YOUR_MD5_KEY_VOD_VISION";
	}

	public static class CouponType{
		//详情优惠券
		public final static int COUPON_ACTIVITY = 1;
		//留存优惠券
		public final static int COUPON_STAYINFO = 2;
	}

	/**
	 * All values are milliseconds, as TIME_ONE_SECOND = 1000 shows. The minute values multiply
	 * 60000 by a count, so 60000 * 4 = 240000. The product is computed in int and then widened to
	 * long, which is exact at these sizes.
	 */
	public static class Time{
		public static final long TIME_HALF_SECOND = 500;
		/**
		 * 百毫秒
		 */
		public static final long TIME_ONE_HANDROID_MILLI_SECONDS = 100;

		/**
		 * 二百毫秒
		 */
		public static final long TIME_TWO_HANDROID_MILLI_SECONDS = 200;

		/**
		 * 1秒
		 */
		public static final long TIME_ONE_SECOND = 1000;

		/**
		 * 2秒
		 */
		public static final long TIME_TWO_SECONDS = 2000;

		/**
		 * 3秒
		 */
		public static final long TIME_THREE_SECONDS=3000;

		/**
		 * 5秒
		 */
		public static final long TIME_FIVE_SECONDS = 5000;

		/**
		 * 6秒
		 */
		public static final long TIME_SIX_SECONDS = 6000;


		/**
		 * 10秒
		 */
		public static final long TIME_TEN_SECONDS = 10000;

		public static final long TIME_FIFTEEN_SECONDS = 15000;

		/**
		 * 一分钟
		 */
		public static final long TIME_ONE_MIN = 60000;

		/**
		 * 两分钟
		 */
		public static final long TIME_TWO_MIN = 60000 * 2;

		/**
		 * 四分钟
		 */
		public static final long TIME_FOUR_MIN = 60000 * 4;
	}

	/**
	 * The two success strings differ (TRADE_SUCCESS and SUCCESS), so a check that should accept
	 * either must test both with equals.
	 */
	public static final class PaymentStatus {
		public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
		public static final String WX_SUCCESS = "SUCCESS";
	}

}

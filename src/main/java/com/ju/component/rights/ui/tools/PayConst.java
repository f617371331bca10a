/*
 * Collects parameter key names, user-facing error texts and mode codes for the payment plugin,
 * plus the app key and secret and the post-pay platform and entrust lists. Nothing here holds
 * changing state; the only work done at class load is reading AppSecret from EncryptionManager.
 */
package com.ju.component.rights.ui.tools;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

/**
 * 支付插件支付需要的字段
 *
 */
public class PayConst {

    public final static String PAY_PARAM_JSON = "Json";//原json串
    public final static String PAY_MD5_KEY = "paymentMD5Key";//加密key

    public final static String PAY_ITEM_TYPE = "payItemType";//收银台类型


    public final static String PAY_FEE = "fee";				//支付金额


    /**
     * Carries the same comment as PAY_VIP_ID but maps to a different key, priceId rather than
     * vipId.
     */
    public final static String PAY_PRICE_ID = "priceId";	//收银台id（单点id，会员id）
    public final static String PAY_GOODS_NAME = "goodsName";//商品名称
    public final static String PAY_HALL_ID = "hallId";		//产品id
    public final static String PAY_PRODUCT_CODE = "productCode";		//产品code
    public final static String PAY_SOURCE_TYPE = "sourceType";//视频类型


    /** 终端id*/
    public final static String VENDER_ID = "venderId";
    public final static String PAY_TYPECODE = "typeCode";
    public final static String PAY_RESULT = "payResult";
    public final static String PAY_NUMS = "nums";//支付数量

    public final static String PAY_INTER_NAME = "interName";

    public final static String PAY_COUPON_NAME = "couponName";

    public final static String PAY_PRE_HALL_ID = "preHallId";

    public final static String PAY_DISCOUNT_ID = "discountId";	//优惠id

    public final static String PAY_ORDER_TIMEOUT = "orderTimeOut";

    public final static String PAY_PRE_PAY = "prePay";
    public final static String PAY_IS_VIP = "isVip";
    public final static String PAY_IS_UNION = "isUnion";

    public final static String PAY_PACKAGE_NAME = "packageName";

    /**
     * Distinct from PAY_MD5_KEY: the two constants name different keys, md5key and paymentMD5Key.
     */
    public final static String PAY_MD5KEY = "md5key";     //加密md5

    public final static String PAY_CROSS = "cross";

    public final static String PAY_PRODUCTAVAILDAYS = "productAvailDays";//会员套餐购买天数
    public final static String PAY_VIP_ID = "vipId";//收银台id（单点id，会员id）
    public final static String PAY_VIP_NAME = "vipName";

    public final static String PAY_PAGE_TYPE = "pageType";

    /**
     * VIP_ID and VIP_NAME hold the same values as PAY_VIP_ID and PAY_VIP_NAME, so either name
     * addresses the same entry.
     */
    public final static String VIP_ID = "vipId";
    public final static String VIP_NAME = "vipName";

    public final static String PAY_SERVICE_TITLE = "goodsServiceTitle"; //商品大类型标题 如会员VIP

    public final static String PAY_SINGLE_TXT = "singleTitle";    // 单点标题
    public final static String PAY_SINGLE_SUB_TXT = "singleSubTitle";  //单点副标题
    public final static String PAY_AVAILDAYS_TXT = "availDaysTxt";   //商品类型/时长 如按次收费，在线1个月

    public final static String PAY_PERMISSION_CHECK="checkPermission";

    public final static String PAY_RESOURCE_ID = "resourceId";//内容ID（专辑，视听值）
    public final static String PAY_VIDEO_ID = "videoId";
    public final static String PAY_VIDEO_SERIES = "series";

    public final static String PAY_HISING_ANCHOR = "anchor";

    public final static String PAY_HISING_ALBUM = "album";

    public final static String PAY_GOOD_PREPRICE = "goodPrePrice"; //卡券本身金额

    public final static String PAY_ONLINE_TIME = "onLineTime"; //直播节目开始时间

    public final static String PAY_PLATFORM_ID = "platformId"; //平台id

    public final static String PAY_VIDEOPICURL = "videoPicUrl";//单点大海报图
    public final static String PAY_VVIDEOPICURL = "vVideoPicUrl";//单点小海报图

    public final static String PAY_JUMP_DETAIL = "jumpDetail";
    public final static String PAY_SINGLE_LEFT_TOP_CORNER_PIC = "leftTopCornerPic";
    public final static String PAY_RESOURCE_TYPE = "resourceType";

    public final static int HANDLER_ERROR = 3;

    /**
     * Chinese messages shown to the user for a server error, for missing data and for having no
     * network connection.
     */
    public static final String UNITE_ERROE_INSTANCEOF = "服务器出错了，请稍后重试！";

    public static final String UNITE_ERROR_NODATA = "服务器开小差了，请稍后重试！";

    public static final String UNITE_ERROR_NONET = "您的网络未连接，请连接网络后重试！";

    public static final int CHOOSE = 0;            //选择支付

    /**
     * Card input, card redemption and post-pay modes are numbered 0 to 2.
     */
    public static final int CARDINPUT = 0;            //卡密充值

    public static final int CARDVERTIFY = 1;          //卡券兑换

    public static final int AFTERPAY = 2;             //后付费

    public static final String AppKey = "YOUR_APP_KEY";
    /**
     * Fetched from EncryptionManager with KeyId.JUUI_RIGHT_APP_SECRET when the class is first
     * loaded; an exception thrown there surfaces as a class initialization error.
     */
    public static final String AppSecret = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHT_APP_SECRET);

    public static final String COUPON_USE = "coupon_use";    //优惠券使用

    public static final String COUPON_WATCH_TIME = "watchTime"; //优惠券生效时长

    /**
     * Post-pay platform ids as strings, in this order; getPlatformList hands out this array
     * itself.
     */
    private static final String[] platformList = new String[]{"3", "2", "1", "99"};       //后付费 支付平台列表

    /**
     * Post-pay entrust method ids; both also appear in the platform list above.
     */
    private static final String[] entrustList = new String[]{"3", "2"};                //后付费 托收方式列表


    /**
     * Pay type used for single purchases paid through an H5 page.
     */
    public final static String TV_SINGLE_PAY_H5_TYPE = "12";    //单点支付（H5支付）的支付类型

    /**
     * Ordinals run 0 to 2 in declaration order.
     */
    public enum CardType {
        ali,
        wexin,
        point,
    }

    /**
     * Returns the array field itself rather than a copy.
     */
    public static String[] getPlatformList() {
        return platformList;
    }

    public static String[] getEntrustList() {
        return entrustList;
    }

}

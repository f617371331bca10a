/*
 * Shared constants for building order, gift and H5 payment requests: numeric payment platform ids,
 * and the parameter names and fixed values placed into request maps.
 */
package com.ju.component.rights.ui.tools;

/**
 * 常量
 */
public class UnifiedPackageConstant {

    //------------------------------------------------------------------makeOrder--------------------------------------------------------------------
    //支付平台id
    public static final int PAY_PLATFORM_ID_ALI = 2;//支付宝
    /**
     * 2 and 3 are the only payment platform ids defined here.
     */
    public static final int PAY_PLATFORM_ID_WECHAT = 3;//微信

    public static final String MAKE_ORDER_KEY_PAY_PLATFORM = "payPlatform";
    public static final String MAKE_ORDER_KEY_GOODSID = "goodsId";
    public static final String MAKE_ORDER_KEY_DISCOUNTID = "discountId";
    public static final String MAKE_ORDER_KEY_PRICEID = "priceId";
    public static final String MAKE_ORDER_KEY_FEE = "fee";
    public static final String MAKE_ORDER_KEY_GOODS_SOURCEID = "goodsSourceId";
    public static final String MAKE_ORDER_KEY_GOODSTYPE = "goodsType";


    ///---------------------礼包-----------------------
    public static final String GIFT_VERSION = "version";
    /**
     * GIFT_VERSION uses the same "version" key that PaymentDao.setSystemParameters overwrites, so
     * a map passed through that method would lose this value.
     */
    public static final String GIFT_VERSION_VALUE = "1.0";

    //---------------礼品卡兑换----------------
    public static final String GIFT_ENTITY_TOKEN = "token";
    public static final String GIFT_FROM = "from";
    public static final String GIFT_FROM_VALUE = "winprize";

    public static final String GIFT_PRODUCT_SALE_DETAILS_ID = "productSaleDetailsId";

    // H5 autoPay 默认参数
    public static final String H5_BOS_AUTOPAY_PRODUCT__HIVOD_ = "HIVOD";
    public static final String H5_BOS_AUTOPAY_PRODUCT__HIEDU_ = "HIEDU";

    /**
     * These source types are strings because request parameters travel in String maps.
     * setSystemParameters writes its own sourceType of "1" into the maps it signs.
     */
    public static final String H5_BOS_SOURCETYPE_VOD = "0";
    public static final String H5_BOS_SOURCETYPE_EDU = "3";


}

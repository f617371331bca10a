/*
 * Holds one package response for a rights and cashier screen as public fields, with nested
 * Serializable classes for price tiers, coupons, discounts, third-party VIP state, banners and
 * display settings. Several fields arrive as JSON text rather than objects, and getters parse that
 * text through JsonUtil on every call, with no caching. These are getPackgeBtnInfo,
 * getPackgeTabInfo and getTvMultiSettings here, and the parse getters on PriceInfo and
 * DisCountInfo. Price data runs from goodsPriceList to each GoodsPrice, then to its PriceInfo,
 * DisCountInfo and offer lists; bannerInfo carries a second GoodsPrice list of its own. The
 * toString methods chain into nested objects' toString to give one-line dumps.
 */
package com.ju.component.rights.ui.entity;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * There is no constructor and no validation, so every field holds its Java default (0, false or
 * null) until assigned. The one exception is moreBenefitButton, which is initialised to 1.
 */
public class V2PackageResponse implements Serializable{

    //套餐标题
    public String title;
    //套餐id
    public long resourceId;
    //套餐类型,1推荐套餐(综合、跟热播、跟体育、跟亲子、单独档位，其他类型)  2 私有定制包（仅单独档位，带专属url）',
    public int resourceType;
    //券id
    public long activityId;
    //错误码信息
    public Error error;
    //会员卡信息
    public CardInfo cardInfo;
    //第三方vip信息
    public GoldVipInfo goldVipInfo;
    //  未购买标题
    public String loginNobuyTitle;
    // "用户协议"跳转参数
    public String userAgreeGoto;
    /**
     * ResourceInfo declares no toString, so the outer toString prints this field in Object's
     * default class-name-and-hash form.
     */
    public ResourceInfo resourceInfo;
    //套银卡
    public String vipCode;
    //套餐id
    public String planId;
    //套餐档位
    public List<GoodsPrice> goodsPriceList;
    // 背景图（电视）
    public String pvBgUrl;
    // 背景图（盒子）
    public String pvBgUrlV7;
    // 背景图竖版
    public String pvVerticalBgUrlV7;
    // 第几次弹窗
    public int vipDialogNum;
    //退出券弹出次数
    public int retainCouponTimes;
    //视屏页轮播券弹出次数
    public int showActivityTimes;
    //  频道页轮播券弹出证书
    public int showActProLessTime;
    // 已购买标题
    public String loginBuyedTitle;
    // 续费
    public String renewButton;
    /**
     * Kept as a raw string next to renewButton; nothing in this class parses or checks it.
     */
    public String renewGotoParams;
    // 套餐业务类型（电信及以下特有标识）
    public int venderId;
    //更多权益按钮是否显示,0不显示，1显示（收银台版本）
    public int moreBenefitButton = 1;
    //包月套餐产品编码
    public String autoPayProduct;
    //是否展示会员卡入口（电信及以下特有标识）
    public int showCardEntrance;
    //版权编码
    public String recordNumber;
    //套餐用户状态（电信及以下专用） 0：未购买1：未加入2：未续费3：已加入并且已订阅4：普通会员
    public String packageUserstatus;
    //包月浮层状态 0：-未开通 1：-已开通（电信及以下专用）
    public String autoPayFloatUserstatus;
    //常见问题
    public String commonQuestions;
    //常见问题
    public CommonQuestionsInfo info;
    //dp套餐编码
    public List<PlanId> planIdList;
    //支持支付方式
    public List<PayPlatformInfo> payPlatformInfoList;
    //套内券信息
    public PackageCouponInfo issueActivityInfo;
    //tv端多业务配置
    public String tvMultiSettings;
    //包月、单独档位副标
    public String autoPaySettings;
    //相关套餐 导航
    public String relevantTabPackageinfo;
    //底部按钮
    public String bottomSettings;
    //半屏播放需要匿名登陆
    public int anonymous;
    //下架状态（0，可售状态；【1 2 线下售卖！】）
    public int vipOfflineStatus;
    //tv套餐下架图(备注：盒子废弃这个字段)
    public String tvVipOfflineImg;
    //半屏包月样式，0，原样式，1，新样式
    public int halfScreenAutoPayStyleFlag;
    //默认包月规则
    public String autoPayRuleDesc;
    //半屏促销文案
    public String halfScreenPromotionDesc;
    //盒子半屏券文案
    public String halfScreenCouponTip;
    //主入口优惠文案（盒子）
    public String mainEntranceDesc;
    //半屏背景图（盒子）
    public String halfScreenBgUrl;
    //用户半开状态用户下次弹出
    public int autoPayRuleShowAgain;
    //协议文案跳转参数（拼接主协议文案）
    public String userAgreeGotoTitle;
    /**
     * These four strategy strings pass through unchanged; in this class only toString reads them.
     */
    public String strategySetUserstatus;
    public String strategySetId;
    public String strategyId;
    public String strategyUserstatus;
    //挽留背景（盒子副返回）
    public String retainBgImg;
    //券切换标识，默认0，最新 1
    public int couponCutFlag;
    //（绿标签半开）背景图
    public String halfScreenBgUrlV761;
    //1-按数量 2-按时间
    public int autoPayRuleFrequency;
    //限制数量
    public int autoPayRuleNum;
    //自定义包月到期前付费时间
    public String nearDateDesc;
    //banner 及左侧banner
    public BannerInfo bannerInfo;


    /**
     * 首页会员卡登录背景图
     */
    public String bgImageV771;

    /**
     * An int with no initializer, so it is 0 until assigned, unlike moreBenefitButton.
     */
    public int showButtonV771;
    /**
     * 无Tab状态背景图
     */
    public String noTabBgV772;
    /**
     * 收银台每个item 的背景
     */
    public String cashierImgV772;
    /**
     * 收银台底部的悬浮角标
     */
    public String cashierFloatBgV78;

    /**
     * Only toString reads this int in this class; it is 0 until assigned.
     */
    public int resRefresh;


    /**
     * Parses bottomSettings as a JSON array of PackageBtnInfo each time it is called. It returns
     * null when bottomSettings is null or empty, so callers must null-check. Otherwise it returns
     * what JsonUtil.parseList gives for the text. Each call builds new objects, so a change made
     * to a returned button, such as its receiveStatus, is not seen by the next call.
     */
    public List<PackageBtnInfo> getPackgeBtnInfo(){
        // Starting at null lets the empty-input case fall straight through to the return with no
        // parse attempted.
        List<PackageBtnInfo> result = null;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one skips
        // the parse.
        if(!TextUtils.isEmpty(bottomSettings)){
            result = JsonUtil.parseList(bottomSettings,PackageBtnInfo.class);
        }
        return result;
    }

    /**
     * Follows the same pattern as getPackgeBtnInfo but reads relevantTabPackageinfo into
     * PackageTabDetailInfo items. It gives null for null or empty text and fresh objects on every
     * call.
     */
    public List<PackageTabDetailInfo> getPackgeTabInfo(){
        List<PackageTabDetailInfo> result = null;
        // Without this guard the parser would be handed null or empty text; with it the method
        // returns null instead.
        if(!TextUtils.isEmpty(relevantTabPackageinfo)){
            result = JsonUtil.parseList(relevantTabPackageinfo,PackageTabDetailInfo.class);
        }
        return result;
    }

    /**
     * Works in the opposite direction from the parsers above, turning the planIdList objects back
     * into JSON text with JsonUtil.serialize. It returns an empty string, not null, when
     * planIdList is null, so callers can pass the result along without a null check. An empty but
     * non-null list still goes to serialize.
     */
    public String getplanIdListString(){
        String result = "";
        if(planIdList!=null){
            result = JsonUtil.serialize(planIdList);
        }
        return result;
    }

    /**
     * Unlike the other getters, this one never returns null. If tvMultiSettings is null or empty,
     * or the parse yields null, it returns a new TvMultiSettings with isOpen 0 and all strings
     * null. A caller therefore cannot tell a missing setting from an empty one by the result
     * alone.
     */
    public TvMultiSettings getTvMultiSettings(){
        TvMultiSettings result = null;
        if(!TextUtils.isEmpty(tvMultiSettings)){
            result = JsonUtil.parse(tvMultiSettings,TvMultiSettings.class);
        }
        // This check catches both the skipped parse and a parse that produced null, so the
        // fallback covers both cases.
        if(result == null){
            result = new TvMultiSettings();
        }
        // The object is new on each call, so writes to it are not stored back into the
        // tvMultiSettings string.
        return result;
    }

    /**
     * 【相关套餐】:里面的导航图片
     */
    public static class PackageTabDetailInfo implements Serializable{
        /**
         * The ids in this tab item are typed String, unlike the long resourceId on the outer
         * class, so compare them as text.
         */
        public String resourceId;
        /**
         * 1：套餐，2：单个 ,3:单个媒资 4 单独联赛
         */
        public String resourceType;
        /**
         * 标题
         */
        public String resourceTitle;
        /*
        *套餐副标
         */
        public String subTitle;
        /**
         * 套餐/包月 资源ID
         */
        public String productCode;

        /**
         * 会员code
         */
        public String vipCode;

        /**
         * This class reads the log fields and logInfo only in toString; they are kept for the
         * caller.
         */
        public String logMediaType;
        public String logMediaId;
        public String logOriginal;
        public String logSourceType;
        public String mediaVipList;
        /**
         * 套餐id
         */
        public String interMediaId;

        /**
         * A reference field whose own toString is used when this item is printed; null prints as
         * null.
         */
        public LogInfo logInfo;

        @Override
        public String toString() {
            // Quotes each string field, so a null string shows as 'null' inside the quotes, while
            // logInfo is appended without quotes.
            return "PackageTabDetailInfo{" +
                    "resourceId='" + resourceId + '\'' +
                    ", resourceType='" + resourceType + '\'' +
                    ", resourceTitle='" + resourceTitle + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", vipCode='" + vipCode + '\'' +
                    ", logMediaType='" + logMediaType + '\'' +
                    ", logMediaId='" + logMediaId + '\'' +
                    ", logOriginal='" + logOriginal + '\'' +
                    ", logSourceType='" + logSourceType + '\'' +
                    ", mediaVipList='" + mediaVipList + '\'' +
                    ", interMediaId='" + interMediaId + '\'' +
                    ", logInfo=" + logInfo +
                    '}';
        }
    }

    /**
     * 【套餐副标】：底部展示行为按钮
     */
    public static class PackageBtnInfo implements Serializable{
        /**
         *按钮文稿
         */
        public String title;
        /**
         * 跳转参数  key&value格式
         */
        public String gotoParams;
        /**
         * 1,本包跳转，2 跳转对应参数位置
         */
        public int gotoType = 2;
        /**
         * 按钮状态 1，灰,2 绿
         */
        public int buttonOn;
        /**
         * 1，立即领取  2 -跳转授权弹窗  3 服务号绑定,4 直接跳转
         */
        public int buttonType;
        /**
         * -1 未领取  1 已领取
         */
        public int receiveStatus = -1;

        //协议，跳转参数
        public String agreeGotoParams;
        /**
         * Printed through its own toString by the button's toString; null prints as null.
         */
        public LogInfo logInfo;

        //金卡权益包参数
        //金卡权益包传回的id
        public String goldResourceId;
        //权益包跳转的类型
        public int goldVipType;

        /**
         * Shows the initial values when nothing else is set: gotoType=2 and receiveStatus=-1 come
         * from the field initializers. goldVipType is wrapped in quotes, so it prints as
         * goldVipType='0' by default.
         */
        @Override
        public String toString() {
            return "PackageBtnInfo{" +
                    "title='" + title + '\'' +
                    ", gotoParams='" + gotoParams + '\'' +
                    ", gotoType=" + gotoType +
                    ", buttonOn=" + buttonOn +
                    ", buttonType=" + buttonType +
                    ", receiveStatus=" + receiveStatus +
                    ", agreeGotoParams='" + agreeGotoParams + '\'' +
                    ", logInfo=" + logInfo +
                    ", goldResourceId='" + goldResourceId + '\'' +
                    ", goldVipType='" + goldVipType + '\'' +
                    '}';
        }
    }

    /**
     * Target type of the outer getTvMultiSettings. That method falls back to a new instance, so
     * code reading these fields sees null strings and isOpen 0 rather than a null object.
     */
    public static class TvMultiSettings implements Serializable{
        //背景图(比现在背景图多一个划过的背景)
        public String buyAfter742BackImageUrl;
        /**
         * Not listed in the toString below, so dumps of this object do not show it.
         */
        public String buyAfterBackImageUrl;
        //徽标,透明背景盾牌，,华为贵宾包中，有以前绑定成功，现在未绑定场景，就获取到这个
        public String noOpenIcon;
        //未绑定场景，未开通 标题背景图（金边导入位），华为贵宾包中，有以前绑定成功，现在未绑定场景，就获取到这个
        public String openedIcon;
        //华为绑定标题类型，0表示【华为视频贵宾会员】开通套餐，1表示已绑定成功，目前与华为阅读相同，同权益包标志，华为贵宾权益包，群权益包专属
        public int isOpen;
        //标签，logo后面的文字，，上面的 标题也为 视频贵宾会员
        public String subTitle;

        @Override
        public String toString() {
            return "TvMultiSettings{" +
                    "buyAfter742BackImageUrl='" + buyAfter742BackImageUrl + '\'' +
                    ", noOpenIcon='" + noOpenIcon + '\'' +
                    ", openedIcon='" + openedIcon + '\'' +
                    ", isOpen=" + isOpen +
                    ", subTitle='" + subTitle + '\'' +
                    '}';
        }
    }


    /**
     * Jump target for the package's VIP resource entry: vipResourceGotoType picks the kind of jump
     * from the codes listed below, and vipResourceGotoParams carries its argument. Here resourceId
     * is an int, not a long as on the outer class, and the class has no toString.
     */
    public static class ResourceInfo implements Serializable{
        public int resourceId;
        public int resourceType;
        //vip资源标题
        public String vipResourceTitle;
        /**
         * 跳转类型
         * 1:跳转套餐
         * 2:跳转云媒体详情页
         * 3:唤起大屏
         * 4:大图点播
         * 5:跳转指定url
         * 6:跳转大自然
         */
        public int vipResourceGotoType;
        // 跳转参数
        public String vipResourceGotoParams;
    }

    /**
     * Pricing and display data for one tier. Prices are plain ints; the only unit stated in this
     * file is fen, on CouponPriceInfo.couponValue, so do not assume a unit here.
     * priceRelMultiSetting and goodsBgMultiSettings hold JSON text that getPackageCardInfo and
     * getPackageCardBgInfo decode on demand. payPlatform lists platform codes that
     * isHasWasuPayPlatform checks.
     */
    public static class PriceInfo implements Serializable{
        //商品原价
        public int price;
        //商品活动价
        public int unionPrice;
        //日均价
        public int dailyPrice;
        //价格方案ID
        public String priceId;
        //1表示自动续费，0自动续费
        public int autoPay;
        //档位 背景图跳转地址
        public String goodsBgUrl;
        //套餐标题
        public String goodsPriceTitle;
        //商品展示标题
        public String goodsDisplayTitle;
        //档位描述
        public String goodsPriceDesc;
        //焦点图片地址
        public String goodsFocusUrl;
        //产品展示类型  1:列表样式 2:tag样式 3:单独展示
        public int showType;
        //合包类型
        public int combineType;
        // 商品id
        public int goodsSourceId;
        // 商品id
        public int goodsSourceType;
        //关联资源 id（活动定向投放）
        public long resourceId;
        // 关联资源类型（活动定向投放）
        public int resourceType;
        //票据名称（资源名称）
        public String resourceName;
        //支付列表
        public List<Integer> payPlatform;
        //运营商商品id
        public String venderProductId;
        /**
         * 单档位电视端包月规则描述文案、及跳转
         */
        public String singleAutoPayRuleDesc;
        /**
         * 箱子端主副标 及 pv背景图
         */
        public String priceRelMultiSetting;
        /**
         * 箱子端档位 背景图
         */
        public String goodsBgMultiSettings;
        //短 活动标题（包月摇摆显示）
        public String shortActivityTitle;
        // 罗密欧推荐标题
        public String aliRecommendTitle;
        // 罗密欧是否不显示LOGO
        public int aliShowLogo;
        // 是否支付过该价格
        public String payUserstatus;
        // 罗密欧推荐图片
        public String aliRecommendImage;
        //电信副标
        public String subTitleV741;
        //收银员id
        public String cashReceiverDesc;

        //自动续费规则描述及跳转位置
        public int autoPayRuleFlag;//0:1：'详细规则' 2:'详细规则>'
        public String autoPayRuleBg;
        //自动续费浮窗弹窗不焦点图
        public String autoPayQRCodeFloatBg;
        public String autoPayQRCodeFloatBgFocus;
        public String singleLeagueBuyedBg;//价格为0且单独档位且已经购买
        public int singleLeague;//1购买价格为0且单独档位 0其他
        public String autoPayQRCodeFloatBgGIF;//二维码背景gif
        public String autoPayQRCodeNoFocusGIF;//二维码区域gif
        public String autoPayQRCodeFloatBgFocusGIF;//二维码背景gif焦点态
        public String autoPayQRCodeFloatHalfBgGIF;//二维码背景gif
        public String autoPayQRCodeFloatHalfBgFocusGIF;//二维码背景gif焦点态
        // '是否显示累计支持额传0:不显示 1:显示',
        public String buyTip;
        // 是否显示累计支持 1是 0否
        public int showTotalFee;
        // 是否显示累计支持为0默认显示（totalFee），为1时显示（185.68）为2是显示免费领取'
        public int totalFeeType;
        // 用户上次再次购买的天数
        public int renewTime;
        /* 产品闭包 等背景图 */
        public String focusBgV772;
        /**
         * These follow focusBgV772 under the same background-image comment. All are plain strings
         * that this class reads only in toString.
         */
        public String bgV772;
        public String actFocusBgV772;
        public String actBgV772;
        public String actLeftFocusBgV772;
        public String actOldFocusBgV772;
        public String actOldBgV772;
        public String actLeftOldFocusBgV772;

        /**
         * A long, like the other countdownEndTime fields in this file; no code here fixes its time
         * unit or compares it with a clock.
         */
        public long countdownEndTime;

        public String videoId;
        public String priceDesc;
        //买断（单次购买）规则描述及跳转
        public String autoPayRuleDesc;
        public String goodsPayName;
        public String buyDesc;

        /**
         * Decodes priceRelMultiSetting into PriceRelMultiSettings on each call and returns null
         * for null or empty text. Unlike the outer getTvMultiSettings there is no default object,
         * so callers need a null check.
         */
        public PriceRelMultiSettings getPackageCardInfo(){
            PriceRelMultiSettings result = null;
            if(!TextUtils.isEmpty(priceRelMultiSetting)){
                result = JsonUtil.parse(priceRelMultiSetting,PriceRelMultiSettings.class);
            }
            return result;
        }

        /**
         * Does the same as getPackageCardInfo, but turns goodsBgMultiSettings into
         * GoodsBgMultiSettings. It returns null for null or empty text and a new object on each
         * call otherwise.
         */
        public GoodsBgMultiSettings getPackageCardBgInfo(){
            GoodsBgMultiSettings result = null;

            if(!TextUtils.isEmpty(goodsBgMultiSettings)){
                result = JsonUtil.parse(goodsBgMultiSettings,GoodsBgMultiSettings.class);
            }
            return  result;
        }

        /**
         * Builds a key by joining priceId, goodsSourceId and goodsSourceType with no separator.
         * For example, priceId "P1", goodsSourceId 23 and goodsSourceType 4 give "P1234".
         * StringBuffer appends a null priceId as the text null, so that case gives "null234".
         */
        public String getPriceInfoSid() {
            StringBuffer buffer = new StringBuffer();
            buffer.append(priceId).append(goodsSourceId).append(goodsSourceType);
            return buffer.toString();
        }
        /**
         * True only when payPlatform is non-null, non-empty and holds the code 1015; a null or
         * empty list gives false. contains boxes 1015 to an Integer and compares by equals, so
         * list elements match by value, not by identity.
         */
        public boolean isHasWasuPayPlatform(){
            // The null test must come first, because calling contains on a null list would throw
            // NullPointerException.
            if(payPlatform != null && !payPlatform.isEmpty()){
                return payPlatform.contains(1015);
            }
            return false;
        }

		/**
		 * Dumps the raw JSON strings priceRelMultiSetting and goodsBgMultiSettings as stored, not
		 * their parsed forms. payPlatform prints through List.toString, for example [1015, 2], or
		 * null when unset.
		 */
		@Override
        public String toString() {
            return "PriceInfo{" +
                    "price=" + price +
                    ", unionPrice=" + unionPrice +
                    ", dailyPrice=" + dailyPrice +
                    ", priceId='" + priceId + '\'' +
                    ", autoPay=" + autoPay +
                    ", goodsBgUrl='" + goodsBgUrl + '\'' +
                    ", goodsPriceTitle='" + goodsPriceTitle + '\'' +
                    ", goodsDisplayTitle='" + goodsDisplayTitle + '\'' +
                    ", goodsPriceDesc='" + goodsPriceDesc + '\'' +
                    ", goodsFocusUrl='" + goodsFocusUrl + '\'' +
                    ", showType=" + showType +
                    ", combineType=" + combineType +
                    ", goodsSourceId=" + goodsSourceId +
                    ", goodsSourceType=" + goodsSourceType +
                    ", resourceId=" + resourceId +
                    ", resourceType=" + resourceType +
                    ", resourceName='" + resourceName + '\'' +
                    ", payPlatform=" + payPlatform +
                    ", venderProductId='" + venderProductId + '\'' +
                    ", singleAutoPayRuleDesc='" + singleAutoPayRuleDesc + '\'' +
                    ", priceRelMultiSetting='" + priceRelMultiSetting + '\'' +
                    ", goodsBgMultiSettings='" + goodsBgMultiSettings + '\'' +
                    ", shortActivityTitle='" + shortActivityTitle + '\'' +
                    ", aliRecommendTitle='" + aliRecommendTitle + '\'' +
                    ", aliShowLogo=" + aliShowLogo +
                    ", payUserstatus='" + payUserstatus + '\'' +
                    ", aliRecommendImage='" + aliRecommendImage + '\'' +
                    ", subTitleV741='" + subTitleV741 + '\'' +
                    ", cashReceiverDesc='" + cashReceiverDesc + '\'' +
                    ", autoPayRuleFlag=" + autoPayRuleFlag +
                    ", autoPayRuleBg='" + autoPayRuleBg + '\'' +
                    ", autoPayQRCodeFloatBg='" + autoPayQRCodeFloatBg + '\'' +
                    ", autoPayQRCodeFloatBgFocus='" + autoPayQRCodeFloatBgFocus + '\'' +
                    ", singleLeagueBuyedBg='" + singleLeagueBuyedBg + '\'' +
                    ", singleLeague=" + singleLeague +
                    ", autoPayQRCodeFloatBgGIF='" + autoPayQRCodeFloatBgGIF + '\'' +
                    ", autoPayQRCodeNoFocusGIF='" + autoPayQRCodeNoFocusGIF + '\'' +
                    ", autoPayQRCodeFloatBgFocusGIF='" + autoPayQRCodeFloatBgFocusGIF + '\'' +
                    ", autoPayQRCodeFloatHalfBgGIF='" + autoPayQRCodeFloatHalfBgGIF + '\'' +
                    ", autoPayQRCodeFloatHalfBgFocusGIF='" + autoPayQRCodeFloatHalfBgFocusGIF + '\'' +
                    ", buyTip='" + buyTip + '\'' +
                    ", showTotalFee=" + showTotalFee +
                    ", totalFeeType=" + totalFeeType +
                    ", renewTime=" + renewTime +
                    ", focusBgV772='" + focusBgV772 + '\'' +
                    ", bgV772='" + bgV772 + '\'' +
                    ", actFocusBgV772='" + actFocusBgV772 + '\'' +
                    ", actBgV772='" + actBgV772 + '\'' +
                    ", actLeftFocusBgV772='" + actLeftFocusBgV772 + '\'' +
                    ", actOldFocusBgV772='" + actOldFocusBgV772 + '\'' +
                    ", actOldBgV772='" + actOldBgV772 + '\'' +
                    ", actLeftOldFocusBgV772='" + actLeftOldFocusBgV772 + '\'' +
                    ", countdownEndTime=" + countdownEndTime +
                    ", videoId='" + videoId + '\'' +
                    ", priceDesc='" + priceDesc + '\'' +
                    ", autoPayRuleDesc='" + autoPayRuleDesc + '\'' +
                    ", goodsPayName='" + goodsPayName + '\'' +
                    ", buyDesc='" + buyDesc + '\'' +
                    '}';
        }
    }

    /**
     * One purchasable tier, found in the outer goodsPriceList and in BannerInfo.goodsPriceList.
     * priceInfo holds the price, while discountInfo, activityScripts, activityInfo, v7GiftInfos
     * and allPromotionList carry the offers shown with it. None of these objects or lists is
     * initialised, so each may be null. Here planIdList is a String, unlike the outer List<PlanId>
     * of the same name.
     */
    public static class GoodsPrice implements Serializable {

        public PriceInfo priceInfo;
        //优惠信息
        public DisCountInfo discountInfo;
        //  联赛标签
        public UnionMediaInfo unionMediaInfo;
        //折扣与赠送数据
        public List<ActivityScripts> activityScripts;
        //代金券
        public List<ActivityInfo> activityInfo;

        //代金券信息是否展示
        public boolean couponFlag;
        //渠道赠送与节目折扣
        public List<GiftInfo> v7GiftInfos;
        //单品信息
        public String planIdList;
        //稳定币促销信息
        public List<CouponPriceInfo> allPromotionList;
        //稳定币数据
        public String lgpData;
        public String vipScript;

        /**
         * A String status, unlike the int flags beside it; this class reads it only in toString.
         */
        public String userstatus;
        /**
         * An int that nothing in this class computes or ties to priceInfo.price or
         * discountInfo.discountPrice; it holds whatever was assigned.
         */
        public int finalPrice;
        //单品类型
        public int cardType;
        /**
         * 是否单商品组合场景
         * -1 不使用
         * 1 第三方非直接跳转方式
         * 2 第三方直接跳转
         * 3 省电信营销通道
         */
        public int goodsSceneType = -1;

        /**
         * 是否VIP
         * 1 是
         * 2 否
         */
        public int isVip;
        /**
         * 展期文案
         */
        public String renewDesc;

        /**
         * Kept as text; this class does not parse it.
         */
        public String goodsStr;

        /**
         * 券文案
         */
        public String couponMsg;


		/**
		 * Lists userstatus and finalPrice first, then each nested object through its own toString.
		 * Lists print with List.toString, so activityInfo appears as [ActivityInfo{...}, ...] and
		 * a null list as null.
		 */
		@Override
        public String toString() {
            return "GoodsPrice{" +
                    "userstatus='" + userstatus + '\'' +
                    ", finalPrice=" + finalPrice +
                    ", priceInfo=" + priceInfo +
                    ", discountInfo=" + discountInfo +
                    ", unionMediaInfo=" + unionMediaInfo +
                    ", activityScripts=" + activityScripts +
                    ", activityInfo=" + activityInfo +
                    ", couponFlag=" + couponFlag +
                    ", v7GiftInfos=" + v7GiftInfos +
                    ", planIdList='" + planIdList + '\'' +
                    ", allPromotionList=" + allPromotionList +
                    ", lgpData='" + lgpData + '\'' +
                    ", vipScript='" + vipScript + '\'' +
                    ", cardType=" + cardType +
                    ", goodsSceneType=" + goodsSceneType +
                    ", isVip=" + isVip +
                    ", renewDesc='" + renewDesc + '\'' +
                    ", goodsStr='" + goodsStr + '\'' +
                    ", couponMsg='" + couponMsg + '\'' +
                    '}';
        }
    }

    /**
     * One entry of GoodsPrice.allPromotionList. Per its comment couponValue is in fen, so 1000
     * means 10.00 yuan. Its toString labels itself CouponInfo, not CouponPriceInfo, which matters
     * when searching logs.
     */
    public static class CouponPriceInfo implements Serializable {
        //券类型1：赠送
        public int giftType;
        //总礼品券id/总促销券id
        public long giftId;
        //实际优惠的券面（单位:分）
        public int couponValue;

        @Override
        public String toString() {
            return "CouponInfo{" +
                    "giftType=" + giftType +
                    ", giftId=" + giftId +
                    ", couponValue=" + couponValue +
                    '}';
        }
    }

    /**
     * An element of GoodsPrice.v7GiftInfos: three display strings with no logic beyond toString.
     */
    public static class GiftInfo implements Serializable {
        //标题
        public String title;
        //副标题
        public String subTitle;
        //赠送标准折扣脚本
        public String standScript;

        @Override
        public String toString() {
            return "GiftInfo{" +
                    "title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", standScript='" + standScript + '\'' +
                    '}';
        }
    }

    /**
     * An element of GoodsPrice.activityInfo. Its comments say giftType separates a voucher (1)
     * from a plain code (2) and pos picks where the coupon shows. No code here checks either
     * value.
     */
    public static class ActivityInfo implements Serializable{
        //描述
        public String couponDesc;
        //券编号
        public String couponCode;
        //券类型1：代金券 2：普通券码
        public int giftType;
        //总礼品券id/总促销券id
        public long giftId;
        //标准折扣脚本（资源包价格前脚本）
        public String packageVipInfoPriceRightScript;
        //券位置（1：有取消按钮优惠金额，2：右上角）
        public int pos;

        /**
         * couponValue is an int like CouponPriceInfo.couponValue, but no unit is stated for it
         * here. The fields on this and the next three lines have no comments of their own.
         */
        public int couponValue;
        public String couponBg;
        public String couponBackDesc;
        public long countdownEndTime;
		@Override
        public String toString() {
            return "ActivityInfo{" +
                    "couponDesc='" + couponDesc + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", giftType=" + giftType +
                    ", giftId=" + giftId +
                    ", packageVipInfoPriceRightScript='" + packageVipInfoPriceRightScript + '\'' +
                    ", pos=" + pos +
                    ", couponValue=" + couponValue +
                    ", couponBg='" + couponBg + '\'' +
                    ", couponBackDesc='" + couponBackDesc + '\'' +
                    ", countdownEndTime=" + countdownEndTime +
                    '}';
        }


    }

    //优惠信息
    public static class DisCountInfo implements Serializable{
        //优惠价格
        public int discountPrice;
        //策略id
        public String discountId;
        //脚本
        public String disScript;
        /**
         * multiSettings holds JSON text that getDiscountMultiInfo reads; the colour and script
         * fields beside it are plain strings that nothing here parses.
         */
        public String multiSettings;
        public String bgFromColor;
        public String bgToColor;
        public String scriptColor;
        public String scriptDesc;
        public String disVipPromotionDesc;

        /**
         * Parses multiSettings into DiscountMultiSettings on each call and returns null for null
         * or empty text, so callers must null-check before reading scriptV7.
         */
        public DiscountMultiSettings getDiscountMultiInfo(){
            DiscountMultiSettings result = null;
            if(!TextUtils.isEmpty(multiSettings)){
                result = JsonUtil.parse(multiSettings,DiscountMultiSettings.class);
            }
            return result;
        }

        @Override
        public String toString() {
            return "DisCountInfo{" +
                    "discountPrice=" + discountPrice +
                    ", discountId='" + discountId + '\'' +
                    ", disScript='" + disScript + '\'' +
                    ", multiSettings='" + multiSettings + '\'' +
                    ", bgFromColor='" + bgFromColor + '\'' +
                    ", bgToColor='" + bgToColor + '\'' +
                    ", scriptColor='" + scriptColor + '\'' +
                    ", scriptDesc='" + scriptDesc + '\'' +
                    ", disVipPromotionDesc='" + disVipPromotionDesc + '\'' +
                    '}';
        }
    }

    /**
     * Target type of DisCountInfo.getDiscountMultiInfo; it holds a single script string.
     */
    public static class DiscountMultiSettings implements Serializable{
        //优惠文案脚本
        public String scriptV7;

        @Override
        public String toString() {
            return "DiscountMultiSettings{" +
                    "scriptV7='" + scriptV7 + '\'' +
                    '}';
        }
    }

    /**
     * Attached to a GoodsPrice as unionMediaInfo. Its comment gives unionType as 1 or 2, but the
     * code does not enforce that range, so other values pass through.
     */
    public static class UnionMediaInfo implements Serializable{
        /**
         * 联赛标签
         * 1 转播
         * 2 直播
         */
        public int unionType;

        /**
         * 联赛标签描述
         */
        public String unionTypeDesc;
        /**
         * order类型数组里面返回微微脚本
         */
        public String unionGoodsScript;
        /**
         * Shares its name with the field in DisCountInfo, but the two are separate fields and no
         * code here links them.
         */
        public String disVipPromotionDesc;

        @Override
        public String toString() {
            return "UnionMediaInfo{" +
                    "unionType=" + unionType +
                    ", unionTypeDesc='" + unionTypeDesc + '\'' +
                    ", unionGoodsScript='" + unionGoodsScript + '\'' +
                    ", disVipPromotionDesc='" + disVipPromotionDesc + '\'' +
                    '}';
        }
    }

    /**
     * An element of GoodsPrice.activityScripts: one promotion text for before a reduction and one
     * for after.
     */
    public static class ActivityScripts implements Serializable{
        //不减免时候促销文案
        public String packageVipInfoPriceScript;
        //减免后折扣信息促销文案
        public String packageVipInfoPriceAfterScript;

        @Override
        public String toString() {
            return "ActivityScripts{" +
                    "packageVipInfoPriceScript='" + packageVipInfoPriceScript + '\'' +
                    ", packageVipInfoPriceAfterScript='" + packageVipInfoPriceAfterScript + '\'' +
                    '}';
        }
    }

    /**
     * Result type of PriceInfo.getPackageCardBgInfo, holding three background strings.
     */
    public static class GoodsBgMultiSettings implements Serializable{
        //背景图
        public  String bgUrlV7;
        //背景图
        public  String foucusBgUrlV7;
        //背景图
        public  String defaultBgUrlV7;

        @Override
        public String toString() {
            return "GoodsBgMultiSettings{" +
                    "bgUrlV7='" + bgUrlV7 + '\'' +
                    ", foucusBgUrlV7='" + foucusBgUrlV7 + '\'' +
                    ", defaultBgUrlV7='" + defaultBgUrlV7 + '\'' +
                    '}';
        }
    }

    /**
     * 箱子端主副标及价格底部图
     */
    public static class PriceRelMultiSettings implements Serializable{
        //副标题
        public String subTitleV7;
        //短副标题
        public String shortSubTitleV7;
        //价格底部标题
        public String priceBottomTitle;
        //价格底部图片
        public String priceBottomImage;
        //价格底部焦点图片
        public String priceBottomFouseImage;

        /**
         * Result type of PriceInfo.getPackageCardInfo. Prints its five strings, quoted, so a null
         * one shows as 'null'.
         */
        @Override
        public String toString() {
            return "PriceRelMultiSettings{" +
                    "subTitleV7='" + subTitleV7 + '\'' +
                    ", shortSubTitleV7='" + shortSubTitleV7 + '\'' +
                    ", priceBottomTitle='" + priceBottomTitle + '\'' +
                    ", priceBottomImage='" + priceBottomImage + '\'' +
                    ", priceBottomFouseImage='" + priceBottomFouseImage + '\'' +
                    '}';
        }
    }

    /**
     * 表示一个包月可以支持多个支付渠道档位
     */
    public static class PlanId implements Serializable{
        //支付平台
        public int payPlatForm;
        //套餐id
        public String planId;
        /**
         * PlanId objects are the elements of the outer planIdList, which getplanIdListString
         * serialises to JSON. Output looks like PlanId{payPlatform=3, planId='x'}; the label
         * spells payPlatform although the field is payPlatForm.
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("PlanId{");
            buffer.append("payPlatform=").append(payPlatForm);
            buffer.append(", planId='").append(planId).append('\'');
            buffer.append('}');
            return buffer.toString();
        }
    }
    /**
     * 支持支付方式
     */
    public static class PayPlatformInfo implements Serializable{
        //支付平台
        public int payPlatform;
        //支付图片
        public String icon;
        //支付方式描述
        public String desc;

        /**
         * An element of payPlatformInfoList. A default instance prints as
         * PayPlatformInfo{payPlatform=0, icon='null', desc='null'}, because StringBuffer appends
         * null strings as the text null.
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("PayPlatformInfo{");
            buffer.append("payPlatform=").append(payPlatform);
            buffer.append(", icon='").append(icon).append('\'');
            buffer.append(", desc='").append(desc).append('\'');
            buffer.append('}');
            return buffer.toString();
        }
    }

    /**
     * 错误码信息
     */
    public static class Error implements Serializable{
        //错误码,当前的错误码只针对某个Filed不会影响全局
        public int code;
        //错误页体
        public String message;

        /**
         * Per the field comment, the code applies to one field rather than the whole response.
         * Nothing in this class reads code, so checking it is up to the caller.
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("Error{");
            buffer.append("code=").append(code);
            buffer.append(", message='").append(message).append('\'');
            buffer.append('}');
            return buffer.toString();
        }
    }
    /**
     * VIP第三方资源信息
     */
    public static class GoldVipInfo implements Serializable{
        // 0 所有的第三方都没购买
        // 1 所有的第三方都购买了
        public int vipStatus;
        /**
         * Kept next to vipStatus; no code here relates the two values.
         */
        public int vipStatusNew;
        /**
         * 1,爱奇艺
         * 2,优酷
         * 3,腾讯
         * 4,酷狗
         */
        public int vipType;
        public String vipMessage;
        public String vipMessageNew;
        /**
         * 1表示有绑定信息
         */
        public int thirdUserBindStatus;
        /**
         * 跳转参数-指定跳转页面/第三方URL/套餐id/资源id
         */
        public String vipGoto;

        /**
         * 打马赛克后电话号码
         */
        public String thirdUserPhone;
        // 有绑定成功，没有赠送成功
        public String receivedSubTitle;
        // 终端控制绑定与未绑定
        public String notReceivedSubTitle;
        // 运营商定制标题
        public String goldVipTitle;
        // 赠送提示
        public String autoReceivedSubTitle;
        // 赠送提示
        public String receivedFailedSubTitle;
        /*
        *没绑定权益赠送状态（receive_success，receive_failed）
         */
        public int giftReceiveStatus;
        // 绑定手机提示
        public String thirdUserPhoneDesc;
        /**
         * A long; toString wraps it in quotes, so a default instance shows resourceId='0'.
         */
        public long resourceId;

        /**
         * These four constants are the values for vipType. Nothing in this class compares against
         * them, so callers match vipType to these constants.
         */
        public static final int VIP_TYPE_QIYI = 1;  // 爱奇艺
        public static final int VIP_TYPE_YOUKU = 2; // 优酷
        public static final int VIP_TYPE_TENCENT = 3;   // 腾讯
        public static final int VIP_TYPE_KUGOU = 4;  // 酷狗

        @Override
        public String toString() {
            return "GoldVipInfo{" +
                    "vipStatus=" + vipStatus +
                    ", vipStatusNew=" + vipStatusNew +
                    ", vipType=" + vipType +
                    ", vipMessage='" + vipMessage + '\'' +
                    ", vipMessageNew='" + vipMessageNew + '\'' +
                    ", thirdUserBindStatus=" + thirdUserBindStatus +
                    ", vipGoto='" + vipGoto + '\'' +
                    ", thirdUserPhone='" + thirdUserPhone + '\'' +
                    ", receivedSubTitle='" + receivedSubTitle + '\'' +
                    ", notReceivedSubTitle='" + notReceivedSubTitle + '\'' +
                    ", goldVipTitle='" + goldVipTitle + '\'' +
                    ", autoReceivedSubTitle='" + autoReceivedSubTitle + '\'' +
                    ", receivedFailedSubTitle='" + receivedFailedSubTitle + '\'' +
                    ", giftReceiveStatus=" + giftReceiveStatus +
                    ", thirdUserPhoneDesc='" + thirdUserPhoneDesc + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    '}';
        }
    }
    /**
     * card 按钮
     */
    public static class CardInfo implements Serializable{
        //主标题
        public String cardTitle;
        /**
         * 跳转类型
         * 1:跳转套餐
         * 2:跳转云媒体详情页
         * 3:唤起大屏
         * 4:大图点播
         * 5:跳转指定url
         * 6:跳转大自然
         */
        public int cardGotoType;
        // 跳转参数
        public String cardGotoParams;
    }

    /**
     * Held by the outer info field. The outer class also keeps commonQuestions as a plain String,
     * and no code here links the two.
     */
    public static class CommonQuestionsInfo implements Serializable{
        //常见问题
        //主标题
        public String title;
        /**
         * Question lines; toString prints the list in quotes, for example data='[a, b]', or
         * data='null' when unset.
         */
        public List<String> data;

        @Override
        public String toString() {
            return "CommonQuestionsInfo{" +
                    "title='" + title + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

    /**
     * Held by the outer issueActivityInfo. countdownLimit and countdownEndTime are longs with no
     * unit fixed here, and nothing in this class derives one from the other.
     */
    public static class PackageCouponInfo implements Serializable{
        //券id
        public long giftId;
        //券类型
        public int giftType;
        //活动id
        public long activityId;
        //优惠金额
        public int couponValue;

        public String background;
        //活动描述
        public String description;
        //倒计时期限
        public long countdownLimit;
        //券尾巴文案
        public String couponTips;
        //倒计时结束时间
        public long countdownEndTime;
        /**
         * Built with StringBuffer like the outer dump. A default instance gives giftId=0,
         * activityId=0 and the strings as 'null'.
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("PackageCouponInfo{");
            buffer.append("giftId=").append(giftId);
            buffer.append(", giftType=").append(giftType);
            buffer.append(", activityId=").append(activityId);
            buffer.append(", couponValue=").append(couponValue);
            buffer.append(", background='").append(background).append('\'');
            buffer.append(", description='").append(description).append('\'');
            buffer.append(", countdownLimit=").append(countdownLimit);
            buffer.append(", couponTips='").append(couponTips).append('\'');
            buffer.append(", countdownEndTime=").append(countdownEndTime);
            buffer.append('}');
            return buffer.toString();
        }
    }

    /**
     * banner 及左侧banner
     */
    public static class BannerInfo implements Serializable{
        /**
         * A second GoodsPrice list, separate from the outer goodsPriceList; each element prints in
         * full through GoodsPrice.toString when the banner is dumped.
         */
        public List<GoodsPrice> goodsPriceList;
        //背景图片
        public String oldBannerImage;
        //焦点背景
        public String oldBannerFocusImage;
        /**
         * Starts at 1 rather than 0; the code here does not fix whether it is an index or a flag.
         */
        public int defaultFocus = 1;

        /**
         * 左侧电视
         */
        public String bannerUrl;

        public String oldBannerLeftFocusImage;
        //焦点背景
        public String bannerFocusImageV771;
        //背景图片
        public String bannerImageV771;

        public String bannerLeftFocusImageV771;

        @Override
        public String toString() {
            return "BannerInfo{" +
                    "goodsPriceList=" + goodsPriceList +
                    ", oldBannerFocusImage='" + oldBannerFocusImage + '\'' +
                    ", oldBannerImage='" + oldBannerImage + '\'' +
                    ", oldBannerLeftFocusImage='" + oldBannerLeftFocusImage + '\'' +
                    ", bannerUrl='" + bannerUrl + '\'' +
                    ", defaultFocus=" + defaultFocus +
                    ", bannerFocusImageV771='" + bannerFocusImageV771 + '\'' +
                    ", bannerImageV771='" + bannerImageV771 + '\'' +
                    ", bannerLeftFocusImageV771='" + bannerLeftFocusImageV771 + '\'' +
                    '}';
        }
    }

    /**
     * Builds a single-line dump in a StringBuffer. Nested objects are appended through their own
     * toString, and null references are appended as null. The JSON string fields print raw, not
     * parsed, so their contents appear inside the quotes exactly as stored.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("V2PackageResponse{");
        buffer.append("title='").append(title).append('\'');
        buffer.append(", resourceId=").append(resourceId);
        buffer.append(", resourceType=").append(resourceType);
        buffer.append(", activityId=").append(activityId);
        // A default Error prints as Error{code=0, message='null'} here; a null error prints as
        // null.
        buffer.append(", error=").append(error);
        buffer.append(", cardInfo=").append(cardInfo);
        buffer.append(", goldVipInfo=").append(goldVipInfo);
        buffer.append(", loginNobuyTitle='").append(loginNobuyTitle).append('\'');
        buffer.append(", userAgreeGoto='").append(userAgreeGoto).append('\'');
        buffer.append(", resourceInfo=").append(resourceInfo);
        buffer.append(", vipCode='").append(vipCode).append('\'');
        buffer.append(", planId='").append(planId).append('\'');
        // Each tier expands into GoodsPrice and PriceInfo dumps, so this one append can make the
        // output very long.
        buffer.append(", goodsPriceList=").append(goodsPriceList);
        buffer.append(", pvBgUrl='").append(pvBgUrl).append('\'');
        buffer.append(", pvBgUrlV7='").append(pvBgUrlV7).append('\'');
        buffer.append(", pvVerticalBgUrlV7='").append(pvVerticalBgUrlV7).append('\'');
        buffer.append(", vipDialogNum=").append(vipDialogNum);
        buffer.append(", retainCouponTimes=").append(retainCouponTimes);
        buffer.append(", showActivityTimes=").append(showActivityTimes);
        buffer.append(", showActProLessTime=").append(showActProLessTime);
        buffer.append(", loginBuyedTitle='").append(loginBuyedTitle).append('\'');
        buffer.append(", renewButton='").append(renewButton).append('\'');
        buffer.append(", renewGotoParams='").append(renewGotoParams).append('\'');
        buffer.append(", venderId=").append(venderId);
        buffer.append(", moreBenefitButton=").append(moreBenefitButton);
        buffer.append(", autoPayProduct='").append(autoPayProduct).append('\'');
        buffer.append(", showCardEntrance=").append(showCardEntrance);
        buffer.append(", recordNumber='").append(recordNumber).append('\'');
        buffer.append(", packageUserstatus='").append(packageUserstatus).append('\'');
        buffer.append(", autoPayFloatUserstatus='").append(autoPayFloatUserstatus).append('\'');
        buffer.append(", commonQuestions='").append(commonQuestions).append('\'');
        buffer.append(", info=").append(info);
        buffer.append(", planIdList=").append(planIdList);
        buffer.append(", payPlatformInfoList=").append(payPlatformInfoList);
        buffer.append(", issueActivityInfo=").append(issueActivityInfo);
        buffer.append(", tvMultiSettings='").append(tvMultiSettings).append('\'');
        buffer.append(", autoPaySettings='").append(autoPaySettings).append('\'');
        buffer.append(", relevantTabPackageinfo='").append(relevantTabPackageinfo).append('\'');
        buffer.append(", bottomSettings='").append(bottomSettings).append('\'');
        buffer.append(", anonymous=").append(anonymous);
        buffer.append(", vipOfflineStatus=").append(vipOfflineStatus);
        buffer.append(", tvVipOfflineImg='").append(tvVipOfflineImg).append('\'');
        buffer.append(", halfScreenAutoPayStyleFlag=").append(halfScreenAutoPayStyleFlag);
        buffer.append(", autoPayRuleDesc='").append(autoPayRuleDesc).append('\'');
        buffer.append(", halfScreenPromotionDesc='").append(halfScreenPromotionDesc).append('\'');
        buffer.append(", halfScreenCouponTip='").append(halfScreenCouponTip).append('\'');
        buffer.append(", mainEntranceDesc='").append(mainEntranceDesc).append('\'');
        buffer.append(", halfScreenBgUrl='").append(halfScreenBgUrl).append('\'');
        buffer.append(", autoPayRuleShowAgain=").append(autoPayRuleShowAgain);
        buffer.append(", userAgreeGotoTitle='").append(userAgreeGotoTitle).append('\'');
        buffer.append(", strategySetUserstatus='").append(strategySetUserstatus).append('\'');
        buffer.append(", strategySetId='").append(strategySetId).append('\'');
        buffer.append(", strategyId='").append(strategyId).append('\'');
        buffer.append(", strategyUserstatus='").append(strategyUserstatus).append('\'');
        buffer.append(", retainBgImg='").append(retainBgImg).append('\'');
        buffer.append(", couponCutFlag=").append(couponCutFlag);
        buffer.append(", halfScreenBgUrlV761='").append(halfScreenBgUrlV761).append('\'');
        buffer.append(", autoPayRuleFrequency=").append(autoPayRuleFrequency);
        buffer.append(", autoPayRuleNum=").append(autoPayRuleNum);
        buffer.append(", nearDateDesc='").append(nearDateDesc).append('\'');
        // BannerInfo.toString prints its own goodsPriceList, so those tiers appear again in full
        // after the main list.
        buffer.append(", bannerInfo=").append(bannerInfo);
        buffer.append(", bgImageV771='").append(bgImageV771).append('\'');
        buffer.append(", showButtonV771=").append(showButtonV771);
        buffer.append(", noTabBgV772='").append(noTabBgV772).append('\'');
        buffer.append(", cashierImgV772='").append(cashierImgV772).append('\'');
        buffer.append(", cashierFloatBgV78='").append(cashierFloatBgV78).append('\'');
        buffer.append(", resRefresh=").append(resRefresh);
        buffer.append('}');
        return buffer.toString();
    }
}

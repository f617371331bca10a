/*
 * Holds a price detail response as plain public fields, along with the nested value types it is
 * built from, all Serializable so they can pass through Java serialization. The JSON mappers in
 * this package create each type with its no-argument constructor and read and set the fields
 * directly.
 */
package com.ju.sysbos.entity.price;

import java.io.Serializable;
import java.util.List;

public class PriceDetailResp implements Serializable {
  /**
   * List and object fields stay null when their key is absent or has a different JSON shape, and
   * the mappers leave them out of the output when null.
   */
  public List<ActivityInfo> activityInfo;
  public List<ActivityScript> activityScripts;
  public String autoPayProduct;
  /**
   * Primitive fields default to false or 0 when the key is absent or null, and the mappers always
   * write them back.
   */
  public boolean couponFlag;
  public String couponMsg;
  public DiscountInfo discountInfo;
  public int finalPrice;
  public String goodsSceneType;
  public int isVip;
  public String leftBackgroundUrl;
  public List<PlanInfo> planIdList;
  public PriceInfo priceInfo;
  public UnionMediaInfo unionMediaInfo;
  public String userstatus;
  public List<GiftInfo> v7GiftInfos;

  public static class GiftInfo implements Serializable {
    public String standScript;
    public String subTitle;
    public String title;
  }

  public static class ActivityScript implements Serializable {
    public String packageVipInfoPriceAfterScript;
    public String packageVipInfoPriceScript;
  }

  public static class ActivityInfo implements Serializable {
    public int countdownEndTime;
    public String couponCode;
    public String couponDesc;
    public int couponValue;
    public int giftId;
    public int giftType;
    public String packageVipInfoPriceRightScript;
  }

  public static class PlanInfo implements Serializable {
    /**
     * A single int, while PriceInfo uses the same JSON name for a list.
     */
    public int payPlatform;
    public String planId;
  }

  public static class UnionMediaInfo implements Serializable {
    public int mediaDiscountPrice;
    public String unionGoodsScript;
    public int unionType;
    public String unionTypeDesc;
  }

  public static class DiscountInfo implements Serializable {
    public String disScript;
    public String discountId;
    public int discountPrice;
  }

  public static class PriceInfo implements Serializable {
    public String aliRecommendTitle;
    public int aliShowLogo;
    public int autoPay;
    public String autoPayQRCodeFloatBgFocusGIF;
    public String autoPayQRCodeFloatBgGIF;
    public String autoPayQRCodeNoFocusGIF;
    public String autoPayRuleBg;
    public int autoPayRuleDesc;
    public int autoPayRuleFlag;
    public String bubbleDesc;
    public String buyDesc;
    public int combineType;
    public String goodsBgUrl;
    public String goodsFocusUrl;
    public String goodsPayName;
    public String goodsPriceDesc;
    public String goodsPriceTitle;
    public String goodsSourceId;
    public int goodsSourceType;
    public String noVipPriceDesc;
    /**
     * Boxed integers so that JSON null entries can be kept as null; the mapper writes only the
     * non-null ones.
     */
    public List<Integer> payPlatform;
    public String payUserstatus;
    public int price;
    public String priceDesc;
    public String priceId;
    public String resourceId;
    public String resourceName;
    public int resourceType;
    public String shortActivityTitle;
    public int showType;
    public int singleLeague;
    public String singleLeagueBuyedBg;
    public String venderProductId;
    public String videoId;
    public String vipPriceDesc;
    public String vipPromotionDesc;
  }
}

/*
 * Gathers the parameters that describe one purchase, from product and resource ids to pay channel,
 * plan and campaign values. They are public fields with no validation, and every field left unset
 * is null. All values, numbers and flags included, are held as text, so a single-episode
 * goodsCount is the string "0" and resourceName carries codes "1" to "4". toString prints every
 * field, each one quoted.
 */
package com.ju.component.rights.entity;

public class QRParamsInfo {
    // 商品id，packageVipId priceId页面判等使用
    public String priceId;
    // 辅助商品ID，买多片使用
    public String goodsSourceId;
    // 辅助商品type，买多片使用
    public String goodsSourceType;
    // 資源id，下單后通知服務端視頻id
    public String resourceId;
    // 資源type，下單后通知服務端視頻type
    public String resourceType;
    // 订单价格
    public String fee;
    // 供客户端判定是否年费包年视频try vip视频，1--年费vip，2--包年，3--try vip，4--秒杀活动
    public String resourceName;
    // 供客户端判定是否已同步过订单
    public String userstatus;
    // 支付渠道
    public String payPlatform;
    // 活动id，用于生成对应收银台URL
    public String discountId;
    // 服务ID
    public String sid;
    // 商品sid
    public String priceSid;
    // productCode
    public String productCode;
    // 渠道code
    public String venderId;
    // vipCode，L--点播，SDF--试看
    public String vipCode;
    // 下单和支付成功后载together中packageName需要特殊处理
    public String packageName;
    // 商品子代 预留
    public String modeType;
    // 自动续费支持自动切券码
    public String autoPay;
    // 年费商品的planId，用于屏蔽商品名称
    public String planId;
    // 年费商品列表的多个planId，用半角逗号拼接，支持服务端控制单个视频支持的多个planId
    public String planIdList;
    // 自动续费月付的默认选择年费商品，自动选中，弹出收银台
    public String autoProduct;
    // 同步购买sourceType
    public String sourceType;
    /**
     * Stored as text like the ids above it. Nothing here ties it to resourceId or mediaId.
     */
    public String videoId;
    // 下單后通知服務端業務系統id
    public String type;
    /**
     * Kept as one opaque string; this class never splits or parses it.
     */
    public String orderExtendParams;
    // 用于收银台请求参数透传
    public String logExtendParams;
    // 用于芒果txtAlbumId 支持买单片
    public String mediaId;
    // 购买剧集数量，0表示点单片，其他数字表示订购剧集
    public String goodsCount;
    // 保利威需要传入，用于溯源是在哪个客户端购买的
    public String hallKey;
    // 希望赠送的礼品券
    public String giftId;
    // 第三方活动ID
    public String activityId;
    // D2活动参数
    public String tvId;
    // D2活动参数
    public String qua;
    // 保利威产品ID
    public String uuid;

    /**
     * Appends all fields, each wrapped in single quotes. The order follows the declarations except
     * for type, which is printed right after venderId. An unset field prints as 'null', for
     * example priceId='null'.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("QRParamsInfo{");
        sb.append("priceId='").append(priceId).append('\'');
        sb.append(", goodsSourceId='").append(goodsSourceId).append('\'');
        sb.append(", goodsSourceType='").append(goodsSourceType).append('\'');
        sb.append(", resourceId='").append(resourceId).append('\'');
        sb.append(", resourceType='").append(resourceType).append('\'');
        sb.append(", fee='").append(fee).append('\'');
        sb.append(", resourceName='").append(resourceName).append('\'');
        sb.append(", userstatus='").append(userstatus).append('\'');
        sb.append(", payPlatform='").append(payPlatform).append('\'');
        sb.append(", discountId='").append(discountId).append('\'');
        sb.append(", sid='").append(sid).append('\'');
        sb.append(", priceSid='").append(priceSid).append('\'');
        sb.append(", productCode='").append(productCode).append('\'');
        sb.append(", venderId='").append(venderId).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", vipCode='").append(vipCode).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", modeType='").append(modeType).append('\'');
        sb.append(", autoPay='").append(autoPay).append('\'');
        sb.append(", planId='").append(planId).append('\'');
        sb.append(", planIdList='").append(planIdList).append('\'');
        sb.append(", autoProduct='").append(autoProduct).append('\'');
        sb.append(", sourceType='").append(sourceType).append('\'');
        sb.append(", videoId='").append(videoId).append('\'');
        sb.append(", orderExtendParams='").append(orderExtendParams).append('\'');
        sb.append(", logExtendParams='").append(logExtendParams).append('\'');
        sb.append(", mediaId='").append(mediaId).append('\'');
        sb.append(", goodsCount='").append(goodsCount).append('\'');
        sb.append(", hallKey='").append(hallKey).append('\'');
        sb.append(", giftId='").append(giftId).append('\'');
        sb.append(", activityId='").append(activityId).append('\'');
        sb.append(", tvId='").append(tvId).append('\'');
        sb.append(", qua='").append(qua).append('\'');
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

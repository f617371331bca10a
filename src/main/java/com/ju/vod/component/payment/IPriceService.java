/*
 * Contract for the price data behind the pay buttons: it exposes the fetched price, discount,
 * member, package and pay data. It refreshes prices after login and lets callers register and
 * unregister listeners that are notified when price requests complete. HisensePay reads this kind
 * of data through its component.
 */
package com.ju.vod.component.payment;

import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;

public interface IPriceService {

    /**
     * Callers use this to tell the service that the set of bought resources has changed.
     */
    void onBuyedResourceChanged();

    /**
     * 是否已经获取过某些Price
     */
    boolean hasPriceBack();

    /**
     * 登陆后重新获取价格所需数据，只包含权益，logo价格等信息，由于不支持同时获取,
     * 返回{@code true} 代表登陆前已经获取过价格，已经开始登陆后获取价格了反之则没有
     */
    boolean refreshPriceAfterLogin();

    /**
     * 获取价格接口后返回的权益、默认价格等描述信息
     */
    PriceData getPriceData();

    /**
     * 获取购买按钮应该显示的文字内容
     */
    String getProductPrice();

    /**
     * 获取折扣文案，可能为空
     */
    String getDiscountDesc();

    /**
     * 获取价格数据，用于传递支付参数
     */
    VipPayDataInfo getVipDataInfoFromTile();

    /**
     * 获取会员产品id信息
     */
    ProductVipIdItem getProductVipIdItem();

    /**
     * 获取单片关联的会员包信息
     */
    SingleDetailRelatedPackageInfo getPackageInfo();


    /**
     * 获取额外文案，可能为空
     */
    String getSubProductPrice();

    /**
     * 获取点播支付数据
     */
    VipPayDataInfo getPayDataInfo();

    void setVipInfo();

    /**
     * 获得消费信息
     */
    String getPriceMessage();

    /**
     * 注册点播价格接口请求完成监听
     */
    void registerPriceListener(PriceInfoListener listener);

    /**
     * 取消点播价格接口请求完成监听
     */
    void unregisterPriceListener(PriceInfoListener listener);

    /**
     * 点播获得支付购买的视频ID,支付所需信息
     */
    String getPayVideoIds(String videoId);

    String getPointBuyDes();

    String getPointBuyBubbleDes();

    String getPointBuyVipPromotion();

    boolean getPointBuyUserIsRelativeVip();
}

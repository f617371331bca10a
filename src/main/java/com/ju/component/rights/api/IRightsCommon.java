package com.ju.component.rights.api;

import android.content.Context;
import android.os.Handler;

import com.ju.api.base.ICallback;
import com.ju.base.data.pay.MakeOrderItem;
import com.ju.component.rights.entity.JuTvAreaPackagesResponse;
import com.ju.component.rights.entity.KgSyncInfo;
import com.ju.component.rights.entity.MakeOrderParam;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.List;
import java.util.Map;

/**
 * Implemented by RightsCommon. getRightsManager returns null for a null class, for classes other
 * than IPayPollManager and IPackageQrManager, or when the listener type or params fail its checks,
 * so callers must check the result. setSharedPreferenceValue stores only String, Integer and Long
 * values and drops the rest.
 */
public interface IRightsCommon {
    /**
     * 取消注册监听器（线程安全，自动主线程回调）
     * @param listener
     */
    void unregisterRightsChangeListener(IRightsChangeListener listener);

    /**
     * 注册监听器（线程安全）
     * @param listener
     */
    void registerRightsChangeListener(IRightsChangeListener listener);

    /**
     * Unlike the other listener registrations here, ISVIPChangeListener supplies no callback
     * Handler.
     */
    void unregisterSvipChangeListener(ISVIPChangeListener listener);

    void registerSvipChangeListener(ISVIPChangeListener listener);

    List<UserProfileResp.PackageVipList> getPackageVipList();

    /**
     * 蛋捷物理分区key
     * @return
     */
    String getRightsRequestValue();

    VipInfo getVipInfo();

    /**
     * 包库会员
     * @param id
     * @param frequency
     * @return
     */
    boolean isPackageVip(String id, int frequency);

    /**
     * 计次包的到期时间
     * @param type
     * @param num
     * @return
     */
    long getVipEndTime(String type, String num);

    /**
     * Served by RightsImpUtils.chargeRightsIsNeedRefresh rather than by RightsAssistantUtil.
     */
    CommonVipInfo getMarkVipInfo(CommonSenateParam senateParam);

    /**
     * 刷新用户点播权益
     * @param nullkey 传入null
     * @param directRefresh
     */
    void refreshUserRights(String nullkey, int directRefresh);

    void refreshRightsForCallback(String key, int requestType, ICallback callback);

    /**
     *
     * @param tradeType
     * @param programId
     * @return
     */
    ResourceRightsInfo.ResourceInfo getResourceRightsInfo(String tradeType, String programId);

    MakeOrderItem makeOrder(MakeOrderParam param);

    /**超级VIP权益返回*/
    String getUserSvipInfo();

    /**升级产品对应的子产品列表*/
    List<ResourceRightsInfo.ResourceInfo> getProductResourceInfos(String productIds);

    /**用户优惠券个数*/
    int getUserCouponCount(String userId, int goodsType, String subPlatformId);

    /**组件所有权益数据对象*/
    ResourceRightsInfo getResourceInfos();

    /**菊通地区包岁会员*/
    JuTvAreaPackagesResponse getJuTvAreaVipInfo();

    /**
     * （线程安全）取消注册用户信息的更新通知
     * @param listener
     */
    void unregisterVipInfoListener(IUserVipInfoChangeListener listener);

    /**
     * （线程安全）注册用户信息的更新通知
     * @param listener
     */
    void registerVipInfoListener(IUserVipInfoChangeListener listener);

    /**主动请求用户信息*/
    void requestUserProfile(Handler callbackHandler, ICallback<Boolean> callback);

    /**
     * 获取不同业务的支付状态轮询接口以及二维码生成类
     * @param context
     * @param listener 需要实现IPayStatusListener接口
     * @param params
     * @param clss 需要返回的实体类class
     * @param <T>
     */
    <T> T getRightsManager(Context context, IRightsBaseListener listener,
                           Map<String, String> params, Class<T> clss);

    /**
     * 同步卡格返回的 auth&fauth，需要和服务器做校验 （必需芒果登录态）
     * @param syncInfo
     */
    void syncKgRights(KgSyncInfo syncInfo);

    /**
     * 取消注册监听器（线程安全，自动主线程回调）
     * @param listener
     */
    void unregisterVipCardListener(IVipCardInfoChangeListener listener);

    /**
     * 注册监听器（线程安全）
     * @param listener
     */
    void registerVipCardListener(IVipCardInfoChangeListener listener);

    /**
     * 获取VIP数据（超级会员+的数据）
     * @return
     */
    MoreVipCardInfo getVipCardInfos();

    /**
     * 设置当前支付轮询的sid
     * @param sid
     */
    void setPollingSid(String sid);

    /**获取当前支付轮询的sid*/
    String getPollingSid();

    /**保存用户信息*/
    void setSharedPreferenceValue(Context context, String flag, Object params);

}

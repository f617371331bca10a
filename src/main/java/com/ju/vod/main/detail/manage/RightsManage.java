/*
 * Facade over the rights component from the component registry and over the system parameter
 * service, used for VOD membership, coupon and listener queries. getRightsApi caches the component
 * implementation once it is found and retries the lookup on each call while it is missing. Most
 * methods then reach the VOD rights or the common rights object and return a fallback (null, "",
 * false or 0) when that object is absent. Coupon checks flow from hasCouponCount through
 * getCouponCount to getCouponInfo, and the listener methods only forward to the common rights
 * object.
 */
package com.ju.vod.main.detail.manage;

import android.os.Handler;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.component.rights.api.IRightsVod;
import com.ju.component.rights.api.IUserVipInfoChangeListener;
import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.vod.VodApiImp;

import java.util.List;
import java.util.Map;

public class RightsManage{
    private static final String TAG = "RightsManage";
    private static final String RIGHT_UNKNOW = "0";
    private static final String RIGHT_ON = "1";
    private static final String RIGHT_OFF = "2";
    public static final int REFRESH_ONE_COUNT = 1;
    public static final int REFRESH_TWO_COUNT = 2;
    public static final int REFRESH_THREE_COUNT = 3;
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static RightsManage sInstance;
    /**
     * Stays null until the "Rights" component is registered; after that it is kept for the life of
     * the singleton.
     */
    private IRightsApi mRightsApi;
    private static final String VOD_RIGHT = "vodRight";
    /**
     * Passed as the first argument of getUserCouponCount in getCouponInfo.
     */
    private static final String VOD_GET_COUPON_TYPE = "1001";//点卷类型，用于查询点卷数量
    /**
     * isSuperVip compares against this same literal.
     */
    public static final String IS_VOD_SUPER_VIP = "vod_super_vip";
    private RightsManage(){
    }

    /**
     * RightsManage.getInstance()
     * 单例
     * @return
     */
    public static RightsManage getInstance(){
        if (sInstance == null){
            synchronized(RightsManage.class){
                if (sInstance == null){
                    sInstance = new RightsManage();
                }
            }
        }
        return sInstance;
    }


    //-----------------------------权益模块相关-------------------------------------
    private IRightsApi getRightsApi(){
        // When the component is missing, an error is logged, null is returned and the lookup runs
        // again on the next call. Once found, the implementation is reused without asking the
        // registry again.
        if (mRightsApi == null){
            BaseComponent accountComponent = ComponentRepository
                    .getComponent("Rights");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mRightsApi = (IRightsApi)accountComponent.getImp();
            }
        }
        return mRightsApi;
    }


    /**
     * Returns null when the rights API is absent. Callers call it twice, once to test and once to
     * use the result.
     */
    private IRightsVod getRightsVod(){
        if (getRightsApi() != null){
            return getRightsApi().getVodRights();
        }
        return null;
    }

    /**
     * 查询用户购买的超级包副包CPID
     * @return
     */
    public String getVodBuyedFirstVendor(){
        // Gives an empty string rather than null when no VOD rights object exists;
        // getVodBuyedSecondVendor and getVodBuyedVipId follow the same rule.
        if (getRightsVod() != null){
            return getRightsVod().getFirstCPList();
        }
        return "";
    }

    /**
     * 查询用户购买的优享包2CPID 包含视频号包
     * @return
     */
    public String getVodBuyedSecondVendor(){
        if (getRightsVod() != null){
            return getRightsVod().getSecondCPList();
        }
        return "";
    }

    /**
     * 查询用户购买的VIPID
     * @return
     */
    public String getVodBuyedVipId(){
        if (getRightsVod() != null){
            return getRightsVod().getVipIdList();
        }
        return "";
    }

    /**
     * 点播查询包含的会员权益 分辩率/格式
     * @param typeRights 权益类型
     * @param resourceId 资源ID
     * @return
     */
    public ResourceRightsInfo.ResourceInfo getVodBeanTrades(int typeRights, String resourceId){
        // Null is returned when either the API or its VOD rights object is missing.
        if (getRightsApi() != null && getRightsApi().getVodRights() != null) {
            return getRightsApi().getVodRights().getVodVipInfo(typeRights, resourceId);
        }

        return null;
    }

    /**
     * 查询会员角部logo
     * @param vipId
     * @return
     */
    public String getVipScript(String vipId){
        if (getRightsApi() != null){
            return getRightsApi().getVodRights().getVipMarkUrl(vipId);
        }
        return "";
    }


    /**
     * 查询用户套餐下会员列表
     * */
    public List<UserProfileResp.PackageVipList> getPackageVipList(){
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null){
            return getRightsApi().getCommonRights().getPackageVipList();
        }
        return null;
    }


    /**
     * 查询会员TopBar logo
     * */
    public CommonVipInfo getRightsVipInfo(CommonSenateParam param){
        if (getRightsApi() != null){
            return getRightsApi().getCommonRights().getMarkVipInfo(param);
        }
        return null;
    }


    /**
     * 根据会员产品编码查询相关的权益数据ResourceRightsInfo
     * @param productCode 产品编码
     * @return ResourceRightsInfo 权益数据
     */
    public List<ResourceRightsInfo.ResourceInfo> getResourceInfo(String productCode) {
        IRightsApi rightsApi = getRightsApi();

        // Returns null, not an empty list, when common rights are absent; isVODTradesEmpty treats
        // the two cases alike.
        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            return rightsApi.getCommonRights().getProductResourceInfos(productCode);
        }

        return null;
    }

    /**
     * 查询点播资源的会员权益数据
     * @param resourceId
     * */
    public ResourceRightsInfo.ResourceInfo getResourceRightsInfo(String resourceId){
        IRightsApi rightsApi = getRightsApi();

        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            return rightsApi.getCommonRights().getResourceRightsInfo("1", resourceId);
        }
        return null;
    }

    /**
     * 查询用户信息
     * @param requestHandler
     * @param iCallback
     */
    public void requestUserProfile(Handler requestHandler, ICallback<Boolean> iCallback){
        // When common rights are missing, nothing is sent and iCallback is never invoked, so a
        // caller waiting on it gets no reply.
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            rightsApi.getCommonRights().requestUserProfile(requestHandler, iCallback);
        }
    }

    /**
     * 查询点播包是否为VIP
     * @return
     */
    public boolean chargeVodIsVip(){
        if (getRightsApi() != null){
            return getRightsApi().getVodRights().isVip();
        }
        return false;
    }

    /**
     * 查询点播权益是否为空
     * @param productCode
     * @return true权益为空 false权益不为空
     */
    public boolean isVODTradesEmpty(String productCode){
        // A null list (no rights component) and an empty one both give true, so a missing
        // component reads as "no rights".
        List<ResourceRightsInfo.ResourceInfo> tradeList = getResourceInfo(productCode);
        if (tradeList == null || tradeList.size() <= 0){
            return true;
        }
        return false;
    }

    /**
     * 查询系统参数
     * @return
     */
    public SystemParamsInfo getSystemParamsInfo(){
        // Looks up the service and calls its handler's get() up to three times, then casts the
        // cached value to SystemParamsResponse. Null is returned when the service or its cached
        // value is missing.
        if (VodApiImp.getPlatService(ISystemParamService.class) != null &&
                VodApiImp.getPlatService(ISystemParamService.class).getParamHandler().get() != null){
            SystemParamsResponse response = (SystemParamsResponse)VodApiImp.getPlatService(ISystemParamService.class).getParamHandler().get();
            return response.getSystemParams();
        }
        return null;
    }

    /**
     * 查询请求映射列表
     * @return
     */
    public Map<String, SpInfoVod.BeanDomain> getApiMapping(){
        // Goes through getInstance(), which is this same singleton. Returns null if any link from
        // the params to the VOD section to the mapping is missing.
        SystemParamsInfo info = getInstance().getSystemParamsInfo();
        if (info != null && info.getVod() != null && info.getVod().getApiMapping() != null){
            return info.getVod().getApiMapping();
        }
        return null;
    }

    /**
     * 查询系统参数的点播包
     * @return
     */
    public SpInfoVod getVod(){
        SystemParamsInfo info = getInstance().getSystemParamsInfo();
        if (info != null){
            return info.getVod();
        }
        return null;
    }

    /**
     * 查询点卷数量：是否有可用点卷
     * @return
     */
    public boolean hasCouponCount(String venderId, String resourceId){
        LogUtil.i(TAG, "hasCouponCount, vendorId = ", venderId);
        boolean hasCoupon = false;
        // A null or empty vendor ID returns false without a query. Otherwise the result is true
        // only for a count of 1 or more, so a real 0 and the fallback 0 both give false.
        if (TextUtils.isEmpty(venderId)){
            return false;
        }
            if (getCouponCount(venderId, resourceId) > 0){
                hasCoupon = true;
            }

        return hasCoupon;
    }

    //------------------available coupon query------------------//
    public int getCouponInfo(String venderId, String resourceId) {
        IRightsApi rightsApi = getRightsApi();

        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            // The count query uses the coupon type constant, the fixed value 8196 and the vendor
            // ID. 0 is returned when common rights are missing.
            return rightsApi.getCommonRights().getUserCouponCount(VOD_GET_COUPON_TYPE,
                    8196, venderId);
        }

        return 0;
    }

    public int getCouponCount(String venderId, String resourceId){
        LogUtil.i(TAG, "getCouponCount, vendorId = ", venderId, ",resourceId--", resourceId);
        int count = 0;
        // An empty vendor ID gives 0 without calling getCouponInfo.
        if (TextUtils.isEmpty(venderId)) {
            count = 0;
        } else {
            count = getCouponInfo(venderId, resourceId);
            LogUtil.i(TAG, "venderId=", venderId, "--SingleCoupon. count=", count);
        }
        return count;
    }

    //-----------------------权益更新监听相关-----------------

    /**
     * 点卷订单,下单成功或支付成功后刷新点卷数据
     * @param venderId,刷新次数
     */
    public void refreshUserRights(String venderId, int count){
        IRightsApi rightsApi = getRightsApi();

        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            // Forwards the vendor ID and the count as given; nothing happens when common rights
            // are missing.
            rightsApi.getCommonRights().refreshUserRights(venderId, count);
        }
    }

    /**
     * 注册点播权益变更监听
     * @param listener
     */
    public void registerRightsChangeListener(IRightsChangeListener listener){
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            // A listener passed while the component is absent is not registered anywhere, so it
            // receives no change events.
            rightsApi.getCommonRights().registerRightsChangeListener(listener);
        }
    }

    /**
     * 注销点播权益变更监听
     * @param listener
     */
    public void unregisterRightsChangeListener(IRightsChangeListener listener){
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null && rightsApi.getCommonRights() != null) {
            rightsApi.getCommonRights().unregisterRightsChangeListener(listener);
        }
    }

    /**
     * Counterpart of registerVipInfoChangeListener; does nothing when common rights are missing.
     */
    public void unregisteVipInfohangeListener(IUserVipInfoChangeListener listener){
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null){
            getRightsApi().getCommonRights().unregisterVipInfoListener(listener);
        }
    }

    /**
     * 注册会员卡（VIP）信息变化监听
     * */
    public void registerVipInfoChangeListener(IUserVipInfoChangeListener listener){
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null){
            getRightsApi().getCommonRights().registerVipInfoListener(listener);
        }
    }

    /**
     * 查询用户是否为超级vip
     * @return
     */
    public boolean isSuperVip(){
        boolean isSuperVip = false;
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null){
            // True only when common rights report exactly "vod_super_vip". A null report gives
            // false, because the literal is the receiver of equals.
            isSuperVip = "vod_super_vip".equals(getRightsApi().getCommonRights().getUserSvipInfo());
        }
        return isSuperVip;
    }

    /**
     * 查询用户vip
     * @return
     */
    public String getSuperVip(){
        String vip = "";
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null){
            // Returns whatever common rights report, which may be null; "" is used only when the
            // rights object itself is missing.
            vip = getRightsApi().getCommonRights().getUserSvipInfo();
        }
        return vip;
    }

    /**
     * 查询用户超级vip标识
     * @param param
     * @param callback
     */
    public void getSuperVipStatus(VideoUserRightsParam param, ICallback callback, int code){
        if (getRightsApi() != null && getRightsApi().getVodRights() != null){
            // When VOD rights are missing, nothing is forwarded and the callback is not invoked.
            getRightsApi().getVodRights().getSuperVipStatus(param, callback, code);
        }
    }

    /**
     * 点卷订单,下单成功或支付成功后刷新点卷数据,并回调结果
     * @param productCode, count, callback
     */
    public void refreshRightsForCallback(String productCode, int count, ICallback callback){
        LogUtil.i(TAG, "refreshRightsForCallback, productCode = ", productCode, "count ", count);
        LogUtil.i(TAG, "refreshRightsForCallback, CommonRights = ", (getRightsApi() != null && getRightsApi().getCommonRights() != null));

        if (getRightsApi() != null && getRightsApi().getCommonRights() != null) {
            // Requests the refresh with the fixed type "VOD" plus the count and callback. The
            // callback is not invoked when common rights are missing.
            getRightsApi().getCommonRights().refreshRightsForCallback("VOD", count, callback);
        }
    }

    /**
     * 注册会员卡（VIP）信息变化监听
     * */
    public void registerVipCardListener(IVipCardInfoChangeListener listener){
        // Null listeners are ignored before any lookup; a missing common rights object is only
        // logged as an error.
        if(listener==null)return;
        IRightsCommon vipCard = getCommonRight();
        if(vipCard != null){
            vipCard.registerVipCardListener(listener);
        }else {
            LogUtil.e(TAG,"registerVipCardListener commonRight is null");
        }
    }

    public void unregisterVipCardListener(IVipCardInfoChangeListener listener){
        if(listener==null)return;
        IRightsCommon vipCard = getCommonRight();
        if(vipCard != null){
            vipCard.unregisterVipCardListener(listener);
        }else {
            LogUtil.e(TAG,"unregisterVipCardListener commonRight is null");
        }
    }

    /**
     * 获取会员卡信息数据 点播权益，影视号+vip
     * */
    private IRightsCommon getCommonRight(){
        // Shared by the VIP card methods and getVipInfo; null when the rights API is absent.
        IRightsApi rightsVip = getRightsApi();
        if (rightsVip != null){
            return rightsVip.getCommonRights();
        }
        return null;
    }

    /**
     * 查询会员数据
     * @return
     */
    public MoreVipCardInfo.VipCardInfo getVipInfo(String resourceId){
        IRightsCommon commonRight = getCommonRight();
        if (commonRight != null){
            MoreVipCardInfo vipCardInfos = commonRight.getVipCardInfos();
            // Scans the cards in order and returns the first one whose product code is "1" and
            // whose resource ID matches. For example, with cards ("2", r1) and ("1", r1) and
            // resourceId r1, the second card is returned. Null when the list is null or empty or
            // no card matches.
            if (vipCardInfos != null && vipCardInfos.vips != null && ! vipCardInfos.vips.isEmpty()){
                for (MoreVipCardInfo.VipCardInfo vip : vipCardInfos.vips) {
                    if (TextUtils.equals(vip.productCode,"1") && TextUtils.equals(resourceId,vip.resourceId)){
                        return vip;
                    }
                }
            }
        }
        return null;
    }

}

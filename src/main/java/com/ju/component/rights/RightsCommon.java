/*
 * RightsCommon implements IRightsCommon almost entirely by forwarding each call to the
 * RightsAssistantUtil singleton, with a few going to the static helpers RightsImpUtils and
 * RightsUtils. It holds no fields, so listener registries, cached VIP data and the polling sid all
 * live behind those helpers. Its own logic is in getRightsManager, which picks a manager from the
 * requested interface class, checks the listener's runtime type and reads string parameters to
 * build a PayPollManager or PackageQrManager, returning null when anything does not match.
 * setSharedPreferenceValue chooses a typed setter from the runtime type of the value.
 */
package com.ju.component.rights;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.base.data.pay.MakeOrderItem;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IPackageQrManager;
import com.ju.component.rights.api.IPayPollManager;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.api.IRightsBaseListener;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.component.rights.api.IRightsManager;
import com.ju.component.rights.api.ISVIPChangeListener;
import com.ju.component.rights.api.IUserVipInfoChangeListener;
import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.component.rights.entity.JuTvAreaPackagesResponse;
import com.ju.component.rights.entity.KgSyncInfo;
import com.ju.component.rights.entity.MakeOrderParam;
import com.ju.component.rights.log.RLog;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.utils.RightsImpUtils;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.List;
import java.util.Map;

public class RightsCommon implements IRightsCommon {

    /**
     * The four register and unregister methods below only forward to RightsAssistantUtil; this
     * class keeps no listener references, so the registry there is the only holder.
     */
    @Override
    public void unregisterRightsChangeListener(IRightsChangeListener listener) {
        RightsAssistantUtil.getInstance().unregisterRightsChangeListener(listener);
    }

    @Override
    public void registerRightsChangeListener(IRightsChangeListener listener) {
        RightsAssistantUtil.getInstance().registerRightsChangeListener(listener);
    }

    @Override
    public void unregisterSvipChangeListener(ISVIPChangeListener listener) {
        RightsAssistantUtil.getInstance().unregisterSvipChangeListener(listener);
    }

    @Override
    public void registerSvipChangeListener(ISVIPChangeListener listener) {
        RightsAssistantUtil.getInstance().registerSvipChangeListener(listener);
    }

    @Override
    public List<UserProfileResp.PackageVipList> getPackageVipList() {
        return RightsAssistantUtil.getInstance().getPackageVipList();
    }

    @Override
    public String getRightsRequestValue() {
        return RightsAssistantUtil.getInstance().iGetRightsRequestValue();
    }

    @Override
    public VipInfo getVipInfo() {
        return RightsAssistantUtil.getInstance().getVipInfo();
    }

    @Override
    public boolean isPackageVip(String id, int type) {
        return RightsAssistantUtil.getInstance().chargePackageVip(id);
    }

    @Override
    public long getVipEndTime(String vipType, String vipId) {
        return RightsAssistantUtil.getInstance().iGetBoughtEndTime(vipType, vipId);
    }

    /**
     * This goes through the static RightsImpUtils helper rather than the singleton.
     */
    @Override
    public CommonVipInfo getMarkVipInfo(CommonSenateParam senateParam) {
        return RightsImpUtils.chargeRightsIsNeedRefresh(senateParam);
    }

    @Override
    public void refreshUserRights(String vipType, int rightsRefreshType) {
        RightsAssistantUtil.getInstance().iRefreshUserRights(vipType, rightsRefreshType);
    }

    /**
     * Takes the same arguments as refreshUserRights plus a callback, and passes all three through
     * unchanged.
     */
    @Override
    public void refreshRightsForCallback(String vipType, int rightsRefreshType, ICallback callback) {
        RightsAssistantUtil.getInstance().iRefreshRightsForCallback(vipType, rightsRefreshType, callback);
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getResourceRightsInfo(String resourceType, String businessId) {
        return RightsAssistantUtil.getInstance().iGetResourceRightsInfo(resourceType,businessId);
    }

    /**
     * Order creation also goes through RightsImpUtils, and the MakeOrderItem is returned directly.
     */
    @Override
    public MakeOrderItem makeOrder(MakeOrderParam param) {
        return RightsImpUtils.makeOrder(param);
    }

    @Override
    public String getUserSvipInfo() {
        return RightsAssistantUtil.getInstance().getUserSvipInfo();
    }

    @Override
    public List<ResourceRightsInfo.ResourceInfo> getProductResourceInfos(String productIds) {
        return RightsAssistantUtil.getInstance().getProductResource(productIds);
    }

    @Override
    public int getUserCouponCount(String vipType, int type, String vipId) {
        return RightsAssistantUtil.getInstance().iGetUserCouponById(vipType, type, vipId);
    }

    @Override
    public ResourceRightsInfo getResourceInfos() {
        return RightsAssistantUtil.getInstance().getResourceInfos();
    }

    @Override
    public JuTvAreaPackagesResponse getJuTvAreaVipInfo() {
        return RightsAssistantUtil.getInstance().getJuTvAreaVipInfo();
    }

    @Override
    public void unregisterVipInfoListener(IUserVipInfoChangeListener listener){
        RightsAssistantUtil.getInstance().unregisterVipInfoListener(listener);
    }

    @Override
    public void registerVipInfoListener(IUserVipInfoChangeListener listener){
        RightsAssistantUtil.getInstance().registerVipInfoListener(listener);
    }

    /**
     * The handler and callback go straight to getDetailUserProfile; the Boolean result arrives
     * through the callback, not as a return value.
     */
    @Override
    public void requestUserProfile(Handler callbackHandler, ICallback<Boolean> callback) {
        RightsAssistantUtil.getInstance().getDetailUserProfile(callbackHandler, callback);
    }

    @Override
    public <T> T getRightsManager(Context context, IRightsBaseListener listener, Map<String, String> params, Class<T> clss) {
        // A null class is logged and yields null before any map or listener is looked at.
        if(clss == null){
            RLog.i("params is error");
            return null;
        }
        // The cast is unchecked; asyncAction builds the object for the class that was asked for,
        // so the cast holds as long as each manager class implements its interface.
        return (T)asyncAction(context, listener, params, clss);
    }

    /**
     * Classes are compared by identity, so only IPayPollManager.class and IPackageQrManager.class
     * are accepted; an implementation class or a subinterface takes the else branch and yields
     * null.
     */
    private IRightsManager asyncAction(Context context,
                                       IRightsBaseListener listener,
                                       Map<String, String> params,
                                       Class clss) {
        if (clss == IPayPollManager.class) {
            if (params != null && listener instanceof IPayStatusListener) {
                // Only sid is required. With {"sid":"abc"} and an IPayStatusListener, a
                // PayPollManager is built for "abc" and setRightsRefreshType receives null because
                // "rightsType" is missing.
                String sid = params.get("sid");
                String rightsType = params.get("rightsType");
                if (!TextUtils.isEmpty(sid)) {
                    IPayStatusListener l = (IPayStatusListener)listener;
                    PayPollManager payPollManager = new PayPollManager(l, sid, context);
                    payPollManager.setRightsRefreshType(rightsType);
                    return payPollManager;
                }
            }
        } else if (clss == IPackageQrManager.class) {
            if (params != null && listener instanceof IPackageQrListener) {
                // Missing or non-numeric values become 0 through getIntValue, so
                // {"imgHeight":"300"} gives a height of 300 and a padding of 0.
                int imgHeight = getIntValue(params.get("imgHeight"));
                int piddingBetweenImages = getIntValue(params.get("imgPadding"));
                IPackageQrListener l = (IPackageQrListener)listener;
                IPackageQrManager packageQrManager = new PackageQrManager(context, l, imgHeight, piddingBetweenImages);
                return packageQrManager;
            }
        } else {
            // The else branch covers every class other than the two manager interfaces.
            RLog.i("unused class");
            return null;//表示未使用
        }
        // Reached when params is null, the listener has the wrong type, or sid is empty for the
        // poll manager.
        return null;
    }

    /**
     * 非空检查, 且参数是数字
     */
    private int getIntValue(String params2) {
        // isDigitsOnly rejects signs and spaces, so "-5" and " 12" both give 0. A digit string
        // beyond int range, such as "3000000000", passes the check and makes Integer.valueOf throw
        // NumberFormatException.
        if(!TextUtils.isEmpty(params2) && TextUtils.isDigitsOnly(params2)){
            return Integer.valueOf(params2);
        }
        return 0;
    }

    @Override
    public void syncKgRights(KgSyncInfo syncInfo) {
        RightsAssistantUtil.getInstance().syncKgVipRights(syncInfo);
    }

    @Override
    public void unregisterVipCardListener(IVipCardInfoChangeListener listener) {
        RightsAssistantUtil.getInstance().unregisterCardInfoChangeListener(listener);
    }

    @Override
    public void registerVipCardListener(IVipCardInfoChangeListener listener) {
        RightsAssistantUtil.getInstance().registerCardInfoChangeListener(listener);
    }

    @Override
    public MoreVipCardInfo getVipCardInfos() {
        return RightsAssistantUtil.getInstance().getVipCardInfos();
    }

    /**
     * The sid is set and read through static RightsUtils methods, not instance state.
     */
    @Override
    public void setPollingSid(String sid) {
        RightsUtils.setPollingSid(sid);
    }

    @Override
    public String getPollingSid() {
        return RightsUtils.getPollingSid();
    }

    /**
     * Only String, Integer and Long values are stored. Any other type, and null (for which
     * instanceof is false), falls through every branch and writes nothing.
     */
    @Override
    public void setSharedPreferenceValue(Context context, String flag, Object params) {
        if (params instanceof String) {
            RightsUtils.setStringValue(context, flag, (String) params);
        } else if (params instanceof Integer) {
            RightsUtils.setIntValue(context, flag, (Integer) params);
        } else if (params instanceof Long) {
            RightsUtils.setLongValue(context, flag, (Long) params);
        }
    }
}

/*
 * Gives the rest of the app one entry point to user rights data: VIP state, purchased resources,
 * coupons and system parameters. Most calls go through an IRightsApi that is looked up by the name
 * "Rights" in ComponentRepository and cached once found. Its common, VOD and edu sub-interfaces
 * answer the actual queries. Resource lists are fetched by product code strings, then narrowed by
 * resourceType and resourceId through the private filters. Ownership checks compare an entry's
 * endTime, in seconds, with the current server time. When the component is absent, the methods
 * return null, false, 0 or an empty list instead of failing.
 */
package com.ju.component.common.baseImp.manager;

import android.text.TextUtils;
import android.util.Log;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.component.rights.api.IRightsEdu;
import com.ju.component.rights.api.IRightsVod;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.vipinfo.VipEdu;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.video.util.SystemTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only one instance exists because the constructor is private and the instance comes from Holder.
 * Callers reach it through getInstance(); internal calls such as getVod() also route through it,
 * so every path shares the same cached mRightsApi and mListeners.
 */
public class RightsManager {

    private static final String TAG = "RightsManager";
    /**
     * Passed as the first argument of getUserCouponCount in getCouponInfo.
     */
    private static final String VOD_GET_COUPON_TYPE = "1001";
    /**
     * refreshUserRights() passes this as the default callbackCount; the two smaller counts are
     * offered for callers that pass their own.
     */
    public static final int REFRESH_THREE_COUNT = 3;
    public static final int REFRESH_TWO_COUNT = 2;
    public static final int REFRESH_ONE_COUNT = 1;

    /**
     * Holds listeners that arrived while no common rights interface was available;
     * unregisterRightsChangeListener removes from here as well as from the component.
     */
    private final ArrayList<IRightsChangeListener> mListeners = new ArrayList<>();

    private static RightsManager sInstance;

    /**
     * Stays null until the first successful lookup; while the component is missing, every call
     * repeats the lookup.
     */
    private IRightsApi mRightsApi;

    private RightsManager() {
    }

    /**
     * The nested Holder class is initialised on first access, and JVM class initialisation makes
     * the creation happen exactly once even with concurrent callers.
     */
    public static RightsManager getInstance() {
        return Holder.SINGLETON;
    }

    private IRightsApi getRightsApi() {

        if (mRightsApi == null) {
            // The cast below throws ClassCastException if the registered component's getImp() does
            // not implement IRightsApi.
            BaseComponent component = ComponentRepository.getComponent("Rights");
            if (component == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mRightsApi = (IRightsApi) component.getImp();
            }
        }

        return mRightsApi;
    }

    public ResourceRightsInfo.ResourceInfo getVodVipInfo(int resourceType, String resourceId) {
        if (getRightsApi() != null) {
            return getRightsApi().getVodRights().getVodVipInfo(resourceType, resourceId);
        }
        return null;
    }

    public List<UserProfileResp.PackageVipList> getPackageVipList() {
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null) {
            return getRightsApi().getCommonRights().getPackageVipList();
        }
        return null;
    }

    /**
     * 判断用户是否是VipVOD的方法
     *
     * @return
     */
    public boolean chargeVodIsVip() {
        if (getRightsApi() != null) {
            return getRightsApi().getVodRights().isVip();
        }
        return false;
    }

    /**
     * Returns null when system parameters are not loaded yet, so callers must null-check.
     */
    public SpInfoVod getVod() {
        SystemParamsInfo systemParamsInfo = RightsManager.getInstance().getSystemParamsInfo();
        if (systemParamsInfo != null) {
            return systemParamsInfo.getVod();
        }

        return null;
    }

    public SystemParamsInfo getSystemParamsInfo() {
        // The service is looked up again at each level, and each level is null-checked before the
        // handler value is cast to SystemParamsResponse.
        if (CommonUtil.getPlatService(ISystemParamService.class) != null &&
                CommonUtil.getPlatService(ISystemParamService.class).getParamHandler() != null
                && CommonUtil.getPlatService(ISystemParamService.class).getParamHandler().get() != null) {
            return ((SystemParamsResponse) CommonUtil.getPlatService(ISystemParamService.class).getParamHandler().get()).getSystemParams();
        }

        return null;
    }

    /**
     * VOD是否有购买
     *
     * @return
     */
    public boolean isVODTradesEmpty() {
        // A null list is treated like an empty one, so this also returns true when the rights
        // component is unavailable.
        List<ResourceRightsInfo.ResourceInfo> resourceInfo = getResourceInfo();
        if ((resourceInfo == null) || (resourceInfo.size() <= 0)) {
            return true;
        }
        return false;
    }

    /**
     * 获取所有VOD购买资源列表
     *
     * @return
     */
    public List<ResourceRightsInfo.ResourceInfo> getResourceInfo() {
        // Uses the same product code "1" as getVodResourceInfo(), so both return the same
        // unfiltered VOD list.
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null) {
            return getRightsApi().getCommonRights().getProductResourceInfos("1");
        } else {
            return null;
        }
    }

    /**
     * Vip信息
     *
     * @return
     */
    public VipInfo getVipInfo() {
        if (getRightsApi() != null) {
            return getRightsApi().getCommonRights().getVipInfo();
        }

        return null;
    }

    public IRightsCommon getCommonRight() {
        if (getRightsApi() != null) {
            return getRightsApi().getCommonRights();
        }
        return null;
    }


    public IRightsEdu getEduRight() {
        if (getRightsApi() != null) {
            return getRightsApi().getEduRights();
        }
        return null;
    }

    public IRightsVod getVodRight() {
        if (getRightsApi() != null) {
            return getRightsApi().getVodRights();
        }
        return null;
    }

    public boolean isVodResourceBought(String resourceId, String resourcePkgId) {
        // A non-empty package id takes precedence and is matched against resource types 1, 2 and
        // 4. Otherwise the resource id is matched against all VOD entries of any type. With both
        // ids empty, the result is false. An entry counts as bought while now <= endTime: with
        // endTime 1000, now 1000 gives true and now 1001 gives false.
        boolean bRet = false;
        ResourceRightsInfo.ResourceInfo resourceInfo = null;
        if (!TextUtils.isEmpty(resourcePkgId)) {
            //按照集合ID查询，资源类型 1、2、4
            resourceInfo = getVodResourceInfo(resourcePkgId, 1, 2, 4);
        } else if (!TextUtils.isEmpty(resourceId)) {
            List<ResourceRightsInfo.ResourceInfo> resourceInfos = getVodResourceInfo();
            // filterResourceById walks the list from the end, so get(0) below is the last matching
            // entry in the source order.
            List<ResourceRightsInfo.ResourceInfo> resourceInfo1 = filterResourceById(resourceInfos,
                    resourceId);
            if (resourceInfo1 != null && resourceInfo1.size() > 0) {
                resourceInfo = resourceInfo1.get(0);
            }
        }
        // Time comes from SystemTimeBean.Helper here, while isWholeVip and
        // checkCombinationPurchase read SystemTime.
        if (resourceInfo != null && SystemTimeBean.Helper.currentTimeSeconds() <= resourceInfo.endTime) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * EDU根据资源判断是否购买了该资源
     *
     * @param resourceId
     * @return
     */
    public boolean isEduResourceBought(String resourceId) {
        // Only the existence of the entry is checked here; no endTime comparison is made. The same
        // holds for the sibling is...Bought methods below.
        ResourceRightsInfo.ResourceInfo resourceInfo = getEduResourceInfo(resourceId);
        return resourceInfo != null;
    }

    /**
     * EDU判断是否购买了某个单科目
     *
     * @param resourceId
     * @return
     */
    public boolean isEduSingleResourceBought(String resourceId) {
        ResourceRightsInfo.ResourceInfo resourceInfo = getEduSingleResourceInfo(resourceId);
        return resourceInfo != null;
    }

    /**
     * 判断是否购买了该儿童启蒙资源
     *
     * @param resourceId
     * @return
     */
    public boolean isKidResourceBought(String resourceId) {
        ResourceRightsInfo.ResourceInfo resourceInfo = getKidResourceInfo(resourceId);
        return resourceInfo != null;
    }

    /**
     * 判断是否购买了儿童体适能资源里的某一个资源
     *
     * @param resourceId
     * @return
     */
    public boolean isFitnessResourceBought(String resourceId) {
        ResourceRightsInfo.ResourceInfo resourceInfo = getFitnessResourceInfo(resourceId);
        return resourceInfo != null;
    }

    /**
     * 判断是否购买了知识资源里的某一个资源
     *
     * @param resourceId
     * @return
     */
    public boolean isKnowledgeResourceBought(String resourceId) {
        ResourceRightsInfo.ResourceInfo resourceInfo = getKnowledgeResourceInfo(resourceId);
        return resourceInfo != null;
    }


    /**
     * EDU是否为空
     */
    public boolean isEduTradesEmpty() {
        // Counts only entries of resourceType 3 under product code "2", not every edu purchase.
        List<ResourceRightsInfo.ResourceInfo> resourceInfos = getEduResourceInfo();
        return resourceInfos == null || resourceInfos.size() == 0;
    }

    public void refreshUserRights() {
        refreshUserRights(null, REFRESH_THREE_COUNT);
    }


    /**
     * token and callbackCount are passed through unchanged; their meaning is decided by the common
     * rights implementation.
     */
    public void refreshUserRights(String token, int callbackCount) {
        if (getRightsApi() != null) {
            getRightsApi().getCommonRights().refreshUserRights(token, callbackCount);
        }
    }

    public void registerRightsChangeListener(IRightsChangeListener listener) {
        // A null listener is ignored rather than stored.
        if (listener == null) {
            return;
        }
        // When common rights exist, the listener goes straight to them. Otherwise it is only kept
        // in mListeners.
        if (getCommonRight() != null) {
            getCommonRight().registerRightsChangeListener(listener);
        } else {
            mListeners.add(listener);
        }
    }

    public void unregisterRightsChangeListener(IRightsChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Removing from both places is harmless, because ArrayList.remove simply returns false
        // when the listener is absent.
        mListeners.remove(listener);
        if (getRightsApi() != null) {
            getRightsApi().getCommonRights().unregisterRightsChangeListener(listener);
        }
    }

    public List<ResourceRightsInfo.ResourceInfo> getVodResourceInfo() {
        // Unlike the filtered variants, this returns null rather than an empty list when common
        // rights are missing.
        if (getCommonRight() == null) {
            return null;
        }
        return getCommonRight().getProductResourceInfos("1");
    }

    public List<ResourceRightsInfo.ResourceInfo> getVodResourceInfo(int... resourceType) {
        // A call with no arguments resolves to the no-argument overload above, because Java picks
        // the non-varargs method first. This variant always returns a list, empty if the source is
        // null.
        return filterResourceByType(getVodResourceInfo(), resourceType);
    }

    public List<ResourceRightsInfo.ResourceInfo> getEduResourceInfo() {
        if (getCommonRight() == null) {
            return null;
        }
        // Keeps only type 3 entries of product code "2"; getEduSingleResourceInfo takes type 6
        // from the same code.
        return filterResourceByType(getCommonRight().getProductResourceInfos("2"), 3);
    }

    /**
     * 国体单科目权益
     *
     * @return
     */
    public List<ResourceRightsInfo.ResourceInfo> getEduSingleResourceInfo() {
        if (getCommonRight() == null) {
            return null;
        }

        return filterResourceByType(getCommonRight().getProductResourceInfos("2"), 6);
    }


    public List<ResourceRightsInfo.ResourceInfo> getKidResourceInfo() {
        if (getCommonRight() == null) {
            return null;
        }
        return getCommonRight().getProductResourceInfos("21");
    }

    public List<ResourceRightsInfo.ResourceInfo> getKnowledgeResourceInfo() {
        // Returns null only when both common and edu rights are missing; otherwise it returns a
        // new list that may be empty.
        if (getCommonRight() == null && getEduRight() == null) {
            return null;
        }
        List<ResourceRightsInfo.ResourceInfo> list = new ArrayList<>();
        // Knowledge resources are VOD entries of type 0 plus edu single-subject entries of type 6.
        // Both parts come back reversed by the type filter, VOD part first.
        List<ResourceRightsInfo.ResourceInfo> vodResourceInfo = filterResourceByType(getVodResourceInfo(), 0);
        if (vodResourceInfo != null) {
            list.addAll(vodResourceInfo);
        }
        List<ResourceRightsInfo.ResourceInfo> singleResourceInfo = getEduSingleResourceInfo();
        if (singleResourceInfo != null) {
            list.addAll(singleResourceInfo);
        }
        return list;
    }

    public List<ResourceRightsInfo.ResourceInfo> getFitnessResourceInfo() {
        if (getCommonRight() == null) {
            return null;
        }
        return getCommonRight().getProductResourceInfos("31");
    }

    public ResourceRightsInfo.ResourceInfo getVodResourceInfo(String objectIds, int... objectTypes) {
        // The type filter reverses the order and the id filter reverses it back, so get(0) is the
        // first match in source order.
        ResourceRightsInfo.ResourceInfo resource = null;
        List<ResourceRightsInfo.ResourceInfo> resourceRightsInfos = filterResourceByType(getVodResourceInfo(), objectTypes);
        List<ResourceRightsInfo.ResourceInfo> infos = filterResourceById(resourceRightsInfos, objectIds);
        if (infos != null && infos.size() != 0) {
            resource = infos.get(0);
        }
        return resource;
    }

    public ResourceRightsInfo.ResourceInfo getEduResourceInfo(String resourceId) {
        if (getEduRight() == null) {
            return null;
        }
        // Passes the constant 257 as the lookup kind; the single, kid and fitness lookups below
        // pass 258, 259 and 260 instead.
        return getEduRight().getEduVipInfo(257, resourceId);
    }

    /**
     * 国体单科权益信息
     *
     * @param resourceId
     * @return
     */
    public ResourceRightsInfo.ResourceInfo getEduSingleResourceInfo(String resourceId) {
        if (getEduRight() == null) {
            return null;
        }
        return getEduRight().getEduVipInfo(258, resourceId);
    }


    public ResourceRightsInfo.ResourceInfo getKidResourceInfo(String resourceId) {
        if (getEduRight() == null) {
            return null;
        }
        return getEduRight().getEduVipInfo(259, resourceId);
    }

    public ResourceRightsInfo.ResourceInfo getKnowledgeResourceInfo(String resourceId) {
        ResourceRightsInfo.ResourceInfo resource = null;
        // The id filter reverses the combined list, so edu single matches come before VOD type 0
        // matches. For example, with VOD entry V and edu single entry S both having id "7", S is
        // returned.
        List<ResourceRightsInfo.ResourceInfo> list = filterResourceById(getKnowledgeResourceInfo(), resourceId);
        if (list == null || list.size() == 0) {
            return resource;
        }
        resource = list.get(0);
        return resource;
    }

    public ResourceRightsInfo.ResourceInfo getFitnessResourceInfo(String resourceId) {
        if (getEduRight() == null) {
            return null;
        }
        return getEduRight().getEduVipInfo(260, resourceId);
    }

    public CommonVipInfo getRightsVipInfo(CommonSenateParam param) {
        if (getRightsApi() != null) {
            return getRightsApi().getCommonRights().getMarkVipInfo(param);
        }
        return null;
    }

    private static List<ResourceRightsInfo.ResourceInfo> filterResourceByType(List<ResourceRightsInfo.ResourceInfo> allResources, int... types) {
        // Always returns a new list, never null. Entries are collected from last to first, so the
        // result is the source order reversed.
        ArrayList<ResourceRightsInfo.ResourceInfo> resources = new ArrayList<>();
        // An empty types array matches nothing, which also yields an empty list.
        if (allResources == null || allResources.size() == 0) {
            return resources;
        }

        ResourceRightsInfo.ResourceInfo resource;
        int len = allResources.size();
        for (int i = len - 1; i >= 0; --i) {
            resource = allResources.get(i);
            // Null entries from the rights component are skipped rather than causing a
            // NullPointerException on resourceType.
            if (resource == null) {
                continue;
            }
            if (contains(resource.resourceType, types)) {
                resources.add(resource);
            }
        }
        return resources;
    }

    private static List<ResourceRightsInfo.ResourceInfo> filterResourceById(List<ResourceRightsInfo.ResourceInfo> resourceInfos, String... resourceIds) {
        // Mirrors filterResourceByType: new list, reversed order, null entries skipped.
        ArrayList<ResourceRightsInfo.ResourceInfo> resources = new ArrayList<>();
        if (resourceInfos == null || resourceInfos.size() == 0) {
            return resources;
        }

        ResourceRightsInfo.ResourceInfo resourceInfo;
        int len = resourceInfos.size();
        for (int i = len - 1; i >= 0; --i) {
            resourceInfo = resourceInfos.get(i);
            if (resourceInfo == null) {
                continue;
            }

            if (contains(resourceInfo.resourceId, resourceIds)) {
                resources.add(resourceInfo);
            }
        }
        return resources;
    }

    private static final boolean contains(int objectType, int... objectTypes) {
        if (objectTypes == null || objectTypes.length == 0) {
            return false;
        }
        for (int supportType : objectTypes) {
            if (supportType == objectType) {
                return true;
            }
        }
        return false;
    }

    private static final boolean contains(String objectId, String... objectIds) {
        if (objectIds == null || objectIds.length == 0) {
            return false;
        }
        for (String supportId : objectIds) {
            // TextUtils.equals is null-safe, so a null resourceId matches only a null entry in
            // objectIds.
            if (TextUtils.equals(objectId, supportId)) {
                return true;
            }
        }
        return false;
    }

    private static final ArrayList<Long> stringIdsToListIds(String idsValue) {
        // For example, "12,ab,7" yields [12, 7], because unparseable parts are skipped after
        // printing a stack trace. A null idsValue throws NullPointerException here.
        String[] ids = idsValue.split(",");
        if (ids == null) {
            return new ArrayList<>();
        }

        ArrayList<Long> idsArray = new ArrayList<>(ids.length);
        for (String id : ids) {
            try {
                long next = Long.parseLong(id);
                idsArray.add(next);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return idsArray;
    }

    public SpInfoEdu getEduSpInfo() {
        // Returns null when system parameters are not loaded yet.
        SystemParamsInfo systemParamsInfo = RightsManager.getInstance().getSystemParamsInfo();
        if (systemParamsInfo != null) {
            return systemParamsInfo.getEdu();
        }
        return null;
    }

    public String getEduVipNameById(long id) {
        // Returns the name of the first icon whose id matches, or null when there is none or the
        // icon list is null.
        List<VipEdu.BeanIcon> beanIcons = getEduVipIcons();
        if (beanIcons != null) {
            for (VipEdu.BeanIcon beanIcon : beanIcons) {
                if (beanIcon != null && id == beanIcon.id) {
                    return beanIcon.name;
                }
            }
        }
        return null;
    }


    public List<VipEdu.BeanIcon> getEduVipIcons() {
        VipInfo vipInfo = getVipInfo();
        ArrayList<VipEdu.BeanIcon> icons = new ArrayList<>();
        // The edu.icons field is returned as is, so it may be null; a new empty list is returned
        // only when there is no VipInfo.
        if (vipInfo != null) {
            return vipInfo.edu.icons;
        }
        return icons;
    }
    /**
     * isSuperVip compares the component's super-VIP info string against this value.
     */
    public static final String IS_VOD_SUPER_VIP = "vod_super_vip";

    /**
     * 判断是否有优惠券
     */
    public boolean hasCouponCount(String venderId, String resourceId) {
        LogUtil.i(TAG, "hasCouponCount, vendorId = ", venderId);
        // An empty vendor id returns false without querying the component.
        if (TextUtils.isEmpty(venderId)) return false;

        int count = getCouponCount(venderId, resourceId);
        if (count > 0) {
            return true;
        }
        return false;
    }


    public int getCouponInfo(String venderId, String resourceId) {
        // The query is made with the fixed coupon type and the constant 8196 plus the vendor id;
        // it returns 0 when common rights are unavailable.
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null) {
            //拿到优惠券信息
            return getRightsApi().getCommonRights().getUserCouponCount(VOD_GET_COUPON_TYPE, 8196, venderId);
        }
        return 0;
    }

    public int getCouponCount(String venderId, String resourceId) {
        LogUtil.i(TAG, "getCouponCount, vendorId = ", venderId, ",resourceId--", resourceId);
        // An empty vendor id short-circuits to 0 before any lookup.
        if (TextUtils.isEmpty(venderId)) return 0;


        int count = getCouponInfo(venderId, resourceId);
        LogUtil.i(TAG, "venderId=", venderId, "--SingleCoupon. count=", count);
        return count;
    }


    public boolean isSuperVip() {
        if (getRightsApi() != null && getRightsApi().getCommonRights() != null) {
            String info = getRightsApi().getCommonRights().getUserSvipInfo();
            // The constant is the receiver of equals, so a null info string gives false instead of
            // throwing.
            return IS_VOD_SUPER_VIP.equals(info);
        }
        return false;
    }


    public boolean isWholeVip() {
        List<ResourceRightsInfo.ResourceInfo> eduResourceInfo;
        boolean vip = false;

        // Looks for an entry of product code "2" with resourceType 4 and resourceId "-1" that has
        // not yet expired.
        if (getCommonRight() == null) {
            return vip;
        }

        eduResourceInfo = getCommonRight().getProductResourceInfos("2");

        if (eduResourceInfo == null || eduResourceInfo.isEmpty()) {
            LogUtil.i(TAG, "isWholeVip resources is empty");
            return false;
        }

        for (ResourceRightsInfo.ResourceInfo resource : eduResourceInfo) {
            if (null == resource) {
                continue;
            }

            //资源类型需为4
            if (resource.resourceType != 4) {
                continue;
            }

            if (!TextUtils.equals(resource.resourceId, "-1")) {
                continue;
            }

            //还在有效期内
            long serverTime = SystemTime.currentTimeSeconds();

            // The comparison is strict: with endTime 500 and server time 500 this does not count
            // as VIP, whereas checkCombinationPurchase's <= would accept it.
            if (serverTime < resource.endTime) {
                vip = true;
                break;
            }
        }
        return vip;

    }

    /**
     * 获取长时套餐的信息
     *
     * @param objectId
     * @return
     */
    public ResourceRightsInfo.ResourceInfo getKidCombinationPurchase(String objectId) {
        // Looks up the product code "21" entry for the given object id; null when common rights
        // are missing.
        IRightsCommon iRightsCommon = getCommonRight();
        return null != iRightsCommon
                ? iRightsCommon.getResourceRightsInfo("21", objectId)
                : null;

    }

    /**
     * 获取过期时间
     *
     * @param objectId
     * @return
     */
    public String getExpireDate(long objectId) {
        // endTime is in seconds, so it is multiplied by 1000L for Date. The format uses the
        // default time zone: endTime 0 gives "1970.01.01" in UTC. An empty string is returned when
        // there is no entry or any Throwable occurs.
        String date = "";
        try {
            ResourceRightsInfo.ResourceInfo resourceInfo = RightsManager.getInstance().getKidCombinationPurchase(String.valueOf(objectId));
            LogUtil.d(TAG, "getExpireDate ", resourceInfo);
            if (resourceInfo != null) {
                LogUtil.d(TAG, "resourceInfo.endTime=", resourceInfo.endTime);
                SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
                date = sf.format(new Date(resourceInfo.endTime * 1000L));
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, "getExpireDate error\n ", Log.getStackTraceString(e));
        }
        return date;

    }

    /**
     * 检查长时套餐购买的权益是否到期
     *
     * @param objectId
     * @return
     */
    public boolean checkCombinationPurchase(long objectId) {
        // An entry is valid while current time <= endTime, so expiry is inclusive. Any Throwable
        // is logged and reported as false.
        boolean result = false;
        try {
            long sysTime = SystemTime.currentTimeSeconds();
            ResourceRightsInfo.ResourceInfo resourceInfo = RightsManager.getInstance().getKidCombinationPurchase(String.valueOf(objectId));
            LogUtil.d(TAG, "checkCombinationPurchase ", resourceInfo);
            if (resourceInfo != null && sysTime <= resourceInfo.endTime) {
                result = true;
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, "checkCombinationPurchase error\n ", Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 获取家庭成员是否是VIP
     *
     * @param memberId
     * @return
     */
    public boolean isKidVipByCheckMember(long memberId) {
        // Only positive member ids are checked, through the edu lookup with 259. When that is
        // false or skipped, isWholeVip decides. For example, memberId 0 depends only on
        // isWholeVip.
        boolean isMemberKid = false;
        if (memberId > 0) {
            isMemberKid = RightsManager.getInstance().isKidResourceBought(String.valueOf(memberId));
        }
        if (!isMemberKid) {
            isMemberKid = RightsManager.getInstance().isWholeVip();
            LogUtil.i(TAG, "isWholeVip=", isMemberKid);
        }
        LogUtil.i(TAG, "isHaveKidsBought =" + isMemberKid);
        return isMemberKid;
    }

    /**
     * Initialisation-on-demand holder: SINGLETON is built when getInstance() first touches this
     * class.
     */
    private static class Holder {
        private static final RightsManager SINGLETON = new RightsManager();
    }

}

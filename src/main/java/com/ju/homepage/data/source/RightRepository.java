/*
 * Adapts the rights component for the home page through one shared instance that resolves "Rights"
 * lazily. Listener registration, rights refresh and purchase checks pass through to its common and
 * VOD rights parts. The carousel trade map is converted into the home page's own OrderVendorBean
 * type, copying four fields per entry, and the cached VIP card list is searched by resource id,
 * product code or default flag. The listener, refresh, purchase and carousel methods do nothing,
 * return false or return an empty map when the component is missing.
 */
package com.ju.homepage.data.source;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.lb.model.OrderVendorBean;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RightRepository extends BaseRepository {

    private volatile static RightRepository sInstance;
    private final static String TAG = "RightRepository";

    private IRightsApi mRightsApi;

    public RightRepository(Context context) {
        super(context);
    }

    /**
     * The volatile field and the second null check under the lock build one instance under
     * concurrent first calls; Context arguments after the first are ignored.
     */
    public static RightRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RightRepository.class) {
                if (sInstance == null) {
                    sInstance = new RightRepository(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Caches the cast implementation; a missing component is logged and looked up again on the
     * next call.
     */
    public IRightsApi getRightsApi() {
        if (mRightsApi == null) {
            BaseComponent rightsComponent = ComponentRepository.getComponent("Rights");
            if (rightsComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mRightsApi = (IRightsApi) rightsComponent.getImp();
            }
        }
        return mRightsApi;
    }

    /**
     * Synchronized so registration and unregistration through this repository do not interleave;
     * the second getRightsApi() call returns the value the first one cached.
     */
    public synchronized void registerRightsChangeListener(IRightsChangeListener listener) {
        if (getRightsApi() != null) {
            getRightsApi().getCommonRights().registerRightsChangeListener(listener);
        }
    }

    public synchronized void unregisterRightsChangeListener(IRightsChangeListener callBack) {
        if (getRightsApi() != null) {
            getRightsApi().getCommonRights().unregisterRightsChangeListener(callBack);
        }
    }

    /**
     * Refreshes rights for the given mid and scene through the common rights part; nothing happens
     * when the component is missing.
     */
    public void refreshUserRights(String mid, int scene) {
        if (getRightsApi() != null) {
            getRightsApi().getCommonRights().refreshUserRights(mid, scene);
        }
    }

    public boolean isResourceBought(Context context, String resource, String vipResource) {
        boolean isVodPay = false;
        if (getRightsApi() != null) {
            // vipResource is checked first with code 4102; resource is tried with code 4098 only
            // when vipResource is empty or yields no info. Any non-null info means bought, so an
            // empty vipResource plus a resource that has info returns true through the second
            // branch.
            if (!TextUtils.isEmpty(vipResource) && (getRightsApi().getVodRights().getVodVipInfo (4102, vipResource) !=
                    null)) {
                isVodPay = true;
            } else if (!TextUtils.isEmpty(resource) && (getRightsApi().getVodRights()
                    .getVodVipInfo (4098
                    , resource) != null)) {
                isVodPay = true;
            }
        }
        return isVodPay;
    }

    /**
     * Always returns a non-null map, empty when the component, its VOD rights or the carousel map
     * is missing. Every library id gets an entry, and a null list becomes an empty one. Null beans
     * are skipped, so {5: [a, null]} becomes {5: [a']}, where a' holds a's id, vender_id,
     * second_vender and endTime.
     */
    public Map<Integer, List<OrderVendorBean>> getCarouselTradeResourceMapNew(Context context) {
        Map<Integer, List<OrderVendorBean>> newTradeMap = new HashMap<>();
        if (getRightsApi() != null && getRightsApi().getVodRights() != null) {
            Map<Integer, List<com.ju.component.rights.entity.OrderVendorBean>>
                    carouselTradeMap = getRightsApi().getVodRights().getCarouselTradeResourceMap();
            if (carouselTradeMap == null) {
                LogUtil.i(TAG, "onChange-mRightsApi.getVodRights().getCarouselTradeResourceMap() " +
                        "is " +
                        "null.");
            } else {
                Set<Integer> libIds = carouselTradeMap.keySet();
                Iterator<Integer> iterator = libIds.iterator();
                while (iterator.hasNext()) {
                    Integer libId = iterator.next();
                    List<OrderVendorBean> orderList = new ArrayList<OrderVendorBean>();
                    List<com.ju.component.rights.entity.OrderVendorBean> rightsOrderList =
                            carouselTradeMap.get(libId);
                    if (rightsOrderList != null) {
                        for (com.ju.component.rights.entity.OrderVendorBean rightsOrderVenderBean : rightsOrderList) {
                            if (rightsOrderVenderBean != null) {
                                OrderVendorBean orderVenderBean = new OrderVendorBean();
                                orderVenderBean.id = rightsOrderVenderBean.id;
                                orderVenderBean.vender_id = rightsOrderVenderBean.vender_id;
                                orderVenderBean.second_vender = rightsOrderVenderBean.second_vender;
                                orderVenderBean.endTime = rightsOrderVenderBean.endTime;
                                orderList.add(orderVenderBean);
                            }
                        }
                    }
                    newTradeMap.put(libId, orderList);
                }
            }
        }
        return newTradeMap;
    }

    /**
     * Returns the first card whose resourceId equals the argument; TextUtils.equals lets two nulls
     * match. Returns null when the list is null or empty or nothing matches.
     */
    public MoreVipCardInfo.VipCardInfo getVipInfo(String productCode, String resourceId){
        MoreVipCardInfo moreVipCardInfo = getRightsApi().getCommonRights().getVipCardInfos();
        if(moreVipCardInfo == null || !HiCollectionUtils.isNotEmpty(moreVipCardInfo.vips)){
            return null;
        }

        for (MoreVipCardInfo.VipCardInfo vipCard : moreVipCardInfo.vips) {
            if(TextUtils.equals(vipCard.resourceId, resourceId)){
                return vipCard;
            }
        }
        return null;
    }
    /**
     * Same search as the overload above, matching on productCode instead.
     */
    public MoreVipCardInfo.VipCardInfo getVipInfo(String productCode){
        MoreVipCardInfo moreVipCardInfo = getRightsApi().getCommonRights().getVipCardInfos();
        if(moreVipCardInfo == null || !HiCollectionUtils.isNotEmpty(moreVipCardInfo.vips)){
            return null;
        }

        for (MoreVipCardInfo.VipCardInfo vipCard : moreVipCardInfo.vips) {
            if(TextUtils.equals(vipCard.productCode, productCode)){
                return vipCard;
            }
        }
        return null;
    }

    /**
     * Picks the first card whose isDefault equals 1; null when the list is empty or no card has
     * that flag.
     */
    public MoreVipCardInfo.VipCardInfo getDefaultVipInfo(){
        MoreVipCardInfo moreVipCardInfo = getRightsApi().getCommonRights().getVipCardInfos();
        if(moreVipCardInfo == null || !HiCollectionUtils.isNotEmpty(moreVipCardInfo.vips)){
            return null;
        }

        for (MoreVipCardInfo.VipCardInfo vipCard : moreVipCardInfo.vips) {
            if(vipCard.isDefault == 1){
                return vipCard;
            }
        }
        return null;
    }
}

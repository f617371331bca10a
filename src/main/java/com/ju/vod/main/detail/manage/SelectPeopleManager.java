/*
 * Keeps the people selected for group watching, keyed by customer ID in a concurrent map, plus the
 * last location result, in one lazily created instance. addPeople and removePeople change the map,
 * and isPeopleSelected and the count and list getters read it. resetData swaps in a new empty map
 * instead of clearing the old one. Adding the same customer ID again replaces the earlier entry,
 * so the count tracks distinct IDs, not calls.
 */
package com.ju.vod.main.detail.manage;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.social.entity.nearby.CustomerInfo;
import com.ju.sdk.location.LocationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description: 专门管理选人观影选中的人
 */
public class SelectPeopleManager {

    private static final String TAG = "SelectPeopleManager";

    private static volatile SelectPeopleManager sInstance;

    /**
     * Not final because resetData replaces it. getSelectedPeopleMap hands out this live map, so a
     * map obtained before resetData no longer sees later changes.
     */
    private Map<Long, CustomerInfo> mSelectedPeopleMap = new ConcurrentHashMap<Long, CustomerInfo>();

    private LocationResult mLocationResult;
    public static SelectPeopleManager getInstance() {
        if(sInstance == null) {
            synchronized (SelectPeopleManager.class) {
                if (sInstance == null) {
                    sInstance = new SelectPeopleManager();
                }
            }
        }
        return sInstance;
    }

    public void resetData(){
        LogUtil.i(TAG,"resetData()");
        mSelectedPeopleMap = new ConcurrentHashMap<Long, CustomerInfo>();
    }

    /**
     * 是否已经被选中
     * @param customerInfo
     * @return
     */
    public boolean isPeopleSelected(CustomerInfo customerInfo) {
        // An empty map or a null argument gives false without a lookup.
        if (mSelectedPeopleMap != null && mSelectedPeopleMap.size() > 0 && customerInfo != null) {
            return mSelectedPeopleMap.containsKey(customerInfo.customerId);
        }
        return false;
    }

    /**
     * 得到选人人数
     * @return
     */
    public int getSelectPeopleNum() {
        if (mSelectedPeopleMap != null) {
            return mSelectedPeopleMap.size();
        }
        return 0;
    }

    /**
     * 移除某个人
     */
    public void removePeople(CustomerInfo customerInfo) {
        LogUtil.i(TAG,"removePeople() customerId = " , customerInfo != null ? customerInfo.customerId + ", nickName = " + customerInfo.nickName:"");
        if (customerInfo != null && mSelectedPeopleMap != null) {
            mSelectedPeopleMap.remove(customerInfo.customerId);
        }
    }

    /**
     * 添加某个人
     */
    public void addPeople(CustomerInfo customerInfo) {
        LogUtil.i(TAG,"addPeople() begin");
        if (customerInfo == null) {
            return;
        }

        if (mSelectedPeopleMap == null) {
            mSelectedPeopleMap = new ConcurrentHashMap<Long, CustomerInfo>();
        }
        // Keyed by customerId, so a second add with the same ID overwrites the first and leaves
        // the count unchanged.
        mSelectedPeopleMap.put(customerInfo.customerId,customerInfo);
    }

    /**
     * 得到选中观影的人集合
     *
     * @return
     */
    public Map<Long, CustomerInfo> getSelectedPeopleMap() {
        return mSelectedPeopleMap;
    }

    public List<CustomerInfo> getSelectedPeopleList() {
        // Always returns a new list, empty when nothing is selected; changing it does not change
        // the map, though the CustomerInfo objects are shared. Order follows ConcurrentHashMap
        // iteration, not the order in which people were added.
        List<CustomerInfo> customerInfoList = new ArrayList<>();
        if (mSelectedPeopleMap != null && mSelectedPeopleMap.size() > 0) {
            Iterator<Map.Entry<Long, CustomerInfo>> entries = mSelectedPeopleMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Long, CustomerInfo> entry = entries.next();
                customerInfoList.add(entry.getValue());
            }
        }
        return customerInfoList;
    }

    public LocationResult getLocationResult() {
        return mLocationResult;
    }

    public void setLocationResult(LocationResult locationResult) {
        mLocationResult = locationResult;
    }

}

/*
 * Keeps an in-memory map from resource id to the rights fetched for a user, and answers whether a
 * resource's rights have not yet expired. upRaRights fetches every page on a background thread,
 * installs a fresh map, notifies the listener and sets the updated flag. clearRaRights empties the
 * cache and resets that flag. An atomic counter lets only one fetch run at a time. The map is
 * swapped as a whole instead of edited, so a lookup sees either the old set or the new one.
 */
package com.ju.lib.adhelper.adReward.business;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.adhelper.adReward.adInterface.IRaRightChangeListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.sysbos.bean.AdRewardRightsBean;
import com.ju.sysbos.entity.right.AdRewardUserRightsParams;
import com.ju.sysbos.entity.right.AdRewardUserRightsResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 权益更新数据处理
 */
public class RaRightsDataService {
    private static final String TAG = "RaRightsDataServiceTAG";

    /**
     * Request helper created and initialised in the constructor; a JuSysException from onCreate is
     * only printed, and construction continues.
     */
    AdRewardRightsBean adRewardRightsBean;


    /**
     * 是否已完成过一次权益更新
     */
    private boolean isHasUpRight;


    IRaRightChangeListener mRightListener;

    /**
     * Keyed by resourceId and replaced as a whole by setResources and clearRaRights, never edited
     * entry by entry.
     */
    public ConcurrentHashMap<String, AdRewardUserRightsResp.ResourceInfo> resourceInfos = new ConcurrentHashMap<>();

    /**
     * adcode 请求次数
     */
    private AtomicInteger mVipRequestCount = new AtomicInteger(0);

    public RaRightsDataService(Context context) {
        adRewardRightsBean = new AdRewardRightsBean();
        try {
            adRewardRightsBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

    }

    public boolean isHasUpRight() {
        return isHasUpRight;
    }

    public void setRightListener(IRaRightChangeListener mRightListener) {
        this.mRightListener = mRightListener;
    }

    /**
     * 判断资源的权益是否仍在有效期内
     */
    public boolean isVideoHasRights(String resourceId) {
        try {
            if (TextUtils.isEmpty(resourceId)) {
                return false;
            }
            if (resourceInfos.containsKey(resourceId)) {
                AdRewardUserRightsResp.ResourceInfo resourceInfo = resourceInfos.get(resourceId);
                if (resourceInfo != null) {
                    long current = SystemTimeBean.Helper.currentTimeSeconds();
                    LogUtil.d(TAG, "current:", current, ",end:", resourceInfo.endTime);
                    // Rights are valid only while endTime is strictly after the current time in
                    // seconds. For example, an endTime of 1000 checked at 1000 counts as expired.
                    if (resourceInfo.endTime > current) {
                        return true;
                    } else {
                        LogUtil.e(TAG, "time over:", resourceId);
                    }
                } else {
                    LogUtil.e(TAG, "resourceInfo null:", resourceId);
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "isVideoHasRights error:", e.getMessage());
        }

        return false;
    }

    /**
     * 更新权益
     *
     * @param customerId 用户id
     * @param code       产品code
     */
    public void upRaRights(String customerId, String code) {
        // Only the caller that moves the counter from 0 to 1 starts a fetch; calls made meanwhile
        // return at once. The finally block resets the counter to 0 even if the fetch or the
        // listener throws.
        if (!mVipRequestCount.compareAndSet(0, 1)) {
            LogUtil.i("mVipRequestCount.get()>= 1,return");
            return;
        }
        new JuThread(TAG) {
            @Override
            public void run() {
                try {
                    // This local list hides the field: pages collect here and replace the field
                    // only when the last page has arrived.
                    List<AdRewardUserRightsResp.ResourceInfo> resourceInfos = new ArrayList<>();
                    AdRewardUserRightsParams params = new AdRewardUserRightsParams();
                    params.customerId = customerId;
                    // An empty code leaves productCode unset, so the request is sent without it.
                    if (!TextUtils.isEmpty(code)) {
                        params.productCode = code;
                    }
                    doUpRaRights(params, resourceInfos);

                    if (mRightListener != null) {
                        mRightListener.onRaRightChange();
                    }

                    isHasUpRight = true;
                } finally {
                    mVipRequestCount.set(0);
                }
            }
        }.start();
    }

    /**
     * 清空权益缓存
     */
    public void clearRaRights() {
        try {
            if (resourceInfos != null && !resourceInfos.isEmpty()) {
                resourceInfos = new ConcurrentHashMap<>();
            }
            isHasUpRight = false;
        } catch (Throwable e) {
            LogUtil.e(TAG, "clearRaRights error:", e.getMessage());
        }
    }

    /**
     * 权益更新，按分页信息递归拉取
     */
    private void doUpRaRights(AdRewardUserRightsParams params, List<AdRewardUserRightsResp.ResourceInfo> resourceInfos) {
        try {
            final AdRewardUserRightsResp adRewardUserRightsResp = adRewardRightsBean.request2(params);
            LogUtil.d(TAG, "doUpAdRights:", adRewardUserRightsResp);
            // A null response, a non-zero resultCode or missing data stops paging and leaves the
            // existing map as it was, so a failed refresh keeps the old rights. The listener is
            // still notified afterwards.
            if (adRewardUserRightsResp != null && adRewardUserRightsResp.resultCode == 0
                    && adRewardUserRightsResp.data != null) {
                if (adRewardUserRightsResp.data.resourceInfo != null) {
                    resourceInfos.addAll(adRewardUserRightsResp.data.resourceInfo);
                }
                // A non-empty additionInfo is the token for the next page. It is copied into
                // params.page and the method recurses, one level per page, until a page comes back
                // without one.
                if (!TextUtils.isEmpty(adRewardUserRightsResp.data.additionInfo)) {
                    params.page = adRewardUserRightsResp.data.additionInfo;
                    doUpRaRights(params, resourceInfos);
                } else {
                    setResources(resourceInfos);
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "upAdRights", e.getMessage());
        }
    }


    private void setResources(List<AdRewardUserRightsResp.ResourceInfo> infos) {
        ConcurrentHashMap<String, AdRewardUserRightsResp.ResourceInfo> data = new ConcurrentHashMap<>();
        if (infos != null && !infos.isEmpty()) {
            for (AdRewardUserRightsResp.ResourceInfo resourceInfo : infos) {
                // Null entries and entries without a resourceId are skipped, and a later entry
                // with the same resourceId replaces an earlier one.
                if (resourceInfo != null && !TextUtils.isEmpty(resourceInfo.resourceId)) {
                    data.put(resourceInfo.resourceId, resourceInfo);
                }
            }
            // Both branches install the new map, so an empty final result clears every cached
            // right.
            resourceInfos = data;
        } else {
            resourceInfos = data;
        }
    }
}

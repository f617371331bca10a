/*
 * Supplies the rights entries of one VIP product to the second-level sidebar, either straight from
 * the VipInfo passed in or by fetching the detail endpoint. On a first load where that VipInfo
 * already carries a non-empty rights list, the callback is answered synchronously on the caller's
 * thread. Otherwise a VipDetailParam is built from the VipInfo and region code and sent through
 * the shared VipDetailBean. Both network outcomes are posted to a main-looper Handler before the
 * callback runs, and a fetched response is narrowed to the entry whose resourceId matches the
 * given VipInfo.
 */
package com.ju.component.member.rightsintroduce.fragment.sidebar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.page.sdk.IValueCallback;
import com.ju.component.member.rightsintroduce.entity.VipDetailParam;
import com.ju.component.member.rightsintroduce.netbean.VipDetailBean;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

public class RightsIntroBusinessDataSource {
    private static final String TAG = "page-juui7-RightsIntroBusinessDataSource";

    /**
     * One request bean serves every getData call on this instance; it is initialised once in the
     * constructor.
     */
    private VipDetailBean mVipDetailBean = new VipDetailBean();
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread whatever thread the
     * request bean answers on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static class FragmentType {

    }

    public RightsIntroBusinessDataSource(Context context) {
        try {
            // A JuSysException here is only printed, so the instance is still built and later
            // requests go through the same bean.
            mVipDetailBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * vipInfo must be non-null because it is logged and read before any check, while callback may
     * be null and is then silently skipped on every path.
     */
    public void getData(String regionCode, VipDetailInfo.VipInfo vipInfo, final boolean first,
                        final IValueCallback<List<VipDetailInfo.VipInfo.VipRightsInfo>> callback) {
        LogUtil.i(TAG, "first == ", first, "vipInfo---", vipInfo.toString(), "regionCode == ", regionCode);
        List<VipDetailInfo.VipInfo.VipRightsInfo> vipRightsInfoList = vipInfo.vipRightsConfigList;
        // Only a first load may reuse the list already held: first=true with 3 rights answers at
        // once, while first=false fetches again even when the list is filled.
        if (first && vipRightsInfoList != null && vipRightsInfoList.size() > 0) {
            LogUtil.i(TAG, "vipRightsInfoList != null -- vipRightsInfoList = ", vipRightsInfoList.toString());
            if (null != callback) {
                callback.onSuccess(vipRightsInfoList);
            }
        } else {
            LogUtil.i(TAG, "vipRightsInfoList == null");
            VipDetailParam vipDetailParam = new VipDetailParam();
            vipDetailParam.productCode = vipInfo.productCode;
            vipDetailParam.resourceId = vipInfo.resourceId;
            vipDetailParam.resourceType = vipInfo.resourceType;
            vipDetailParam.license = vipInfo.license;
            vipDetailParam.regionCode = regionCode;
            // The request completes asynchronously, so getData returns before either callback
            // below fires.
            mVipDetailBean.request2(vipDetailParam,
                    new AbsRequestBean.ICallback<VipDetailInfo>() {
                        @Override
                        public void onSuccess(final VipDetailInfo data) {
                            // Posting moves the result onto the main thread before the caller's
                            // callback, which may update views, sees it.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == callback) {
                                        return;
                                    }
                                    if (null != data) {
                                        LogUtil.i(TAG, "data != null", data);
                                        // getSecondListData can return null, so onSuccess may
                                        // receive null; the presenter treats that the same as a
                                        // failure.
                                        callback.onSuccess(getSecondListData(data, vipInfo));
                                    } else {
                                        LogUtil.i(TAG, "data == null");
                                        callback.onError(-99, "data is null");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                            LogUtil.i(TAG, "onFailure");
                            // The request, trace and exception are dropped, so the caller only
                            // ever sees the fixed -99 code and message.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback) {
                                        callback.onError(-99, "load failed");
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Scans allVipList for the first entry whose resourceId equals vipInfo's and returns its
     * rights list when non-empty, else null; productCode is not compared. With resourceIds [5, 7,
     * 9] and a target of 7, index 1's list is returned, and null is returned if that list is empty
     * or no id matches.
     */
    private List<VipDetailInfo.VipInfo.VipRightsInfo> getSecondListData(VipDetailInfo data, VipDetailInfo.VipInfo vipInfo) {
        List<VipDetailInfo.VipInfo> vipRightsList = data.allVipList;
        LogUtil.i(TAG, "vipRightsList is ", vipRightsList);
        if (vipRightsList != null) {
            int count = vipRightsList.size();
            for (int i = 0; i < count; i++) {
                // Each element is dereferenced without a check, so a null entry in allVipList
                // throws.
                final VipDetailInfo.VipInfo vipInfo1 = vipRightsList.get(i);
                if (vipInfo1.resourceId == vipInfo.resourceId) {
                    List<VipDetailInfo.VipInfo.VipRightsInfo> vipRightsInfoList = vipInfo1.vipRightsConfigList;
                    if (null != vipRightsInfoList && vipRightsInfoList.size() > 0) {
                        LogUtil.i(TAG, "vipRightsInfoList is ", vipRightsInfoList);
                        return vipRightsInfoList;
                    }
                    // The first matching resourceId decides the result, so later entries with the
                    // same id are never looked at, even when this one's list is empty.
                    break;
                }
            }
        }
        return null;
    }

}

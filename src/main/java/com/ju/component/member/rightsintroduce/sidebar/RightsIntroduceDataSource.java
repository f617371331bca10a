/*
 * Fetches the full VIP product list for the first-level sidebar. getData builds a VipDetailParam
 * from its arguments, with the license taken from LicenseHelper.LICENSE_CODE, and sends it through
 * a VipDetailBean set up in the constructor. Both outcomes are posted to a main-looper Handler,
 * and success is reported only when the response holds a non-empty allVipList.
 */
package com.ju.component.member.rightsintroduce.sidebar;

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
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

public class RightsIntroduceDataSource {
    private static final String TAG = "RightsIntroduceDataSource";

    private VipDetailBean mVipDetailBean = new VipDetailBean();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The application context is kept so this object holds no reference to a short-lived Activity
     * context passed in.
     */
    private Context mContext;

    public static class FragmentType {

    }

    /**
     * context must be non-null, since getApplicationContext is called on it straight away.
     */
    public RightsIntroduceDataSource(Context context) {
        mContext = context.getApplicationContext();
        try {
            // A JuSysException is only printed, so construction still succeeds.
            mVipDetailBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * The m-prefixed names are plain parameters, not fields, and callback may be null.
     */
    public void getData(final IValueCallback<List<VipDetailInfo.VipInfo>> callback, String mProductCode, long mResourceId, int resourceType, String regionCode) {
        VipDetailParam vipDetailParam = new VipDetailParam();
        vipDetailParam.productCode = mProductCode;
        vipDetailParam.resourceId = mResourceId;
        vipDetailParam.resourceType = resourceType;
        // parseInt throws NumberFormatException synchronously if LICENSE_CODE is not a decimal
        // integer, before any request is sent.
        vipDetailParam.license = Integer.parseInt(LicenseHelper.LICENSE_CODE);
        vipDetailParam.regionCode = regionCode;

        LogUtil.i(TAG, "mProductCode is ", vipDetailParam.productCode, " mResourceId is ", vipDetailParam.resourceId, "resourceType is ", vipDetailParam.resourceType,
                "regionCode is ", regionCode);
        // The request completes asynchronously, so getData returns before either callback fires.
        mVipDetailBean.request2(vipDetailParam,
                new AbsRequestBean.ICallback<VipDetailInfo>() {
                    @Override
                    public void onSuccess(final VipDetailInfo data) {
                        // Posting to the main looper lets the caller update views directly from
                        // onSuccess or onError.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null == callback) {
                                    return;
                                }
                                if (null != data) {
                                    LogUtil.i(TAG, "data != null", data.toString());
                                    List<VipDetailInfo.VipInfo> vipList = data.allVipList;
                                    // An empty list is reported as an error, so onSuccess always
                                    // receives at least one entry on this path.
                                    if (null != vipList && vipList.size() > 0) {
                                        LogUtil.i(TAG, "vipList == ", vipList.toString());
                                        callback.onSuccess(vipList);
                                    } else {
                                        LogUtil.i(TAG, "vipList is empty");
                                        callback.onError(-99, "vipList is empty");
                                    }
                                } else {
                                    LogUtil.i(TAG, "data is null");
                                    callback.onError(-99, "data is null");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        LogUtil.i(TAG, "onFailure");
                        // The failure details are dropped, and every error here uses code -99.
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

/*
 * Loads every VIP product through RightsIntroduceDataSource and shows it in
 * RightsIntroduceFragment's first-level sidebar. On a non-empty list, setFirstLeftBarData works
 * out which entry to preselect from the requested productCode and resourceId before the list
 * reaches the view. All errors reach the caller as onError with code -99.
 */
package com.ju.component.member.rightsintroduce.sidebar;

import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.IValueCallback;
import com.ju.component.member.rightsintroduce.RightsIntroduceFragment;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RightsIntroducePresenter {
    private static final String TAG = "RightsIntroducePresenter";

    private RightsIntroduceFragment mView;
    private RightsIntroduceDataSource mDataSource;

    public RightsIntroducePresenter(RightsIntroduceFragment view, RightsIntroduceDataSource dataSource) {
        mView = view;
        mDataSource = dataSource;
    }

    public void loadData(final ICallback callback, final String productCode, final long resourceId, int resourceType, String regionCode) {
        mDataSource.getData(new IValueCallback<List<VipDetailInfo.VipInfo>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.i(TAG, "onError -- ", errorMsg);
                if (null != callback) {
                    // The incoming code and message are only logged and then replaced.
                    callback.onError(-99, "onError");
                }
            }

            @Override
            public void onSuccess(final List<VipDetailInfo.VipInfo> list) {
                if (null != list && list.size() != 0) {
                    // The sidebar is filled before callback.onSuccess is reported.
                    setFirstLeftBarData(list, productCode, resourceId);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                } else {
                    if (null != callback) {
                        LogUtil.i(TAG, "list == null");
                        callback.onError(-99, "load failed");
                    }
                }
            }
        }, productCode, resourceId, resourceType, regionCode);
    }

    /**
     * Groups entries by productCode into TreeMaps keyed by resourceId, then selects the exact
     * match, or the lowest resourceId of that product, or 0. For [A(p1,r3), B(p1,r1), C(p2,r5)],
     * p1/r2 gives B at index 1, p1/r3 gives A at 0, and p9 gives 0.
     */
    private void setFirstLeftBarData(List<VipDetailInfo.VipInfo> list, String productCode, long resourceId) {
        LogUtil.i(TAG, "list != null", list.toString());

        Map<String, TreeMap<Long, VipDetailInfo.VipInfo>> vipRightsMap = new HashMap<>();

        // 对VipInfo进行归类
        for (int i = 0; i < list.size(); ++i) {
            VipDetailInfo.VipInfo vipInfo = list.get(i);
            String code = vipInfo.productCode;
            TreeMap<Long, VipDetailInfo.VipInfo> productResourceVipMap = vipRightsMap.get(code);
            if (null == productResourceVipMap) {
                productResourceVipMap = new TreeMap<>();
                productResourceVipMap.put(vipInfo.resourceId, vipInfo);
            } else {
                // A duplicate productCode and resourceId pair keeps only the later entry, so
                // indexOf finds that one.
                productResourceVipMap.put(vipInfo.resourceId, vipInfo);
            }
            // Putting an existing map back again is harmless, so both branches can share this
            // line.
            vipRightsMap.put(code, productResourceVipMap);
        }

        // 定位被选中的VipInfo的索引
        int position;
        TreeMap<Long, VipDetailInfo.VipInfo> productResourceVipMap = vipRightsMap.get(productCode);
        if (null == productResourceVipMap) {
            position = 0;
        } else {
            VipDetailInfo.VipInfo vipInfo = productResourceVipMap.get(resourceId);
            LogUtil.i(TAG, "vipInfo: ", vipInfo);
            if (null != vipInfo) {
                // indexOf returns -1 if the entry is not found, and Math.max turns that into 0.
                position = list.indexOf(vipInfo);
                position = Math.max(0, position);
            } else {
                // firstKey is safe here because every map is created together with its first put,
                // so it is never empty.
                vipInfo = productResourceVipMap.get(productResourceVipMap.firstKey());
                position = list.indexOf(vipInfo);
                position = Math.max(0, position);
            }
        }

        // mView is called without a null check.
        mView.setLeftbarData(list, position);

    }
}

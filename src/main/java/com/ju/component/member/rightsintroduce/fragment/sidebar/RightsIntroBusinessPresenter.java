/*
 * Connects RightsIntroBusinessDataSource to RightsIntroBusinessFragment for the second-level
 * sidebar. loadData asks the data source for a product's rights list and, when it is non-empty,
 * picks the entry to highlight and hands both to the fragment before reporting success. Errors
 * from the data source and null or empty lists are both reported as onError with code -99.
 */
package com.ju.component.member.rightsintroduce.fragment.sidebar;

import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.IValueCallback;
import com.ju.component.member.rightsintroduce.fragment.RightsIntroBusinessFragment;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class RightsIntroBusinessPresenter {
    private static final String TAG = "RightsIntroBusinessPresenter";

    private RightsIntroBusinessFragment mView;
    private RightsIntroBusinessDataSource mDataSource;

    public RightsIntroBusinessPresenter(RightsIntroBusinessFragment view, RightsIntroBusinessDataSource dataSource) {
        mView = view;
        mDataSource = dataSource;
    }

    /**
     * contentId only affects the selection when first is true, and callback may be null.
     */
    public void loadData(final ICallback callback, VipDetailInfo.VipInfo vipInfo, final boolean first, final long contentId, String regionCode) {
        mDataSource.getData(regionCode, vipInfo, first, new IValueCallback<List<VipDetailInfo.VipInfo.VipRightsInfo>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (null != callback) {
                    // The data source's own code and message are replaced, so callers cannot tell
                    // a network failure from a null response.
                    callback.onError(-99, "onError");
                }
            }

            @Override
            public void onSuccess(List<VipDetailInfo.VipInfo.VipRightsInfo> list) {
                // A null list, such as one returned by getSecondListData when no entry matched,
                // counts as a failure here.
                if (null != list && list.size() != 0) {
                    // The view is filled before callback.onSuccess, so the caller sees a populated
                    // sidebar.
                    setSecondLeftBarData(list, first, contentId);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                } else {
                    if (null != callback) {
                        callback.onError(-99, "load failed");
                    }
                }
            }
        });
    }

    /**
     * Picks the index of the entry whose vipRightsConfigId equals contentId, defaulting to 0. With
     * first=true, contentId=42 and ids [10, 42, 55] the index is 1; first=false or no match gives
     * 0, and null entries are skipped.
     */
    private void setSecondLeftBarData(final List<VipDetailInfo.VipInfo.VipRightsInfo> list, boolean first, final long contentId) {
        int size = list.size();
        int selectedIndex = 0;
        for (int i = 0; i < size; i++) {
            VipDetailInfo.VipInfo.VipRightsInfo vipRightsInfo = list.get(i);
            if (null != vipRightsInfo && first && vipRightsInfo.vipRightsConfigId == contentId) {
                selectedIndex = i;
                LogUtil.i(TAG, "vipRightsInfo is ", vipRightsInfo, ", i:", i);
                break;
            }
        }
        // mView must be non-null, since it is called without a check.
        mView.setLeftbarData(list, selectedIndex);
    }
}

/*
 * Loads sidebar entries from UserRecordDataSource, hands them with a checked selection index to
 * UserRecordFragment, and then notifies the optional callback, all in one pass.
 */
package com.ju.component.member.history.sidebar;

import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class UserRecordPresenter {
    private static final String TAG = "UserRecordPresenter";
    private UserRecordDataSource mDataSource;
    private UserRecordFragment mView;

    public UserRecordPresenter(UserRecordFragment view, UserRecordDataSource dataSource) {
        this.mView = view;
        this.mDataSource = dataSource;
    }


    public void loadData(ICallback callBack, int type, int mode, String tenantId, String recordType) {
        List<UserRecordBarInfo> list = mDataSource.getBarData(type, tenantId, mode, recordType);
        LogUtil.i(TAG, "index = ", mode);
        int mModeSum = list.size();
        // An out-of-range selection falls back to the first entry. With 3 entries, mode 5 exceeds
        // 2 and becomes 0. With an empty list, any mode of 0 or more becomes 0.
        if (mode > mModeSum - 1) {
            mode = 0;
        }
        mView.setLeftbarData(list, mode);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }


}

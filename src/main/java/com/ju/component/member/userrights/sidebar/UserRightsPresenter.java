/*
 * Gets the sidebar rows from UserRightsDataSource, passes them to the fragment with the row to
 * select, then calls the optional callback.
 */
package com.ju.component.member.userrights.sidebar;

import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.userrights.UserRightsInfoFragment;

import java.util.List;

public class UserRightsPresenter {
    private UserRightsDataSource mDataSource;
    private UserRightsInfoFragment mAccountManagerView;

    public UserRightsPresenter(UserRightsInfoFragment mAccountManagerView, UserRightsDataSource dataSource) {
        this.mAccountManagerView = mAccountManagerView;
        this.mDataSource = dataSource;
    }

    public void loadData(ICallback callback, int subTypeCode, boolean hasPaidDrama,String categoryCode) {
        List<PageRow> datas = mDataSource.getColumnData(hasPaidDrama,categoryCode);
        // subTypeCode is used here as a row index. Any index past the last row resets to 0; for
        // example, with three rows an index of 3 becomes 0. A negative index is passed through
        // unchanged.
        if (subTypeCode > datas.size() - 1) {
            subTypeCode = 0;
        }
        mAccountManagerView.setLeftbarData(datas,subTypeCode);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}

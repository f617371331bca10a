/*
 * Fetches the sidebar rows from the data source, clamps the requested start position, hands both
 * to the fragment, and only then signals the optional callback.
 */
package com.ju.component.member.accountmanager.sidebar;

import com.ju.component.member.accountmanager.AccountManagerFragment;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class AccountManagerPresenter {
    private static final String TAG = "page-juui7-AccountManagerPresenter";
    private AccountManagerFragment mView;
    private AccountManagerDataSource mDataSource;

    public AccountManagerPresenter(AccountManagerFragment view, AccountManagerDataSource dataSource) {
        mView = view;
        mDataSource = dataSource;
    }

    public void loadData(ICallback callback, int defaultPos) {
        List<PageRow> data = mDataSource.getData();
        // A position past the last row falls back to 0. For example, with 3 rows, defaultPos 5
        // becomes 0. With an empty list, any non-negative position becomes 0, while negative
        // positions pass through unchanged.
        if (defaultPos > data.size() - 1){
            defaultPos = 0;
        }
        LogUtil.i(TAG, "loadData index= ", defaultPos);
        mView.setLeftbarData(data, defaultPos);
        // Fires only after the view has received its rows.
        if (callback != null) {
            callback.onSuccess();
        }
    }


}

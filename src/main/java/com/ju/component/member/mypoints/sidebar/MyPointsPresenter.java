/*
 * Loads the sidebar rows from MyPointsDataSource and gives them to MyPointsFragment with a
 * selected index. It then reports success to the optional callback.
 */
package com.ju.component.member.mypoints.sidebar;

import com.ju.component.member.mypoints.MyPointsFragment;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;

import java.util.List;

/**
 * description: My Points Details Page Presenter
 */

public class MyPointsPresenter {
    private MyPointsDataSource mDataSource;
    private MyPointsFragment mAccountManagerView;

    public MyPointsPresenter(MyPointsFragment view, MyPointsDataSource dataSource) {
        mAccountManagerView = view;
        mDataSource = dataSource;
    }

    public void loadData(ICallback callback, int defaultSelectItemId) {
        List<PageRow> rowList = mDataSource.getData();
        // An index past the last row is reset to 0. With three rows, 3 becomes 0 and 2 is kept. A
        // negative index is passed on unchanged.
        if (defaultSelectItemId > rowList.size() - 1) {
            defaultSelectItemId = 0;
        }
        mAccountManagerView.setLeftbarData(rowList,defaultSelectItemId);
        if (callback != null) callback.onSuccess();
    }
}

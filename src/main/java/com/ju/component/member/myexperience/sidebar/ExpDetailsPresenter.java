/*
 * Puts the sidebar rows from ExpDetailsDataSource into MyExperienceFragment synchronously, then
 * reports success.
 */
package com.ju.component.member.myexperience.sidebar;

import com.ju.component.member.myexperience.MyExperienceFragment;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;

import java.util.List;

public class ExpDetailsPresenter {
    private MyExperienceFragment mAccountManagerView;
    private ExpDetailsDataSource mDataSource;

    /**
     * 构造函数，传入对应的 View 和 DataSource
     */
    public ExpDetailsPresenter(MyExperienceFragment accountManagerView, ExpDetailsDataSource dataSource) {
        mAccountManagerView = accountManagerView;
        mDataSource = dataSource;
    }

    /**
     * 加载数据，给侧边栏的 MainFragment 设置数据
     *
     * @param callback 异步加载数据时间的回调通知结果
     */
    public void loadData(final ICallback callback) {
        // The rows come straight from the data source with no failure path, so this method never
        // calls onError.
        List<PageRow> data = mDataSource.getData();
        // Index 0 selects the first row, experience details, every time data is loaded.
        int itemSelectedIndex = 0;
        mAccountManagerView.setLeftbarData(data, itemSelectedIndex);
        // A null callback is allowed. The rows have already been set by this point.
        if (callback != null) {
            callback.onSuccess();
        }

    }

}

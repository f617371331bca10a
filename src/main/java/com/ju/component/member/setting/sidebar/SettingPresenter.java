/*
 * Asks SettingDataSource for the sidebar rows, then pushes them to the SettingFragment with the
 * index of the row to preselect. A data-source error and an empty or null list are both reported
 * to the caller as error code -99, each with its own message. The view is updated before the
 * caller's onSuccess runs.
 */
package com.ju.component.member.setting.sidebar;

import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.IValueCallback;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.setting.SettingFragment;

import java.util.List;

public class SettingPresenter {

    private static final String TAG = "page-juui7-SettingPresenter";
    private SettingFragment mView;
    private SettingDataSource mDataSource;

    public SettingPresenter(SettingFragment view, SettingDataSource source) {
        mView = view;
        mDataSource = source;
    }

    public void loadData(long tabId, ICallback callback) {
        mDataSource.getData(new IValueCallback<List<PageRow>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(-99, "onError, load failed");
                }
            }

            @Override
            public void onSuccess(List<PageRow> rows) {
                if (rows == null || rows.size() == 0) {
                    if (callback != null) {
                        callback.onError(-99, "onSuccess, load failed");
                    }
                    return;
                }
                // When no row matches, getRowById returns null, indexOf gives -1 and max clamps it
                // to 0. For example, asking for tab 4 when the ad row was left out selects the
                // first row.
                int index = Math.max(0, rows.indexOf(getRowById(tabId, rows)));
                // Runs in the data source's callback, which is posted to the main thread, so the
                // view is touched on the UI thread.
                mView.setLeftbarData(rows, index);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Linear search that returns the first row whose id equals the given one, or null when the
     * list is empty or nothing matches.
     */
    private PageRow getRowById(long id, List<PageRow> rows) {
        if (rows == null || rows.size() == 0) {
            return null;
        }
        for (PageRow row : rows) {
            if (id == row.getId()) {
                return row;
            }
        }
        return null;
    }

}

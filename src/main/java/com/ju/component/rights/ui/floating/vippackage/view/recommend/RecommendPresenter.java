/*
 * Links the recommendation view to a data source. The constructor rejects null arguments and
 * registers itself with the view. loadRecommends turns on the loading indicator and then sends
 * both outcomes through showRecommends; errors arrive there as a null list.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import com.android.internal.util.Preconditions;
import com.ju.component.rights.ui.floating.vippackage.base.IValueCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;

import java.util.List;

public class RecommendPresenter implements RecommendContract.Presenter {
    private static final String TAG = "RightsJuui-RecommendPresenter";

    private RecommendContract.View mView;
    private IRecommendDataSource mDataSource;

    public RecommendPresenter(RecommendContract.View view, IRecommendDataSource ds) {
        // Preconditions.checkNotNull throws NullPointerException with the given message when an
        // argument is null.
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mDataSource = Preconditions.checkNotNull(ds, "dataSource cannot be null!");
        mView.setPresenter(this);
    }

    @Override
    public void loadRecommends(String id, String productCode, String extendInfo) {
        LogUtil.i(TAG, "loadRecommends");
        mView.setLoaddingIndicator(true);

        mDataSource.loadRecommends(id, productCode, extendInfo, new IValueCallback<List<ItemBean>>() {
            @Override
            public void onSuccess(List<ItemBean> data) {
                LogUtil.i(TAG, "loadVipPackageInfo, onSuccess");
                showRecommends(data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.i(TAG, "loadVipPackageInfo, onError, code:", errCode, ", desc:", errMsg);
                // Errors reach the view as a null list, so updateRecommendView must handle null as
                // well as an empty list.
                showRecommends(null);
            }
        });
    }

    private void showRecommends(List<ItemBean> recoms) {
        LogUtil.i(TAG, "showVipPack");
        // When the view is inactive the result is dropped and the loading indicator is not turned
        // off.
        if (mView.isActive()) {
            mView.setLoaddingIndicator(false);
            mView.updateRecommendView(recoms);
        } else {
            LogUtil.w(TAG, "showVipPack, isActive is false.");
        }
    }
}

/*
 * Loads login-choice data through an ILoginSelectDataSource and passes the result to the view.
 * Each load first turns the loading indicator on. The data source's callback then sends success or
 * failure into updateView, which hides the indicator and hands over the result only if the view is
 * still active.
 */
package com.ju.component.account.ui.loginselect;

import com.android.internal.util.Preconditions;
import com.ju.api.base.ICallback;
import com.ju.component.account.ui.loginselect.bean.LoginSelectInfo;
import com.ju.component.account.ui.loginselect.model.ILoginSelectDataSource;
import com.ju.lib.utils.log.LogUtil;

public class LoginSelectPresenter implements LoginSelectContract.Presenter {

    private static final String TAG = "account-LoginSelectPresenter";

    private ILoginSelectDataSource mDataSource;
    private LoginSelectContract.View mView;

    /**
     * Both collaborators are required; a null view or data source throws here instead of on the
     * first load.
     */
    public LoginSelectPresenter(LoginSelectContract.View view, ILoginSelectDataSource dataSource) {
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mDataSource = Preconditions.checkNotNull(dataSource, "dataSource cannot be null!");
    }

    @Override
    public void loadLoginSelectInfo(boolean isLoginSameUser, boolean isFromCache) {

        LogUtil.i(TAG, "loadHistoryInfo");
        mView.setLoadingIndicator(true);
        mDataSource.loadLoginSelectInfo(isLoginSameUser, isFromCache, new ICallback<LoginSelectInfo>() {
            @Override
            public void onSuccess(LoginSelectInfo result) {
                LogUtil.i(TAG, "loadHistoryInfo, onSuccess");
                updateView(result);
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i(TAG, "loadHistoryInfo, onError, code:", code, ", desc:", message);
                // A failed load still reaches the view, as null, so the view can leave its loading
                // state and show an empty result.
                updateView(null);
            }
        });
    }

    @Override
    public void loadLoginSelectInfo(boolean isLoginSameUser) {
        // Defaults to not reading from the cache.
        loadLoginSelectInfo(isLoginSameUser, false);
    }

    private void updateView(LoginSelectInfo loginSelectInfo){
        // The callback may arrive after the view is no longer active; in that case nothing on the
        // view is touched, so its loading indicator is left as it was.
        if (mView.isActive()) {
            mView.setLoadingIndicator(false);
            mView.updateView(loginSelectInfo);
        } else {
            LogUtil.w(TAG, "showHistoryView, isActive is false.");
        }
    }
}

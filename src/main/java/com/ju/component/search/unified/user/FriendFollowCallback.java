/*
 * Handles the response to a follow request and reports it to the search activity through the base
 * class's UI handler. A code-0 response calls updateFollowStat with true. Any other response, or a
 * request failure, calls showFollowStateChangeFail with true and the stored timestamp. The
 * ICallback methods only log. The flow matches the unfollow callback except for the true flag and
 * the error-level logging of request failures.
 */
package com.ju.component.search.unified.user;

import android.util.Log;

import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.bean.AbsRequestBean;

/**
 * 点击关注回调
 */
public class FriendFollowCallback extends SearchBaseUICallback implements AbsRequestBean.IResultCallback<FriendFollowResp, FriendFollowParam>,
        ICallback<FriendFollowResp> {

    /**
     * 点击关注的用户ID
     */
    private String mCustomId;
    /**
     * Passed back unchanged to the activity in both the success call and the failure call.
     */
    private long mCurrentTimeStamp;
    private boolean mIsRecommend;
    private static final String TAG = "FriendFollowCallback";

    public FriendFollowCallback(IUniSearchContract.IUniSearchView searchView, String customerId,
                                long currentTimeStamp, boolean isRecommend) {
        super(searchView);
        mCustomId = customerId;
        mCurrentTimeStamp = currentTimeStamp;
        mIsRecommend = isRecommend;
    }

    /**
     * Leaves the user ID null, the timestamp 0 and the recommend flag false, and these would be
     * passed on if a result arrives.
     */
    public FriendFollowCallback(IUniSearchContract.IUniSearchView searchView,
                                IUniSearchContract.IUniSearchPresenter presenter) {
        super(searchView, presenter);
    }

    @Override
    public void onSuccess(FriendFollowResp friendFollowResp, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess1 ", friendFollowResp);
    }

    @Override
    public void onFailure(int code, String msg, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure2 ", msg);
    }

    /**
     * Like the other ICallback methods, progress is only logged, here together with its payload.
     */
    @Override
    public void onProgress(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "onProgress ", o);
    }

    @Override
    public void onSuccess(FriendFollowResp result, FriendFollowParam param) {
        IUniSearchContract.IUniSearchView searchView = getSearchView();
        // Results reach the UI only when the view is a UnifiedSearchActivity; otherwise the error
        // log below is all that happens.
        UnifiedSearchActivity activity = searchView instanceof UnifiedSearchActivity
                ? (UnifiedSearchActivity) searchView : null;
        if (activity != null) {
            // Only code 0 counts as success; a null result or any other code shows the follow
            // failure state.
            if (result != null && result.getCode() == 0) {
                // 关注成功
                mUIHandler.post(() -> activity.updateFollowStat(mCustomId, mCurrentTimeStamp, true,
                        mIsRecommend));
            } else {
                // 关注失败
                LogUtil.i(TAG, "onSuccess follow response error ", result);
                mUIHandler.post(() -> activity.showFollowStateChangeFail(mCurrentTimeStamp, true));
            }
        } else {
            LogUtil.e(TAG, "onSuccess unifiedSearchActivity is null");
        }
    }

    /**
     * A request failure is logged at error level and shows the failure state through the UI handler.
     */
    @Override
    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e, FriendFollowParam param) {
        // 关注失败
        LogUtil.e(TAG, "onFailure5\n", Log.getStackTraceString(e));
        // Nothing is posted when the view is not a UnifiedSearchActivity, so the error log is the
        // only record of the failure.
        IUniSearchContract.IUniSearchView searchView = getSearchView();
        if (searchView instanceof UnifiedSearchActivity) {
            UnifiedSearchActivity activity = (UnifiedSearchActivity) searchView;
            mUIHandler.post(() -> activity.showFollowStateChangeFail(mCurrentTimeStamp, true));
        }
    }
}

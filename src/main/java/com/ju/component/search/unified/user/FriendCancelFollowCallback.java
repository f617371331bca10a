/*
 * Handles the response to an unfollow request and reports the outcome to the search activity. The
 * ICallback methods only log. The IResultCallback methods post to the base class's UI handler, so
 * the activity runs on that handler's thread: a code-0 response calls updateFollowStat with false,
 * and any other response or a request failure calls showFollowStateChangeFail with false. The user
 * ID, timestamp and recommend flag stored by the four-argument constructor are passed back
 * unchanged in those calls.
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
 * 取消关注回调
 */
public class FriendCancelFollowCallback extends SearchBaseUICallback
        implements AbsRequestBean.IResultCallback<FriendFollowResp, FriendFollowParam>,
        ICallback<FriendFollowResp> {

    private static final String TAG = "FriendCancelFollowCallback";

    /**
     * 点击关注的用户ID
     */
    private String mCustomId;
    private long mCurrentTimeStamp;
    private boolean mIsRecommendData;

    /**
     * Stores the values that are later passed to updateFollowStat and showFollowStateChangeFail.
     */
    public FriendCancelFollowCallback(IUniSearchContract.IUniSearchView searchView,
                                      String customerId, long currentTimeStamp,
                                      boolean isRecommend) {
        super(searchView);
        mCustomId = customerId;
        mCurrentTimeStamp = currentTimeStamp;
        mIsRecommendData = isRecommend;
    }

    /**
     * Leaves the user ID null, the timestamp 0 and the recommend flag false, and those defaults
     * would reach the activity if a result arrives.
     */
    public FriendCancelFollowCallback(IUniSearchContract.IUniSearchView searchView,
                                      IUniSearchContract.IUniSearchPresenter presenter) {
        super(searchView, presenter);
    }

    /**
     * The three ICallback methods only write logs and change no UI state.
     */
    @Override
    public void onSuccess(FriendFollowResp friendFollowResp, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess1 ", friendFollowResp);
    }

    @Override
    public void onFailure(int code, String msg, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure2 ", msg);
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "onProgress ");
    }

    @Override
    public void onSuccess(FriendFollowResp result, FriendFollowParam param) {
        IUniSearchContract.IUniSearchView searchView = getSearchView();
        // Only a UnifiedSearchActivity receives the result; any other view implementation, or
        // null, leads to the error log below.
        UnifiedSearchActivity activity = searchView instanceof UnifiedSearchActivity ?
                (UnifiedSearchActivity) searchView : null;
        if (activity != null) {
            // A null result or any code other than 0 counts as a failed unfollow; for example,
            // code 1 shows the failure state.
            if (result != null && result.getCode() == 0) {
                // 取消关注成功
                mUIHandler.post(() -> activity.updateFollowStat(mCustomId, mCurrentTimeStamp, false,
                        mIsRecommendData));
            } else {
                // 取消关注失败
                LogUtil.i(TAG, "onSuccess cancel follow response error ", result);
                mUIHandler.post(() -> activity.showFollowStateChangeFail(mCurrentTimeStamp, false));
            }
        } else {
            LogUtil.e(TAG, "onSuccess cancel unifiedSearchActivity is null");
        }
    }

    /**
     * A request failure is logged and reported to the activity as a failed cancel.
     */
    @Override
    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e, FriendFollowParam param) {
        // 取消关注失败
        LogUtil.i(TAG, "onFailure5\n", Log.getStackTraceString(e));
        // If the view is not a UnifiedSearchActivity, nothing is posted and the log is the only
        // effect.
        IUniSearchContract.IUniSearchView searchView = getSearchView();
        if (searchView instanceof UnifiedSearchActivity) {
            UnifiedSearchActivity activity = (UnifiedSearchActivity) searchView;
            mUIHandler.post(() -> activity.showFollowStateChangeFail(mCurrentTimeStamp, false));
        }
    }
}

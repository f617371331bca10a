/*
 * Turns a recommended-user response into FriendSearchResultViewEntity rows flagged as
 * recommendation data and pushes them to UnifiedSearchActivity. Every update uses the same fixed
 * arguments: second argument 2, empty input, page 1 and last-page true. On success the total is
 * the row count. A missing level, a non-activity view or a request exception instead sends an
 * empty list with total 0. The ICallback overloads only log.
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
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 用于推荐关注用户查询
 */
public class FriendRecommendSearchCallback extends SearchBaseUICallback implements AbsRequestBean.IResultCallback<FriendRecommendSearchResp, FriendRecommendSearchParam>, ICallback<FriendRecommendSearchResp> {

    private static final String TAG = "FriendRecommendSearchCallback";

    public FriendRecommendSearchCallback(IUniSearchContract.IUniSearchView iView) {
        super(iView);
    }

    public FriendRecommendSearchCallback(IUniSearchContract.IUniSearchView iView, IUniSearchContract.IUniSearchPresenter presenter) {
        super(iView, presenter);
    }

    @Override
    public void onSuccess(FriendRecommendSearchResp socialFriendRecommendSearchResp, IRequest iRequest) {
        LogUtil.e(TAG, "onSuccess response and request ", socialFriendRecommendSearchResp);
    }

    @Override
    public void onFailure(int i, String s, IRequest iRequest) {
        LogUtil.e(TAG, "onFailure three params error info ", s);
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "onProgress ", o);
    }

    @Override
    public void onSuccess(FriendRecommendSearchResp friendRecommendSearchResp, FriendRecommendSearchParam friendRecommendSearchParam) {
        LogUtil.d(TAG, "onSuccess data and params \n", friendRecommendSearchResp, "\n , ", friendRecommendSearchParam);
        // The result code is not checked here, only null response, info and tiles. A non-null but
        // empty tile list still passes through with an empty list and total 0.
        if (null != friendRecommendSearchResp && null != friendRecommendSearchResp.getRecommendationInfo() && null != friendRecommendSearchResp.getRecommendationInfo().getTiles()) {
            List<FriendSearchResultViewEntity> socialSearchResultViewEntities = new ArrayList<>();
            FriendSearchResultViewEntity contentItem;
            DataCustomerInfo item;
            for (Tile tile : friendRecommendSearchResp.getRecommendationInfo().getTiles()) {
                if (null != tile) {
                    contentItem = new FriendSearchResultViewEntity();
                    contentItem.setType(1);
                    contentItem.setOriginal("1");
                    // recommendData true is what marks these rows apart from keyword-suggestion
                    // rows.
                    contentItem.setRecommendData(true);
                    item = tile.getCustomerInfo();
                    // A null customer info still adds a row carrying only the fixed fields.
                    if (null != item) {
                        contentItem.setFollowerCount(item.followerCount);
                        contentItem.setFollowStat(item.followStat);
                        contentItem.setProfileUrl(item.profileUrl);
                        // Only the first big-V tag is taken, guarded against a null list, an empty
                        // list and a null first element.
                        if (null != item.bigVTagIconList && item.bigVTagIconList.size() > 0 && null != item.bigVTagIconList.get(0)) {
                            contentItem.setBigVTagIcon(item.bigVTagIconList.get(0).icon);
                            contentItem.setBigVTagText(item.bigVTagIconList.get(0).text);
                        }
                        contentItem.setNickName(item.nickName);
                        contentItem.setProvider(item.provider);
                        contentItem.setIsBigV(item.isBigV);
                        contentItem.setCustomerId(item.customerId);
                        contentItem.setTitle(item.nickName);
                    }
                    socialSearchResultViewEntities.add(contentItem);
                }
            }
            // The total is the size after null tiles are skipped. For example, 5 tiles with one
            // null give a total of 4.
            if (getSearchView() instanceof UnifiedSearchActivity) {
                ((UnifiedSearchActivity) getSearchView()).updateSocialContent(socialSearchResultViewEntities, 2, "", 1, socialSearchResultViewEntities.size(), true);
                // Returning here skips the empty-list fallback below.
                return;
            } else {
                // Execution falls through to the fallback, which repeats this check and so only
                // logs again.
                LogUtil.e(TAG, "onSuccess data and params current use activity error ", getSearchView());
            }
        } else {
            LogUtil.e(TAG, "onSuccess data and params data error ", friendRecommendSearchResp);
        }
        // The fallback is reached on a data error or a non-activity view.
        if (getSearchView() instanceof UnifiedSearchActivity) {
            ((UnifiedSearchActivity) getSearchView()).updateSocialContent(new ArrayList<>(), 2, "", 1, 0, true);
        } else {
            LogUtil.e(TAG, "onSuccess data and params update empty current use activity error ", getSearchView());
        }
    }

    @Override
    public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e, FriendRecommendSearchParam friendRecommendSearchParam) {
        // Request exceptions send the same empty update as the data-error fallback.
        LogUtil.e(TAG, "onFailure four params ", Log.getStackTraceString(e));
        if (getSearchView() instanceof UnifiedSearchActivity) {
            ((UnifiedSearchActivity) getSearchView()).updateSocialContent(new ArrayList<>(), 2, "", 1, 0, true);
        } else {
            LogUtil.e(TAG, "onFailure four params update empty current use activity error ", getSearchView());
        }
    }
}

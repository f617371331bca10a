/*
 * Turns a followed-user keyword-suggestion response into FriendSearchResultViewEntity rows and
 * hands them to UnifiedSearchActivity.updateSocialContent, together with the input, page and
 * last-page flag held by this instance. Only onSuccess(resp, param) and onFailure(request, trace,
 * e, param) update the view. The ICallback overloads just log. Each failure goes through
 * handleFail, which sends an empty list: a null response, a non-zero result code, missing or empty
 * tiles, a view that is not UnifiedSearchActivity, or a request exception.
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
 * @description 关注用户联想词查询返回
 */
public class FriendInputSearchCallback extends SearchBaseUICallback implements AbsRequestBean.IResultCallback<FriendInputSearchResp, FriendInputSearchParam>, ICallback<FriendInputSearchResp> {

    private static final String TAG = "FriendInputSearchCallback";

    // 当前页码
    private int mCurrentPage;

    // 用户关注 搜索输入词
    private String mInput;

    // 是否最后一页
    private boolean mIsLast = false;

    /**
     * This constructor leaves mInput null, mCurrentPage 0 and mIsLast false, so handleFail takes
     * its not-first-page branch here.
     */
    public FriendInputSearchCallback(IUniSearchContract.IUniSearchView iView, IUniSearchContract.IUniSearchPresenter presenter) {
        super(iView, presenter);
    }

    /**
     * The input, page and flag given here are passed unchanged into every updateSocialContent call
     * made by this instance.
     */
    public FriendInputSearchCallback(IUniSearchContract.IUniSearchView iView, String input, int currentPage, boolean isLast) {
        super(iView);
        mInput = input;
        mCurrentPage = currentPage;
        mIsLast = isLast;
    }

    /**
     * The ICallback overloads only log and never touch the view.
     */
    @Override
    public void onSuccess(FriendInputSearchResp friendInputSearchResp, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess1 ", friendInputSearchResp);
    }

    @Override
    public void onFailure(int i, String s, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure2 ", s);
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "onProgress ");
    }

    /**
     * The row-building path runs only for a response with result code 0 and at least one tile.
     */
    @Override
    public void onSuccess(FriendInputSearchResp friendInputSearchResp, FriendInputSearchParam friendInputSearchParam) {
        LogUtil.d(TAG, "onSuccess result data\n", friendInputSearchResp);
        if (null != friendInputSearchResp && friendInputSearchResp.getResultCode() == 0) {
            if (null != friendInputSearchResp.getTiles() && friendInputSearchResp.getTiles().size() > 0) {
                List<FriendSearchResultViewEntity> socialSearchResultViewEntities = new ArrayList<>();
                FriendSearchResultViewEntity contentItem;
                DataCustomerInfo item;
                // Null tiles are skipped, so the row count can be lower than getTiles().size().
                for (FriendInputSearchResp.TilesEntity entity : friendInputSearchResp.getTiles()) {
                    if (null != entity) {
                        contentItem = new FriendSearchResultViewEntity();
                        // Every row gets type 1, original "1" and recommendData false, whatever
                        // the customer data holds.
                        contentItem.setType(1);
                        contentItem.setOriginal("1");
                        contentItem.setRecommendData(false);

                        // When customer info is null, the row is still added, holding only the
                        // fixed fields set above.
                        item = entity.getCustomerInfo();
                        if (null != item) {
                            contentItem.setFollowerCount(item.followerCount);
                            contentItem.setFollowStat(item.followStat);
                            contentItem.setProfileUrl(item.profileUrl);
                            // Only the first big-V tag is used. A null list, an empty list or a
                            // null first element leaves the tag fields unset.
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
                // The total passed on comes from the response, not from the size of the built
                // list.
                if (getSearchView() instanceof UnifiedSearchActivity) {
                    ((UnifiedSearchActivity) getSearchView()).updateSocialContent(socialSearchResultViewEntities, 1, mInput, mCurrentPage, friendInputSearchResp.getTotal(), mIsLast);
                } else {
                    LogUtil.e(TAG, "onSuccess data and params current use activity error ", getSearchView());
                    // handleFail repeats the same instanceof check, so for a non-activity view it
                    // only logs.
                    handleFail();
                }
            } else {
                LogUtil.e(TAG, "onSuccess return empty data");
                // A response with code 0 but no tiles is handled exactly like an error.
                handleFail();
            }
        } else {
            LogUtil.e(TAG, "onSuccess data or result code  error ", friendInputSearchResp);
            handleFail();
        }
    }

    /**
     * Sends an empty list with total 0. The second argument is 3 when mCurrentPage is 1 and 1
     * otherwise, so a failure on page 2 passes 1.
     */
    private void handleFail() {
        if (getSearchView() instanceof UnifiedSearchActivity) {
            if (mCurrentPage == 1) {
                ((UnifiedSearchActivity) getSearchView()).updateSocialContent(new ArrayList<>(), 3, mInput, mCurrentPage, 0, mIsLast);
            } else {
                ((UnifiedSearchActivity) getSearchView()).updateSocialContent(new ArrayList<>(), 1, mInput, mCurrentPage, 0, mIsLast);
            }
        } else {
            LogUtil.e(TAG, "onSuccess data and params update empty current use activity error ", getSearchView());
        }
    }

    @Override
    public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e, FriendInputSearchParam friendInputSearchParam) {
        // Request exceptions take the same empty-result path as bad responses.
        LogUtil.i(TAG, "onFailure5\n", Log.getStackTraceString(e));
        handleFail();
    }
}

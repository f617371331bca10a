/*
 * Loads the medal ranking for a view, one page at a time. The constructor must run first, since it
 * sets up the shared MedalRankBean with the context. Each queryMedalRankList call checks the
 * network, then sends the current page number with a page size of 20 through the bean. Its
 * callback shows the user's own medal count and rank, passes non-empty pages to the view, or shows
 * a no-data or failure message. mPageNum is read and changed both by the query and by the
 * callback.
 */
package com.ju.component.member.medal.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.accountmanager.fragment.netbean.MedalRankBean;
import com.ju.component.member.accountmanager.fragment.netparam.MedalListParam;
import com.ju.component.member.medal.entity.MedalRankReplyInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

/**
 * 排名列表的逻辑类
 */
public class MedalRankPresenter implements IMedalRankContract.IMedalRankPresenter {

    public static final String TAG = "MedalRankPresenterTAG";
    private IMedalRankContract.IMedalRankView mMainView;
    /**
     * Starts at 1, goes back to 1 for a first-page query, and advances only after a non-empty page
     * arrives, so an empty, failed or offline query asks for the same page again.
     */
    private int mPageNum = 1;
    private MedalRankBean mMedalRankBean = new MedalRankBean();
    private Context mContext;

    public MedalRankPresenter(Context context, IMedalRankContract.IMedalRankView view) {
        mContext = context;
        mMainView = view;
        try {
            LogUtil.i(TAG, "mMedalRankBean onCreate");
            // If setup throws JuSysException, the stack trace is printed and construction still
            // completes.
            mMedalRankBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void queryMedalRankList(boolean isFirst) {
        LogUtil.i(TAG, "queryMedalList()");

        // When offline, the view gets the socket-timeout message and mPageNum is not touched, so
        // the same page is asked for on the next call.
        if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            if (mMainView != null && mContext != null) {
                mMainView.showNoRankInfo(mContext.getString(R.string.member_uibase_sockettimeout));
            }
            return;
        }
        MedalListParam param = new MedalListParam();
        if (isFirst) {
            mPageNum = 1;
        }
        param.pageNum = mPageNum;
        param.pageSize = 20;

        // The callback reads mPageNum as it is when the reply arrives, not as it was when the
        // request was sent.
        mMedalRankBean.request2(param, new AbsRequestBean.ICallback<MedalRankReplyInfo>() {

            @Override
            public void onSuccess(MedalRankReplyInfo result) {
                // A null result or a missing view ends the callback with only a log line.
                if (result == null || mMainView == null) {
                    LogUtil.i(TAG, "MedalContentList is null");
                    return;
                }
                LogUtil.i(TAG, "data is --", result.toString());

                String medalNum = result.data.medalNum;
                String rank = result.data.rank;
                // The user's own rank line is shown only when both medal count and rank are
                // non-empty.
                if (!TextUtils.isEmpty(medalNum) && !TextUtils.isEmpty(rank)) {
                    mMainView.showCurrentRankInfo(medalNum, rank);
                }

                boolean isLastPage = result.data.last;
                List<MedalRankReplyInfo.RankInfo.MedalRankInfo> replyList = result.data.content;
                LogUtil.i(TAG, "replyList is --", replyList);

                // With an empty page, only page 1 shows the no-rank message; for later pages the
                // view keeps its earlier rows.
                if (replyList == null || replyList.size() <= 0) {
                    if (mPageNum == 1) {//第一页
                        if (mContext != null) {
                            mMainView.showNoRankInfo(mContext.getString(R.string.member_medal_no_rank_info));
                        }
                    } else {
                        LogUtil.i(TAG, "no other data");
                    }
                } else {
                    // mPageNum is advanced before the view call, so the second argument is false
                    // only for the first page. After page 1 it becomes 2 and 2 > 2 is false; after
                    // page 2 it becomes 3 and 3 > 2 is true.
                    mPageNum++;
                    mMainView.updateRankList(replyList, mPageNum > 2, isLastPage);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "onError(Throwable e = " + e + ")");
                e.printStackTrace();
                // On failure the view gets the failure text, and since the page number is
                // unchanged, a retry asks for the same page.
                if (mMainView != null && mContext != null) {
                    mMainView.showNoRankInfo(mContext.getString(R.string.member_medal_rank_failed));
                }
            }
        });

    }
}

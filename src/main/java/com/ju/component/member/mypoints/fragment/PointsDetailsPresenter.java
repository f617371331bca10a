/*
 * Loads the user's points transactions page by page, newest first, and hands the mapped rows to
 * the view. The request bean is prepared once in the constructor. Each queryPointsList call first
 * checks that a network is available, then sends the current 0-based page with 20 entries. A
 * non-empty reply advances the page counter before updateList gets the rows and the reply's
 * last-page flag. An offline device, an empty first page or a failed request each show a message
 * through showNoPointsDetails instead. Callbacks reach the view on whatever thread the bean uses,
 * and the fragment posts the UI work.
 */
package com.ju.component.member.mypoints.fragment;

import android.content.Context;

import com.ju.component.member.mypoints.entity.CommonExpReply;
import com.ju.component.member.mypoints.entity.PointsDetailsListReply;
import com.ju.component.member.mypoints.netbean.PointsDetailsBean;
import com.ju.component.member.mypoints.netparam.PointsDetailsParam;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsPresenter implements IPointsDetailsContract.IPointsDetailsPresenter {
    public static final String TAG = "PointsDetailsPresenterTAG";
    private IPointsDetailsContract.IPointsDetailsView mMainView;
    /**
     * 0-based index of the page to request next; it moves forward only after a non-empty reply.
     */
    private int mPageNum = 0;
    private Context mContext;
    private PointsDetailsBean mPointsDetailsBean = new PointsDetailsBean();

    public PointsDetailsPresenter(Context context, IPointsDetailsContract.IPointsDetailsView mainView) {
        this.mContext = context;
        this.mMainView = mainView;
        try {
            LogUtil.i(TAG, "mExpDetailsBean onCreate");
            // The bean is prepared only here, so every query reuses it. A JuSysException is only
            // printed.
            mPointsDetailsBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryPointsList(boolean isFirst) {
        LogUtil.i(TAG, "queryPointsDetailsList");
        // When offline, nothing is sent and the page counter stays as it is.
        if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            if (mMainView != null && mContext != null) {
                mMainView.showNoPointsDetails(mContext.getString(R.string.member_uibase_sockettimeout));
            }
            return;
        }
        PointsDetailsParam param = new PointsDetailsParam();
        if (isFirst) {
            mPageNum = 0;
        }
        param.page = mPageNum;
        param.size = 20;
        // Requests account type 2, sorted by tradeDate in descending order, so the newest entries
        // come first.
        param.accountType = 2;
        param.sort = "tradeDate,desc";
        mPointsDetailsBean.request2(param, new AbsRequestBean.ICallback<PointsDetailsListReply>() {
            @Override
            public void onSuccess(PointsDetailsListReply reply) {
                // A null reply is only logged, and the view is not told.
                if (reply != null && mMainView != null) {
                    LogUtil.i(TAG, "data is --", reply.toString());
                    List<PointsDetailsListReply.PointsDetails> replyList = reply.content;
                    boolean isLastPage = reply.last;
                    LogUtil.i(TAG, "replyList is --", replyList);
                    if (replyList != null && replyList.size() > 0) {
                        // The counter is advanced before the view call, so the first page gives
                        // mPageNum 1 and hasMore false, and the second gives 2 and hasMore true.
                        // isLastPage comes straight from the reply.
                        mPageNum++;
                        List<CommonExpReply> dataList = setData(replyList);
                        mMainView.updateList(dataList, mPageNum > 1, isLastPage);
                    } else {
                        // The counter is still 0 only before any page has loaded, so an empty
                        // reply there shows the no-points message; on later pages it is only
                        // logged.
                        if (mPageNum == 0) {
                            if (mContext != null) {
                                mMainView.showNoPointsDetails(mContext.getString(R.string.member_no_points));
                            }
                        } else {
                            LogUtil.i(TAG, "no other exp data");
                        }
                    }
                } else {
                    LogUtil.i(TAG, "PointsContentList is null");
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "onError(Throwable e = " + e + ")");
                // The failure is shown as an error message, and the counter is unchanged, so the
                // next call asks for the same page.
                e.printStackTrace();
                if (mMainView != null && mContext != null) {
                    mMainView.showNoPointsDetails(mContext.getString(R.string.member_error_code_999));
                }
            }
        });
    }

    /**
     * Maps the points details to {@link CommonExpReply} items.
     * @param replyList points details from the reply
     * @return the mapped items, or null if the list is null or empty
     */
    private List<CommonExpReply> setData(List<PointsDetailsListReply.PointsDetails> replyList) {
        if (replyList != null && replyList.size() > 0) {
            List<CommonExpReply> commonExpReplies = new ArrayList<>();
            for (int i = 0; i < replyList.size(); i++) {
                PointsDetailsListReply.PointsDetails details = replyList.get(i);
                CommonExpReply reply = new CommonExpReply();
                reply.productName = details.tradeName;
                // The epoch date fills tradeDate. tradeDesc is copied here, while the
                // exchange-record mapping leaves it unset.
                reply.tradeDate = details.tradeDateEpoch;
                reply.tradeDesc = details.tradeDesc;
                reply.pointCount = details.pointCount;
                commonExpReplies.add(reply);
            }

            return commonExpReplies;
        } else {
            return null;
        }
    }

    /**
     * The lifecycle hooks are empty; setup happens in the constructor.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void destroy() {

    }
}

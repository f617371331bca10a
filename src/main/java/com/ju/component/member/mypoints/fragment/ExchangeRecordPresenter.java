/*
 * Loads the user's exchange history one page at a time and turns each entry into a CommonExpReply
 * row for the points list view. queryPointsList prepares the request bean and builds a request for
 * the current page number. Both network callbacks are posted to a main-looper Handler, so the page
 * counter is advanced and the view is called on the main thread. A first query resets the counter
 * to 1, and each non-empty reply moves it forward, so a later call with false fetches the
 * following page. An empty first page shows a no-record message, while a failure only shows a
 * network-error toast.
 */
package com.ju.component.member.mypoints.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.member.entity.PointExchangeHistoryInfo;
import com.ju.component.member.entity.PointExchangeHistoryListReply;
import com.ju.component.member.mypoints.entity.CommonExpReply;
import com.ju.component.member.netBean.ExchangeHistoryBean;
import com.ju.component.member.netParam.ExchangeHistoryParam;
import com.ju.component.member.ui.juui7.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordPresenter implements IPointsDetailsContract.IPointsDetailsPresenter {

    public static final String TAG = "ExchangeRecordPresenterTAG";
    private IPointsDetailsContract.IPointsDetailsView mMainView;
    /**
     * 1-based number of the page to request next; it only moves forward when a non-empty reply is
     * handled.
     */
    private int mPageNum = 1;
    private Context mContext;
    /**
     * One request bean is reused for every query and prepared again on each call.
     */
    private ExchangeHistoryBean mExchangeBean = new ExchangeHistoryBean();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ExchangeRecordPresenter(Context context, IPointsDetailsContract.IPointsDetailsView mainView) {
        this.mContext = context;
        this.mMainView = mainView;
    }


    @Override
    public void queryPointsList(boolean isFirst) {
        LogUtil.i(TAG, "queryExchangeRecordList");
        try {
            // A JuSysException here is only printed, and the request is still sent.
            mExchangeBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ExchangeHistoryParam param = new ExchangeHistoryParam();
        if (isFirst) {
            mPageNum = 1;
        }
        // Asks for exchange type 2 with 20 entries per page; the page number is read now, when the
        // request is built, not when the reply arrives.
        param.exchangeType = 2;
        param.pageNumber = mPageNum;
        param.pageSize = 20;
        mExchangeBean.request2(param, new AbsRequestBean.ICallback<PointExchangeHistoryListReply>() {
            @Override
            public void onSuccess(PointExchangeHistoryListReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply or a non-zero resultCode is dropped without telling the
                        // view.
                        if (data != null && data.resultCode == 0) {
                            List<PointExchangeHistoryInfo> infoList = data.productList;
                            if (infoList != null && infoList.size() > 0) {
                                List<CommonExpReply> replyList = setData(infoList);
                                // The counter is advanced before the view call, so hasMore is true
                                // only from the second page on: after page 1 mPageNum is 2 and 2 >
                                // 2 is false; after page 2 it is 3 and hasMore is true. isLastPage
                                // is always passed as false.
                                mPageNum++;
                                mMainView.updateList(replyList, mPageNum > 2, false);
                            } else {
                                // The counter is still 1 only when no page has loaded yet, so an
                                // empty reply there means no history at all; on later pages it
                                // just marks the end and is logged.
                                if (mPageNum == 1) {
                                    mMainView.showNoPointsDetails(mContext.getString(R.string.member_no_record));
                                } else {
                                    LogUtil.i(TAG, "no other exp data");
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page counter is left unchanged, so the next request asks for the
                        // same page again.
                        if (mContext != null) {
                            JuToast.showToast(mContext,
                                    com.ju.component.member.ui.juui.R.string.member_uibase_internet_error, 2000);
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the trade date, product name and consumed points of each entry into a new
     * CommonExpReply, keeping their order. It returns null for a null or empty list, but the only
     * caller checks for a non-empty list first.
     */
    private List<CommonExpReply> setData(List<PointExchangeHistoryInfo> replyList) {
        if (replyList != null && replyList.size() > 0) {
            List<CommonExpReply> commonExpReplies = new ArrayList<>();
            for (int i = 0; i < replyList.size(); i++) {
                PointExchangeHistoryInfo info = replyList.get(i);
                CommonExpReply reply = new CommonExpReply();
                reply.tradeDate = info.tradeDate;
                reply.productName = info.productName;
                reply.pointCount = info.consumePoints;
                commonExpReplies.add(reply);
            }

            return commonExpReplies;
        } else {
            return null;
        }
    }

    /**
     * The lifecycle hooks are empty: the bean is prepared inside queryPointsList, and destroy
     * releases nothing.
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

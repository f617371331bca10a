/*
 * Loads experience entries page by page for the details view and reports each outcome to it.
 * queryExpDetailsList first checks the network. It then builds a request from the account token,
 * the current page number and a fixed page size of 20. The request goes through the bean prepared
 * in the constructor. A non-empty page advances the counter and is passed on with a more-pages
 * flag; an empty first page, a failed request or no network shows a message instead.
 */
package com.ju.component.member.myexperience.fragment;

import android.content.Context;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.myexperience.entity.ExpDetailsListReply;
import com.ju.component.member.myexperience.netbean.ExpDetailsBean;
import com.ju.component.member.myexperience.netparam.ExpDetailsParam;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

public class ExpDetailsPresenter  implements IExpDetailsContract.IExpDetailsPresenter {
    public static final String TAG = ExpDetailsPresenter.class.getSimpleName() + "TAG";
    private Context mContext;
    private IExpDetailsContract.IExpDetailsView mMainView;
    /**
     * One-based number of the next page to request; it grows only when a reply carries entries.
     */
    private int mPageNum = 1;
    private ExpDetailsBean mExpDetailsBean = new ExpDetailsBean();

    public ExpDetailsPresenter(Context context, IExpDetailsContract.IExpDetailsView view) {
        mContext = context;
        mMainView = view;
        // If the bean's setup throws JuSysException, the stack trace is printed and the presenter
        // is still constructed.
        try {
            LogUtil.i(TAG, "mExpDetailsBean onCreate");
            mExpDetailsBean.onCreate(mContext);
        } catch (JuSysException e ) {
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle hooks do nothing; destroy, called from the fragment's onDestroyView, releases
     * nothing.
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

    @Override
    public void queryExpDetailsList() {
        LogUtil.i(TAG, "queryExpDetailsList");
        // Without a network no request is made; the view shows the timeout text and the page
        // counter stays unchanged.
        if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            if (null != mMainView && null != mContext) {
                mMainView.showNoExpDetails(mContext.getString(R.string.member_uibase_sockettimeout));
            }
            return ;
        }
        ExpDetailsParam param = new ExpDetailsParam();
        param.accessToken = PlatformContext.getInstance().getAccountInfoApi().getToken();
        param.pageNumber = mPageNum;
        param.pageSize = 20; //每页固定20条
        mExpDetailsBean.request2(param, new AbsRequestBean.ICallback<ExpDetailsListReply>() {
            @Override
            public void onSuccess(final ExpDetailsListReply data) {
                if (data != null && null != mMainView){
                    LogUtil.i(TAG, "data is --", data.toString());
                    List<ExpDetailsListReply.ExpDetails> replyList = data.data;

                    LogUtil.i(TAG, "replyList is --", replyList);
                    if (null != replyList && replyList.size() > 0) {
                        // The counter is raised before the flag is computed. The first non-empty
                        // page moves it from 1 to 2, giving false. The second moves it to 3,
                        // giving true, and so on for each later page.
                        mPageNum++;
                        mMainView.updateExpDetailsList(replyList,
                                (mPageNum > 2 ? true : false));
                    } else {
                        // An empty or null list on page 1 means the user has no entries; on later
                        // pages it only marks the end and the view is not told.
                        if (mPageNum == 1) {
                            if (mContext != null) {
                                mMainView.showNoExpDetails(mContext.getString(R.string.member_no_exp));
                            }
                        } else {
                            LogUtil.i(TAG, "no other exp data");
                        }
                    }
                } else {
                    // A null reply, or a missing view, is only logged, so the view receives no
                    // update.
                    LogUtil.i(TAG, "ExpDetailsList is null");
                }
            }

            @Override
            public void onFailure(final HiRequest request, final HiResponse.Trace trace,
                                  final Exception e) {
                // Any request failure shows the generic error text, and the page counter is not
                // advanced.
                LogUtil.i(TAG,"onError(Throwable e = " + e + ")");
                e.printStackTrace();
                if(mMainView != null && mContext != null){
                    mMainView.showNoExpDetails(mContext.getString(R.string.member_error_code_999));
                }
            }
        });
    }

}

/*
 * Loads the signed-in account's medals and tells the view what to show. queryMedalList first
 * checks the network, then sends the account token and customer id through MedalListBean. It maps
 * the asynchronous reply to at most one view call: showMedalList for a non-empty medal list, or
 * showNoMedal with a matching message for no network, an empty list or a failed request. The bean
 * is prepared once in the constructor and reused for every query.
 */
package com.ju.component.member.accountmanager.fragment.mymedal;

import android.content.Context;

import com.ju.component.member.accountmanager.fragment.entity.MyMedalContentListReply;
import com.ju.component.member.accountmanager.fragment.netbean.MedalListBean;
import com.ju.component.member.accountmanager.fragment.netparam.MedalListParam;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

public class MedalDetailsPresenter implements IMedalContract.IMedalPresenter {

    public static final String TAG = "MedalDetailsPresenterTAG";

    private Context mContext;
    private IMedalContract.IMedalView mMainView;
    /**
     * Created together with the presenter and prepared in the constructor; every queryMedalList
     * call sends its request through this same bean.
     */
    private MedalListBean mMedalBean = new MedalListBean();

    public MedalDetailsPresenter(Context context, IMedalContract.IMedalView mainView) {
        mContext = context;
        mMainView = mainView;
        // A JuSysException from onCreate is only printed, so the presenter is still constructed
        // and later queries use the bean as it is.
        try {
            LogUtil.i(TAG, "mBasicInfoBean onCreate");
            mMedalBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryMedalList() {
        LogUtil.i(TAG, "queryMedalList()");
            // Without a network no request is sent, and the view gets the socket-timeout message
            // straight away.
            if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
                if(mContext != null && mMainView != null){
                    mMainView.showNoMedal(mContext.getString(R.string.member_uibase_sockettimeout));
                }
                return;
            }
            MedalListParam param = new MedalListParam();
            // The token and customer id are read again on every query rather than cached, so each
            // request uses the values current at that moment.
            param.accessToken = PlatformContext.getInstance().getAccountInfoApi().getToken();
            param.customerId = PlatformContext.getInstance().getAccountInfoApi().getCustomerId();
            mMedalBean.request2(param, new AbsRequestBean.ICallback<MyMedalContentListReply>() {
                @Override
                public void onSuccess(MyMedalContentListReply reply) {
                    // A null reply or a null view ends the query with no view call, so the screen
                    // keeps what it showed before.
                    if (reply == null || mMainView == null) {
                        LogUtil.i(TAG, "MedalContentList is null");
                        return;
                    }
                    List<MyMedalContentListReply.MedalDetail> medalInfoList = reply.medals;
                    // Only a non-empty list reaches showMedalList; a null and an empty medals list
                    // both lead to the no-data message.
                    if (medalInfoList!=null && medalInfoList.size()>0) {
                        LogUtil.i(TAG, "MedalInfoList is ", medalInfoList.toString());
                        mMainView.showMedalList(medalInfoList);
                    } else {
                        LogUtil.i(TAG, "MedalInfoList is empty");
                        if(mContext != null){
                            // With a null context no message can be built, so the view gets no
                            // call at all.
                            mMainView.showNoMedal(mContext.getString(R.string.member_medal_no_data));
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest reqMsg, HiResponse.Trace diagnosetTrace, Exception ex) {
                    LogUtil.i(TAG, "onError(Throwable e = " + ex + ")");
                    ex.printStackTrace();
                    if(mContext != null && mMainView != null){
                        mMainView.showNoMedal(mContext.getString(R.string.member_error_code_999));
                    }
                }
            });
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}

/*
 * Fetches the points rules over the network and hands the outcome to the fragment's view
 * interface. The constructor prepares one PointsRuleBean. Each queryPointsRule call first checks
 * connectivity, then sends a request carrying the account token. It maps the asynchronous callback
 * to showPointsRule or to showNoData with one of three message strings: timeout text when offline,
 * no-data text for an empty reply, and error text on failure.
 */
package com.ju.component.member.mypoints.fragment;

import android.content.Context;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.mypoints.entity.PointsRuleReply;
import com.ju.component.member.mypoints.netbean.PointsRuleBean;
import com.ju.component.member.mypoints.netparam.PointsRuleParam;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

public class PointsRulePresenter implements IPointsRuleContract.IExpRulePresenter {
    public static final String TAG = "PointsRulePresenterTAG";
    private IPointsRuleContract.IExpRuleView mMainView;
    private Context mContext;
    /**
     * Request bean shared by every queryPointsRule call; the constructor runs its onCreate before
     * any request is sent.
     */
    private PointsRuleBean mPointsRuleBean = new PointsRuleBean();

    public PointsRulePresenter(Context context, IPointsRuleContract.IExpRuleView mainView) {
        mContext = context;
        mMainView = mainView;

        // A JuSysException from onCreate is only printed, so the presenter is still built and
        // later requests go through the same bean.
        try {
            LogUtil.i(TAG, "mPointsRuleBean onCreate");
            mPointsRuleBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void initialize() {

    }


    /**
     * 查询积分规则接口
     */
    @Override
    public void queryPointsRule() {
        LogUtil.i(TAG, "queryExpRule()");
        // When offline, no request is sent and the view gets the socket-timeout string right away.
        if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            if (mMainView != null && mContext != null) {
                mMainView.showNoData(mContext.getString(R.string.member_uibase_sockettimeout));
            }
            return;
        }
        PointsRuleParam param = new PointsRuleParam();
        // The access token is read at call time, so each query uses the current account's token.
        param.accessToken = PlatformContext.getInstance().getAccountInfoApi().getToken();
        mPointsRuleBean.request2(param, new AbsRequestBean.ICallback<PointsRuleReply>() {
            @Override
            public void onSuccess(PointsRuleReply data) {
                // A null reply is logged and the no-data message is shown.
                if (data != null && mMainView != null) {
                    LogUtil.i(TAG, "data is --", data.toString());
                    String pointRule = data.pointRule;
                    LogUtil.i(TAG, "vipRule is --", pointRule);
                    // Only a null pointRule counts as missing; an empty string is still passed to
                    // showPointsRule.
                    if (pointRule != null) {
                        mMainView.showPointsRule(pointRule);
                    } else {
                        LogUtil.i(TAG, "MedalInfoList is empty");
                        if (mContext != null) {
                            mMainView.showNoData(mContext.getString(R.string.member_no_data));
                        }
                    }
                } else {
                    LogUtil.i(TAG, "PointsRule is null");
                    if (mMainView != null && mContext != null) {
                        mMainView.showNoData(mContext.getString(R.string.member_no_data));
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // Every failure maps to the same error-code string, whatever the exception.
                LogUtil.i(TAG, "onError(Throwable e = " + e + ")");
                e.printStackTrace();
                if (mMainView != null && mContext != null) {
                    mMainView.showNoData(mContext.getString(R.string.member_error_code_999));
                }
            }
        });

    }

    @Override
    public void destroy() {

    }
}

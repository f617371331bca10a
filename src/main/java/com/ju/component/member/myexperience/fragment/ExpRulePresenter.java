/*
 * Fetches the experience rule text for the rule view. queryExpRule checks the network, sends a
 * request carrying the account token through the bean prepared in the constructor, and maps every
 * outcome to one view call. A non-null content string is shown as the rule. A null reply or null
 * content shows the no-data text. A failed request shows a generic error, and no network shows the
 * timeout text.
 */
package com.ju.component.member.myexperience.fragment;

import android.content.Context;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.myexperience.entity.ExpRuleReply;
import com.ju.component.member.myexperience.netbean.ExpRuleBean;
import com.ju.component.member.myexperience.netparam.ExpRuleParam;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

public class ExpRulePresenter  implements IExpRuleContract.IExpRulePresenter {
    public static final String TAG = ExpRulePresenter.class.getSimpleName() + "TAG";
    private Context mContext;
    private IExpRuleContract.IExpRuleView mMainView;
    private ExpRuleBean mExpRuleBean = new ExpRuleBean();

    /**
     * Setup failures of the bean are printed, not thrown, so construction still completes.
     */
    public ExpRulePresenter(Context context, IExpRuleContract.IExpRuleView view) {
        mContext = context;
        mMainView = view;
        try {
            LogUtil.i(TAG, "mExpRuleBean onCreate");
            mExpRuleBean.onCreate(mContext);
        } catch (JuSysException e ) {
            e.printStackTrace();
        }

    }

    /**
     * These lifecycle hooks are empty; destroy is called from the fragment but releases nothing.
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
    public void queryExpRule() {
        LogUtil.i(TAG, "queryExpRule()");
        // With no network, nothing is sent and the view shows the timeout message.
        if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            if (null != mMainView && null != mContext) {
                mMainView.showNoData(mContext.getString(R.string.member_uibase_sockettimeout));
            }
            return ;
        }
        ExpRuleParam param = new ExpRuleParam();
        // Only the access token is set on the request; there is no paging here.
        param.accessToken = PlatformContext.getInstance().getAccountInfoApi().getToken();
        mExpRuleBean.request2(param, new AbsRequestBean.ICallback<ExpRuleReply>() {
            @Override
            public void onSuccess(final ExpRuleReply data) {
                // A null reply is logged and the no-data message is shown.
                if (data != null && null != mMainView){
                    LogUtil.i(TAG, "data is --", data.toString());
                    String vipRule = data.content;

                    LogUtil.i(TAG, "vipRule is --", vipRule);
                    // Only null content counts as missing, so an empty string is still passed to
                    // showExpRule.
                    if (null != vipRule) {
                        mMainView.showExpRule(vipRule);
                    } else {
                        LogUtil.i(TAG, "MedalInfoList is empty");
                        if (mContext != null) {
                            mMainView.showNoData(mContext.getString(R.string.member_no_data));
                        }
                    }
                } else {
                    LogUtil.i(TAG, "exp rule is null");
                    if (null != mMainView && null != mContext) {
                        mMainView.showNoData(mContext.getString(R.string.member_no_data));
                    }
                }
            }

            @Override
            public void onFailure(final HiRequest request, final HiResponse.Trace trace,
                                  final Exception e) {
                // Any failure shows the generic error text.
                LogUtil.i(TAG,"onError(Throwable e = " + e + ")");
                e.printStackTrace();
                if(mMainView != null && mContext != null){
                    mMainView.showNoData(mContext.getString(R.string.member_error_code_999));
                }
            }
        });
    }
}

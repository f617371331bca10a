/*
 * MVP presenter that requests a sports reward for an activity and tells the view whether it was
 * received. initDataInfo stores the activity code, builds a request parameter with a fresh
 * dashless UUID and sends it through SportRecRewardBean. Callbacks post every view update to a
 * main-looper handler. Every outcome other than receive status 1 or 2, including request failure,
 * is reported through MemberUiUtils.reportError with the activity code. The bean is created once
 * in the constructor and reused for each request.
 */
package com.ju.component.member.pptv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.netBean.SportRecRewardBean;
import com.ju.component.member.netParam.SportRecRewardParam;
import com.ju.component.member.utils.MemberUiUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.UUID;

public class CustomerPPTVGiftPresenter extends BasePresenter<ICustomerGiftContract.ICustomerGiftView> implements ICustomerGiftContract.ICustomerGiftPresenter {

    private static final String TAG = "CustomerPPTVGiftPresenter";

    private SportRecRewardBean mRecRewardBean;
    private String mActivityCode;


    /**
     * Bound to the main looper so view updates run on the UI thread whatever thread the callbacks
     * arrive on.
     */
    private Handler mHandler;

    public CustomerPPTVGiftPresenter(Context context, ICustomerGiftContract.ICustomerGiftView view) {
        super(context, view);

        mRecRewardBean = new SportRecRewardBean();
        mHandler = new Handler(Looper.getMainLooper());

        // A failing onCreate is only printed; the bean is still used for later requests.
        try {
            mRecRewardBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    public void initDataInfo(String activityId) {

        // Kept in a field so both callbacks report errors against the same activity code.
        this.mActivityCode = activityId;

        // The UUID without hyphens is 32 hex characters, new on each call.
        SportRecRewardParam recRewardParam = new SportRecRewardParam(mActivityCode, UUID.randomUUID().toString().replace("-", ""));
        mRecRewardBean.request(recRewardParam, new AbsRequestBean.ICallback<GiftReceiveReply>() {
            @Override
            public void onSuccess(GiftReceiveReply receiveReply) {
                LogUtil.i(TAG, "initDataInfo mRecRewardBean receiveReply:", receiveReply);
                // receive status 1 or 2 counts as received
                if (receiveReply != null
                        && (receiveReply.receiveStatus == 1
                            || receiveReply.receiveStatus == 2)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getPresenterView().showReceiveSuccessTips();
                        }
                    });
                } else {
                    // Reached for a null reply or any other status, e.g. 0 or 3.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getPresenterView().showErrorTips("");
                        }
                    });
                    // E.g. a reply gives
                    // "CustomerPPTVGiftPresenter,GET_MEMBER_ACTIVITY:receiveReply.isPopupFlag:"
                    // followed by the flag, and a null reply gives
                    // "...GET_MEMBER_ACTIVITY:receiveReply is null".
                    StringBuffer sb = new StringBuffer(TAG);
                    sb.append(",GET_MEMBER_ACTIVITY:");
                    if (receiveReply == null) {
                        sb.append("receiveReply is null");
                    } else {
                        sb.append("receiveReply.isPopupFlag:");
                    }
                    if (receiveReply != null) {
                        sb.append(receiveReply.isPopupFlag);
                    }
                    // Uses the same codes "098" and "003" as the failure path.
                    MemberUiUtils.reportError(getContext(), "098", "003", sb.toString(), mActivityCode);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // Failure shows an error tip with an empty message and is always reported.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenterView().showErrorTips("");
                    }
                });
                StringBuffer sb = new StringBuffer(TAG);
                // A null exception appends the text "null", since the ternary yields a null
                // String.
                sb.append(",GET_MEMBER_ACTIVITY FAIL:").append(e != null ? e.getMessage() : null);
                MemberUiUtils.reportError(getContext(), "098", "003", sb.toString(), mActivityCode);
            }
        });

    }

    @Override
    protected void onDestroy() {

    }


}

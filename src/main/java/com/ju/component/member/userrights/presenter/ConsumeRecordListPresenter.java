/*
 * Loads the user's consume records and hands them to the view as cards, with fallbacks. initialize
 * calls requestConsumeData, which checks login, then the network, then sends the request. A
 * missing login gives a single viewType 7 prompt card, and no network gives the no-network error
 * UI. A response with records becomes viewType 3 cards. An empty or null response falls back to
 * recommendations titled "暂无消费记录", and a failed request shows the request error UI.
 */
package com.ju.component.member.userrights.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.ConsumeFlowInfo;
import com.ju.component.member.entity.ConsumeFlowList;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.netBean.ConsumeRecordBean;
import com.ju.component.member.netParam.ConsumeRecordParam;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.userrights.fragment.IUserRightsInfoContract;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordListPresenter extends UserRightsInfoBasePresenter {

    protected static final String TAG = "ConsumeRecordListPresenter";
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    //网络请求bean——消费记录
    private ConsumeRecordBean mConsumeRecordBean = new ConsumeRecordBean();

    public ConsumeRecordListPresenter(Context context, IUserRightsInfoContract.IUserRigthsInfoView view, UserRightsLeftInfo info) {
        super(context, view, info);
        try {
            // If onCreate throws, the exception is only printed and construction continues.
            mConsumeRecordBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        requestConsumeData();
    }

    /**
     * 请求消费记录，未登录时展示登录提示
     */
    private void requestConsumeData() {
        LogUtil.d(TAG, "refreshConsumeRecord()");

        if (!PlatformContext.getInstance().isHiLogin()) {
            LogUtil.d(TAG, "requestRecommend not login");
            List<UserRightsCardInfo> list = new ArrayList<>();
            UserRightsCardInfo userRightsCardInfo = new UserRightsCardInfo();
            //未登录UI
            userRightsCardInfo.viewType = 7;
            userRightsCardInfo.title = "您暂未登录\n登录后查看消费记录";
            list.add(userRightsCardInfo);
            // Passes true for this login prompt list, while the record list below passes false.
            updateVew(list, true);
            return;
        }

        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            // The two-argument overload is used for no network, and the one-argument form for a
            // failed request.
            showErrorUi(false, true);
            return;
        }

        ConsumeRecordParam param = new ConsumeRecordParam();
        mConsumeRecordBean.request2(param, new AbsRequestBean.ICallback<ConsumeFlowList>() {
            @Override
            public void onSuccess(ConsumeFlowList info) {
                if (null != info) {
                    List<UserRightsCardInfo> consumeFlowList = null;
                    // Recommendations are requested in three cases: a null response, a null or
                    // empty list, or a list whose entries are all null, which makes
                    // buildConsumeData return an empty list.
                    if (info.getConsumeFlowList() != null && info.getConsumeFlowList().size() > 0) {
                        consumeFlowList = buildConsumeData(info.getConsumeFlowList());
                        if (consumeFlowList != null && consumeFlowList.size() > 0) {
                            updateVew(consumeFlowList, false);
                        } else {
                            //展示推荐数据
                            requestRecommend("暂无消费记录", mLeftInfo.subTypeCode, "", false);
                        }
                    } else {
                        requestRecommend("暂无消费记录", mLeftInfo.subTypeCode, "", false);
                    }
                } else {
                    //展示推荐数据
                    requestRecommend("暂无消费记录", mLeftInfo.subTypeCode, "", false);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "onFailure");
                e.printStackTrace();
                //请求错误
                showErrorUi(true);
            }
        });
    }

    /**
     * 构建消费记录数据
     */
    protected List<UserRightsCardInfo> buildConsumeData(List<ConsumeFlowInfo> dataList) {
        List<UserRightsCardInfo> list = new ArrayList<>();
        // Null entries are skipped, so the result can be shorter than the input list.
        for(int i = 0; i < dataList.size(); i++) {
            ConsumeFlowInfo consumeFlowInfo = dataList.get(i);
            if(consumeFlowInfo == null) {
                continue;
            }
            UserRightsCardInfo info = new UserRightsCardInfo();
            info.title = consumeFlowInfo.getOrderTitle();
            // Card fields are reused for record data: the order date goes into thirdAccount and
            // the order id into subTitle.
            info.thirdAccount = consumeFlowInfo.getOrderDate();
            // Joins the platform and amount with a space; for example "X" and "30" give "X 30",
            // and a null part becomes the text "null".
            info.buyedStatus = consumeFlowInfo.getPayPlatform() + " " + consumeFlowInfo.getOrderAmount();
            info.subTitle = consumeFlowInfo.getorderId();
            //消费记录UI
            info.viewType = 3;
            list.add(info);
        }
        return list;
    }

    @Override
    protected void onDestroy() {

    }
}

/*
 * Wraps one MemberWelfareBean, created and initialised in the constructor and reused for every
 * request, to fetch welfare resources for a single fixed scene. getVipWelfareData builds fresh
 * params on each call and maps the bean's success or failure callback onto the GetWelfare
 * listener.
 */
package com.ju.component.member.welfare.widget;

import android.content.Context;
import android.os.SystemClock;

import com.ju.component.member.welfare.widget.usecase.GetWelfare;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;

/**
 *
 * welfare 数据源
 */


public class WelfareDataSource {

    private static final String SCENE_CODE = "JUUIVipWelfare";
    private static final String TAG = "juui7-WelfareDataSource";

    private Context mContext;
    private long mCreateTime;
    private MemberWelfareBean mMemberWelfareBean;

    public WelfareDataSource(Context context) {

        mContext = context;
        mMemberWelfareBean = new MemberWelfareBean();
        mCreateTime = SystemClock.elapsedRealtime();
        try {
            // If initialisation throws, the exception is only printed and construction still
            // completes, so later requests go through the same bean.
            mMemberWelfareBean.onCreate(context);
        } catch (JuSysException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 拉取数据
     */
    public void getVipWelfareData(final GetWelfare.IGetWelfareListener listener) {

        // New params on each call; the no-arg constructor stamps them with the current time in
        // seconds.
        WelfareParams params = new WelfareParams();
        params.resourceType = 1;
        params.sceneCode = SCENE_CODE;

        mMemberWelfareBean.request2(params, new AbsRequestBean.ICallback<ActivityResourceResp>() {
            @Override
            public void onSuccess(ActivityResourceResp resp) {
                LogUtil.i(TAG, "onSuccess ", JsonUtil1.toJson(resp));

                // With no listener the response is only logged. A null body is turned into onFail,
                // so a listener sees onSuccess only with a non-null response.
                if (null != listener) {
                    if (null != resp) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onFail("resp is null");
                    }

                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace got, Exception e) {

                LogUtil.i(TAG, "onFailure");

                if (null != listener) {
                    listener.onFail("error : " + got);
                }

            }
        });

    }
}

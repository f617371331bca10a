/*
 * Use case that asks WelfareDataSource for the welfare response and turns the listener result into
 * the UseCase callback. On success the response is wrapped in a ResponseValue. Any failure reason
 * is logged and reduced to a bare onError. The request values are never read, so callers may pass
 * null.
 */
package com.ju.component.member.welfare.widget.usecase;

import com.ju.component.member.columnalbum.utils.Preconditions;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCase;
import com.ju.component.member.welfare.widget.WelfareDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;

import java.util.List;

/**
 * welfare 逻辑业务
 * 1. 执行数据的拉取操作
 * 2. 持有 DataSource 的引用
 */

public class GetWelfare extends UseCase<GetWelfare.RequestValues, GetWelfare.ResponseValue> {

    private final WelfareDataSource mWelfareDataSource;
    private final BaseJuCommonWidget mWidget;

    public GetWelfare(BaseJuCommonWidget widget, WelfareDataSource source) {
        mWidget = Preconditions.checkNotNull(widget, "widget cannot be null!");
        mWelfareDataSource = Preconditions.checkNotNull(source, "welfareDataSource cannot be null!");
    }


    @Override protected void executeUseCase(GetWelfare.RequestValues requestValues) {


        mWelfareDataSource.getVipWelfareData(new IGetWelfareListener() {
            @Override
            public void onSuccess(ActivityResourceResp resp) {
                LogUtil.i(TAG, "executeUseCase, columns:");
                // The data source calls onSuccess only with a non-null response, so getResp is
                // non-null on this path.
                getUseCaseCallback().onSuccess(new GetWelfare.ResponseValue(resp));
            }

            @Override
            public void onFail(String reason) {
                LogUtil.i(TAG, "executeUseCase, onFail:", reason);
                // The reason string goes no further than the log; onError carries no detail.
                getUseCaseCallback().onError();
            }
        });

    }


    /**
     * WelfareDataSource calls onSuccess only with a non-null response, and calls onFail for a null
     * body or a request failure.
     */
    public interface IGetWelfareListener {
        void onSuccess(ActivityResourceResp resp);

        void onFail(String reason);
    }


    /**
     * Requires a non-null list of SettingInfo; the presenter passes null instead of building an
     * instance.
     */
    public static final class RequestValues implements UseCase.RequestValues {

        private List<SettingInfo> mList;

        public RequestValues(List<SettingInfo> list) {
            mList = Preconditions.checkNotNull(list, "list cannot be null!");
        }

        public List<SettingInfo> getList() {
            return mList;
        }
    }


    public static final class ResponseValue implements UseCase.ResponseValue {

        /**
         * Holds the response as given; null is accepted here.
         */
        private ActivityResourceResp mResp;

        public ResponseValue(ActivityResourceResp resp) {
            mResp = resp;
        }

        public ActivityResourceResp getResp() {
            return mResp;
        }

    }


    private static final String TAG = "juui7-GetWelfare";
}

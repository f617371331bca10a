/*
 * Runs the GetWelfare use case through the shared UseCaseHandler and turns the result into view
 * calls. On success, ColumnHelper parses the columns into template wrappers, which are delivered
 * before the background poster. A use case error becomes error code -2, and missing columns become
 * -1. The isFirstRow flag is kept across loads and switched off once a parsed batch starts with a
 * first-row template.
 */
package com.ju.component.member.welfare.widget;

import android.content.Context;

import com.ju.component.member.columnalbum.utils.ColumnHelper;
import com.ju.component.member.columnalbum.utils.Preconditions;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCase;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCaseHandler;
import com.ju.component.member.welfare.widget.usecase.GetWelfare;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.List;

/**
 * welfare presenter
 */
public class WelfarePresenter implements WelfareContract.Presenter {

    private final UseCaseHandler mUseCaseHandler;
    private final WelfareContract.View mView;
    private final GetWelfare mGetWelfare;
    private TileShowBean mTileShowBean;
    private Context mContext;
    private static final String TAG = "juui7-WelfarePresenter";


    public WelfarePresenter(Context context, TileShowBean bean,
                            UseCaseHandler useCaseHandler,
                            WelfareContract.View welfareView,
                            GetWelfare getWelfare) {
        mContext = context;
        mTileShowBean = bean;
        // Handler, view and use case go through Preconditions.checkNotNull; context and tile bean
        // are stored without a check.
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        mView = Preconditions.checkNotNull(welfareView, "welfareView cannot be null!");
        mGetWelfare = Preconditions.checkNotNull(getWelfare, "getWelfare cannot be null!");
    }



    @Override
    public void getVipWelfareData() {
        LogUtil.i(TAG,"getVipWelfareData");
        // No request values are passed; GetWelfare.executeUseCase does not read them.
        mUseCaseHandler.execute(mGetWelfare, null, new UseCase.UseCaseCallback<GetWelfare.ResponseValue>() {
            @Override
            public void onSuccess(GetWelfare.ResponseValue response) {
                // A null response or a null body ends the load quietly: the view gets neither
                // success nor failure.
                if (null == response) {
                    return;
                }

                ActivityResourceResp resp = response.getResp();

                if (null == resp) {
                    return;
                }

                ActivityResourceResp.ExtendInfo info = resp.extendInfo;
                // If columns are null, handleDataSuccess reports failure and returns null, and
                // onLoadWelfareSuccess is not called.
                List<TemplateWrapper> datas = handleDataSuccess(resp.columns);
                if (null != resp.columns) {
                    mView.onLoadWelfareSuccess(datas);
                }
                // The background is set only when extendInfo is present, and always after the
                // columns, if any, have been delivered.
                if (null != info) {
                    mView.onLoadWelfareBgSuccess(info.backgroundPoster);
                }

            }

            @Override
            public void onError() {
                // Every data source failure, whether a null body or a request error, reaches the
                // view as code -2 with a fixed message; the original reason is only logged by
                // GetWelfare.
                mView.onLoadWelfareFail(-2, "onError, GetWelfare  failed.");
            }
        });
    }

    //用于判断是否为firstRow
    private boolean isFirstRow = true;

    /*
     * 将栏目数据解析为模板列表
     */
    private List<TemplateWrapper> handleDataSuccess(List<DataColumns> dataColumns) {
        LogUtil.i(TAG, "handleDataSuccess() enter  dataColumns = ", dataColumns);

        if (null == dataColumns) {
            LogUtil.e(TAG, "getColumnAlbum() resultBean is NULL");
            mView.onLoadWelfareFail(-1, "onError, resultBean is NULL");
            return null;
        }

        // Passes the current isFirstRow flag and a null last argument; the result may be null or
        // empty, and the check below allows for both.
        List<TemplateWrapper> results = ColumnHelper.getInstance().parseColumns(this.isFirstRow, mContext, dataColumns, null);

        //第一个column是firstRow，就更新isFirstRow的值
        if (null != results && results.size() > 0 && results.get(0).isFirstRow) {
            // Once a batch begins with a first-row template, later loads are parsed with the flag
            // false; nothing in this presenter sets it back to true.
            this.isFirstRow = false;
        }

        LogUtil.i(TAG, "handleDataSuccess() complete  requestMetaInfo --->> ");
        return results;
    }
}

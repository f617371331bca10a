/*
 * Fetches a sport recommendation list for the tile being shown and hands the result to the view.
 * initialize builds the model, and getRecommend asks that model for recommendations keyed by the
 * tile id as a string. The model's callback sends success into handleDetailSuccess and failure
 * straight to the view. On success only the first column of the response is used, and each of its
 * tiles that has log info is stamped with the current tile's rec info before the view is told.
 */
package com.ju.vod.main.detail.widget.sportrecommend.business;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.vod.main.detail.business.model.base.SportRecommendModel;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.sportrecommend.ui.ISportRecommendContract;
import com.ju.vod.main.view.ReporterVerticalGridView;

public class SportRecommendPresenter extends BaseWidgetPresenter<ISportRecommendContract.ISportRecommendView> implements ISportRecommendContract.ISportRecommendPresenter {

    private static final String TAG = "SportRecommendPresenter";
    /**
     * Created in initialize and dereferenced by getRecommend, so initialize has to run before any
     * request.
     */
    private SportRecommendModel mSportRecommendModel;
    private Context mContext;

    public SportRecommendPresenter(Context context, ISportRecommendContract.ISportRecommendView sportRecommendView) {
        super(context, sportRecommendView);
        mContext = context;
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public void initialize() {
        mSportRecommendModel = new SportRecommendModel();
    }

    @Override
    public void getRecommend(final TileShowBean dataTile, final ReporterVerticalGridView reporterVerticalGridView) {
        // The anonymous callback captures dataTile and the grid view, which is why both are final;
        // the grid view is only carried through to the view's success call.
        mSportRecommendModel.getSportRecommend(String.valueOf(dataTile.getId()), new SportRecommendModel.CallBack() {
            @Override
            public void onSuccess(ActivityResourceResp baseDetailResp) {
                handleDetailSuccess(baseDetailResp, reporterVerticalGridView, dataTile);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Model errors reach the view with their own code and message, unlike the -1 used
                // below for bad data.
                getPresenterView().onGetRecommendFail(errorCode, errorMsg);
            }
        });
    }

    private void handleDetailSuccess(ActivityResourceResp response, ReporterVerticalGridView reporterVerticalGridView, TileShowBean dataTile) {
        // A response counts as usable only when resultCode is 0 and the first column exists with
        // at least one tile. Any other shape, including a null response, falls to the else branch
        // and reports -1 with "data is invalid".
        if(response != null && response.resultCode == 0 && response.columns != null
                && response.columns.size() > 0 && response.columns.get(0) != null
                && response.columns.get(0).tiles != null && response.columns.get(0).tiles.length > 0) {
            DataColumns dataColumns = response.columns.get(0);
            if (dataColumns == null || dataColumns.tiles == null
                    || dataColumns.tiles.length <= 0) {
                LogUtil.e(TAG, "bean or column or tile is empty");
                getPresenterView().onGetRecommendFail(-1, "data is invalid");
                return;
            }
            //为推荐列表中每个tile的logInfo设置previous_recinfo
            for(int i = 0; i < dataColumns.tiles.length; i++) {
                LogInfo logInfo = dataColumns.tiles[i].logInfo;
                if(logInfo != null) {
                    // Every tile gets the same value: the rec info of the tile that was opened, or
                    // "-1" when that tile has none.
                    logInfo.previous_recinfo = getPreviousRecInfo(dataTile);
                }
            }
            getPresenterView().onGetRecommendSuccess(dataColumns, reporterVerticalGridView);
        } else {
            LogUtil.e(TAG, "bean or column or tile is empty");
            getPresenterView().onGetRecommendFail(-1, "data is invalid");
        }
    }

    /**
     * 获取当前视频的recinfo，为空时返回"-1"
     */
    public String getPreviousRecInfo(TileShowBean bean) {
        // Example: a bean whose LogInfo has a null or "" recInfo passes the null checks but fails
        // the isEmpty test and gets "-1"; a missing bean or LogInfo also gives "-1".
        if (bean != null) {
            LogInfo logInfo = bean.getLogInfo();
            if (logInfo != null) {
                String recInfo = logInfo.getRecInfo();
                LogUtil.d(TAG, "getPreviousRecInfo recInfo=", recInfo);
                if (!TextUtils.isEmpty(recInfo)) {
                    return recInfo;
                }
            }
        }
        return "-1";
    }
}

/*
 * Requests related recommendations for one program and turns the response into column beans plus
 * parsed template data for a RelatedDataRequestCallback. loadRelatedData starts the request. On
 * success, onRecommendDataSuccess either asks the callback to load more (when the page has no
 * columns but more data is signalled) or hands off to onRecommendDataLoaded. On failure,
 * onRecommendDataLoaded gets a null bean, which becomes onRecommendDataFail. The meta string from
 * the latest non-null response is kept and exposed through getMeta.
 */
package com.ju.vod.component.related;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.extension.detail.videodetail.DetailRelatedRecommendPresenter;
import com.ju.vod.service.DetailServiceManager;

import java.util.ArrayList;
import java.util.List;

public class RelatedManager {
    public static final String TAG = "RelatedManager";
    /**
     * Meta from the most recent non-null response; stays null until the first one arrives.
     */
    private String mMeta;
    private String mTypeCode;
    private String mProgramId;
    private DetailServiceManager mServiceManager;

    private RelatedDataRequestCallback mCallback;

    public RelatedManager(String typeCode, String videoId, RelatedDataRequestCallback callBack) {
        this.mTypeCode = typeCode;
        this.mProgramId = videoId;
        this.mCallback = callBack;
    }

    public void setServiceManager(DetailServiceManager serviceManager) {
        mServiceManager = serviceManager;
        LogUtil.i(TAG, "setServiceManager");
    }

    /**
     * The program id always comes from the constructor; typeCode and detailTypeCode are forwarded
     * separately, and the request module puts them in different places on the request.
     */
    public void loadRelatedData(String typeCode, String detailTypeCode, final String meta, String category, String venderId) {
        RelatedRequestModule.requestDetailRelatedRecommend(mProgramId, typeCode, category, venderId, meta, detailTypeCode, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity bean) {
                onRecommendDataSuccess(bean,meta);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace response, Exception e) {
                // A null bean makes onRecommendDataLoaded report onRecommendDataFail.
                onRecommendDataLoaded(null,meta);
            }
        });
    }

    private void onRecommendDataSuccess(RelatedRecommendEntity bean,String meta) {
        if (bean != null) {
            mMeta = bean.meta;
            LogUtil.i(TAG, "recommendData success meta = ", mMeta, "mediaId = ", mProgramId);
            // More data exists only when meta is non-empty and is not the "no_more_data" sentinel.
            boolean hasMoreRecommends = !TextUtils.isEmpty(mMeta) && !"no_more_data".equals(mMeta);
            boolean relatedIsEmpty = bean.columns == null || bean.columns.size() == 0;
            LogUtil.i(TAG, "relatedIsEmpty ", relatedIsEmpty, "hasMoreRecommends ", hasMoreRecommends);
            // Example: an empty column list with meta "p2" and a non-empty program id triggers
            // mCallback.loadRelatedData(mTypeCode, programId, "p2"); with meta "no_more_data"
            // nothing is reported to the callback at all.
            if (relatedIsEmpty) {
                //加载更多推荐
                if (hasMoreRecommends && !TextUtils.isEmpty(mProgramId)) {
                    if(mCallback != null) {
                        mCallback.loadRelatedData(mTypeCode,mProgramId,mMeta);
                    }
                }
            } else {
                onRecommendDataLoaded(bean,meta);
            }
        }
    }


    private void onRecommendDataLoaded(RelatedRecommendEntity bean,String meta) {
        if (mCallback != null) {
            if (bean != null) {
                List<ColumnShowBean> columns = ColumnShowBean.parse(bean.columns);
                TemplateData data = null;
                List<TemplateData> dataList = null;
                if (columns != null && !columns.isEmpty()) {
                    dataList = new ArrayList<>();
                    Parser parser = new Parser(JuApplication.sContext);
                    for (ColumnShowBean column : columns) {
                        column.updateOtherInfo();
                        // A column that fails to parse still adds a null entry, so dataList stays
                        // index-aligned with columns.
                        try {
                            data = parser.parse(column);
                        } catch (JuPlatException e) {
                            LogUtil.e(TAG, "onRecommendDataLoaded, e", e);
                            data = null;
                        }
                        DetailRelatedRecommendPresenter.updateData(column, data, mTypeCode, mProgramId);
                        dataList.add(data);
                    }
                }
                // When the parsed column list is null or empty, dataList is passed as null.
                mCallback.onRecommendDataLoaded(columns, dataList);
            } else {
                mCallback.onRecommendDataFail();
            }
        }
    }

    public String getMeta() {
        return mMeta;
    }

}

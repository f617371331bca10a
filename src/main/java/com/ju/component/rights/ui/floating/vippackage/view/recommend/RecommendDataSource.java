/*
 * Requests related recommendations over the network and turns each returned tile into an ItemBean.
 * loadRecommends builds a request with fixed scene and page codes and passes callbacks to
 * request2. The success path parses tiles into a list, and the failure path reports error code
 * -99. Both paths post to a main-looper Handler, so the caller's callback always runs on the main
 * thread.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.rights.ui.floating.vippackage.base.IValueCallback;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.recommend.bean.RelatedRecommendBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.sysonline.recommend.entity.RelatedRecommendParam;

import java.util.ArrayList;
import java.util.List;

public class RecommendDataSource implements IRecommendDataSource {
    private static final String TAG = "RightsJuui-RecommendDataSource";
    private Context mContext;
    private RelatedRecommendBean mRelatedRecommendBean;
    private Parser mParser;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public RecommendDataSource(Context ctx) {
        mContext = ctx;
        mRelatedRecommendBean = new RelatedRecommendBean();
        // A failed onCreate is only printed, and the same bean is still used for later requests.
        try {
            mRelatedRecommendBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        mParser = new Parser(mContext);
    }

    @Override
    public void loadRecommends(String id, String productCode, String extendInfo,
                               final IValueCallback<List<ItemBean>> callback) {
        LogUtil.i(TAG, "loadRecommends, productCode=", productCode,
                ", id:", id, ", extendInfo:", extendInfo);

        // The scene string and the page code set below are fixed for every request; only id,
        // product code and extendInfo vary.
        RelatedRecommendParam param = new RelatedRecommendParam(id, productCode, "vodVipBannerRelatedRec");
        param.pageCode = "vodVipBanner";
        param.extendInfo = extendInfo;
        mRelatedRecommendBean.request2(param, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity data) {
                LogUtil.d(TAG, "loadRecommends, onSuccess, data=", data);
                notifySuccess(data, callback);
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "loadRecommends, onFailure=", trace, e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(-99, "onFailure");
                        }
                    }
                });
            }
        });
    }

    /**
     * Missing data, a missing recommendationInfo or an empty tiles array still ends in onSuccess,
     * with an empty list rather than an error. A tile whose parse throws JuPlatException is
     * skipped, so five tiles with one failure yield four items.
     */
    private void notifySuccess(final RelatedRecommendEntity data, final IValueCallback<List<ItemBean>> callback) {
        final List<ItemBean> result = new ArrayList<>();
        if (data != null
                && data.recommendationInfo != null
                && data.recommendationInfo.tiles != null
                && data.recommendationInfo.tiles.length > 0) {
            // One timestamp is taken per response and shared by every tile in it as its show time.
            long nowTs = SystemTimeBean.Helper.currentTimeMillis();
            for (DataTile tile : data.recommendationInfo.tiles) {
                try {
                    if (tile != null && tile.showInfo != null) {
                        // The poster picture is copied into the front picture before parsing, so
                        // the parsed item carries the poster as its front image.
                        tile.showInfo.setFrontPic(tile.showInfo.getPostPic());
                    }

                    ItemBean itemBean = mParser.parse(new TileShowBean(tile));
                    appendShowTs(nowTs, itemBean);
                    result.add(itemBean);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }
        }

        mHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Assumes the parsed bean's tag is a non-null TileShowBean; the time is stored as a decimal
     * string of milliseconds.
     */
    private void appendShowTs(long time, ItemBean itemBean) {
        TileShowBean tileShowBean = itemBean.getTag();
        tileShowBean.setShowts(String.valueOf(time));
    }
}

/*
 * Turns the result of a search ad request into at most two tile beans and hands them to the search
 * view through the inherited mUIHandler. A successful response uses only the tiles of its first
 * column. A missing response, no columns, a null first column, no tiles, and every failure all go
 * through handleEmpty, which shows null instead. Both callbacks return early without touching the
 * view when mUIHandler is null, because every later step posts through it.
 */
package com.ju.component.search.unified.ad;

import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

/**
 * AD请求的Callback
 */
public class SearchAdCallback extends SearchBaseUICallback implements
        AbsRequestBean.IResultCallback<ActivityResourceResp, SearchAdParam> {
    private static final String TAG = "SearchAdCallback";


    public SearchAdCallback(IUniSearchContract.IUniSearchView uniSearchView, IUniSearchContract.IUniSearchPresenter uniSearchPresenter) {
        super(uniSearchView, uniSearchPresenter);
    }

    @Override
    public void onSuccess(ActivityResourceResp obj, SearchAdParam paramObj) {
        if (null == mUIHandler) {
            LogUtil.w(TAG, "onSuccess: mUIHandler == null");
            return;
        }
        if (null == obj || null == obj.columns || obj.columns.isEmpty()) {
            handleEmpty();
            return;
        }
        // Only the first column is read; any further columns in the response are ignored.
        DataColumns dataColumns = obj.columns.get(0);
        if (null == dataColumns || null == dataColumns.tiles || dataColumns.tiles.length == 0) {
            handleEmpty();
            return;
        }
        handleWordList(dataColumns.tiles);
    }

    @Override
    public void onFailure(HiRequest request, HiResponse.Trace trace, final Exception exception, SearchAdParam paramObj) {
        if (null == mUIHandler) {
            LogUtil.w(TAG, "onFailure: mUIHandler == null");
            return;
        }
        handleEmpty();
    }

    /**
     * 广告数据处理，最多取两个
     */
    private void handleWordList(final DataTile[] tiles) {
        LogUtil.d(TAG, "handleWordList: ", tiles);
        final List<TileShowBean> result = new ArrayList<>();
        // With a single tile, a null entry leaves the list empty, so the view receives an empty
        // list rather than null.
        if (tiles.length == 1) {
            if (null != tiles[0]) {
                result.add(new TileShowBean(tiles[0]));
            }
        } else if (tiles.length >= 2) {
            // Null tiles are skipped and the loop stops once two beans exist; for tiles [null, A,
            // B, C] the result is [A, B].
            for (DataTile dataTile : tiles) {
                if (null != dataTile) {
                    result.add(new TileShowBean(dataTile));
                }
                if (result.size() == 2) {
                    break;
                }
            }
        }
        mUIHandler.post(()->getSearchView().showHotAdDatas(result));
    }


    /**
     * 空数据的处理
     */
    private void handleEmpty() {
        LogUtil.i(TAG, "handleEmpty: ");
        final List<TileShowBean> defaultWordList = new ArrayList<>();
        defaultWordList.add(new TileShowBean());
        // For every empty or failed case the view gets null, not a list.
        mUIHandler.post(()->getSearchView().showHotAdDatas(null));
    }
}

/*
 * Drives the cache record page from locally cached media. initialize queries the user-data
 * mediaCache service for one product and content type, and turns each returned tile into a card
 * with display and log info. It then shows the cards or falls back to recommendations. Deletes go
 * through the cinema API with the same "70" and "1026" codes on the shared thread pool, then
 * report back through the base class's list update and callback helpers. Unlike the appointment
 * page, loading does not depend on login state.
 */
package com.ju.component.member.history.fragment.presenter;

import android.content.Context;

import com.ju.component.cinema.api.ICinemaApi;
import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.component.member.history.fragment.IUserRecordContract;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.MediaCacheParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheRecordListPresenter extends UserRecordListBasePresenter {
    private static final String TAG = "CacheRecordListPresenter";

    public CacheRecordListPresenter(Context context, IUserRecordContract.IUserRecordView uiView, UserRecordBarInfo header, boolean hasHeader, int recordType, int recordMode) {
        super(context, uiView, header, hasHeader, recordType, recordMode);
    }

    @Override
    public void initialize() {
        //获取本地数据
        getCacheRecord();
    }


    /**
     * Queries with a single Content filter. The cinema delete calls pass the same product and
     * content type codes, so listing and deleting cover the same set. If the user-data API or its
     * mediaCache service is missing, no request is made.
     */
    private void getCacheRecord() {
        if (PlatformContext.getInstance().getsUserDataApi() != null && PlatformContext.getInstance().getsUserDataApi().mediaCache() != null) {
            MediaCacheParam param = new MediaCacheParam(2);
            ArrayList<Content> contents = new ArrayList<>();
            Content content = new Content();
            content.productCode = "70";
            content.contentType = Collections.singletonList("1026");
            contents.add(content);

            param.contents = contents;
            PlatformContext.getInstance().getsUserDataApi().mediaCache().asyncGet(param, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object object) {
                    // The reply is cast unchecked to a list of TileShowBean. A reply that is not a
                    // list, or a list that yields no cards, falls back to requestRecommend(false).
                    if (object instanceof ArrayList) {
                        ArrayList<TileShowBean> tileShowBeans = (ArrayList<TileShowBean>) object;
                        LogUtil.d(TAG, "mediaCache is ", tileShowBeans);
                        List<MemberCardInfo> cardInfos = getCacheData(tileShowBeans);
                        LogUtil.d(TAG, "cardInfos is ", cardInfos);
                        if (cardInfos != null && cardInfos.size() > 0) {
                            updateUi(cardInfos, true, false);
                        } else {
                            requestRecommend(false);
                        }
                    } else {
                        requestRecommend(false);
                    }
                }
            });
        }
    }

    /**
     * Returns null for a null or empty list, which the caller treats the same as no cards. Beans
     * that are null or carry no cache info are skipped.
     */
    private List<MemberCardInfo> getCacheData(List<TileShowBean> list) {
        List<MemberCardInfo> cacheList = null;
        if (list != null && list.size() > 0) {
            cacheList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MemberCardInfo cardInfo;
                TileShowBean cache = list.get(i);
                if (cache != null) {
                    DataCacheInfo cacheInfo = cache.getCacheInfo();
                    if (cacheInfo != null) {
                        // A show info is built from the cache title and poster and stored on the
                        // bean, so getCacheItemBean later finds a title and picture for its log
                        // info.
                        DataShowInfo detailInfo = new DataShowInfo();
                        detailInfo.setTitle(cacheInfo.title);
                        detailInfo.setFrontPic(cacheInfo.posterUrl);
                        cache.setShowInfo(detailInfo);
                        // mShowTs from the base presenter is stamped on each bean as a string.
                        cache.setShowts(String.valueOf(mShowTs));
                        String productCode = cacheInfo.productCode;
                        String programId = cacheInfo.programId;
                        String contentType = cacheInfo.contentType;
                        cardInfo = buildMarkInfo(cacheInfo.dataMarkCorner, productCode, null, "");
                        cardInfo.type = 1015;
                        cardInfo.bgUrl = cacheInfo.posterUrl;
                        //序号按原列表位置计算
                        cardInfo.index = i + 1;
                        cardInfo.productCode = productCode;
                        cardInfo.title = cacheInfo.title;
                        cardInfo.original = "3";
                        cardInfo.contentType = contentType;
                        cardInfo.programId = programId;
                        cardInfo.pageType = mLeftInfo.pageType;
                        // The card's 1-based index becomes the log position of its item bean.
                        cardInfo.itemBean = getCacheItemBean(cache,cardInfo.index);
                        cacheList.add(cardInfo);
                    }
                }
            }
        }
        return cacheList;
    }

    /**
     * Wraps the tile in a new ItemBean as its tag, even when the tile is null. Existing log info
     * is relabelled with the cache parent type and column. Otherwise new log info is built from
     * the tile's codes, id and show info, with an empty title and picture when show info is
     * absent.
     */
    private ItemBean getCacheItemBean(TileShowBean cache,int position) {
        ItemBean itemBean = new ItemBean();
        if (cache != null) {
            if (cache.getLogInfo() != null) {
                cache.getLogInfo().setParenttype("98806");
                cache.getLogInfo().setColumnid("\u6211\u7684\u7f13\u5b58_\u7f13\u5b58\u5217\u8868");
            } else {
                String title = "";
                if(cache.getShowInfo() != null) {
                     title = cache.getShowInfo().getTitle();
                }
                String pic = "";
                if(cache.getShowInfo() != null) {
                     pic = cache.getShowInfo().getFrontPic();
                }
                String pageColumn = "\u6211\u7684\u7f13\u5b58_\u7f13\u5b58\u5217\u8868";//我的缓存_缓存列表
                cache.setLogInfo(getTileLoginfo(cache.getTypeCode(), String.valueOf(cache.getId()), "3", position, -1,
                        cache.getSubTypeCode(), cache.getProductCode(), title, pic, "", pageColumn));

            }
        }
        itemBean.setTag(cache);
        return itemBean;
    }

    /**
     * Runs on the thread pool. result stays false when no cinema API is available, and
     * deleteAllCallback receives the result in either case.
     */
    @Override
    public void deleteAllCache(IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteAllCache");
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                ICinemaApi cinemaApi = MemberUtils.getCinemaApi();
                if (cinemaApi != null) {
                    result = cinemaApi.deleteAllMedia("70", "1026");
                }
                LogUtil.d(TAG, "deleteAll result = ", result);
                deleteAllCallback(listener, result);
            }
        });
    }

    /**
     * 删除一条接口调用创建部分
     */
    @Override
    public void deleteOneCache(MemberCardInfo cardInfo, int position, IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteOneCache pos is ", position, "info is ", cardInfo);
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // pos stays 0 unless the cinema delete succeeds. On success, deleteFavoriteInfo
                // removes the card locally and supplies the position for the callback. A null card
                // ends the task without any callback.
                boolean result = false;
                int pos = 0;
                if (cardInfo != null) {
                    String programId = cardInfo.programId;
                    ICinemaApi cinemaApi = MemberUtils.getCinemaApi();
                    if (cinemaApi != null) {
                        result = cinemaApi.deleteMedia("70", "1026", programId);
                    }
                    LogUtil.d(TAG, "deleteOne result = ", result);
                    if (result) {
                        //需要更新列表
                        pos = deleteFavoriteInfo(cardInfo,position);
                    }
                    //更新列表
                    deleteOneCallback(listener, result, pos);
                }
            }
        });
    }

    @Override
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        super.destroy();

    }

    /**
     * Reloads the cached records and asks the view to refresh its header right after the reload
     * starts.
     */
    @Override
    public void reGetRecordData() {
        LogUtil.d(TAG, "reGetRecordData ");
        initialize();
        if (getPresenterView() != null) {
            getPresenterView().updateRecordHeader();
        }
    }
}

/*
 * Loads album data for the three-content template and pages through it with a meta token sent by
 * the server. A first load goes through a preload task when one can be built, and through a direct
 * 11070 request otherwise. Both paths end in onSuccess or onFailure. handleAlbumData passes the
 * first topic to the view, then stores the token for the next page. loadNextPage reuses that token
 * and refuses to run while a request is in flight, when the token is empty, or when the token was
 * already used. setParam must run before any fetch, because it creates the parameters that every
 * request shares.
 */
package com.ju.component.common.album.template.threecontent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.AlbumTaskBuilder;
import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.AlbumInfoBean;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.mvp.preload.ActivityLoadTask;
import com.ju.middleware.mvp.preload.LoadActivityDataUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumThreeContentPresenter extends AlbumBasePresenter<TopicInfoTotalBean> {

    /**
     * 日志TAG
     */
    private static final String TAG = "AlbumThreeContentP";
    /**
     * Meta tokens already loaded, checked by loadNextPage so the same page is never requested
     * twice.
     */
    private final List<String> mMetaInfoList = new ArrayList<>();
    /**
     * Token for the next page; an empty value means the first page, or that paging is stopped.
     */
    private String mMeta;
    /**
     * True while a next-page request runs, so that extra scroll triggers are ignored.
     */
    private boolean mRequesting;
    private AlbumInfoBean infoBean;

    public AlbumThreeContentPresenter(Context context, IAlbumContract.IAlbumView albumView) {
        super(context, albumView);
        mMeta = "";
    }

    @Override
    public void initialize() {
        LogUtil.i(TAG, "initialize()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMeta = "";
        // With preloading on, no request is sent here; data arrives through fetchData() and its
        // preload task.
        if (!CommonUtil.DATA_PRELOAD) {
            fetchData(mMeta);
        }
    }

    /**
     * Tries the preload task first; without one, it resets the token and requests the first page
     * directly.
     */
    @Override
    public void fetchData() {
        LogUtil.i(TAG, "fetchData(), mMetaInfo --->>", mMeta);
        albumParamter.setMeta(mMeta);
        if (fetchDataPreload()) {
            return;
        }
        mMeta = "";
        fetchData(mMeta);
    }

    /**
     * Both listener callbacks are routed with a request coded 11070, so preloaded results are
     * handled exactly like a direct album request. The context must be an Activity, because the
     * task is built from its intent. Returns true only when a task was created and started.
     */
    private boolean fetchDataPreload() {
        IUiRequest iUiRequest = new BusinessRequest(11070,
                albumParamter, null, getmHandler(), this);

        ActivityLoadTask task = new AlbumTaskBuilder().creteLoadTask(getContext(), ((Activity) getContext())
                .getIntent());
        if (task != null) {
            task.setLoadListener(new ActivityLoadTask.LoadTaskListener<TopicInfoTotalBean>() {
                @Override
                public void onLoadSuccess(TopicInfoTotalBean data) {
                    AlbumThreeContentPresenter.this.onSuccess(data, iUiRequest);
                }

                @Override
                public void onLoadFailed(int errCode, String errMsg, Object... params) {
                    AlbumThreeContentPresenter.this.onFailure(errCode, errMsg, iUiRequest);
                }
            });
            LoadActivityDataUtil.getInstance().loadData(task);
            return true;
        }

        return false;
    }

    @Override
    public void setParam(long topId, String pageType) {
        // Creates fresh parameters on every call; any fetch made before this would have no
        // parameters to use.
        albumParamter = new AlbumParamter(3);
        albumParamter.setId(topId);
        albumParamter.setProductCode(pageType);
        setBaseParam();
    }

    /**
     * A BusinessLogicException clears the in-flight flag and reports no data, so paging can be
     * retried later.
     */
    public void fetchData(String meta) {
        LogUtil.i(TAG, "fetchData(), mMetaInfo --->>", mMeta);
        albumParamter.setMeta(meta);
        IUiRequest uiRequest = new BusinessRequest(11070,
                albumParamter, null, getmHandler(), this);
        try {
            logicGet(uiRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            mRequesting = false;
            getPresenterView().onDataLoad(null);
        }
    }

    /**
     * Synchronized, so two calls can't both pass the mRequesting check. Example: after the first
     * page the list holds "" and mMeta is "abc", so this requests "abc". On success "abc" is added
     * and mMeta becomes the server's next token. If the server sends "abc" again, the contains
     * check stops the loop.
     */
    public synchronized void loadNextPage() {
        if (TextUtils.isEmpty(mMeta)) {
            LogUtil.w(TAG, "loadNextPage: metaInfo is empty. mTotalSize = ");
            return;
        }

        if (mMetaInfoList.contains(mMeta)) {
            LogUtil.w(TAG, "loadNextPage: mMetaInfoList.contains(mMetaInfo), mMetaInfo --->>", mMeta);
            return;
        }

        if (mRequesting) {
            LogUtil.w(TAG, "loadNextPage: requesting mMeta=", mMeta);
            return;
        }
        mRequesting = true;

        fetchData(mMeta);
    }

    public void toCollect(boolean isCollect) {

    }

    public void jumpToDetail(AlbumBean albumBean) {

    }

    public void jumToCoupon() {

    }

    public void setInfoBean(AlbumInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    @Override
    public void onSuccess(TopicInfoTotalBean data, IRequest request) {
        LogUtil.d(TAG, "onSuccess() data = ", data);
        super.onSuccess(data, request);
        // 11070 is the album data request and 11071 the coupon request; the in-flight flag is
        // cleared only after the album data has been handled.
        switch (request.getRequestCode()) {
            case 11070:
                handleAlbumData(data);
                mRequesting = false;
                LogUtil.i(TAG, "onSuccess() data = ", data);
                break;
            case 11071:
                getPresenterView().onReceiveCouponSuccess();
                break;
            default:
        }
    }

    /**
     * Only the first topic is shown. When the screen was not opened from an ad, every tile's ad
     * position id is blanked. When it was, the view is only updated once the ad background lookup
     * ends, whether it succeeds or fails.
     */
    private void handleAlbumData(TopicInfoTotalBean data) {
        if (data != null && data.getTopicInfos() != null && data.getTopicInfos().size() > 0) {
            Log.d(TAG, "onSuccess: fetchdata is right");
            TopicInfo topicInfo = data.getTopicInfos().get(0);
            boolean isAdHomeCache = false;
            Context context = getContext();
            if (context instanceof AlbumActivity) {
                isAdHomeCache = context instanceof AlbumActivity;
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + isAdHomeCache);
                isAdHomeCache = ((AlbumActivity) context).isFromAd();
            }
            if (!isAdHomeCache) {
                List<ColumnShowBean> columns = ColumnShowBean.parse(topicInfo.getColumns());
                if (columns != null && columns.size() > 0) {
                    for (ColumnShowBean columnShowBean : columns) {
                        TileShowBean[] tiles = columnShowBean.getTiles();
                        if (tiles != null && tiles.length > 0) {
                            for (TileShowBean tileShowBean : tiles) {
                                tileShowBean.setAdPosId("");
                            }
                        }
                    }
                }
                getPresenterView().transferFromOnLineData(topicInfo);
            } else {
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo adContentInfo) {
                        getPresenterView().transferFromOnLineData(topicInfo);
                    }

                    @Override
                    public void onLoadFailed() {
                        getPresenterView().transferFromOnLineData(topicInfo);
                    }
                });
            }
            // Records the token this page was requested with, then advances to the server's token
            // for the next page.
            mMetaInfoList.add(mMeta);
            mMeta = data.getMeta();
            LogUtil.d(TAG, "handleAlbumData mMeta=", mMeta);
        } else {
            // A response with no topics counts as a failed load: the flag is cleared and the view
            // gets null.
            mRequesting = false;
            getPresenterView().onDataLoad(null);
            Log.e(TAG, "onSuccess: fetchData is null");
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        switch (request.getRequestCode()) {
            case 11070:
                LogUtil.i(TAG, "GET_ALBUM_DATA() onFailure errorCode=", errorCode, " errorMsg=", errorMsg);
                // Clearing the token stops loadNextPage until a new first-page fetch or
                // resetLoadStatus.
                mMeta = "";
                mRequesting = false;
                getPresenterView().onDataLoad(null);
                break;
            case 11071:
                getPresenterView().onReceiveCouponFail(errorCode);
                break;
            default:
        }
    }

    @Override
    public void onProgress(Object progressInfo, IRequest request) {

    }

    /**
     * Clears all paging state so the next fetch starts again from the first page.
     */
    public void resetLoadStatus() {
        mMeta = "";
        mRequesting = false;
        mMetaInfoList.clear();
    }

}

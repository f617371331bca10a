/*
 * Holds the data behind one video detail page: a tile that opens the page, the detail response
 * fetched for it, and the episode-series and favorite managers that share the playing context.
 * startLoadDetail either keeps the cached detail when the same tile id comes back, or clears
 * everything and requests page 1 asynchronously. Most getters read the loaded detail response
 * first and fall back to the tile's vod or show info, then to a fixed default. Paging math depends
 * on the static first-page size, which each first-page response rewrites. Play info is assembled
 * from these values and stored in the shared play status info held by the playing context.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.rights.IDetailRightsService;
import com.ju.component.publicbusiness.detail.component.voice.DetailVoiceComponent;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailTargetPlayInfo;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.RightsAssistantUtil;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class VideoDetailDataManager {

    public static final String TAG = "VideoDetailDataManager";

    /**
     * Page size for every page after the first; the first page also uses it when the first
     * response has more than 10 videos.
     */
    public static final int OTHER_SERIES_PAGE_COUNT = 30;
    /**
     * Static and mutable, so it is shared by every instance. startLoadFirstPageDetail sets it to
     * 10 or 30, and getTotalPage and getSourceItemPageNum both read it, so both depend on the
     * latest first-page response.
     */
    private static int FIRST_SERIES_ONE_PAGE_COUNT = 10;//设置默认值

    private String mCurPageType; // 记录当前进入详情页的播放页面类别

    /**
     * getVipId treats this value the same as an empty id and moves on to the next source.
     */
    private static final String EXCEPTION_ID = "-1";

    /**
     * The tile id is appended directly after the trailing parameter when the tile's vod info has
     * no detail URL.
     */
    public static final String DEFAULT_URI = "content://com.fenmevik.data.vod/content_detail?source=FENMEVIK_CLOUD&programSeriesId=";  // Uri格式
    /**
     * Created with the object and not reassigned in this class; voice input writes the target
     * episode index and start position into it.
     */
    private DetailTargetPlayInfo mTargetPlayInfo = new DetailTargetPlayInfo();

    /**
     * Stays 0 until the first detail page succeeds; getSourceItemPageNum clamps its result to this
     * value.
     */
    private int mTotalPage;//总页数

    /**
     * Null until the first-page callback accepts a response for the current tile, and cleared
     * again by cleanDetailData or a failed first-page request.
     */
    private VodContentDetailResp mDetailResp; //详情接口数据对象
    private TileShowBean mTile;//热区对象

    private Uri mDetailUri;//详情Uri对象
    private IDetailPlayingContext mPlayingContext;//播放相关上下文对象

    private DetailVideoSeriesManager mVideoSeriesManger;//分集数据管理对象
    private DetailFavoriteStateManager mFavoriteManager;//收藏状态对象

    /**
     * Written by savePayProgramId and cleared by removePayProgramId.
     */
    private String mPayProgramId;
    /**
     * Stored as passed to setVoiceStartPosition; getVoicePlayPosition returns it multiplied by
     * 1000.
     */
    private int mVoicePlayPosition;//语音入口传递的开始播放位置
    /**
     * Handed through startLoadSourceItemsTask to the series manager together with the page number
     * to load.
     */
    public interface OnRequestDataCallback{
        void onSuccess(int pageNum);
        void onVideoSeriesBack();
        void onFavoriteStateBack(boolean isFavorite);
    }

    public static int getFirstSeriesOnePageCount() {
        return FIRST_SERIES_ONE_PAGE_COUNT;
    }

    /**
     * Both managers receive the same playing context, so they read and write the same play status
     * and component services as this class.
     */
    public VideoDetailDataManager(IDetailPlayingContext playingContext) {
        mPlayingContext = playingContext;
        mVideoSeriesManger = new DetailVideoSeriesManager(playingContext);
        mFavoriteManager = new DetailFavoriteStateManager(playingContext);
    }
    public DetailVideoSeriesManager getVideoSeriesManger() {
        return mVideoSeriesManger;
    }

    public DetailFavoriteStateManager getFavoriteManager() {
        return mFavoriteManager;
    }

    /*
    获取播放上下文中的服务实现类
     */
    public <T> T getComponentService(Class<T> clazz) {
        // Returns null when no playing context was supplied, so every caller must handle a missing
        // service.
        return null == mPlayingContext ? null : mPlayingContext.getComponentService(clazz);
    }

    public void setVoiceTargetIndexAndPosition(int targetIndex, int startTime){
        // Writes the voice target episode and start time into the shared target info.
        // resetTargetPlayInfo clears them through reset.
        if (mTargetPlayInfo != null) {
            mTargetPlayInfo.targetPlayIndex = targetIndex;
            mTargetPlayInfo.voicePlayPosition = startTime;
        }
    }

    //获取语音默认播放的分集
    public DetailTargetPlayInfo getTargetPlayInfo(){
        return mTargetPlayInfo;
    }

    public void resetTargetPlayInfo(){
        if (mTargetPlayInfo != null) {
            mTargetPlayInfo.reset();
        }
    }

    /**
     * 记录当前进入详情页的播放页面类别
     */
    public void setCurPageType(String curPageType) {
        mCurPageType = curPageType;
    }

    public void startLoadDetail(TileShowBean bean) {
        // Pay data is refreshed before the id check, so it is refreshed on both the same-tile and
        // the new-tile path.
        refreshVipPayInfo();
        // Ids are compared as numbers from the tile beans. A null incoming bean always takes the
        // else branch, which clears all cached data and leaves mTile null.
        if (mTile != null && bean != null && mTile.getId() == bean.getId()) {
            //如果换片的前后两次ID相同（这里通过热区传过来的ID判断）
            //认为不用清除上一个视频，缓存数据，只改变对象引用
            LogUtil.d(TAG, "startLoadDetail id is same");
            // Only the tile reference changes here. The cached detail response, URI and series
            // pages are kept, and only the playing index and favorite state are refreshed.
            mTile = bean;

            //更新播放分集
            if (null != mVideoSeriesManger) {
                mVideoSeriesManger.handleIndex();
            }

            //刷新收藏状态
            if (null != mFavoriteManager) {
                mFavoriteManager.requestFavoriteState(getProgramId(), VideoDetailUtils.getVODContentTypeByCategoryID(getCategoryId()));
            }
        } else {
            //两次ID不一样，则清除上个视频的缓存数据
            LogUtil.d(TAG, "startLoadDetail change id");
            // Must run before mTile is replaced, because cleanDetailData nulls mTile and resets
            // the managers.
            cleanDetailData(false);
            mTile = bean;
            if (mTile != null) {
                // The URI has to exist before the request so that later play info built from
                // mDetailUri points at this tile.
                initDetailUri();
                String id = String.valueOf(bean.getId());
                startLoadFirstPageDetail(id);
            }
        }
    }

    /**
     * 从热区数据中返回的Uri对象
     */
    private void initDetailUri(){
        // A detail URL from the tile's vod info wins. Otherwise DEFAULT_URI plus the tile id is
        // used, so tile 123 gives the default prefix followed by 123.
        if(mTile != null){
            DataVodInfo dataVod = mTile.getVodInfo();
            if(dataVod != null && !TextUtils.isEmpty(dataVod.getDetailUrl())){
                mDetailUri = Uri.parse(dataVod.getDetailUrl());
            } else {
                mDetailUri = Uri.parse(DEFAULT_URI + mTile.getId());
            }
        }
    }


    public int getPlayingIndex() {
        return null == mVideoSeriesManger ? 0 : mVideoSeriesManger.getPlayingIndex();
    }

    /**
     * 请求第一页详情数据，并初始化分集对象和展示所需数据对象
     */
    private void startLoadFirstPageDetail(final String playId) {
        // Page 1 is marked as loaded before the request is sent. onFailure removes the mark again
        // when the failure belongs to the current tile.
        if (null != mVideoSeriesManger) {
            mVideoSeriesManger.addLoadedPage(1);
        }

        DetailVideoRequestModule.requestVideoDetail(playId, 1, new AbsRequestBean.ICallback<VodContentDetailResp>() {
            @Override
            public void onSuccess(VodContentDetailResp data) {
                if (null == data) {
                    LogUtil.e(TAG, "data is null");
                    return;
                }

                // Guards against late responses: if the page was cleared, or another tile was
                // loaded in the meantime, the response is dropped and nothing is stored.
                if (mTile == null) {
                    LogUtil.e(TAG, "data is not playing video");
                    return;
                }
                if (mTile != null) {
                    LogUtil.e(TAG, "mTile.getId()", mTile.getId(), "data.id", data.id);
                    //id不相等认为该请求的数据不是当前播放的视频
                    if (!String.valueOf(mTile.getId()).equals(data.id)) {
                        LogUtil.e(TAG, "data is not playing video");
                        return;
                    }
                }
                // Stored before the following steps because getProgramId, getCategoryId and
                // getTotalPage all read mDetailResp.
                mDetailResp = data;

                // 详情数据返回后刷新会员购买相关信息
                refreshVipPayInfo();

                // 判断电影集数接口请求数据的数量
                if (data.videos.size() > 10) {
                    FIRST_SERIES_ONE_PAGE_COUNT = OTHER_SERIES_PAGE_COUNT;
                } else {
                    FIRST_SERIES_ONE_PAGE_COUNT = 10;
                }

                if (null != mFavoriteManager) {
                    mFavoriteManager.requestFavoriteState(getProgramId(), VideoDetailUtils.getVODContentTypeByCategoryID(getCategoryId()));
                }

                //处理source_item的数据
                mVideoSeriesManger.dealSourceItem(data, 1);
                //对分集数据进行初始化
                mVideoSeriesManger.initSeriesData();
                //获取最大总页数
                mTotalPage = getTotalPage();
                mVideoSeriesManger.updateTotalPage(mTotalPage);
                //初始化聚焦分集
                if (mTile != null) {
                    mVideoSeriesManger.initFocusItem(mVideoSeriesManger.getFocusVideoId());
                }
                //初始化聚焦位置
                mVideoSeriesManger.initFocusIndex();
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // A failure for a tile that is no longer current is ignored, so it cannot erase a
                // newer tile's detail or page marks.
                if (mTile == null || !String.valueOf(mTile.getId()).equals(playId)) {
                    LogUtil.e(TAG, "failure is not for playing video");
                    return;
                }
                mDetailResp = null;
                if (null != mVideoSeriesManger) {
                    mVideoSeriesManger.removeLoadedPage(1);
                }
            }
        });

    }

    //获取显示名字
    public String getTitle(){
        // Once a detail response exists, its title is returned even when empty; the tile's show
        // title is used only before any detail arrives.
        if(mDetailResp != null){
            return mDetailResp.title;
        }
        if(mTile != null){
            DataShowInfo show = mTile.getShowInfo();
            if(show != null){
                return show.getTitle();
            }
        }
        return "";
    }

    /**
     * 获取详情背景图
     */
    public String getImage_rec_url(){
        // The same precedence applies: detail image_rec_url, else the tile's front picture, else
        // an empty string.
        if(mDetailResp != null){
            return mDetailResp.image_rec_url;
        }
        if(mTile != null){
            DataShowInfo show = mTile.getShowInfo();
            if(show != null){
                return show.getFrontPic();
            }
        }
        return "";
    }

    /**
     * 获取详情海报图
     */
    public String getImage_icon_url(){
        // Detail image_icon_url, else the tile's poster picture, else an empty string.
        if(mDetailResp != null){
            return  mDetailResp.image_icon_url;
        }
        if(mTile != null){
            DataShowInfo show = mTile.getShowInfo();
            if(show!=null){
                return show.getPostPic();
            }
        }
        return "";
    }

    /**
     * 获取视频programId
     */
    public String getProgramId() {
        // The detail id wins. Otherwise the tile id is returned as text, and null is returned when
        // neither exists.
        return mDetailResp != null ? mDetailResp.id : mTile != null ? String.valueOf(mTile.getId()) : null;
    }

    /**
     * 获取视频TypeCode
     */
    public String getTypeCode(){
        if(mTile != null){
            return mTile.getTypeCode();
        }
        return null;
    }
    /**
     * 获取产品编码
     */
    public String getProductCode() {
        if(mTile != null){
            return mTile.getProductCode();
        }
        // Returns "1" when no tile is set.
        return "1";
    }



    /*********************** 详情页数据填充 **************************/

    //清除热区数据，请求资源数据，播放对象，分集管理对象，播放记录等
    public void cleanDetailData(boolean isRelease) {
        // The tile is cleared before the status check below. getProgramId therefore returns only
        // the detail response id there, or null if no detail was loaded.
        mCurPageType = null;

        mTile = null;

        mDetailUri = null;
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            String programId = getProgramId();
            // reset(false) is chosen only when the play status still holds play info for the
            // program being cleared. Any other case, including a null or empty program id, uses
            // reset().
            if (playStatusInfo.videoInfo != null && !TextUtils.isEmpty(programId) && TextUtils.equals(programId, playStatusInfo.videoInfo.getProgramId())) {
                playStatusInfo.reset(false);
            } else {
                playStatusInfo.reset();
            }
        }
        mDetailResp = null;

        if (null != mVideoSeriesManger) {
            // isRelease is passed to both managers: release() passes true, and a tile switch
            // passes false.
            mVideoSeriesManger.reset(isRelease);
        }

        if (null != mFavoriteManager) {
            mFavoriteManager.reset(isRelease);
        }
    }

    public VodContentDetailResp.VideoSourceItem getPlayingItem() {
        return null == mVideoSeriesManger ? null : mVideoSeriesManger.getPlayingItem();
    }

    public boolean checkVideoExist(String id) {
        // An empty id never matches. Otherwise the id must equal the detail id, or the tile id
        // when no detail is loaded.
        return !TextUtils.isEmpty(id) && TextUtils.equals(getProgramId(), id);
    }

    /**
     * 是否需要停止播放：数据不正常、正在付费购买、需付费才能播放或预览播放结束时停止播放
     */
    public boolean playerNeedStop() {
        // Any one of the four flags is enough to stop playback. With no play status info, only the
        // data check applies.
        boolean dataIsNotOk = !dataIsOk();

        boolean isPaying = false;
        boolean cannotPreview = false;
        boolean isPreviewEnd = false;
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            isPaying = playStatusInfo.isPaying;
            cannotPreview = playStatusInfo.needPayForPlay;
            isPreviewEnd = playStatusInfo.isPreviewEnd;
        }

        LogUtil.i(TAG, "dataIsNotOk: ", dataIsNotOk,
                ", isPaying: ", isPaying,
                "cannotPreview: ", cannotPreview);
        return dataIsNotOk || isPaying || cannotPreview || isPreviewEnd;
    }

    /**
     * 加载指定页的分集数据
     */
    public void startLoadSourceItemsTask(int pageNum, OnRequestDataCallback callback) {
        LogUtil.d(TAG, "startLoadSourceItemsTask :", "pageNum:", pageNum);
        if (null != mVideoSeriesManger) {
            // The program id is resolved at call time, so a page request made before the detail
            // arrives uses the tile id.
            mVideoSeriesManger.startLoadSourceItemsTask(getProgramId(), pageNum, callback);
        }
    }

    public String getPackageVipId() {
        if(mDetailResp != null){
            return VideoDetailUtils.getPackageVipId(mDetailResp);
        }
        if(mTile != null){
            return VideoDetailUtils.getPackageVipId(mTile);
        }
        return "";
    }

    public String getPackageVipTitle() {
        if(mDetailResp != null){
            return VideoDetailUtils.getPackageVipTitle(mDetailResp);
        }
        if(mTile != null){
            return VideoDetailUtils.getPackageVipTitle(mTile);
        }
        return "";
    }


    //获取是否付费标识
    private int getIs_fee() {
        if(mDetailResp != null){
            return mDetailResp.is_fee;
        }
        if(mTile!=null){
            DataVodInfo vodInfo = mTile.getVodInfo();
            if(vodInfo != null){
                return vodInfo.getIs_fee();
            }
        }
        return 0;
    }

    //获取会员权益类型
    public String getVipResourceType() {
        if(mDetailResp != null){
            return VideoDetailUtils.getVipResourceType(mDetailResp);
        }
        if(mTile != null){
            return VideoDetailUtils.getVipResourceType(mTile);
        }
        return "";
    }


    // 付费会员
    public String getVipId() {
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        VipPayDataInfo vipPayDataInfo = payService != null ? payService.getPayDataInfo() : null;
        String packageVipId = vipPayDataInfo != null ? String.valueOf(vipPayDataInfo.mResourceId) : "";
        // The id is tried in four steps, and each later step runs only while the id is still empty
        // or "-1": the pay service resource id, the detail's id for the current product code, the
        // detail's vip zone id, then the tile's vip id.
        if (TextUtils.isEmpty(packageVipId) || EXCEPTION_ID.equals(packageVipId)) {
            packageVipId = VideoDetailUtils.getCurProductCodeVipId(mDetailResp, getProductCode());
        }

        if (TextUtils.isEmpty(packageVipId) || EXCEPTION_ID.equals(packageVipId)) {
            packageVipId = VideoDetailUtils.getVipzoneID(mDetailResp);
        }
        if (TextUtils.isEmpty(packageVipId) || EXCEPTION_ID.equals(packageVipId)) {
            packageVipId = VideoDetailUtils.getVipID(getTile());
        }
        LogUtil.d(TAG, "getVipId vipid , ", packageVipId, ",mDetailResp!=null is ", mDetailResp != null, ", vipPayDataInfo!=null is ", vipPayDataInfo != null);
        return packageVipId;
    }

    public String getVipZoneId() {
        // With a detail loaded, only its vip zone id is used. Without one, the tile's product
        // package id is used, and when that is empty or "0" the tile vip id is used.
        if(mDetailResp != null){
            return VideoDetailUtils.getVipzoneID(mDetailResp);
        }
        String vipid = "";
        if(mTile != null){
            vipid = VideoDetailUtils.getProductPackageVipId(mTile);
            if (isInvalid(vipid)) {
                vipid = VideoDetailUtils.getVipID(mTile);
            }
        }
        return vipid;
    }

    /**
     * Returns the first package_vip_id entry, or null when the detail is null or the list is null
     * or empty.
     */
    public static VodContentDetailResp.PackageVipId getPackageVip(VodContentDetailResp detail) {
        VodContentDetailResp.PackageVipId packageVipId = null;
        if (null != detail) {
            List<VodContentDetailResp.PackageVipId> vips = detail.package_vip_id;
            if (null != vips && vips.size() > 0) {
                packageVipId = vips.get(0);
            }
        }
        return packageVipId;
    }

    private boolean isInvalid(String vid){
        // Empty and "0" both count as no id.
        return TextUtils.isEmpty(vid) || TextUtils.equals("0", vid);
    }


    public void release() {
        // Same cleanup as a tile switch, but the managers receive isRelease = true.
        cleanDetailData(true);
    }

    public void resetPlayingIndex() {
        if(null == mVideoSeriesManger){
            return;
        }
        mVideoSeriesManger.resetPlayingIndex();
    }

    //=============================播放相关=============================
    public BasePlayInfo getBasePlayInfo(VodContentDetailResp.VideoSourceItem videoItem, int index, String curPlayType, IDetailPlayingContext context) {
        if(null == mVideoSeriesManger){
            return null;
        }
        // The index is always stored. The item is replaced only when one is passed, so with a null
        // videoItem playingItem is whatever item the series manager held before.
        mVideoSeriesManger.setPlayingIndex(index);
        if(videoItem != null){
            mVideoSeriesManger.setPlayingItem(videoItem);
        }
        VodContentDetailResp.VideoSourceItem playingItem = mVideoSeriesManger.getPlayingItem();
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        // Returns null when the playing context has no status manager; the playing index and item
        // set above stay changed in that case.
        if(playStatusInfo == null){
            return null;
        }
        String vendorId  = String.valueOf(VideoDetailUtils.getVideoItemVendorId(videoItem));
        // Status is reset before the new play info is attached, so needPayForPlay is set after the
        // reset and keeps its new value.
        playStatusInfo.reset();
        BasePlayInfo playInfo = VideoDetailUtils.getVideoPlayInfo(videoItem, vendorId);
        playInfo.setEpisodeIndex(index);
        playInfo.setCategoryId(String.valueOf(getCategoryId()));
        boolean buyed = isBuyedResource();
        boolean isFavorite = false;
        if (null != mFavoriteManager) {
            isFavorite = mFavoriteManager.getFavoriteStatus();
        }
        // Voice start position is passed already multiplied by 1000; the detail URI and favorite
        // state come from this manager's current state.
        playInfo = VideoDetailUtils.setFreeVideoPlayInfo(playInfo,mDetailResp, playingItem, index, 0, vendorId, false, buyed, false, context.getScene(), false, isFavorite, "", 0, "", new LogData(), mDetailUri, getVoicePlayPosition(), mPlayingContext);
        playInfo.setCommonParams(getCommonParams());
        playInfo.setProductCode(mPlayingContext.getProductCode());
        playInfo.setCurPageType(curPlayType);
        // Stores this play info as videoInfo in the shared status, which cleanDetailData later
        // compares by program id.
        setPlayStatusInfo(playInfo);

        playStatusInfo.needPayForPlay = mVideoSeriesManger.isNeedForPay(playingItem);

        if(videoItem != null){
            playInfo.setSeriesTitle(videoItem.seriesTitle);
            playInfo.setEpisodeSeries(String.valueOf(videoItem.series));
            playInfo.setPubDate(videoItem.pubdate);
        }

        // When a tile is set, this also overwrites the page type set from curPlayType with
        // mCurPageType.
        updateLogInfo(playInfo, getTile());
        return playInfo;
    }

    // 更新视频播放信息的日志部分
    private void updateLogInfo(BasePlayInfo playInfo, TileShowBean tile) {
        if (playInfo == null || tile == null) {
            return;
        }
        // Log info is built by the playing context from the tile.
        playInfo.setmLogInfo(mPlayingContext.getBasePlayLogInfo(tile));
        playInfo.setCurPageType(mCurPageType);
    }

    public String getSubtitle(VodContentDetailResp.VideoSourceItem item) {
        // The episode's sub_title wins, then the detail subTitle, then an empty string.
        if(item != null && !VideoDetailUtils.isEmptyText(item.sub_title)){
            return item.sub_title;
        } else if(mDetailResp != null && !VideoDetailUtils.isEmptyText(mDetailResp.subTitle)){
            return mDetailResp.subTitle;
        }
        return "";
    }

    public String getVideoTitle(VodContentDetailResp.VideoSourceItem videoItem) {
        String videoTitle = "";
        // Empty unless the detail has a title. The episode's seriesTitle is appended with no
        // separator.
        if(mDetailResp != null && !VideoDetailUtils.isEmptyText(mDetailResp.title)){
            videoTitle = mDetailResp.title;
            if(videoItem != null && !VideoDetailUtils.isEmptyText(videoItem.seriesTitle)){
                videoTitle += videoItem.seriesTitle;
            }
        }
        return videoTitle;
    }


    public String getSeriesTitle(VodContentDetailResp.VideoSourceItem videoItem) {
        return videoItem != null && !VideoDetailUtils.isEmptyText(videoItem.seriesTitle) ? videoItem.seriesTitle : "";
    }

    public boolean isContentTypeMovie() {
        // -1 stays when neither source exists, and -1 never matches the two category ids tested
        // below.
        int categoryID = -1;
        if(mDetailResp != null){
            categoryID = mDetailResp.category_id;
        } else if(mTile != null && mTile.getVodInfo() != null){
            categoryID = mTile.getVodInfo().getCategory_id();
        }
        return categoryID == 1004 ||
                categoryID == 1008 ;
    }

    /**
     * 获取详情评分，优先取豆瓣评分
     */
    public String getDetailRate() {
        String rate = "";
        // douban_rate is preferred, then rate; the result is empty when no detail is loaded.
        if(mDetailResp != null){
            if (!TextUtils.isEmpty(mDetailResp.douban_rate)) {
                rate = mDetailResp.douban_rate;
            } else if (!TextUtils.isEmpty(mDetailResp.rate)) {
                rate = mDetailResp.rate;
            }
        }
        return rate;
    }

    public boolean isContentTypeSeries() {
        if(mDetailResp == null){
            return false;
        }
        // Needs loaded episode items, and either more than one video in total or a category
        // accepted by isVarietyCategory. For example, a single-video detail in category 1002
        // counts.
        return hasVideoItem() && (mDetailResp.video_total > 1 || isVarietyCategory(mDetailResp.category_id));
    }

    public boolean isDetailFee(){
        // Only is_fee == 1 counts as paid; other values, including 0, give false.
        if(mDetailResp != null){
            return mDetailResp.is_fee == 1;
        } else if(mTile != null){
            DataVodInfo vodInfo = mTile.getVodInfo();
            return vodInfo != null && vodInfo.getIs_fee() == 1;
        }
        return false;
    }

    public boolean isVipAndSingleDetail(){
        if(mDetailResp != null){
            // buyType 4 or 6; isSingleDetail additionally accepts 3 and 5.
            return mDetailResp.buyType == 6 || mDetailResp.buyType == 4;
        } else if(mTile != null){
            if(mTile.getVodInfo() != null){
                return mTile.getVodInfo().buyType == 6 || mTile.getVodInfo().buyType == 4;
            }
        }
        return false;
    }

    public boolean isSingleDetail(){
        if(mDetailResp != null){
            return mDetailResp.buyType == 6 || mDetailResp.buyType == 4|| mDetailResp.buyType == 3|| mDetailResp.buyType == 5;
        } else if(mTile != null){
            if(mTile.getVodInfo() != null){
                return mTile.getVodInfo().buyType == 6 || mTile.getVodInfo().buyType == 4|| mTile.getVodInfo().buyType == 3|| mTile.getVodInfo().buyType == 5;
            }
        }
        return false;
    }

    public int getBuyType(){
        // Defaults to 2 when neither a detail response nor tile vod info is available.
        int buyType = 2;
        if(mDetailResp != null){
            buyType = mDetailResp.buyType;
        } else if(mTile != null){
            if(mTile.getVodInfo() != null){
                buyType = mTile.getVodInfo().buyType;
            }
        }
        return buyType;
    }

    public boolean isBuyedResource() {
        IDetailRightsService service = getComponentService(IDetailRightsService.class);
        // False when the rights service is not registered in the playing context.
        return null != service && service.isBuyedResource();

    }

    /*
    获取视频的总页数
     */
    protected int getTotalPage() {
        // Returns 1 until a detail response is loaded.
        return mDetailResp != null ? getTotalPage(mDetailResp.video_total, mDetailResp.rows) : 1;
    }

    protected int getTotalPage(int video_total, int rows) {
        int totalPage = 1;
        // Page 1 holds FIRST_SERIES_ONE_PAGE_COUNT items and each later page holds rows items.
        // With 30 and 30, 75 videos leave 45, which is not divisible by 30, giving 2 + 1 = 3
        // pages. 60 videos leave 30, which is divisible, giving 2 + 1 - 1 = 2 pages. Non-positive
        // rows, or a total no larger than the first page, give 1.
        if (rows > 0 && video_total > FIRST_SERIES_ONE_PAGE_COUNT) {
            totalPage = (video_total - FIRST_SERIES_ONE_PAGE_COUNT) % rows == 0 ?
                    2 + (video_total - FIRST_SERIES_ONE_PAGE_COUNT) / rows - 1 :
                    2 + (video_total - FIRST_SERIES_ONE_PAGE_COUNT) / rows;
        }
        return totalPage;
    }

    public TileShowBean getTile(){
        return mTile;
    }

    public VodContentDetailResp getDetailResp() {
        return mDetailResp;
    }

    /**
     * 获取视频源id
     */
    public String getVenderId() {
        if(mDetailResp != null){
            // vender_id is converted to text, so a loaded detail always yields a non-empty string
            // here.
            return String.valueOf(mDetailResp.vender_id);
        } else if(mTile != null){
            if(mTile.getVodInfo() != null){
                return String.valueOf(mTile.getVodInfo().getVenderId());
            }
        }
        return "";
    }

    public boolean isSeriesView(){
        if(mDetailResp == null){
            return false;
        } else if(mDetailResp.video_total > 1){
            return true;
        }
        return false;
    }
    public boolean hasVideoItem(){
        return mVideoSeriesManger != null && mVideoSeriesManger.hasVideoItem();
    }

    public String getSecondVenderId(){
        if(mDetailResp != null){
            // The detail's second_vender is returned as stored and may be null; the tile path
            // converts its value with String.valueOf.
            return mDetailResp.second_vender;
        } else if(mTile != null){
            if(mTile.getVodInfo() != null){
                return String.valueOf(mTile.getVodInfo().secondVender);
            }
        }
        return "";
    }

    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> getMapItemVideo() {
        // Exposes the series manager's own map, not a copy, so changes made by callers affect the
        // series data.
        return null == mVideoSeriesManger ? null : mVideoSeriesManger.getVideoMap();
    }


    public int getSourceItemPageNum(int index) {
        int pageNum = 0;
        if (null == mDetailResp) {
            return pageNum;
        }

        // index是从0开始的
        int rows = mDetailResp.rows;
        if (rows > 0) {
            index += 1;
            // index is 0-based and is shifted to 1-based. Page 1 holds FIRST_SERIES_ONE_PAGE_COUNT
            // items and each later page holds rows items. With both at 30, index 29 gives 30 and
            // page 1, and index 30 gives 31 and page 2. The result is
            // clamped to [1, mTotalPage]. It returns 0 when no detail is loaded and 1 when rows <=
            // 0.
            if (index <= FIRST_SERIES_ONE_PAGE_COUNT) {
                pageNum = 1;
            } else if ((index - FIRST_SERIES_ONE_PAGE_COUNT) % rows == 0) {
                pageNum = 1 + (index - FIRST_SERIES_ONE_PAGE_COUNT) / rows;
            } else {
                pageNum = 2 + (index - FIRST_SERIES_ONE_PAGE_COUNT) / rows;
            }

            if (pageNum < 1) {
                pageNum = 1;
            }
            if (pageNum > mTotalPage) {
                pageNum = mTotalPage;
            }
        } else {
            pageNum = 1;
        }
        LogUtil.d(TAG, "getSourceItemPageNum(), pageNum: ", pageNum);
        return pageNum;
    }

    public String getVipzoneResourceType(){
        if(mDetailResp != null){
            return String.valueOf(VideoDetailUtils.getVipzoneResourceType(mDetailResp));
        }
        return "";
    }

    public int getCategoryId(){
        if(mDetailResp != null){
            return mDetailResp.category_id;
        } else if(mTile != null){
            if(mTile.getVodInfo() != null){
                return mTile.getVodInfo().getCategory_id();
            }
        }
        return 0;
    }

    /**
     * 刷新分集数据
     */
    public void refreshItem() {
        if(null != mVideoSeriesManger){
            mVideoSeriesManger.refreshItem();
        }
    }

    public SeriesVideoBean getSeriesVideoModel(long itemId) {
        return null == mVideoSeriesManger ? null : mVideoSeriesManger.getSeriesVideoModel(itemId);
    }

    // 登录弹层/登录引导产品布局控制: detailLoginPrompt
    public String getLoginPrompt() {
        String detailLoginPrompt = null;
        String loginPrompt;
        // With no scene-parameter service, an empty string is returned. With a service, the
        // scene's detailLoginPrompt is used only when the returned scene code matches, and the
        // string resource is used when no prompt text is found.
        ICommonSceneParamService service = PublicBusinessApiImp.getPlatService(ICommonSceneParamService.class);
        if (null != service) {
            // 播放详情页使用
            KidsParamsResponse.PageParams pS = service.getParamByScene("vodLaunPromptInfo");
            if (pS != null && "vodLaunPromptInfo".equals(pS.sceneCode)) {
                detailLoginPrompt = pS.detailLoginPrompt;
                LogUtil.i(TAG, "getDetailLoginPrompt: detailLoginPrompt=", detailLoginPrompt);
            }
            if (TextUtils.isEmpty(detailLoginPrompt)) {
                // 取文字保底
                loginPrompt = ResourceUtils.getString(R.string.pub_imp_detail_login_prompt);
            } else {
                loginPrompt = detailLoginPrompt;
            }

        } else {
            loginPrompt = "";
        }
        return loginPrompt;
    }

    // 分集样式：0 综艺类，1 剧集类，2 电影类
    public int getSeriesType() {
        // Checks run in order: display template 2 gives 1, template 3 or a variety category gives
        // 0, category 1004 or 1008 gives 2, and anything else gives 1. For example, template 2
        // with category 1004 still returns 1, because the template is checked first.
        int categoryId = getCategoryId();

        int displayTemplate = getDisplayTemplate();
        LogUtil.d(TAG, "bindSeriesView(), displayTemplate: ", displayTemplate);
        if (displayTemplate == 2) {
            return 1;
        }
        if (displayTemplate == 3 || PlayBottomUtils.isVarietyCategory(categoryId)) {
            return 0;
        }
        if (categoryId == 1004 || categoryId == 1008) {
            LogUtil.d(TAG, "is movie");
            return 2;
        }
        LogUtil.d(TAG, "is series");
        return 1;
    }


    public int getDisplayTemplate(){
        // 0 when no detail is loaded, which matches neither template tested in getSeriesType.
        if(mDetailResp != null){
            return mDetailResp.display_template;
        }
        return 0;
    }


    //=============显示相关=============

    /**
     * 获取指定位置的分集数据
     */
    public VodContentDetailResp.VideoSourceItem getVideoSourceItem(int index) {
        return null == mVideoSeriesManger ? null : mVideoSeriesManger.getVideoSourceItem(index);
    }

    public boolean dataIsOk(){
        // Playable data needs a detail with a non-empty id and at least one episode item in the
        // series manager.
        boolean hasDetailData = mDetailResp != null && !TextUtils.isEmpty(mDetailResp.id);
        return hasDetailData && hasVideoItem();
    }

    public DetailPlayStatusInfo getPlayStatusInfo() {
        // Null when there is no playing context or it has no status manager; callers in this class
        // skip their status work in that case.
        PlayStatusManager statusManager = mPlayingContext != null ? mPlayingContext.getPlayStatusManager() : null;
        return statusManager != null ? statusManager.getPlayStatusInfo() : null;
    }

    public void setPlayStatusInfo(BasePlayInfo info) {
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        if (playStatusInfo != null) {
            playStatusInfo.videoInfo = info;
        }
    }

    // 保存需要付费的节目ID
    public void savePayProgramId() {
        mPayProgramId = getProgramId();
    }

    public void removePayProgramId() {
        mPayProgramId = null;
    }

    public int getVoicePlayPosition(){
        // The stored value is scaled by 1000, so 12 becomes 12000.
        return mVoicePlayPosition * 1000;
    }

    public void setVoiceStartPosition(int position){
        mVoicePlayPosition = position;
    }

    public void setLoadMoreItemListener(DetailVoiceComponent.LoadMoreItemListener loadMoreItemListener){
        if(mVideoSeriesManger != null){
            mVideoSeriesManger.setLoadMoreItemListener(loadMoreItemListener);
        }
    }

    // 获取本集价格
    public int getPlayingItemFee(){
        int fee = 0;
        VodContentDetailResp.VideoSourceItem item = getPlayingItem();
        // Only the first play way's fee is read; 0 is returned when there is no playing item or no
        // play ways.
        if(item != null && item.play_ways != null && item.play_ways.size() > 0){
            VodContentDetailResp.VideoSourceItem.PlayWay way = item.play_ways.get(0);
            if(way != null){
                fee = way.fee;
            }
        }
        return fee;
    }

    /**
     * 数据打点字段commonParams，包含rec_type
     */
    public String getCommonParams(){
        String commonParam = "";
        // Produces a JSON object with one rec_type key, for example {"rec_type":"2"}. On any
        // exception it logs and returns an empty string.
        try {
            JSONObject object = new JSONObject();
            object.put("rec_type", getRecType());
            commonParam = object.toString();
        } catch (Exception e){
            LogUtil.e(TAG, "getCommonParams ", e);
        }
        return commonParam;
    }

    public String getRecType(){
        // "3" is used when there is no tile. A tile with a positive play position gives "2";
        // otherwise a positive first highlight start gives "1"; otherwise "3".
        String recType = "3";
        if(mTile!= null){
            if(mTile.getPlayPosition() > 0){
                recType = "2";
            } else if(getStartPosition(mTile.getVodInfo()) > 0){
                recType = "1";
            } else {
                recType = "3";
            }
        }
        return recType;
    }

    private int getStartPosition(DataVodInfo vodInfo){
        int startPosition = 0;
        if(vodInfo != null){
            String highLightTimeLine = vodInfo.getHighLightTimeLine();
            if(!TextUtils.isEmpty(highLightTimeLine)){
                // Takes the text before the first colon of the first comma-separated entry. For
                // example, "15:30,60:90" gives 15. Missing data or non-numeric text leaves 0.
                String firstLine = highLightTimeLine.split(",")[0];
                if(!TextUtils.isEmpty(firstLine)){
                    String startPositionStr = firstLine.split(":")[0];
                    try{
                        startPosition = Integer.parseInt(startPositionStr);
                    }catch (Exception e){
                        LogUtil.e(TAG, "parse start position error ", e.getMessage());
                    }
                }
            }
        }

        return startPosition;
    }

    public boolean isVarietyCategory(int categoryId) {
        // Local list of categories; getSeriesType uses PlayBottomUtils.isVarietyCategory instead
        // of this method.
        return categoryId == 1002 ||
                categoryId == 1007 ||
                categoryId == 1021 ||
                categoryId == 1025 ||
                categoryId == 1016 ||
                categoryId == 1009 ||
                categoryId == 1017;
    }

    public boolean isVipUser(TileShowBean data){
        if(data == null){
            return false;
        }
        // Returns false for a null tile, a single-purchase detail, or is_fee 0. Otherwise it asks
        // the rights helper whether this content, vip id and vendor pair is bought.
        if(VideoDetailUtils.isSingleDetail(data)){
            return false;
        }
        String vipId = getMediaVipId(data);
        String contentId = String.valueOf(data.getId());
        String venderId = "";
        String secondVender = "";
        int isFee = 0;
        DataVodInfo vodInfo  = data.getVodInfo();
        if(vodInfo != null){
            isFee = vodInfo.getIs_fee();
            venderId = String.valueOf(vodInfo.getVenderId());
            secondVender = String.valueOf(vodInfo.secondVender);
        }
        if(isFee == 0){
            return false;
        }
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(isFee), false, contentId, vipId, venderId, secondVender);

    }
    public String getMediaVipId(TileShowBean data) {
        String vipId = "";
        if (data != null) {
            String productPackageVipId = VideoDetailUtils.getProductPackageVipId(data);
            // The product package id is used unless it is empty or "0", in which case the tile's
            // vip id is used.
            if (isInvalid(productPackageVipId)) {
                vipId = VideoDetailUtils.getVipID(data);
            } else {
                vipId = productPackageVipId;
            }
        }
        return vipId;
    }

    public void refreshVipPayInfo() {
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (null != payService) {
            payService.refreshPayData();
        }
    }

    /**
     * 判断是否支持跨屏，1 标识支持跨屏
     */
    public boolean isSupportCrossVip() {
        // Only a loaded detail with supportCrossVip == 1 counts.
        return mDetailResp != null && mDetailResp.supportCrossVip == 1;
    }

    public VodContentDetailResp.VideoSourceItem getClickedSourceItem(int videoId) {
        return null == mVideoSeriesManger ? null : mVideoSeriesManger.getClickedSourceItem(videoId);
    }

    /**
     * 切换播放指定分集
     */
    public void playSelectVideo(Context context, VodContentDetailResp.VideoSourceItem playItem, int playIndex,
                                AIVideoFrameLayoutContainer container, boolean isFirstFlag,
                                AIPlayerVideoView videoView, boolean isFromUser, String itemSourceId) {
        if (null != mVideoSeriesManger) {
            mVideoSeriesManger.playSelectVideo(context, playItem, playIndex, container, isFirstFlag, videoView, isFromUser, itemSourceId);
        }
    }

    public int getDetailOnePageNum(){
        // Uses the detail's rows when it is positive; otherwise, or with no detail loaded, 30 is
        // returned.
        int rows = 30;
        if(mDetailResp != null){
            rows = mDetailResp.rows;
        }
        return rows > 0 ? rows : 30;
    }



}

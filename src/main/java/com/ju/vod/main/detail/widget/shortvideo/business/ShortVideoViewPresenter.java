/*
 * Drives short-video playback and creator-work paging for a detail view, working as the presenter
 * between that view, a CreatorDetailModel and the player machinery inherited from
 * BaseVideoViewPresenter. initPlayerData stores the tile list, and with autoPlay it registers this
 * object as the player listeners and starts tile 0. Later plays go through playSelectVideo, which
 * runs on episode clicks and on completion. Playback advances through the list and wraps to the
 * start. Paging requests are deduplicated through a set of recorded requests. Preview end and some
 * play errors lead into startPay and callVipPay, which open either a super-app jump or a
 * package-selection intent.
 */
package com.ju.vod.main.detail.widget.shortvideo.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.vod.main.detail.business.model.CreatorDetailModel;
import com.ju.vod.main.detail.widget.basevideo.BaseVideoViewPresenter;
import com.ju.vod.main.detail.widget.shortvideo.ui.IShortVideoViewContract;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.PlayRelateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 对应ShortVideoView的数据控制层
 */
public class ShortVideoViewPresenter extends BaseVideoViewPresenter implements IShortVideoViewContract.IShortVideoViewPresenter,
        IJuDetailPlayerContract.OnDataCallBackListener, IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailLoginOrPayContract.OnStartLoginOrPayListener {
    private static final String TAG = "ShortVideoViewPresenter";
    private Context mContext;
    private IShortVideoViewContract.IShortVideoView mShortVideoView;
    private CreatorDetailModel mCreatorDetailModel;
    private String mCurPageId;
    /**
     * Position of the playing tile in mTilesList; getNextPlayIndex, onVideoCompletion and
     * onSeriesItemClick all compare against it.
     */
    private int mPlayIndex;
    private String mTypeCode;
    /**
     * Starts empty and is replaced only by a non-empty list from initPlayerData, so isSeries and
     * completion handling see an empty list until then.
     */
    private List<TileShowBean> mTilesList;
    /**
     * Tile whose vip, fee and product data drive getProductCode, isBuyedResource, startPay and
     * callVipPay; it is set before each play is prepared.
     */
    private TileShowBean mPlayTileShowBean;
    private ColumnDataRequestBean mMoreDataRequestBean;
    /**
     * Requests recorded as in flight or already loaded; membership relies on
     * ColumnDataRequestBean's equals and hashCode.
     */
    private Set<ColumnDataRequestBean> mLoadingRequestBeanSet = new HashSet<ColumnDataRequestBean>();

    /**
     * The presenter keeps its own typed reference to the view as well as passing it to the base
     * class, so view callbacks need no cast.
     */
    public ShortVideoViewPresenter(Context context, IShortVideoViewContract.IShortVideoView shortVideoView) {
        super(context, shortVideoView);
        mTilesList = new ArrayList<TileShowBean>();
        mShortVideoView = shortVideoView;
        mContext = context;
    }

    /**
     * The model is created only here, so initialize must run before loadMoreWorkData, which calls
     * it without a null check.
     */
    @Override
    public void initialize() {
        mCreatorDetailModel = new CreatorDetailModel(mContext);
    }

    @Override
    protected void onDestroy() {

    }

    /**
     * Asks the model for the next page of a creator's works, then hands the result to the shared
     * mColumnDataCallBack. A request with no column id or no column meta info is logged and
     * dropped, and so is one that is already recorded.
     */
    @Override
    public void loadMoreWorkData(ColumnDataRequestBean columnDataRequestBean) {
        if (null == columnDataRequestBean || TextUtils.isEmpty(columnDataRequestBean.getColumnId())
                || TextUtils.isEmpty(columnDataRequestBean.getColMetaInfo())) {
            LogUtil.w(TAG, "***** loadMoreWorkData*****   id = ", null == columnDataRequestBean ? "" : columnDataRequestBean.getColumnId(), "--getColMetaInfo--",
                    null == columnDataRequestBean ? "" : columnDataRequestBean.getColMetaInfo());
            return;
        }
        // isPageLoaded is also true while an earlier identical request is still pending, so this
        // blocks duplicate loads as well as repeat loads.
        if (isPageLoaded(columnDataRequestBean)) {
            LogUtil.w(TAG, "isPageLoaded");
            return;
        }
        // The most recent request is held here. It is set to the failed request before onFail
        // uses it as the record to clear.
        mMoreDataRequestBean = columnDataRequestBean;
        // The record is added before the load call and is removed only in onFail. A page that
        // loaded stays recorded, so later calls for it return early.
        addRequestBeanLoadingRecord(columnDataRequestBean);
        // Captured per call so each onFail can restore the exact request it belongs to, even if a
        // later call has overwritten mMoreDataRequestBean while this load was pending.
        final ColumnDataRequestBean requestBean = columnDataRequestBean;
        mCreatorDetailModel.loadMoreWorkData(columnDataRequestBean, new CreatorDetailModel.ColumnDataCallBack() {
            @Override
            public void onSuccess(ColumnDataResultBean resultBean) {
                // Success leaves the request recorded, so the same page will not be fetched again.
                mColumnDataCallBack.onSuccess(resultBean);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                mMoreDataRequestBean = requestBean;
                mColumnDataCallBack.onFail(errorCode, msg);
            }
        });
    }

    /**
     * Shared result handler that turns the model's raw column result into a CreatorWorkBean for
     * the view, or into a failure callback.
     */
    private CreatorDetailModel.ColumnDataCallBack mColumnDataCallBack = new CreatorDetailModel.ColumnDataCallBack() {
        @Override
        public void onSuccess(ColumnDataResultBean resultBean) {
            if (null == mShortVideoView) {
                return;
            }
            // Only the first column of the result is used. A null result, an empty column array or
            // a null first column is reported like an empty page.
            if (null == resultBean ||
                    null == resultBean.getColumns() || 0 == resultBean.getColumns().length || null == resultBean.getColumns()[0]) {
                mShortVideoView.onLoadMoreWorkDataFail(-1, "column is empty");
                return;
            }
            // Wrapping the raw column in ColumnShowBean gives the tile beans and column fields
            // that the view expects.
            ColumnShowBean columnShowBean = new ColumnShowBean(resultBean.getColumns()[0]);
            TileShowBean[] tileShowBeans = columnShowBean.getTiles();
            if (null == tileShowBeans || tileShowBeans.length <= 0) {
                mShortVideoView.onLoadMoreWorkDataFail(-1, "column is empty");
                return;
            }
            CreatorWorkBean creatorWorkBean = new CreatorWorkBean();
            creatorWorkBean.setTitle(columnShowBean.getColumnTitle());
            creatorWorkBean.setRecParam(columnShowBean.getRecParam());
            creatorWorkBean.setColMetaInfo(columnShowBean.getColMetaInfo());
            creatorWorkBean.setColumnId(columnShowBean.getColumnId());
            // Arrays.asList gives a fixed-size list backed by the array, so adding to or removing
            // from the work bean's tile list would throw.
            creatorWorkBean.setTiles(Arrays.asList(tileShowBeans));
            mShortVideoView.onLoadMoreWorkDataSuccess(creatorWorkBean);
        }

        @Override
        public void onFail(int errorCode, String msg) {
            if (null != mShortVideoView) {
                // The upstream errorCode and msg are not passed on; the view always receives -1
                // and the same text used for an empty column.
                mShortVideoView.onLoadMoreWorkDataFail(-1, "column is empty");
            }
            // This clears the record of mMoreDataRequestBean, the request that failed, so that
            // page can be asked for again.
            removeRequestBeanLoadingRecord(mMoreDataRequestBean);
        }
    };

    /**
     * The type code is stored even when the list is null or empty, but in that case the previous
     * tile list is kept and nothing plays.
     */
    @Override
    public void initPlayerData(String curPageType, List<TileShowBean> tileList, boolean autoPlay) {
        mTypeCode = curPageType;
        if (null == tileList || tileList.size() <= 0) {
            return;
        }
        mTilesList = tileList;

        // 是否首次播放
        if (autoPlay) {
            if (null != mShortVideoView) {
                // This presenter serves as the data, player-data and login-or-pay listener, so
                // those callbacks reach it only after an autoPlay call.
                mShortVideoView.setPlayerListener(this, this, this);
            }
            configurationVideoInfo(mTilesList, 0);
        }
    }

    /**
     * Resets the play state and then sets up and starts the tile at playIndex. This path is used
     * for the first automatic play, and it reports index 0 to the view.
     */
    private void configurationVideoInfo(List<TileShowBean> tileList, int playIndex) {
        mPlayStatusInfo.reset();
        if (null == tileList || tileList.size() == 0 || playIndex > tileList.size()) {
            return;
        }
        TileShowBean tileShowBean = tileList.get(playIndex);
        if (tileShowBean == null) {
            LogUtil.d(TAG, "video == null");
            return;
        }
        LogUtil.i(TAG, "configurationVideoInfo index--", playIndex);
        // Fee data is requested and mPlayTileShowBean is set before the purchase check, because
        // getProductCode reads the product code from mPlayTileShowBean.
        getFeeRelatedData(tileShowBean);
        mPlayTileShowBean = tileShowBean;
        mPlayIndex = 0;
        boolean buyed = PlayRelateUtils.isBuyedResource(tileShowBean, mPlayUserProfile, getProductCode());
        mPlayStatusInfo.videoInfo = ContentDetailExtensionUtils.setVideoInfo(tileShowBean, playIndex,
                0, buyed, 29, "");
        // Without a view or a built video info the tile is still selected, but the player is
        // neither prepared nor started.
        if (null == mShortVideoView || null == mPlayStatusInfo.videoInfo) {
            return;
        }
        // Page type, short id and log info are stamped on the video info before preparePlayer, so
        // the player is prepared with them. mCurPageId must be set through setCurPageId beforehand
        // or the short id is null.
        mPlayStatusInfo.videoInfo.setCurPageType(mTypeCode);
        mPlayStatusInfo.videoInfo.setShortId(mCurPageId);
        mPlayStatusInfo.videoInfo.setmLogInfo(tileShowBean.getLogInfo());
        preparePlayer(mPlayStatusInfo.videoInfo);
        startPlayer();
        mShortVideoView.onPlayingIndexUpdated(0);
    }

    /**
     * Requests with a null column id or meta info are never recorded, so nothing would stop them
     * from being sent again.
     */
    private void addRequestBeanLoadingRecord(ColumnDataRequestBean columnDataRequestBean) {
        if (null == columnDataRequestBean || columnDataRequestBean.getColumnId() == null || columnDataRequestBean.getColMetaInfo() == null) {
            return;
        }
        mLoadingRequestBeanSet.add(columnDataRequestBean);
    }

    /**
     * A null argument only logs an empty page string; removing it from the set changes nothing.
     */
    private void removeRequestBeanLoadingRecord(ColumnDataRequestBean columnDataRequestBean) {
        LogUtil.d(TAG, "removeSourceItemLoadingRecord page = ", columnDataRequestBean == null ? "" : columnDataRequestBean.toString());
        mLoadingRequestBeanSet.remove(columnDataRequestBean);
    }

    /**
     * Returns true for null as well, so a null request is treated as already handled. Otherwise it
     * is true only while the request is in the set.
     */
    private boolean isPageLoaded(ColumnDataRequestBean columnDataRequestBean) {
        if (null == columnDataRequestBean) {
            return true;
        }
        if (mLoadingRequestBeanSet.contains(columnDataRequestBean)) {
            return true;
        }
        return false;
    }

    @Override
    public String getTypeCode() {
        return mTypeCode;
    }

    /**
     * True once initPlayerData has stored a non-empty list, which is the only way mTilesList
     * changes after construction.
     */
    @Override
    public boolean isSeries() {
        return mTilesList != null && mTilesList.size() > 0;
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        return null;
    }

    @Override
    public void recordPlayHistory(boolean extended) {

    }

    @Override
    public void jumpToPayPage() {

    }

    @Override
    public void checkBuyedButPreview() {

    }

    @Override
    public void onVideoPauseStatusChanged() {

    }

    @Override
    public void updateSpeed(int speed) {

    }

    @Override
    public void updateSupportSpeed(boolean supported, int[] speedvalues) {

    }

    @Override
    public boolean supportSmallScreen() {
        return true;
    }

    @Override
    public void onVideoScreenSizeChanged(boolean isFullScreen) {

    }

    @Override
    public boolean isSupportShowCollect() {
        return false;
    }

    @Override
    public void updateCollectStatus(boolean isCollected) {

    }

    @Override
    public boolean getLoopStatus(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public void setLoopStatus(boolean loopStatus) {

    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public boolean getFavoriteStatus() {
        return false;
    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public void loopPlay() {

    }

    @Override
    public void showScreeningDialog(int displayMode) {

    }

    @Override
    public void updateStreamInfo(List<Stream> streams) {

    }

    @Override
    public void updateSwitchedStream(Stream stream) {

    }

    @Override
    public void updateLanguage(LanguageInfo languageInfo) {

    }

    @Override
    public void updatePlayingHistory(String posterPath, int playType, int pos, int timeType) {

    }

    @Override
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {

    }

    @Override
    public boolean isShortDetail() {
        return true;
    }

    @Override
    public void onFirstFrame(BasePlayInfo item) {

    }

    @Override
    public void onPriceBack(int code) {

    }

    @Override
    public void onFirstFrameStart() {

    }

    @Override
    public void onAdStart() {

    }

    /**
     * Forwards progress to the view only; no play state is kept here.
     */
    @Override
    public void onPositionChange(int currentPos, int videoDuration) {
        if (null == mShortVideoView) {
            return;
        }
        mShortVideoView.onPositionChange(currentPos, videoDuration);
    }

    /**
     * Ends reporting for the preview and then decides between moving on and paying. A tile with no
     * vip id counts as a normal completion and advances to the next tile.
     */
    @Override
    public void onPreviewComplete() {
        if (null != getVideoView()) {
            getVideoView().reportPlayEnd(true, false);
        }
        String vipId = PlayRelateUtils.getVipId(mPlayTileShowBean, mPlayUserProfile);
        if (TextUtils.isEmpty(vipId)) {
            onVideoCompletion(mPlayStatusInfo.videoInfo, false);
            return;
        }
        // A positive preview limit marks the state as preview ended. A limit of 0 or less marks it
        // as needing payment to play. Either way, payment starts next.
        int previewLimit = mVideoView.getPreviewLimit();
        LogUtil.i(TAG, "onPreviewComplete playLimit = " + previewLimit);
        if (previewLimit > 0) {
            mPlayStatusInfo.isPreviewEnd = true;
        } else {
            mPlayStatusInfo.needPayForPlay = true;
        }
        startPay();
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return false;
    }

    @Override
    public boolean currentVideoPlayError() {
        return false;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return null;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public void loadJustSeeHimData() {

    }

    @Override
    public String getContentDetailType() {
        return "SHORT_VIDEO";
    }

    /**
     * A click on the tile already at mPlayIndex replays it only when playback is not in a normal
     * state, then always switches to full screen. A click on any other index plays that tile
     * directly.
     */
    @Override
    public void onSeriesItemClick(TileShowBean episodeTileShowBean, int episodePlayIndex) {
        LogUtil.i(TAG, "onSeriesItemClick-- playIndex: ", episodePlayIndex, "--mPlayIndex: ", mPlayIndex);
        if (mPlayIndex == episodePlayIndex && null != mVideoView) {
            StatusManager.Status status = mVideoView.getStatus();
            // Normal means the first frame has started, no ad is playing, and the status is
            // neither UNKOWN nor IDLE. For example, a video still loading (IDLE) with no ad is
            // replayed.
            boolean isNormalStatus = mVideoView.isFirstFrameStarted() && !mVideoView.isAdPlaying() && status != StatusManager.Status.UNKOWN
                    && status != StatusManager.Status.IDLE;
            LogUtil.d(TAG, "onSeriesItemClick-- isNormalStatus: ", isNormalStatus);
            if (episodeTileShowBean != null && !isNormalStatus && !mVideoView.isAdPlaying()) {
                playSelectVideo(episodeTileShowBean, episodePlayIndex);
            }

            changeToFullScreenPlay();
        } else {
            playSelectVideo(episodeTileShowBean, episodePlayIndex);
        }
    }

    /**
     * Switches playback to the given tile. The steps are: reset progress and play state; record
     * the tile, fee data and index; build the video info with the purchase flag; end reporting for
     * the previous play; stamp page data; prepare and start; then tell the view the new index.
     */
    @Override
    public void playSelectVideo(TileShowBean episodeTileShowBean, int episodePlayIndex) {
        if (null == episodeTileShowBean) {
            return;
        }
        if (null != mShortVideoView) {
            // Progress is zeroed before anything else, so the view does not show the previous
            // video's position during the switch.
            mShortVideoView.onPositionChange(0, 0);
        }
        mPlayStatusInfo.reset();
        mPlayTileShowBean = episodeTileShowBean;
        getFeeRelatedData(episodeTileShowBean);
        mPlayIndex = episodePlayIndex;
        boolean buyed = PlayRelateUtils.isBuyedResource(episodeTileShowBean, mPlayUserProfile, getProductCode());
        mPlayStatusInfo.videoInfo = ContentDetailExtensionUtils.setVideoInfo(episodeTileShowBean,
                episodePlayIndex, 0, buyed, 29, "");
        if (null == mShortVideoView || null == mPlayStatusInfo.videoInfo) {
            return;
        }
        // The previous play's end is reported before preparePlayer replaces the video info on the
        // player.
        getVideoView().reportPlayEnd(false, false);
        mPlayStatusInfo.videoInfo.setCurPageType(mTypeCode);
        mPlayStatusInfo.videoInfo.setShortId(mCurPageId);
        mPlayStatusInfo.videoInfo.setmLogInfo(episodeTileShowBean.getLogInfo());
        preparePlayer(mPlayStatusInfo.videoInfo);
        startPlayer();
        mShortVideoView.onPlayingIndexUpdated(episodePlayIndex);
    }

    @Override
    public void isPreviewEnd(boolean isPreviewEnd) {

    }

    /**
     * Marks the state as paying and stops the player, then collects vip data into a VipPayDataInfo
     * for callVipPay.
     */
    @Override
    public void startPay() {
        mPlayStatusInfo.isPaying = true;
        stopPlayer(false);
        VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
        String vipId = PlayRelateUtils.getVipId(mPlayTileShowBean, mPlayUserProfile);
        // A numeric vip id such as "1024" becomes 1024L. Any non-numeric or empty id gives 0,
        // which later keeps "vipId" out of the intent extras.
        vipPayDataInfo.mVipId = TextUtil.isNumber(vipId) ? Long.valueOf(vipId) : 0;
        if (null != mPlayTileShowBean && null != mPlayTileShowBean.getVipInfo()) {
            if (TextUtil.isNumber(mPlayTileShowBean.getVipInfo().getPackageVipId())) {
                vipPayDataInfo.mVipCode = Integer.parseInt(mPlayTileShowBean.getVipInfo().getPackageVipId());
            }
        }
        String params = "";
        if (null != mPlayUserProfile) {
            LogUtil.i(TAG, "startPay mPlayUserProfile is not null--");
            vipPayDataInfo.mUserProfile = mPlayUserProfile;
            vipPayDataInfo.mVipTitle = mPlayUserProfile.detailsVipTitle;
            vipPayDataInfo.mEntranceGotoParams = mPlayUserProfile.entranceGotoParams;
            // When a user profile exists, its vipCode replaces the code parsed from the tile's
            // package vip id.
            vipPayDataInfo.mVipCode = mPlayUserProfile.vipCode;
            vipPayDataInfo.mUserStatus = mPlayUserProfile.userstatus;
            vipPayDataInfo.mEntranceGotoType = mPlayUserProfile.entranceGotoType;
            params = mPlayUserProfile.entranceGotoParams;
        }
        // Super-app parameters are checked only when the profile's goto params are valid JSON.
        // Without a profile, params stays empty and the package-selection path is taken.
        if (JsonUtil1.isGoodJson(params)) {
            callVipPay(true, false, vipPayDataInfo);
        } else {
            callVipPay(false, false, vipPayDataInfo);
        }
    }

    /**
     * Opens the payment flow and then reports the vip event. It sets isPaying again because
     * callers can reach it without going through startPay.
     */
    public void callVipPay(boolean needCheckSAParam, boolean isFromPlayer, VipPayDataInfo vipPayDataInfo) {
        if (null == vipPayDataInfo) {
            return;
        }
        mPlayStatusInfo.isPaying = true;

        String superAppParam = ParseSuperAppParamUtil.getSuperAppParam(vipPayDataInfo.mEntranceGotoParams);
        // A super-app jump is used only when checking is requested and the parameter extracted
        // from the goto params is valid JSON. Otherwise the package-selection activity is opened
        // for a result with request code 1.
        if (needCheckSAParam && JsonUtil1.isGoodJson(superAppParam)) {
            Bundle data = new Bundle();
            data.putBoolean("LOG_KEY_FROM_DETAIL", true);
            if (null != mShortVideoView) {
                mShortVideoView.jumpToOther(superAppParam, 1, data);
            }
        } else {
            Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
            Bundle bundle = new Bundle();
            // The vip id is sent only when positive, but the package vip code and parent id are
            // always sent. A vip code that was never set is sent as its default value.
            if (vipPayDataInfo.mVipId > 0) {
                bundle.putString("vipId", String.valueOf(vipPayDataInfo.mVipId));
            }
            bundle.putString("package_vip_id", String.valueOf(vipPayDataInfo.mVipCode));
            bundle.putString("resource", String.valueOf(1));
            bundle.putString("parentId", String.valueOf(mPlayTileShowBean.getId()));
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            intent.putExtras(bundle);
            PackageFromInfo packageFromInfo = PackageSelectJumpUtil.createPackage(getContext());
            if (null != packageFromInfo) {
                intent.putExtra("PackageFromInfo", packageFromInfo);
            }
            if (null != mShortVideoView) {
                mShortVideoView.gotoIntentForResult(intent, 1);
            }
        }
        // Reported on both branches, including when the view is null and no navigation happened.
        reportVipEvent(isFromPlayer, vipPayDataInfo, mPlayTileShowBean, mPlayUserProfile);
    }

    /**
     * Records whether the login is for switching stream or for playing, so later handling knows
     * what to resume, then asks the view to show login.
     */
    @Override
    public void startLoginUi(boolean isSwitch, boolean isForPlay, FeeDetailBean.PriceInfoBean priceInfoBean) {
        mPlayStatusInfo.isLogingForSwitchStream = isSwitch;
        mPlayStatusInfo.isLogingForPlay = isForPlay;
        if (null != mShortVideoView) {
            mShortVideoView.startLoginUi();
        }
    }

    /**
     * This overload records nothing and does not open login.
     */
    @Override
    public void startLoginUi(boolean isSwitch, boolean isForPlay, boolean isForPreviewEnd, FeeDetailBean.PriceInfoBean priceInfoBean) {

    }

    /**
     * Reports only when the error is an authentication error on a resource this user has already
     * bought.
     */
    @Override
    public void checkBuyedButAuthErr(ErrorInfo errorInfo) {
        if (PlayRelateUtils.isAuthError(errorInfo) && isBuyedResource()) {
            PlayRelateUtils.reportBuyedButAuthErr(mContext, getVideoView(), errorInfo);
        }
    }

    @Override
    public boolean isUiQuiting() {
        if (mShortVideoView != null) {
            return mShortVideoView.isUiQuiting();
        }
        return false;
    }

    @Override
    public boolean isHisenseJustSeeHim() {
        return false;
    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo playInfoItem) {
        return false;
    }

    /**
     * Point-fee or priced tiles, where either flag equals 1, are checked by tile id alone. Other
     * tiles are checked by the resolved vip id. A tile without vip info counts as not bought.
     */
    public boolean isBuyedResource() {
        if (mPlayTileShowBean == null || mPlayTileShowBean.getVipInfo() == null) {
            return false;
        }
        String vipId = PlayRelateUtils.getVipId(mPlayTileShowBean, mPlayUserProfile);
        if (mPlayTileShowBean.getShowInfo() != null
                && (mPlayTileShowBean.getShowInfo().getIsPointFee() == 1 || mPlayTileShowBean.getShowInfo().getPrice() == 1)) {
            return RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(mPlayTileShowBean.getId()), "");
        }
        return RightsAssistantUtil.getInstance().isResourceBought("" , vipId);
    }

    /**
     * Falls back to "1" when no tile is playing or the tile has no product code.
     */
    private String getProductCode() {
        if (null != mPlayTileShowBean && !TextUtils.isEmpty(mPlayTileShowBean.getProductCode())) {
            return mPlayTileShowBean.getProductCode();
        }
        return "1";
    }

    @Override
    public void changeToFullScreenPlay() {
        if (null != mShortVideoView) {
            mShortVideoView.setVideoLayoutFullScreen();
        }
    }

    @Override
    public boolean checkNotBuyedButCanWatch() {
        return false;
    }

    /**
     * Plays the next tile and loops back to the first after the last; nothing happens when the
     * list is empty. With 3 tiles, mPlayIndex 0 goes to 1 and mPlayIndex 2 goes to 0.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo playInfoItem, boolean isAll) {
        if (null != mTilesList && mTilesList.size() > 0) {
            TileShowBean tileShowBean;
            int playIndex = 0;
            LogUtil.i(TAG, "onVideoCompletion-mPlayIndex- ", mPlayIndex, "--mTilesList.size()--", mTilesList.size());
            if (mPlayIndex == mTilesList.size() - 1) {
                tileShowBean = mTilesList.get(0);
            } else {
                playIndex = mPlayIndex + 1;
                tileShowBean = mTilesList.get(playIndex);
            }
            LogUtil.i(TAG, "onVideoCompletion-- ", tileShowBean);
            if (null != tileShowBean) {
                playSelectVideo(tileShowBean, playIndex);
            } else {
                LogUtil.i(TAG, "onVideoCompletion-- TileShowBean == null ");
            }
        }
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public void setClickPip(boolean isClick) {

    }

    @Override
    public void setCurPageId(String curPageId) {
        mCurPageId = curPageId;
    }

    /**
     * An unbought tile whose series fee is "1" is treated as an ended preview: a pay tip is shown
     * and payment starts. Every other error shows the error tip with the given type and title.
     */
    @Override
    public void handlePlayError(ErrorInfo errorInfo, String detailErrorType, String errorTitle, boolean isConnectFailed) {
        LogUtil.i(TAG, "handlePlayError");
        if (!PlayRelateUtils.isBuyedResource(mPlayTileShowBean, mPlayUserProfile, getProductCode())
                && null != getVideoInfo() && "1".equals(getVideoInfo().getSeriesFee())) {
            mPlayStatusInfo.isPreviewEnd = true;
            mShortVideoView.showVideoNeedPayTip();
            startPay();
        } else {
            mShortVideoView.showPlayErrorTip(detailErrorType, errorTitle);
        }
    }

    @Override
    public boolean isPreviewComplete() {
        return false;
    }

    /**
     * Uses the same wrap rule as onVideoCompletion: with 4 tiles, index 3 gives 0 and index 1
     * gives 2. A null list returns the current index.
     */
    private int getNextPlayIndex() {
        if (mTilesList != null) {
            return mPlayIndex == mTilesList.size() - 1 ? 0 : mPlayIndex + 1;
        }
        return mPlayIndex;
    }

    /**
     * Builds the next-item info for the player bar from the wrapped next tile. It returns null for
     * an empty list, and an item with no fields set when that tile is null.
     */
    @Override
    public ContentSourceItem getNextContentSourceItem(BasePlayInfo playInfoItem) {
        if (null != mTilesList && mTilesList.size() > 0) {
            ContentSourceItem nextItem = new ContentSourceItem();
            TileShowBean tileShowBean = mTilesList.get(getNextPlayIndex());
            if (null != tileShowBean) {
                if (null != tileShowBean.getShowInfo()) {
                    nextItem.setSubTitle(tileShowBean.getShowInfo().getSubTitle());
                    // The name prefers the video title and falls back to the plain title. If both
                    // are empty, the title built by ContentDetailExtensionUtils is used next.
                    if (TextUtils.isEmpty(tileShowBean.getShowInfo().getVideoTitle())) {
                        nextItem.setName(tileShowBean.getShowInfo().getTitle());
                    } else {
                        nextItem.setName(tileShowBean.getShowInfo().getVideoTitle());
                    }

                }
                if (TextUtils.isEmpty(nextItem.getName())) {
                    nextItem.setName(ContentDetailExtensionUtils.getItemTitle(tileShowBean, getNextPlayIndex()));
                }
                // Category, episode number and publish date are copied only when the tile has vod
                // info; the episode index is turned into a string.
                if (null != tileShowBean.getVodInfo()) {
                    nextItem.setCategory_id(tileShowBean.getVodInfo().getCategory_id());
                    nextItem.setEpisodeSeries(String.valueOf(tileShowBean.getVodInfo().getEpisodeIndex()));
                    nextItem.setEpisodeUpdate(tileShowBean.getVodInfo().getPubdate());
                }
            }
            return nextItem;
        }
        return null;
    }

    /**
     * Returns the video title, or the title if that is empty, whenever show info exists, even if
     * both are empty. The built item title is used only when show info is null, and "" is returned
     * for an empty list or a null tile.
     */
    @Override
    public String getNextPlayTitle() {
        if (null != mTilesList && mTilesList.size() > 0) {
            TileShowBean tileShowBean = mTilesList.get(getNextPlayIndex());
            if (tileShowBean != null) {
                if (null != tileShowBean.getShowInfo()) {
                    return TextUtils.isEmpty(tileShowBean.getShowInfo().getVideoTitle()) ? tileShowBean.getShowInfo().getTitle() :
                            tileShowBean.getShowInfo().getVideoTitle();
                } else {
                    return ContentDetailExtensionUtils.getItemTitle(tileShowBean, getNextPlayIndex());
                }
            }
        }
        return "";
    }
}

package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.text.TextUtils;
import android.view.View;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.Stream;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.ScreenPointUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import java.util.List;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener, BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG = VideoFrameLayoutContainer.class.getSimpleName();

    private String mTypeCode;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;
    private long mPrePlayTime;

    private PlayNextSeriesTipView mPlayNextSeriesTipView;

    private DolbyResolutionTipsManager mDolbyTipsManager;

    private boolean isShow1080TipsLayout = false;

    private VideoItemDataListener mItemDataListener;

    protected PlayerUiTemplate mPlayerUiTemplate;

    @Override
    public void onPositionChanged(int duration, int position) {
        // super runs first, so the base container sees the new position before the tips and
        // reports here.
        super.onPositionChanged(duration, position);
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }

        long currentTimeMillis = SystemTime.currentTimeMillis();
        // mPrePlayTime starts at 0, so the first position callback records history at once. After
        // that it records at most once per 300000 ms.
        if (currentTimeMillis - mPrePlayTime > 5 * 60 * 1000L) {
            // 每隔5分钟记录一次播放历史
            recordPlayHistory();
            mPrePlayTime = currentTimeMillis;
        }

        handlePlayNextTip(videoView, duration, position);
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updatePlayingHistory(videoView.getVideoInfo().getEpisodeId(),
                    videoView.getVideoInfo().getEpisodeIndex(),
                    duration, position);
            mDataCallBackListener.onPositionChange(position, duration);
        }

        // 播放进度
        if (mPlayerUiTemplate != null
                && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.updateSeekBarPosition(position, duration);
        }

        if (PlayerExtensionUtils.isOnlyVodProduct(mProductCode)) {
            ScreenPointUtils.getInstance().sendPointInfo(getContext(), mProductCode,
                    videoView.getVideoInfo() != null ? videoView.getVideoInfo().getProgramId() : "", "", "", position,
                    mDetailPresenter != null ? mDetailPresenter.getDoubleCategoryPlayInfo() : null);
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        // This runs for every product, while sendPointInfo above runs only for VOD-only products.
        ScreenPointUtils.getInstance().onPositionChanged(videoInfo, duration, position, false, false);
    }

    private void handlePlayNextTip(PlayerVideoView videoView, int duration, int position) {
        if (videoView == null) {
            return;
        }
        LogUtil.d(TAG, "player onPositionChanged duration:", duration,
                ", position:", position, ", getTailerTime = ", videoView.getVideoInfo().getTailerTime());
        // 点播下一集弹窗控制
        long tailerTime = videoView.getVideoInfo().getTailerTime();
        // && binds tighter than ||, so SKIP crop only gates the tailer branch, while preview and
        // full screen gate both. With tailerTime 600000 and position 595000, 600000 - 595000 - 200
        // = 4800 <= 5000, so the tip shows. Any other tick hides it.
        if ((tailerTime > 0L && tailerTime - position - 200L <= 5 * 1000L
                && videoView.getPlayCrop() == Config.PlayCrop.SKIP
                || duration - position - 200 <= 5 * 1000)
                && !videoView.isPreview() && isFullScreen()) {
            showPlayNextTip();
        } else {
            hidePlayNextSeriesTip();
        }
    }

    /**
     * 展示播放下一个片的tip
     */
    private void showPlayNextTip() {
        // When mItemDataListener is set, the VideoSourceItem path always takes over, and the
        // ContentSourceItem path below is never used.
        if (mItemDataListener != null) {
            showPlayVideoNextTip();
            return;
        }
        if (!canShowPlayNextTip() || getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return;
        }
        // canShowPlayNextTip already returned false for a null mOnPlayerDataListener, so this call
        // cannot reach a null listener.
        ContentSourceItem nextItem = mOnPlayerDataListener.getNextContentSourceItem(getVideoView().getVideoInfo());
        String category = getVideoView().getVideoInfo().getCategoryId();
        // Only a non-empty, all-digit category id is parsed; anything else becomes 0.
        int categoryID = isCategoryIdValid(category) ? Integer.parseInt(category) : 0;
        LogUtil.i(TAG, "showPlayNextTip item--", nextItem);
        if (mOnPlayerDataListener != null && nextItem != null) {
            // The field is replaced before the title check, so an empty next title leaves a new
            // view that is never added.
            mPlayNextSeriesTipView = new PlayNextSeriesTipView(getContext());
            String mainTitle = mOnPlayerDataListener.getNextPlayTitle();
            // An empty next title is treated as the last video, and no tip is added.
            if (TextUtils.isEmpty(mainTitle)) {
                LogUtil.i(TAG, "showPlayNextTip PlayingClipVideo lastVideo");
                return;
            }
            if (mOnPlayerDataListener.isShortDetail()) {
                mainTitle = nextItem.getName();
            }
            // mainTitle is non-empty here, so this always returns mainTitle.
            String title = getVideoViewVideoTitle(mainTitle);
            boolean needShowBroadCastView = mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo());
            LogUtil.i(TAG, "showPlayNextTip mainTitle=", mainTitle, ",title=", title, ",needShowBroadCastView=", needShowBroadCastView);
            // For a first broadcast, the next item's subtitle replaces the title.
            if (needShowBroadCastView) {
                // 首播
                title = nextItem.getSubTitle();
            }
            mPlayNextSeriesTipView.setData(null, null, title, nextItem, categoryID, mOnPlayerDataListener.isShortDetail(), mOnPlayerDataListener.isDetailMovieType(), mOnPlayerDataListener.getContentDetailType(), false);
            addView(mPlayNextSeriesTipView);
        }
    }

    private String getVideoViewVideoTitle(String mainTitle) {
        if (!TextUtils.isEmpty(mainTitle)) {
            return mainTitle;
        }
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            return getVideoView().getVideoInfo().getTitle();
        }
        return null;
    }

    private void showPlayVideoNextTip() {
        if (!canShowPlayNextTip()) {
            return;
        }
        if (!isVideoInfoValid()) {
            return;
        }
        VodContentDetailResp.VideoSourceItem nextItem = mItemDataListener.getNextSourceItem(getVideoView().getVideoInfo());
        String category = getVideoView().getVideoInfo().getCategoryId();
        int categoryID = isCategoryIdValid(category) ? Integer.parseInt(category) : 0;
        LogUtil.i(TAG, "showPlayVideoNextTip item--", nextItem);
        if (mOnPlayerDataListener != null && nextItem != null) {
            mPlayNextSeriesTipView = new PlayNextSeriesTipView(getContext());
            String mainTitle = mOnPlayerDataListener.getNextPlayTitle();
            if (TextUtils.isEmpty(mainTitle)) {
                LogUtil.i(TAG, "showPlayVideoNextTip PlayingClipVideo lastVideo");
                return;
            }
            String title = !TextUtils.isEmpty(mainTitle) ? mainTitle : getVideoView().getVideoInfo().getTitle();
            boolean needShowBroadCastView = mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo());
            LogUtil.i(TAG, "showPlayVideoNextTip mainTitle=", mainTitle, ",title=", title, ",needShowBroadCastView=", needShowBroadCastView);
            if (needShowBroadCastView) {
                // 首播
                title = nextItem.title;
            }
            mPlayNextSeriesTipView.setData(null, null, title, nextItem, categoryID, mOnPlayerDataListener.isShortDetail(), mOnPlayerDataListener.isDetailMovieType(), mOnPlayerDataListener.getContentDetailType(), false);
            addView(mPlayNextSeriesTipView);
        }
    }

    private boolean isCategoryIdValid(String category) {
        return !TextUtils.isEmpty(category) && TextUtils.isDigitsOnly(category);
    }

    /**
     * This also requires mItemDataListener, because the caller reads the next item from it.
     */
    private boolean isVideoInfoValid() {
        return getVideoView() != null && getVideoView().getVideoInfo() != null && mItemDataListener != null;
    }

    private boolean canShowPlayNextTip() {
        if (mOnPlayerDataListener == null) {
            return false;
        }
        if (getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return false;
        }
        // Position callbacks arrive repeatedly; a tip that is already visible blocks creating and
        // adding another one on every tick.
        if (mPlayNextSeriesTipView != null && mPlayNextSeriesTipView.getVisibility() == View.VISIBLE) {
            return false;
        }
        // The last broadcast video has no next item to announce.
        if ("broadCast".equals(mOnPlayerDataListener.getContentDetailType()) && mOnPlayerDataListener.isLastBroadCastVideo(getVideoView().getVideoInfo())) {
            return false;
        }
        if (isShowingFullScreenBottomMaskView() || isOverlayShowing()) {
            return false;
        }
        LogUtil.i(TAG, "showPlayNextTip isSeries()--", mOnPlayerDataListener.isSeries());
        // && binds tighter than ||: this is a series, or a movie type that needs the broadcast
        // view. A looping video never gets the tip.
        if (mOnPlayerDataListener.isSeries()
                || mOnPlayerDataListener.isDetailMovieType() && mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo())) {
            // 点播多片或者连续剧
            if (!mOnPlayerDataListener.getLoopStatus(getVideoView().getVideoInfo())) {
                return true;
            }
        }
        return false;
    }

    private boolean canShowPlayVideoNextTip() {
        if (mOnPlayerDataListener == null) {
            return false;
        }
        if (getVideoView() == null || getVideoView().getVideoInfo() == null) {
            return false;
        }
        if (mPlayNextSeriesTipView != null && mPlayNextSeriesTipView.getVisibility() == View.VISIBLE) {
            return false;
        }
        if ("broadCast".equals(mOnPlayerDataListener.getContentDetailType()) && mOnPlayerDataListener.isLastBroadCastVideo(getVideoView().getVideoInfo())) {
            return false;
        }
        if (isShowingFullScreenBottomMaskView() || isOverlayShowing()) {
            return false;
        }
        LogUtil.i(TAG, "showPlayNextTip isSeries()--", mOnPlayerDataListener.isSeries());
        if (mOnPlayerDataListener.isSeries()
                || mOnPlayerDataListener.isDetailMovieType() && mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo())) {
            // 点播多片或者连续剧
            if (!mOnPlayerDataListener.getLoopStatus(getVideoView().getVideoInfo())) {
                return true;
            }
        }
        return false;
    }

    private boolean isShowingFullScreenBottomMaskView() {
        // This is true when the player menu shows, or when the old bottom mask exists and is
        // showing.
        return isShowingPlayerMenuView() || mOldFullScreeBottomMaskView != null && mOldFullScreeBottomMaskView.isShowing();
    }

    // 视频预览状态变化
    @Override
    public void onPreviewStateChanged() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isPreview()) {
            checkHeaderTipIfNeedShow();

            // The high-flow QR code is requested only when the preview has a positive limit and a
            // listener is set.
            if (videoView.getPreviewLimit() > 0 && mQrCodeListener != null) {
                mQrCodeListener.canGetHighFlowShortQrCode();
            }
        }
        // Local preview handling runs before the base class handles the state change.
        super.onPreviewStateChanged();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        // The menu is hidden after the base class has handled preview completion.
        hideMenuView();
    }

    /**
     * 清晰度变更
     *
     * @param streams 流列表
     */
    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
        // The full layout reads the streams from the video view, not from the list; the list goes
        // only to the data callback.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.onStreamInfoUpdated(getVideoView());
        }
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateStreamInfo(streams);
        }
    }

    /*延迟判断是否展示1080清晰度的弹窗*/
    private void chargeIsNeedShow1080TipsDelay() {
        LogUtil.i(TAG, "chargeIsNeedShow1080TipsDelay", isShow1080TipsLayout);
        if (!isNeedShow1080Tips()) {
            return;
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null && mPlayerUiTemplate.mFullPlayerLayout.canShow1080Tips()) {
            // Checking for message 27 first keeps one delayed check queued, firing 5000 ms later,
            // however often streams switch.
            if (mHandler != null && !mHandler.hasMessages(27)) {
                mHandler.sendEmptyMessageDelayed(27, 5000L);
            }
        }
    }

    /*立即判断是否展示1080清晰度的弹窗*/
    private void chargeIsNeedShow1080Tips() {
        LogUtil.i(TAG, "chargeIsNeedShow1080Tips", isShow1080TipsLayout);
        // Unlike the delayed variant, this one also returns early for IMAX.
        if (!isNeedShow1080Tips() || isIMax()) {
            return;
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                && mPlayerUiTemplate.mFullPlayerLayout.canShow1080Tips()) {
            // The flag makes the 1080 tip show once and also suppresses the delayed check in
            // onStreamSwitched.
            if (isShow1080TipsLayout) {
                return;
            }
            isShow1080TipsLayout = true;
            // The click listener is set before the layout shows the tip, so the tip is clickable
            // as soon as it appears.
            mPlayerUiTemplate.setBDOnClickListener(view -> loginToEnjoyBD());
            mPlayerUiTemplate.mFullPlayerLayout.chargeIsNeedShow1080Tips();
        }
    }

    private boolean isNeedShow1080Tips() {
        LogUtil.i(TAG, "isNeedShow1080Tips", isShow1080TipsLayout, "mTypeCode : ", mTypeCode);
        // Every path that returns false calls resetDbTip first.
        if (getVideoView() == null || isNoShow1080Tip()) {
            resetDbTip();
            return false;
        }
        BasePlayInfo info = getVideoView().getPlayInfo();

        boolean normalStatus = isNormalStatus();
        if (info != null && normalStatus) {
            // 单独处理跨授权的情况
            if (StatInfoGeneratorUtil.isCrossLicense(info.getVendorId())
                    && !StatInfoGeneratorUtil.canShowLoginOrFeeResolution(info.getVendorId(), info, StatInfoGeneratorUtil.isBuied(info), "41")) {
                LogUtil.i(TAG, "isNeedShow1080Tips-isCrossLicense-not CanShowCrossResolution");
                resetDbTip();
                return false;
            }

            String definition = info.getResolution();
            LogUtil.i(TAG, "isNeedShow1080Tips--", definition);
            if (!TextUtils.isEmpty(definition)) {
                // Only the first character is checked. A resolution starting with "3" passes; one
                // starting with "4" or a non-digit does not.
                String substring = definition.substring(0, 1);
                if (TextUtils.isDigitsOnly(substring) && Integer.parseInt(substring) < 4) {
                    LogUtil.d(TAG, "isNeedShow1080Tips-- isStreamNeedLogin--", info.isStreamNeedLogin("41"));
                    LogUtil.d(TAG, "isNeedShow1080Tips-- hasStream--", info.hasStream("41"));
                    // All must hold: stream "41" needs login and exists, neither login check
                    // passes, and the series fee is not "1".
                    if (info.isStreamNeedLogin("41") && !VodLoginUtils.isSinglePackageLoginStatus(info.getVendorId())
                            && info.hasStream("41") && !VodLoginUtils.isHiLoginStatus()
                            && !"1".equals(info.getSeriesFee())) {
                        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                                && mPlayerUiTemplate.mFullPlayerLayout.canShow1080Tips()) {
                            LogUtil.i(TAG, "isNeedShow1080Tips-- true");
                            return true;
                        }
                    }
                }
            }
        }
        resetDbTip();
        return false;
    }

    private boolean isNoShow1080Tip() {
        if (!isShow1080TipsLayout && !PlayerExtensionUtils.isKidAllVideo(mProductCode)) {
            TextUtils.equals(mTypeCode, "15017");
        }
        return true;
    }

    /**
     * 播放流切换成功回调
     *
     * @param stream 切换的流
     */
    @Override
    public void onStreamSwitched(Stream stream, boolean isAutoSwitch, boolean isLoading, boolean isSameResolution, boolean isRestart) {

        hidePlayerCover();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.hideDefinitionView();
        }

        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateSwitchedStream(stream);
        }

        // The center progress is hidden only when not loading, and the switch was either automatic
        // or the same resolution without a restart.
        if (!isLoading && (isAutoSwitch || isSameResolution && !isRestart)) {
            hideCenterProgress();
        }

        // 杜比处理
        recordDolbyAudio(stream);
        recordDolbyPic(stream);

        // The delayed 1080 check runs only in full screen and only until the tip has been shown.
        if (isFullScreen() && !isShow1080TipsLayout) {
            chargeIsNeedShow1080TipsDelay();
        }
        showPipTipView(true);
        checkHeaderTipIfNeedShow();
        // super runs last, after the cover, definition view and progress have been updated.
        super.onStreamSwitched(stream, isAutoSwitch, isLoading, isSameResolution, isRestart);
    }

    private void recordDolbyAudio(Stream stream) {
        if (mDolbyAudioPlaySetInfo == null
                || mDolbyTipsManager == null
                || getVideoView() == null
                || getVideoView().getPlayInfo() == null) {
            return;
        }
        BasePlayInfo playInfo = getVideoView().getPlayInfo();
        boolean isSupportAtoms = playInfo.isSupportDolbyAtoms(); // 从播放info里取，是否支持DolbyATMOS
        if (stream != null) {
            boolean isDolbyAudio = mDolbyAudioPlaySetInfo.isDolbyAudio(); // 播放器回调出来，流中是否携带杜比音频
            boolean dolbyAudioSet = playInfo.isDolbyAudioSet(); // 打点用

            LogUtil.d(TAG, "recordDolbyAtoms isDolbyAudio:", isDolbyAudio, "dolbyAudioSet:", dolbyAudioSet);
            if (isDolbyAudio) {
                if (dolbyAudioSet) {
                    // Type 2 means the stream supports Atmos; otherwise it is 1. When the stream
                    // has Dolby audio but the audio setting is off, nothing is recorded.
                    int type = isSupportAtoms ? 2 : 1;
                    mDolbyTipsManager.recordDolbyAudio(true, type);
                }
            } else {
                // A stream without Dolby audio records false with -1, whatever the setting.
                mDolbyTipsManager.recordDolbyAudio(false, -1);
            }
        }
    }

    private void recordDolbyPic(Stream stream) {
        if (mDolbyPicPlaySetInfo == null
                || mDolbyTipsManager == null
                || getVideoView() == null) {
            return;
        }
        // Unlike the audio path, a null play info is allowed here; it makes dolbyPicSet false.
        BasePlayInfo playInfo = getVideoView().getPlayInfo();
        boolean isHDR = mDolbyPicPlaySetInfo != null && mDolbyPicPlaySetInfo.isDolbyPic(); // 播放器回调出来，流中是否携带杜比画质
        boolean dolbyPicSet = playInfo != null && playInfo.isDolbyPicSet(); // 打点用
        if (stream != null) {
            LogUtil.d(TAG, "recordDolbyPic isHDR:", isHDR, "dolbyPicSet:", dolbyPicSet, "stream:", stream);
            if (isHDR) {
                if (dolbyPicSet) {
                    mDolbyTipsManager.recordDolbyPic(true, stream.hdr);
                    // A Dolby picture records clarity "51" instead of the stream's own definition.
                    PlayerExtensionUtils.recordSelectClarity("51");
                }
            } else {
                mDolbyTipsManager.recordDolbyPic(false, -1);
                // A non-Dolby picture records the stream's own definition.
                PlayerExtensionUtils.recordSelectClarity(stream.definition);
            }

        } else {
            LogUtil.d(TAG, "recordDolbyPic null stream");
        }
    }
}

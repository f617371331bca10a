/*
 * Shows a "play next" tip during full-screen playback once playback comes within eight seconds of
 * the end, or of the tail time when credits are skipped. Each position update runs
 * canShowPlayNextTip; if it passes, handleTitle builds the text, which is set on the tip view and
 * shown through the view manager. Completion, a video switch or certain screen-status changes
 * dismiss the tip. onStart must run before position callbacks, because it caches the resources,
 * view manager, video view and data managers that every later step reads.
 */
package com.ju.component.publicbusiness.detail.component.playnexttip;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public class DetailNextVideoTipComponent extends DetailBaseComponent {
    public static final String TAG = "DetailNextVideoTipComponent";
    /**
     * Window in milliseconds before the end (or tail time) in which the tip may appear.
     */
    public static final int VIDEO_END_DEFEND_TIME = 8 * 1000;

    private Resources mResources;
    private IViewManager mViewManager;
    private AIVideoFrameLayoutContainer mPlayerContainer;
    private AIPlayerVideoView mVideoView;
    private DetailDataManager mDetailDataManager;
    private VideoDetailDataManager mDetailManager;

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        LogUtil.i(TAG, "onInit");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a manager, the resources and view manager stay null, so titles come out empty
        // and the tip is never shown.
        if (mManager != null) {
            mResources = PublicBusinessResManager.getResources(mManager.getContext());
            mViewManager = mManager.getViewManager();
        }

        if (mViewManager != null && mViewManager.getPlayerView() != null) {
            mPlayerContainer = mViewManager.getPlayerView();
            mVideoView = mPlayerContainer.getAIVideoView();
        }
        // Both data managers are read again on every title build, so they must be set here before
        // positions arrive.
        mDetailDataManager = mPlayingContext.obtainDetailDataManager();
        mDetailManager = mPlayingContext.getVideoDetailDataManager();
    }

    @Override
    public void onRelease() {
        // Clearing the view references makes canShowPlayNextTip return false and makes hideView a
        // no-op until onStart runs again.
        super.onRelease();
        mVideoView = null;
        mPlayerContainer = null;
        mViewManager = null;
    }

    @Override
    public void onPositionChange(int positionMs, int duration) {
        super.onPositionChange(positionMs, duration);
        // Runs on every tick; the isViewShown check in canShowPlayNextTip keeps the tip from being
        // rebuilt once it is visible.
        showPlayNextTip(duration, positionMs);
    }

    @Override
    public void onVideoCompletion(BasePlayInfo played, boolean endOfMedia) {
        super.onVideoCompletion(played, endOfMedia);
        hideView();
    }

    @Override
    public void onSwitchVideo(boolean next) {
        super.onSwitchVideo(next);
        hideView();
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus oldSatus, boolean isFullScreenPlayStatus) {
        super.onSwitchScreenStatus(oldSatus, isFullScreenPlayStatus);
        // Dismisses unless the previous status was full screen.
        if (StatusManager.ScreenStatus.FULL_SCREEN != oldSatus) {
            hideView();
        }
    }

    /**
     * 显示播放下一个的提示
     */
    private void showPlayNextTip(int duration, int positionMs) {
        // The title is built only after the timing and state checks pass, so the data lookups stay
        // off ordinary ticks.
        boolean showPlayNext = canShowPlayNextTip(duration, positionMs);
        LogUtil.d(TAG, "showPlayNextTip canShowPlayNextTip:", showPlayNext);
        if (showPlayNext) {
            String title = handleTitle();
            IDetailNextVideoTipView tipView = getTipView();
            if (tipView != null) {
                tipView.setNextVideoTip(title);
                showView(tipView);
                LogUtil.d(TAG, "showPlayNextTip title:", title);
            }
        }
    }

    private String handleTitle() {
        String title = "";
        // On any missing data the empty title is still set on the view and shown.
        if (mDetailDataManager == null || mDetailManager == null || mDetailManager.getDetailResp() == null) {
            LogUtil.e(TAG, "mDetailDataManager == null || mDetailManager == null || mDetailManager.getDetailResp() == null");
            return title;
        }
        TileShowBean tile = mDetailDataManager.getCurrentTileShowBean();
        VodContentDetailResp resp = mDetailManager.getDetailResp();
        if (tile == null || tile.getShowInfo() == null || resp == null) {
            LogUtil.e(TAG, "tile == null || tile.getShowInfo() == null || resp == null");
            return title;
        }

        // The detail response title wins; the tile's show title is used only when it is empty.
        String currentTitle = !TextUtils.isEmpty(resp.title) ? resp.title : tile.getShowInfo().getTitle();
        int playingIndex = mDetailManager.getPlayingIndex();
        int videoTotal = getVideoTotal();
        int sort = resp.sort;

        // When the current item is the last in play order, the tip names the next media tile
        // instead of another episode.
        if (isLastVideoComplete(sort, videoTotal, playingIndex)) {
            String nextTitle = getNextMediaTitle();
            LogUtil.d(TAG, "handleTitle nextMediaTitle=", nextTitle);
            return nextTitle;
        }

        boolean isMovie = mDetailManager.isContentTypeMovie();
        LogUtil.d(TAG, "handleTitle isMovie:", isMovie);
        if (mDetailManager.getVideoSeriesManger() == null) {
            return title;
        }

        // Counted again after the series-manager check. getVideoTotal falls back to 1 when that
        // manager is missing.
        videoTotal = getVideoTotal();
        int nextPlayingIndex = VideoDetailUtils.getNextPlayingIndex(sort, videoTotal, playingIndex);
        LogUtil.d(TAG, "handleTitle videoTotal:", videoTotal, " nextPlayingIndex:", nextPlayingIndex);
        // An index at or past the total means there is no next episode, and the title stays empty.
        if (nextPlayingIndex >= videoTotal) {
            return title;
        }
        VodContentDetailResp.VideoSourceItem item = mDetailManager.getVideoSourceItem(nextPlayingIndex);

        return getTipContentByType(resp, currentTitle, isMovie, item);
    }

    private String getTipContentByType(VodContentDetailResp resp, String title, boolean isMovie, VodContentDetailResp.VideoSourceItem item) {
        if (isMovie) {
            return handleMovieTitle(item, title);
        }

        // A missing response gives category 0 to the variety check. Movies are decided before
        // category is looked at.
        int categoryId = resp == null ? 0 : resp.category_id;
        boolean isVarietyCategory = mDetailManager != null && mDetailManager.isVarietyCategory(categoryId);
        if (isVarietyCategory) {
            return handleVarietyTitle(item, title);
        }
        return handleTVSeriesTitle(item, title);
    }


    /**
     * Highlight clips never get the tip.
     */
    private boolean isHighLight() {
        BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        if (basePlayInfo != null) {
            return basePlayInfo.isHighLight();
        }
        return false;
    }

    /**
     * Used only for the last-item case. The next tile comes from the detail data manager, not from
     * the episode list.
     */
    private String getNextMediaTitle() {
        if (mDetailDataManager == null) {
            return "";
        }
        TileShowBean tileShowBean = mDetailDataManager.getNextTileShowBean();
        if (tileShowBean == null || tileShowBean.getShowInfo() == null) {
            return "";
        }
        return ResourceUtils.getString(R.string.pub_imp_play_next_media_title_prefix, tileShowBean.getShowInfo().getTitle());
    }


    private String handleMovieTitle(VodContentDetailResp.VideoSourceItem item, String title) {
        String str = "";
        // The episode sub-title is preferred, with the show title as fallback. Both use the media
        // prefix format.
        String subTitle = item == null ? "" : item.sub_title;
        if (mResources != null) {
            if (!TextUtils.isEmpty(subTitle)) {
                return mResources.getString(R.string.pub_imp_play_next_media_title_prefix, subTitle);
            } else {
                return mResources.getString(R.string.pub_imp_play_next_media_title_prefix, title);
            }
        }

        return str;
    }


    private String handleTVSeriesTitle(VodContentDetailResp.VideoSourceItem item, String title) {
        String str = "";
        if (mResources != null) {
            // A positive series number gives the series format, filled with the episode's
            // description if present, otherwise its number. Otherwise the plain media prefix is
            // used.
            if (item != null && item.series > 0) {
                if (!TextUtils.isEmpty(item.series_description)) {
                    return mResources.getString(R.string.pub_imp_play_next_series_title_prefix, title, item.series_description);
                } else {
                    return mResources.getString(R.string.pub_imp_play_next_series_title_prefix, title, String.valueOf(item.series));
                }
            } else {
                return mResources.getString(R.string.pub_imp_play_next_media_title_prefix, title);
            }
        }

        return str;
    }

    private String handleVarietyTitle(VodContentDetailResp.VideoSourceItem item, String title) {
        String str = "";
        if (mResources != null && item != null) {
            // The publish date is preferred. An empty date falls back to the series number as
            // text.
            String subTitle = item.pubdate;
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = String.valueOf(item.series);
            }
            // yyyyMMdd -> yyyy-MM-dd
            if (subTitle != null && subTitle.length() == 8) {
                // Only 8-character values are split 4-2-2 with dashes. A series number such as 12
                // (length 2) skips this and is replaced by the series description, or by "12"
                // again if there is none.
                subTitle = subTitle.substring(0, 4) + "-" + subTitle.substring(4, 6) + "-" + subTitle.substring(6);
            } else if (!TextUtils.isEmpty(item.series_description)) {
                subTitle = item.series_description;
            } else {
                subTitle = String.valueOf(item.series);
            }
            // Rejects empty text and the literal text "null", falling back to the media prefix
            // format.
            if (!TextUtils.isEmpty(subTitle) && !"null".equals(subTitle)) {
                return mResources.getString(R.string.pub_imp_play_next_series_title_period, title, subTitle);
            }
            return mResources.getString(R.string.pub_imp_play_next_media_title_prefix, title);
        }

        return str;
    }

    private boolean canShowPlayNextTip(int duration, int positionMs) {
        // Blocks the tip while it is already shown, during highlight clips, and before a video
        // view is cached.
        if (isViewShown() || isHighLight() || mVideoView == null) {
            LogUtil.d(TAG, "isViewShown() || isHighLight() || mVideoView == null");
            return false;
        }
        if (mVideoView.isPreview() || !isFullScreenStatus()) {
            LogUtil.d(TAG, "isPreview || !isFullScreenStatus()");
            return false;
        }

        if (getPlayerVideoInfo() == null) {
            return false;
        }

        // Tail times of -1 and 0 both mean there is none, so the check falls back to duration.
        int endTime = getPlayerVideoInfo().getTailerTime();
        if (mVideoView.getPlayCrop() == Config.PlayCrop.SKIP && endTime != -1 && endTime != 0) {
            // Example: tail 600000, position 592000 gives 600000 - 592000 - 200 = 7800 ≤ 8000, so
            // the tip shows. The 200 ms is subtracted before the comparison.
            return endTime > 0 && endTime - positionMs - 200 <= VIDEO_END_DEFEND_TIME;
        }
        // Example: duration 1800000 at position 1791000 gives 8800, too early. At 1791800 it gives
        // exactly 8000 and passes.
        return duration - positionMs - 200 <= VIDEO_END_DEFEND_TIME;
    }

    // sort 0 plays in ascending order, sort 1 in descending order
    private boolean isLastVideoComplete(int sort, int videoTotal, int playingIndex) {
        // A single video always counts as last. In ascending order the last is index total-1; in
        // descending order it is index 0. Any other sort value never matches unless the total is
        // 1.
        return videoTotal == 1 || (sort == 0 && playingIndex == videoTotal - 1) || (sort == 1 && playingIndex == 0);
    }

    private int getVideoTotal() {
        if (mDetailManager == null || mDetailManager.getVideoSeriesManger() == null) {
            LogUtil.e(TAG, "mDetailManager == null || mDetailManager.getVideoSeriesManger() == null");
            // Returning 1 makes isLastVideoComplete true, so the tip falls back to the next media
            // tile.
            return 1;
        }
        int videoTotal = 1;
        DetailVideoSeriesManager manager = mDetailManager.getVideoSeriesManger();
        if (manager != null) {
            SeriesVideoBean bean = manager.getSeriesVideoBean();
            if (bean != null) {
                videoTotal = bean.getVideoTotal();
            }
        }
        return videoTotal;
    }

    private boolean showView(IDetailNextVideoTipView view) {
        // Repeated calls while visible return false rather than stacking views.
        if (isViewShown()) {
            LogUtil.d(TAG, "showView isViewShown true");
            return false;
        }
        if (mViewManager == null || view == null) {
            LogUtil.e(TAG, "showView mViewManager is null");
            return false;
        }
        // The view is registered under the interface type, which is the same key isViewShown,
        // getView and dismissView use.
        boolean result = mViewManager.showView(this, IDetailNextVideoTipView.class, view);
        LogUtil.d(TAG, "showView showSuccess:", result);
        return result;
    }

    private boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IDetailNextVideoTipView.class);
    }

    private IDetailNextVideoTipView getTipView() {
        if (mViewManager != null) {
            return mViewManager.getView(this, IDetailNextVideoTipView.class);
        }
        return null;
    }

    /**
     * Safe to call when nothing is shown. Dismissal happens only if the view manager reports the
     * tip as visible.
     */
    private void hideView() {
        if (mViewManager == null) {
            LogUtil.e(TAG, "hideView mViewManager is null");
            return;
        }
        if (isViewShown()) {
            mViewManager.dismissView(this, IDetailNextVideoTipView.class);
        }
    }
}

/*
 * A full-size FrameLayout that inflates a layout holding a VideoBottomView and passes nearly every
 * interface call on to it, skipping the call when that view is missing. At construction it
 * attaches a DetailSeekDataProvider for preview thumbnails, turns on speed seeking and the point
 * arrows, and loads the hide animation. The stored VodVideoViewListener is handed to every
 * position and seek update, so set it before updates begin. The stored playing context supplies
 * the tab row, so setDetailPlayingContext must run before attachView, or the tab row is hidden.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.middleware.ui.videobottom.bean.PlayerRecFunction;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频底部进度条UI
 */
public class DetailPlayerSeekBarView extends FrameLayout implements IDetailPlayerSeekBarView {

    /**
     * The inner bottom view that does the real drawing; every method checks it for null before
     * use.
     */
    private VideoBottomView mBottomView;

    private Animation mHideAnimation;

    /**
     * Stays null until setVodVideoViewListener is called, and is passed as-is into the position
     * and seek updates.
     */
    private VodVideoViewListener mVodVideoView;

    /**
     * Read only by getTabContent; while it is null the tab list is null.
     */
    private IDetailPlayingContext mPlayingContext;

    public DetailPlayerSeekBarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        PublicBusinessResManager.inflate(context, R.layout.pub_imp_view_seekbar, this);

        mBottomView = findViewById(R.id.short_video_video_bottom_view);
        // The provider supplies the thumbnail count, timestamps and images for seek previews.
        mBottomView.getPlayerSeekView().setProvider(new DetailSeekDataProvider());

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //开启调节开关
        mBottomView.setSeekSpeedEnable(true);
        //设置点播的进度条界面
        setProgressType(1);
        //开启 必看位置箭头
        mBottomView.setArrowsVisible(View.GONE,View.VISIBLE,true);

        // Loaded once and reused; startHideAnimation swaps its listener on each call.
        mHideAnimation = AnimationUtils.loadAnimation(ResourceUtils.getContext(), R.anim.pub_imp_t_anim_seekbar_down);

    }

    @Override
    public void attachView(View parentView) {
        if (mBottomView != null) {
            List<VideoBottomView.SeekBarTextEntity> tab = getTabContent();
            // A null or empty tab list hides the bottom function row instead of showing empty
            // tabs.
            if (tab != null && !tab.isEmpty()) {
                mBottomView.setSeekBarText(tab);
            } else {
                mBottomView.setBottomFunctionVisible(View.GONE);
            }
        }
    }

    @Override
    public void setProgressType(int type) {
        if (mBottomView != null) {
            mBottomView.setProgressType(type);
        }
    }

    @Override
    public void updateFirstFramePos(int pos, int duration) {
        if (mBottomView == null) {
            return;
        }
        mBottomView.updateViewPosition(pos, duration, true);
    }

    @Override
    public void updatePlayPosition(BasePlayInfo playingInfo, int currentPosition, int duration) {
        if (mBottomView == null) {
            return;
        }
        // The plot-aware update is chosen only when a header start or tail end time is positive.
        // For example, headerStartTime 0 and tailEndTime 0 take the plain update.
        if (playingInfo != null && (playingInfo.tailEndTime > 0 || playingInfo.headerStartTime > 0)) {
            mBottomView.updatePlotSeekBarPosition(mVodVideoView, currentPosition, duration, playingInfo.headerStartTime, playingInfo.tailEndTime);
        } else {
            mBottomView.updateSeekBarPosition(mVodVideoView, currentPosition, duration);
        }

    }

    @Override
    public void updateSeekPosition(long deltaForward, int currentPosition, int duration, int lastPos, boolean playAfterSeek) {
        if (mBottomView == null) {
            return;
        }
        mBottomView.updateSeekView(mVodVideoView, deltaForward, -1, currentPosition, duration, lastPos, playAfterSeek);
    }

    @Override
    public void updateTouchSeekPosition(int duration, float distance, boolean forward) {
        if (mBottomView != null) {
            mBottomView.setUpdateTouchSeekView(mVodVideoView, duration, distance, forward);
        }
    }

    @Override
    public void setSeekData(int currentTime) {
        if (mBottomView == null) {
            return;
        }
        // Puts the bar at the given time, clears the key-seek flag and the seek counter, and
        // stores the time as the pending seek target.
        mBottomView.setSeekBar(currentTime);
        mBottomView.setkeySeekStatus(false);
        mBottomView.setSeekNum(0);
        mBottomView.setNeedSeekToTime(currentTime);
    }

    @Override
    public void resetSeekStatus() {
        if (mBottomView != null) {
            mBottomView.resetSeekStatus();
        }
    }

    @Override
    public void resetSeekBarData() {
        if (mBottomView == null) {
            return;
        }
        // Beyond resetting the bar, this zeroes the seek counter and the pending target and hides
        // the indicator, so no stale seek state survives.
        mBottomView.resetSeekBar();
        mBottomView.setSeekNum(0);
        mBottomView.setNeedSeekToTime(0);
        mBottomView.setVideoIndicatorView(View.GONE);
    }

    @Override
    public int getSeekTargetTime() {
        // Returns 0 when the bottom view is missing.
        return mBottomView != null ? mBottomView.getSeektoTime() : 0;
    }

    @Override
    public void updatePlayerIcon(boolean isPlaying) {
        if (mBottomView != null) {
            mBottomView.setPlayerIcon(isPlaying);
        }
    }

    @Override
    public void hideIndicator() {
        if (mBottomView != null) {
            mBottomView.setVideoIndicatorView(View.GONE);
        }
    }

    @Override
    public void hideSeekPreview() {
        if (mBottomView != null) {
            mBottomView.hidePreviewView();
        }
    }

    @Override
    public void startHideAnimation(Animation.AnimationListener listener) {
        if (mBottomView != null) {
            // The preview and indicator are hidden at once, before the slide-down runs, so they
            // don't linger during the animation.
            mBottomView.hidePreviewView();
            mBottomView.setVideoIndicatorView(View.GONE);
        }
        if (mHideAnimation != null) {
            // Replaces any earlier listener on the shared animation object.
            mHideAnimation.setAnimationListener(listener);
            this.startAnimation(mHideAnimation);
        }
    }

    @Override
    public void clearHideAnimation() {
        // Removes the running animation from this view; cancelHideAnimation cancels the animation
        // object itself.
        this.clearAnimation();
    }

    @Override
    public void cancelHideAnimation() {
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
    }

    @Override
    public boolean isShowSeekPreviewing() {
        if (mBottomView != null) {
            return mBottomView.isSeekPreviewing();
        }
        return false;
    }

    @Override
    public void setStarSeekInfo(StarInfoPosition starInfoPosition, int userType) {
        if (mBottomView != null) {
            mBottomView.setStarSeekInfo(starInfoPosition, userType);
        }
    }

    @Override
    public void initJustSeeLayout() {
        if (mBottomView != null) {
            mBottomView.initJustSeeLayout();
        }
    }

    @Override
    public void onSeekPreviewInfo(SeekPreviewInfo previewInfo) {
        if (mBottomView != null) {
            mBottomView.onSeekPreviewInfo(previewInfo);
        }
    }

    @Override
    public void setSpeedSeekEnable(boolean isSpeedSeekEnable) {
        // On the "HIS551" device type, speed seeking is always turned off, whatever the caller
        // passes.
        if (DeviceAbility.INFO.isDeviceType("HIS551")) {
            isSpeedSeekEnable = false;
        }
        if (mBottomView != null) {
            mBottomView.setSeekSpeedEnable(isSpeedSeekEnable);
        }
    }

    @Override
    public void resetSeekNum() {
        if (mBottomView != null) {
            mBottomView.setSeekNum(0);
        }
    }

    @Override
    public void updateBubbleText() {
        if (mBottomView != null) {
            mBottomView.updateBubbleText();
        }
    }

    @Override
    public void setVodVideoViewListener(VodVideoViewListener listener) {
        mVodVideoView = listener;
    }

    @Override
    public void setDetailPlayingContext(IDetailPlayingContext detailPlayingContext) {
        mPlayingContext = detailPlayingContext;
    }

    /**
     * 获取进度条当前Tab数据
     *
     * @return 进度条的当前Tab数据
     */
    public List<VideoBottomView.SeekBarTextEntity> getTabContent() {
        // With no playing context, null is returned, and attachView hides the function row.
        if (mPlayingContext == null) {
            return null;
        }
        final List<VideoBottomView.SeekBarTextEntity> seekBarTexts = new ArrayList<>();
        final VideoDetailDataManager videoDetailDataManager = mPlayingContext.getVideoDetailDataManager();
        // At most three tabs in total; when the episode tab is added, the limit for function tabs
        // drops to two.
        int tabMaxCount = 3;
        //如果有剧集列表，选集占用一个tab，其余功能tab最多显示2个
        if (videoDetailDataManager.hasVideoItem()) {
            // The episode tab is added only when there are video items and the view is a series
            // view or the category is variety. Its fixed id is 110.
            if (videoDetailDataManager.isSeriesView() || PlayBottomUtils.isVarietyCategory(videoDetailDataManager.getCategoryId())) {
                final VideoBottomView.SeekBarTextEntity seektemp = new VideoBottomView.SeekBarTextEntity();
                seektemp.tabName = "选集";
                seektemp.tabId = 110;
                seekBarTexts.add(seektemp);
                tabMaxCount = 2;
            }
        }
        ArrayList<PlayerRecFunction> showTabs = (ArrayList<PlayerRecFunction>) mPlayingContext.getRecFunctionManager().getShowFunctionData();
        if (showTabs == null) {
            return seekBarTexts;
        }
        int count = 0;
        // Copies function entries in order until the list or the limit runs out. Example: a series
        // with four functions gives the episode tab plus the first two functions, three tabs in
        // all.
        while (count < showTabs.size() && tabMaxCount > 0) {
            final VideoBottomView.SeekBarTextEntity temp = new VideoBottomView.SeekBarTextEntity();
            temp.tabName = showTabs.get(count).title;
            // The column string is parsed to an int, with -1 passed as the fallback.
            temp.tabId = UnifiedForMatUtil.parseString2Int(showTabs.get(count).column, -1);
            seekBarTexts.add(temp);
            tabMaxCount--;
            count++;
        }
        return seekBarTexts;
    }

    @Override
    public VideoBottomSeekBar getSeekBarView() {
        if (mBottomView != null) {
            return mBottomView.getSeekBarView();
        }
        return null;
    }

    @Override
    public boolean isBottomSeekBarSingleClickRange(MotionEvent event) {
        if (mBottomView != null) {
            return mBottomView.isBottomSeekBarSingleClickRange(event);
        }
        return false;
    }

    @Override
    public void setVideoBottomViewCallback(VideoBottomCallback callback) {
        if (mBottomView != null) {
            mBottomView.setCallBack(callback);
        }
    }

    @Override
    public void setVodBottomListener(VodBottomListener listener) {
        if (mBottomView != null) {
            mBottomView.setVodBottomListener(listener);
        }
    }

    @Override
    public View getView() {
        // The component view is this layout itself.
        return this;
    }

    @Override
    public int getViewType() {
        // A fixed view-type value reported to the component view framework.
        return 18;
    }
}

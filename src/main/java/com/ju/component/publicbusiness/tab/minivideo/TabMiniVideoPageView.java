/*
 * Sets up the short-video tab page on top of the shared video page base. It creates
 * TabMiniVideoNavigationView as its list, fixes page settings such as vertical posters and no
 * crop, and adds one voice command key. The screen status field and the player view's size are
 * updated before each full-screen change is handed to the base class. Each time the page becomes
 * visible, the list's image load delay is set from the page load strategy.
 */
package com.ju.component.publicbusiness.tab.minivideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoNavigationView;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoPageView;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

import java.util.ArrayList;
import java.util.List;

public class TabMiniVideoPageView extends TabBaseVideoPageView {
    public static final String SP_MINI_VIDEO_KEY = "mini_video_guide_record";
    private static final String TAG = "TabMiniVideoPageView";

    private TabMiniVideoNavigationView mNavigationView;

    public TabMiniVideoPageView(Context context) {
        this(context, null);
    }

    public TabMiniVideoPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMiniVideoPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The small-screen status and the hidden preview tip are set here and again in onCreated
        // before the base runs, so both start out the same on every creation.
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        mIsHidePreviewTip = true;
    }

    @Override
    protected TabBaseVideoNavigationView createNavigationView() {
        // A reference is kept so later calls such as clearPageFocus and setLoadImageDelay reach
        // the concrete list type.
        mNavigationView = new TabMiniVideoNavigationView(this);
        return mNavigationView;
    }

    @Override
    public void onCreated() {
        mIsHidePreviewTip = true;
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        super.onCreated();
    }

    @Override
    public void onVisible() {
        // The image delay is set before the base visibility handling runs.
        checkLoadImageDelay();
        super.onVisible();
    }

    @Override
    protected void initVideoPlayer() {
        mPlayer.initMiniVideoPlayer();
    }

    @Override
    public void intoFullScreen(boolean notifyScreenChanged) {
        // The status and the full-size layout are applied before the base full-screen logic runs;
        // outFullScreen does the same with the small layout.
        mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
        updatePlayerViewState(true);
        super.intoFullScreen(notifyScreenChanged);
    }

    @Override
    public void outFullScreen() {
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        mIsHidePreviewTip = true;
        updatePlayerViewState(false);
        super.outFullScreen();
    }

    @Override
    public int getBeginnerGuideResourceId() {
        return R.drawable.pub_imp_beginner_guide_switch_episode;
    }

    @Override
    public void handleTabRequestFocus() {
        super.handleTabRequestFocus();
        // After focus moves to the tab bar, the list's long-press scrolling state is cleared.
        mNavigationView.clearPageFocus();
    }

    // 未开启图片预加载时，列表图片延迟加载
    private void checkLoadImageDelay() {
        // Without a load strategy no delay is set. With picture preloading enabled the delay is 0;
        // otherwise the strategy's delay is used.
        if (mPageLoadStrategy != null) {
            long delay = 0;
            if (!mPageLoadStrategy.enablePreloadPic()) {
                delay = mPageLoadStrategy.getLoadPictureDelayMillis();
            }
            mNavigationView.setLoadImageDelay(delay);
        }
    }

    private void updatePlayerViewState(boolean isFullScreen) {
        final AIVideoFrameLayoutContainer playerView = mPlayer.getPlayerView();
        if (playerView != null) {
            // The layout parameters come from the base page; nothing changes if the player has no
            // view yet.
            final ViewGroup.LayoutParams layoutParams = isFullScreen ? getFullLayoutParams() : getSmallLayoutParams();
            playerView.setLayoutParams(layoutParams);
        }

    }

    //  竖版海报
    @Override
    public IDetailPlayingContext.POSTER_STATUS getPosterStatus() {
        return IDetailPlayingContext.POSTER_STATUS.VERTICAL;
    }

    // 不显示频道名
    @Override
    public boolean needShowChannelName() {
        return false;
    }

    @Override
    public String getVideoTitleType() {
        return "title_and_subtitle";
    }

    @Override
    public IDetailPlayingContext.MEDIA_INFO_GUIDE_TYPE getMediaInfoGuideType() {
        return IDetailPlayingContext.MEDIA_INFO_GUIDE_TYPE.MINI_VIDEO;
    }

    @Override
    public long getServiceType() {
        return 1004L;
    }

    // 短剧不支持裁切
    @Override
    public boolean supportPlayCrop() {
        return false;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        // A null list from the base is replaced with a new one, and this page's key is appended to
        // it.
        List<String> voiceList = super.getVoiceEventKeyList();
        if (voiceList == null) {
            voiceList = new ArrayList<>();
        }
        voiceList.add("短剧列表");
        return voiceList;
    }

    @Override
    public String getBeginnerMediaGuideSpKey() {
        return SP_MINI_VIDEO_KEY;
    }

    @Override
    protected String getCurpageId() {
        return "短剧";
    }

    @Override
    public long getPageType() {
        return 121L;
    }

    @Override
    public int getScene() {
        return 43;
    }

}

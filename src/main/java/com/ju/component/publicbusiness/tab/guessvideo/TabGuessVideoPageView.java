/*
 * A video tab page that plays a guess-you-like preview in a small window anchored at the top
 * right, and can stretch that window to fill its parent. It extends the base video page and
 * supplies its own navigation view, player setup, layout params and guide resources. Entering or
 * leaving full screen first records mScreenStatus and resizes the player container, then hands off
 * to the base class. Visibility changes set the navigation view's image-load delay from
 * mPageLoadStrategy, and fixed values identify the page's scene, service type and page type.
 */
package com.ju.component.publicbusiness.tab.guessvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoNavigationView;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoPageView;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public class TabGuessVideoPageView extends TabBaseVideoPageView {
    private static final String TAG = "TabGuessVideoPageView";
    /**
     * 记录切换预览视频提示是否弹出过
     */
    public static final String SP_NEW_TV_VIDEO_GUESS_KEY = "new_tv_video_guess_guide_record";
    /**
     * Assigned only in createNavigationView; the visibility callbacks use it to set the image-load
     * delay.
     */
    private TabGuessVideoNavigationView mTabGuessVideoNavigationView;

    public TabGuessVideoPageView(Context context) {
        this(context, null);
    }

    public TabGuessVideoPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabGuessVideoPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onCreated assigns these same values before calling the base, so each creation starts in
        // small-screen state with mIsHidePreviewTip false.
        mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
        mIsHidePreviewTip = false;
    }



    @Override
    protected TabBaseVideoNavigationView createNavigationView() {
        mTabGuessVideoNavigationView = new TabGuessVideoNavigationView(this, this);
        return mTabGuessVideoNavigationView;
    }

    @Override
    public void onCreated() {
        mIsHidePreviewTip = false;
        mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
        super.onCreated();
    }

    @Override
    protected void initVideoPlayer() {
        mPlayer.initNewTVGuessVideoPlayer();
    }

    @Override
    public void intoFullScreen(boolean keepFirstFrame) {
        // The status and the container size change before the base class runs its own full-screen
        // handling.
        mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
        updatePlayerViewState(true);
        super.intoFullScreen(keepFirstFrame);
    }

    @Override
    public void outFullScreen() {
        mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
        // Leaving full screen also resets mIsHidePreviewTip to false.
        mIsHidePreviewTip = false;
        updatePlayerViewState(false);
        super.outFullScreen();
    }

    @Override
    public void handleTabRequestFocus() {
        super.handleTabRequestFocus();
        //清除导航的焦点高亮
        mNavigationView.clearPageFocus();
    }

    /**
     * 全屏、小窗 状态改变
     */
    private void updatePlayerViewState(boolean isFullState) {
        // If the player has no view yet, the layout is left unchanged.
        AIVideoFrameLayoutContainer videoFrameLayoutContainer = mPlayer.getPlayerView();
        if (videoFrameLayoutContainer != null) {
            ViewGroup.LayoutParams layoutParams = isFullState ? getFullLayoutParams() : getSmallLayoutParams();
            videoFrameLayoutContainer.setLayoutParams(layoutParams);
        }
    }


    /**
     * 小窗下的布局
     */
    @Override
    protected ViewGroup.LayoutParams getSmallLayoutParams() {
        // The window keeps a fixed size from dimension resources and sits in the parent's
        // top-right corner, offset by the top and right margins.
        int width = ResourceUtils.getDimen(R.dimen.dimen_1088);
        int height = ResourceUtils.getDimen(R.dimen.dimen_612);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.END | Gravity.TOP;
        lp.topMargin = ResourceUtils.getDimen(R.dimen.dimen_190);
        lp.rightMargin = ResourceUtils.getDimen(R.dimen.dimen_96);
        return lp;
    }

    /**
     * 全屏下的布局
     */
    @Override
    protected ViewGroup.LayoutParams getFullLayoutParams() {
        // In full screen the container fills its parent in both directions.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getBeginnerGuideResourceId() {
        return R.drawable.pub_imp_beginner_guide_switch_video;
    }

    @Override
    public void onVisible() {
        // The delay is set on the navigation view before the base class handles visibility.
        checkLoadImageDelay();
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        if (mTabGuessVideoNavigationView != null){
            // A hidden page sets the image-load delay back to zero.
            mTabGuessVideoNavigationView.setLoadImageDelay(0);
        }
        super.onInvisible();
    }

    @Override
    public void onWillDestroy() {
        // The status goes back to small screen before the base class tears the page down.
        mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
        super.onWillDestroy();
    }

    /**
     * Does nothing when there is no load strategy. If preloading is enabled the delay is 0;
     * otherwise it is the strategy's delay, so with preloading off and 300 ms configured the
     * navigation view gets 300.
     */
    private void checkLoadImageDelay(){
        if (mPageLoadStrategy != null) {
            long delayTime = 0L;
            if (!mPageLoadStrategy.enablePreloadPic()) {
                delayTime = mPageLoadStrategy.getLoadPictureDelayMillis();
            }
            mTabGuessVideoNavigationView.setLoadImageDelay(delayTime);
        }
    }

    @Override
    public String getBeginnerMediaGuideSpKey() {
        return SP_NEW_TV_VIDEO_GUESS_KEY;
    }

    @Override
    protected String getCurpageId() {
        return "猜你想看";
    }

    /**
     * Scene, service type and page type are fixed numbers for this page.
     */
    @Override
    public int getScene() {
        return 41;
    }

    @Override
    public long getServiceType() {
        return 1003;
    }

    @Override
    public long getPageType() {
        return 119;
    }

    @Override
    public String getVideoTitleType() {
        return "imax_icon_and_title";
    }

    @Override
    public boolean needShowChannelName() {
        return false;
    }
}

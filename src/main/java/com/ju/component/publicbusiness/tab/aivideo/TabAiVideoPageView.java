/*
 * Adapts the shared tab video page for the AI-video page. It supplies its own navigation view and
 * player setup, plus fixed page id, type, scene, service type, title style and beginner-guide
 * resources that the base class reads. The screen status is FULL_SMALL_SCREEN at construction, on
 * creation, after leaving full screen and before destruction, and FULL_SCREEN only between
 * intoFullScreen and outFullScreen. The preview tip flag is set to hidden wherever the
 * small-screen state is restored.
 */
package com.ju.component.publicbusiness.tab.aivideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoNavigationView;
import com.ju.component.publicbusiness.tab.base.TabBaseVideoPageView;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * 点播页面----新随心看
 */
public class TabAiVideoPageView extends TabBaseVideoPageView {
    private static final String TAG = "TabAiVideoPageView";

    /**
     * Key returned by getBeginnerMediaGuideSpKey, under which the beginner guide record for this
     * page is stored.
     */
    public static final String SP_NEW_TV_VIDEO_AI_KEY = "new_tv_video_ai_guide_record";


    public TabAiVideoPageView(@NonNull Context context) {
        this(context, null);
    }

    public TabAiVideoPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These fields are set after super returns, so they overwrite whatever the base constructor
     * left in them.
     */
    public TabAiVideoPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        mIsHidePreviewTip = true;
    }

    @Override
    protected TabBaseVideoNavigationView createNavigationView() {
        return new TabAiVideoNavigationView(this);
    }

    @Override
    public void onCreated() {
        // Both fields are reset before super.onCreated so the base setup runs with the
        // small-screen state and the preview tip hidden.
        mIsHidePreviewTip = true;
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        super.onCreated();
    }

    @Override
    protected void initVideoPlayer() {
        mPlayer.initNewTVAIVideoPlayer();
    }

    @Override
    public void intoFullScreen(boolean animate) {
        // The status changes before the base call so the base full-screen handling already sees
        // FULL_SCREEN.
        mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
        super.intoFullScreen(animate);
    }

    @Override
    public void outFullScreen() {
        // Restores the small-screen state and hides the preview tip again before the base exit
        // logic runs.
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        mIsHidePreviewTip = true;

        super.outFullScreen();
    }

    @Override
    public void onWillDestroy() {
        // Resetting here means the next onCreated starts from the small-screen state even if the
        // page was destroyed while in full screen.
        mScreenStatus = StatusManager.ScreenStatus.FULL_SMALL_SCREEN;
        super.onWillDestroy();
    }

    @Override
    protected String getCurpageId() {
        return "随心看";
    }

    @Override
    public long getPageType() {
        return 120L;
    }

    @Override
    public int getScene() {
        return 41;
    }

    @Override
    public long getServiceType() {
        return 1002L;
    }

    @Override
    public String getVideoTitleType() {
        return "imax_icon_and_title";
    }

    @Override
    public boolean needShowChannelName() {
        return true;
    }


    @Override
    public int getBeginnerGuideResourceId() {
        return R.drawable.pub_imp_beginner_guide_switch_video;
    }

    @Override
    public String getBeginnerMediaGuideSpKey() {
        return SP_NEW_TV_VIDEO_AI_KEY ;
    }

}

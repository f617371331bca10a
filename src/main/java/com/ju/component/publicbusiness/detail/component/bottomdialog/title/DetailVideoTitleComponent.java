/*
 * Shows and hides the title overlay on the detail player. onStart registers this component as
 * IDetailVideoTitleService and takes the main Handler from the playing context; onRelease
 * unregisters it and cancels any pending hide. A title type of "title_and_subtitle" selects the
 * title-with-subtitle view; any other type uses the plain title view with an IMax flag. A fresh
 * play in subtitle mode shows the title and schedules a hide after DELAY_HIDE_TITLE, while
 * resuming from a breakpoint hides at once. hideTitle does nothing while the seek bar or menu is
 * visible.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.title;

import android.os.Handler;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo.IDetailResolutionLogoService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailSeekBarService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public class DetailVideoTitleComponent extends DetailBaseComponent implements IDetailVideoTitleService {

    /**
     * Milliseconds before mAutoHideTitle runs: 5000 ms is 5 seconds.
     */
    private static final long DELAY_HIDE_TITLE = 5000;
    /**
     * Null until onStart and set back to null in onRelease. Every use is guarded, and without it
     * no auto-hide is ever scheduled.
     */
    private Handler mMainHandler;
    /**
     * Each scheduling first removes this runnable, so at most one hide is pending at a time.
     */
    private final Runnable mAutoHideTitle = new Runnable() {
        @Override
        public void run() {
            hideTitle();
        }
    };

    @Override
    public void onStart() {
        // Registration lets other components reach showTitle and hideTitle through
        // getComponentService(IDetailVideoTitleService.class).
        registerComponentService(IDetailVideoTitleService.class, this);
        // If there is no playing context, mMainHandler stays null. The subtitle title is then
        // never shown on play start.
        if (mPlayingContext != null) {
            mMainHandler = mPlayingContext.getMainHandler();
        }
    }

    @Override
    public void onRelease() {
        unregisterComponentService(IDetailVideoTitleService.class);

        // Removing the callback stops a queued hide from running after release. mAutoHideTitle is
        // a final, initialised field, so that half of the check always passes.
        if (mMainHandler != null && mAutoHideTitle != null) {
            mMainHandler.removeCallbacks(mAutoHideTitle);
            mMainHandler = null;
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo videoInfo, boolean isResumeFromBreakPoint, boolean fromUserAction, long playStartPosition) {
        super.beforeVideoPlay(videoInfo, isResumeFromBreakPoint, fromUserAction, playStartPosition);

        // Resuming cancels any pending hide and hides immediately. hideTitle can still return
        // early if the seek bar or menu is showing.
        if (isResumeFromBreakPoint) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mAutoHideTitle);
            }
            hideTitle();
        }

        // Only a fresh play in subtitle mode shows the title, and only when a handler exists.
        // Removing before posting restarts the timer: a new video starting 2 s into the previous
        // timer still gets the full 5 s.
        if (!isResumeFromBreakPoint && mPlayingContext != null && TextUtils.equals(mPlayingContext.getVideoTitleType(), "title_and_subtitle")) {
            if (mMainHandler != null) {
                showTitleAndSubtitle();

                mMainHandler.removeCallbacks(mAutoHideTitle);
                mMainHandler.postDelayed(mAutoHideTitle, DELAY_HIDE_TITLE);
            }
        }
    }

    @Override
    public void showTitle() {
        // In subtitle mode the pending auto-hide is cancelled, so a title shown this way stays
        // until hideTitle is called. The plain title path does not touch the timer.
        if (mPlayingContext != null
                && TextUtils.equals(mPlayingContext.getVideoTitleType(), "title_and_subtitle")) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mAutoHideTitle);
            }
            showTitleAndSubtitle();
        } else {
            showIMaxAndTitle();
        }
    }

    /**
     * Sets the main title from getTitle and the subtitle from the series title of the item at the
     * playing index, then shows the view. Both callers check mPlayingContext for null before
     * calling here.
     */
    private void showTitleAndSubtitle() {
        if (mManager == null) return;


        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            IDetailVideoTitleWithSubtitleView view = viewManager.getView(this, IDetailVideoTitleWithSubtitleView.class);
            if (view != null) {
                VideoDetailDataManager manager = mPlayingContext.getVideoDetailDataManager();

                if (manager == null) return;

                int dataIndex = manager.getPlayingIndex();
                view.setTitle(manager.getTitle(), manager.getSeriesTitle(manager.getVideoSourceItem(dataIndex)));

                viewManager.showView(this, IDetailVideoTitleWithSubtitleView.class, view);
            }
        }
    }

    /**
     * Uses the title of the item at the playing index. The IMax flag is false when the video view
     * or its video info is missing.
     */
    private void showIMaxAndTitle() {
        if (mManager == null || mPlayingContext == null) return;

        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            IDetailVideoTitleView view = viewManager.getView(this, IDetailVideoTitleView.class);
            if (view != null) {
                VideoDetailDataManager manager = mPlayingContext.getVideoDetailDataManager();

                if (manager == null) return;

                int dataIndex = manager.getPlayingIndex();
                String title = manager.getVideoTitle(manager.getVideoSourceItem(dataIndex));
                AIPlayerVideoView videoView = getVideoView();
                boolean isImax = videoView != null && videoView.getVideoInfo() != null && videoView.getVideoInfo().isIMax();
                view.setTitle(title, isImax);

                viewManager.showView(this, IDetailVideoTitleView.class, view);
            }
        }
    }

    @Override
    public void hideTitle() {
        // 进度条显示时，不隐藏标题
        IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
        // The seek bar and menu checks come first, so a scheduled hide that fires while either is
        // visible just returns. It is not re-posted, so the title stays until the next hideTitle
        // call.
        if (detailSeekBarService != null && detailSeekBarService.isViewShow()) {
            return;
        }

        // 菜单显示时，不隐藏标题
        IDetailVideoMenuService iDetailVideoMenuService = getComponentService(IDetailVideoMenuService.class);
        if (iDetailVideoMenuService != null && iDetailVideoMenuService.isViewShow()) {
            return;
        }

        if (mManager == null) return;

        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            if (mPlayingContext == null) return;
            // Dismisses the view class that matches the current title type. If the type changed
            // after showing, the other view class is the one dismissed.
            viewManager.dismissView(this, TextUtils.equals(mPlayingContext.getVideoTitleType(), "title_and_subtitle")
                    ? IDetailVideoTitleWithSubtitleView.class : IDetailVideoTitleView.class);
        }
    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView view) {
        super.onViewDismissed(viewClass, view);

        // Runs after any view of this component is dismissed, putting the resolution icon back
        // once the title is gone.
        IDetailResolutionLogoService detailResolutionLogoService =
                getComponentService(IDetailResolutionLogoService.class);
        if (detailResolutionLogoService != null) {
            detailResolutionLogoService.showResolutionIcon();
        }
    }
}

/*
 * Drives a composite card whose static cover can give way to a video preview while the card has
 * focus. The nested loader builds the card's view and strategy once through the factory, adds the
 * view, and then has the strategy look up the cover card and the stub that holds the video view;
 * later loads only switch the card back to them. On each focus change the strategy checks API
 * level, device, network and the item's dynamic-video flag, and inflates the stub the first time
 * it is needed. The cover fades out when the first video frame arrives and is restored when focus
 * leaves or the video view reports itself invisible. Device support is cached in a static field
 * shared by all instances, which resetDynamicCoverSupportState clears.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.ITitleExtendOffset;
import com.ju.middleware.ui.uitemplate.cardview.imp.DynamicCoverCardView;
import com.ju.middleware.ui.uitemplate.cardview.playbean.IPlayBeanCard;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class DynamicCoverCardViewStrategy implements ICompositeViewUpdateStrategy, IPlayBeanCard,ITitleExtendOffset {
    private final static String TAG = DynamicCoverCardViewStrategy.class.getSimpleName();

    /**
     * Values of the cached support state; 0 means it has not been computed yet.
     */
    private final static int SUPPORTED = 1;
    private final static int NOT_SUPPORTED = 2;

    private DynamicCoverCardView mDynamicCoverCardView;
    /**
     * Inflated lazily from mViewStub; stays null if the stub is missing, inflation fails or the
     * inflated view is not a VideoCoverView.
     */
    private VideoCoverView mVideoCoverView;
    private ViewStub mViewStub;
    /**
     * Static, so one answer serves every card; 0 until isSupportDynamicCover computes it.
     */
    private static int SUPPORT_DYNAMIC_COVER;
    /**
     * Last VideoEduViewInfo seen by focusStateChanged; canShowPlayBean and playBeanType read it.
     */
    private VideoEduViewInfo mVideoEduViewInfo;

    /**
     * Computes support once and caches it. It needs an API level above Lollipop, either the
     * "template_video" log tag enabled at DEBUG or high device performance, and video cover
     * support from the animation controller. Later calls return the cached answer until it is
     * reset. Network state is not part of this check.
     */
    public static boolean isSupportDynamicCover() {
        LogUtil.d(TAG, " SUPPORT_DYNAMIC_COVER ", SUPPORT_DYNAMIC_COVER);
        if (SUPPORT_DYNAMIC_COVER == 0) {
            boolean isSupportVideoCover = AnimationController.instance().isSupportVideoCover();
            SUPPORT_DYNAMIC_COVER = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                    && (Log.isLoggable("template_video", Log.DEBUG) || DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high
            )
                    && isSupportVideoCover
                    ? SUPPORTED : NOT_SUPPORTED;
            LogUtil.i(TAG, "SUPPORT_DYNAMIC_COVER=", SUPPORT_DYNAMIC_COVER, "isSupportVideoCover= ", isSupportVideoCover);
        }
        return SUPPORT_DYNAMIC_COVER == SUPPORTED;
    }

    /**
     * Runs the same test on every call without caching and also requires a connected network, so
     * focusStateChanged and playBeanType see a lost connection at once.
     */
    public static boolean realTimeSyncSupportDynamicCover() {

        boolean isSupportVideoCover = AnimationController.instance().isSupportVideoCover();
        boolean supported = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                && (Log.isLoggable("template_video", Log.DEBUG) || DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high
        )
                && isSupportVideoCover
                && NetworkUtil.isNetConnected();
        LogUtil.i(TAG, "realTimeSyncSupportDynamicCover= ", supported, " isSupportVideoCover", isSupportVideoCover);
        return supported;
    }

    /**
     * Setting 0 makes the next isSupportDynamicCover call evaluate the device again.
     */
    public static void resetDynamicCoverSupportState() {
        SUPPORT_DYNAMIC_COVER = 0;
    }

    /**
     * Requires both arguments to be non-null, the item to have dynamic video data, the template to
     * allow it and an API level above Lollipop; neither device performance nor network is checked.
     */
    public static boolean isDynamicVideo(VideoEduViewInfo videoEduViewInfo, TemplateData templateData) {
        return videoEduViewInfo != null && templateData != null && videoEduViewInfo.hasDynamicVideoData && templateData.supportDynamicVideo
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void findStrategyViewTraversal(View parentView, int type) {
        if (parentView != null) {
            mDynamicCoverCardView = parentView.findViewById(R.id.dynamic_cover_card);
            mViewStub = parentView.findViewById(R.id.viewStub_video_view);
        }
    }

    /**
     * Attaches the item to the video view as its tag; callers only reach this once mVideoCoverView
     * is non-null.
     */
    private void bindVideoData(VideoEduViewInfo videoEduViewInfo) {
        mVideoCoverView.setTag(videoEduViewInfo);
    }

    @Override
    public void updateView(Context context, View mCardView, IShowInfo mShowInfo) {
        LogUtil.d(TAG, "updateView 1");
        if (mCardView != null) {
            if (mShowInfo instanceof VideoEduViewInfo) {
                mDynamicCoverCardView.updateView(mShowInfo);
            }
        }
    }

    @Override
    public void updateView(Context context, View mCardView, IShowInfo mShowInfo, View focusIndex) {
        LogUtil.d(TAG, "updateView 2",mShowInfo.getTitle());
        if (mCardView != null) {
            if (mShowInfo instanceof VideoEduViewInfo) {
                mDynamicCoverCardView.updateView(mShowInfo,focusIndex);
            }
        }
    }

    @Override
    public void focusStateChanged(final Context context, final IShowInfo mShowInfo, final boolean isHasFocus) {

        LogUtil.d(TAG, "focusStateChanged isHasFocus", isHasFocus);

        if (mDynamicCoverCardView == null) {
            return;
        }
        boolean hasDynamicVideo = false;
        // On focus loss, stop any fade that is running and show the cover fully again.
        if (!isHasFocus) {
            mDynamicCoverCardView.animate().cancel();
            mDynamicCoverCardView.setAlpha(1.0f);
        }
        // When the info is not a VideoEduViewInfo, mVideoEduViewInfo keeps its earlier value and
        // hasDynamicVideo stays false.
        if (mShowInfo instanceof VideoEduViewInfo) {
            mVideoEduViewInfo = (VideoEduViewInfo) mShowInfo;
            hasDynamicVideo = mVideoEduViewInfo.hasDynamicVideoData;
        }

        // Playability is checked again on every focus change instead of using the cached support
        // state.
        final boolean isAbleToPlay = realTimeSyncSupportDynamicCover() && hasDynamicVideo;

        if (isAbleToPlay) {

            // A ViewStub inflates only once, so this runs only until a video view is held; on
            // failure the error is logged and the cover simply stays.
            if (mVideoCoverView == null && mViewStub != null) {
                try {
                    View videoView = mViewStub.inflate();
                    if (videoView instanceof VideoCoverView) {
                        mVideoCoverView = (VideoCoverView) videoView;
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "inflate viewStub error", e);
                }
            }

            if (mVideoCoverView != null) {
                // The cast cannot fail here, because isAbleToPlay needs hasDynamicVideo, which is
                // set only for a VideoEduViewInfo.
                bindVideoData((VideoEduViewInfo) mShowInfo);

                // Both listeners are replaced on every playable focus change. isHasFocus is
                // captured per call, so the cover fades only for a call made on focus gain.
                mVideoCoverView.setOnFirstFrameListener(new VideoCoverView.OnFirstFrameListener() {
                    @Override
                    public void onFirstFrame() {
                        if (isHasFocus) {
                            // Fade the cover to alpha 0 over 200 ms so the video underneath shows.
                            mDynamicCoverCardView.animate().alpha(0).setDuration(200).start();
                        }
                    }
                });
                mVideoCoverView.setInVisibleListener(new VideoCoverView.IInVisibleListener() {
                    @Override
                    public void onInVisible() {
                        LogUtil.i(TAG, "mVideoCoverView onInvisible");
                        if (mDynamicCoverCardView != null) {
                            mDynamicCoverCardView.animate().cancel();
                            mDynamicCoverCardView.setAlpha(1.0f);
                        }
                    }
                });
            }
        }
        // The cover card learns the focus state whether or not video can play.
        mDynamicCoverCardView.updateView(isHasFocus);
        if (mVideoCoverView != null) {
            // The video view gets both flags, so an existing view also hears about focus loss or
            // lost playability.
            mVideoCoverView.updateFocusFlag(isHasFocus, isAbleToPlay);
        }
    }

    @Override
    public void release() {
        LogUtil.d(TAG, "release");
        if (mDynamicCoverCardView != null) {
            mDynamicCoverCardView.releaseRes();
        }
        if (mVideoCoverView != null) {
            mVideoCoverView.release();
        }
    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onVisible() {
        LogUtil.d(TAG, "onVisible");
        if (mDynamicCoverCardView != null) {
            mDynamicCoverCardView.onVisible();
        }
    }

    @Override
    public void setIsSmallView(boolean mIsSmallView) {

    }

    @Override
    public void onInVisible() {
        LogUtil.d(TAG, "onInVisible");
        if (mDynamicCoverCardView != null) {
            mDynamicCoverCardView.onInVisible();
        }
    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void attachToWindow() {
        LogUtil.d(TAG, "attachToWindow");
    }

    @Override
    public void detachFromWindow() {
        LogUtil.d(TAG, "detachFromWindow");
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo mShowInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo mShowInfo) {

    }

    public int getPlayPosition() {
        // Returns 0 while no video view has been inflated.
        return mVideoCoverView != null ? mVideoCoverView.getPlayPosition() : 0;
    }

    protected boolean isPreload() {
        return mDynamicCoverCardView != null && mDynamicCoverCardView.isPreload();
    }

    @Override
    public boolean canShowPlayBean() {
        if (mVideoEduViewInfo != null) {
            return mVideoEduViewInfo.canShowBean();
        }
        return false;
    }

    @Override
    public int playBeanType() {
        if (mVideoEduViewInfo != null) {
            if (realTimeSyncSupportDynamicCover() && mVideoEduViewInfo.hasDynamicVideoData) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void setBottomOffset(int offset) {
        if (mDynamicCoverCardView != null) {
            mDynamicCoverCardView.setBottomOffset(offset);
        }
    }

    /**
     * Factory hook; each call returns a new strategy with no views bound.
     */
    public static class DynamicCoverCardViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp {

        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new DynamicCoverCardViewStrategy();
        }
    }

    public static class DynamicCoverCardViewStrategyLoaderImp implements CompositeCardView.StrategyLoaderImp {

        public View mView;
        /**
         * Both fields are cached per loader, so one loader serves one card.
         */
        ICompositeViewUpdateStrategy mStrategy;

        @Override
        public void load(Context context, int showInfoType, ICompositeCardViewCreator.CompositeCardViewInfo compositeCardViewInfo, CompositeCardView compositeCardView) {

            // Creation runs only while mView is null. The view is added and searched only when
            // both view and strategy were created.
            if (mView == null) {
                mStrategy = CompositeCardViewFactory.create(showInfoType, compositeCardViewInfo);

                mView = CompositeCardViewFactory.create(context, showInfoType, compositeCardViewInfo);

                if (mView != null && mStrategy != null) {

                    compositeCardView.addView(mView);

                    mStrategy.findStrategyViewTraversal(mView, showInfoType);
                }
            }

            // Runs on every load, so the card switches to this loader's layout and strategy even
            // when they were created earlier.
            compositeCardView.setCurrentLayout(mView);
            compositeCardView.setCurrentStrategy(mStrategy);

        }
    }
}

/*
 * Rotates a banner through the front pictures of a list of short media items. updateView rebuilds
 * the picture list from the show info, installs a listener that records the current position as a
 * view tag, and hands the list to the banner. resumeAnim keeps rotation paused while the template
 * environment reports the preload state, and resumes it only when there are pictures. onVisible
 * and onInVisible drive the rotation, and releaseRes detaches the listener and empties both the
 * banner and the list. Without setTemplateEnv the view never counts as preloading.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.bean.JkdViewInfo;
import com.ju.middleware.ui.uitemplate.view.banner.BannerImageView;
import com.ju.sysonline.homepage.entity.DataShortMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * jkd 视频合集样式
 */
public class JkdCardView extends BannerImageView {

    private static final String TAG = "JkdCardView";

    protected TemplateEnv mTemplateEnv;
    private int isRound; //是否圆角
    /**
     * Rotation interval in milliseconds, applied only on devices rated high performance; other
     * devices keep the banner's own interval.
     */
    private static final int DISPLAY_TIME = 7000;

    //需要轮询的图片列表
    private final List<String> mPosterUrls = new ArrayList<>();

    public JkdCardView(Context context) {
        super(context);
        init();
    }

    public JkdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JkdCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Marks the view as doing no drawing of its own, so the framework can skip its onDraw.
        setWillNotDraw(true);
        DeviceCompatibilityHelper deviceHelper = DeviceCompatibilityHelper.getsInstance();
        if (deviceHelper.getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high) {
            LogUtil.d(TAG, "isHighDevice");
            setDisplayTime(DISPLAY_TIME);
        } else {
            LogUtil.d(TAG, "non HighDevice");
        }
    }

    /**
     * 预加载状态下暂停轮播，否则有图片时恢复轮播
     */
    @Override
    public void resumeAnim() {

        if (isPreload()) {
            super.pauseAnim();
        } else {
            // An empty list means there is nothing to rotate, so the animation is left paused
            // instead of resumed.
            boolean canResumeAnim = mPosterUrls.size() > 0;
            if (canResumeAnim) {
                super.resumeAnim();
            }
        }
    }

    public void setTemplateEnv(TemplateEnv templateEnv) {
        mTemplateEnv = templateEnv;
    }

    /**
     * 是否处于预加载状态
     *
     * @return 可见状态为 1 时返回 true
     */
    private boolean isPreload() {
        boolean flag = false;

        if (mTemplateEnv != null) {

            int visibleStatus = mTemplateEnv.getVisibleStatus();
            // Visible status 1 is the only value treated as preloading, and a missing environment
            // counts as not preloading.
            if (1 == visibleStatus) {
                flag = true;
            }
        }

        return flag;
    }

    public void updateView(IShowInfo showInfo, final View parentView) {

        LogUtil.d(TAG, "updateView: showInfo=");
        if (showInfo instanceof JkdViewInfo) {

            JkdViewInfo viewInfo = (JkdViewInfo) showInfo;
            isRound = viewInfo.getIsRoundStyle();

            // Cleared before refilling so a reused view never mixes pictures from an earlier
            // binding; null media info leaves the list empty.
            mPosterUrls.clear();

            if (viewInfo.getShortMediaInfo() != null) {

                for (DataShortMedia shortMedia : viewInfo.getShortMediaInfo()) {

                    // Each media item adds its front picture in order, whatever value getFrontPic
                    // returns.
                    mPosterUrls.add(shortMedia.getFrontPic());
                }
            }

            // With no pictures, neither the listener nor the banner content is touched by this
            // update.
            if (mPosterUrls.size() > 0) {

                setPictureChangedListener((pictureView, index, lastUrl, position, action) -> {

                    // The position goes on the parent when one is given; without a parent this
                    // view tags itself with 0 instead of the current position.
                    if (parentView != null) {
                        parentView.setTag(ViewTagUtil
                                        .getViewTagValue("R.id.short_video_collection_positon"),
                                position);
                    } else {
                        setTag(ViewTagUtil
                                .getViewTagValue("R.id.short_video_collection_positon"), 0);
                    }
                });
                // The current size is passed before updating; before the first layout pass both
                // values are 0.
                setSize(getWidth(), getHeight());
                setForConvertView(true);
                update(mPosterUrls, true);
            }
        }
    }


    public void releaseRes() {

        // The listener is detached first, so any callback raised while clearing and emptying the
        // banner no longer writes a tag.
        setPictureChangedListener(null);
        clear();
        update(null, false);
        mPosterUrls.clear();
    }

    public void onVisible() {

        resumeAnim();
    }

    public void onInVisible() {

        pauseAnim();
    }
}

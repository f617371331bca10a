/*
 * Renders a video card whose poster, right-top corner mark and focused and unfocused titles come
 * from a VideoEduViewInfo bean. updateView(bean, progressView) copies the bean's fields into the
 * shared OptCommonCardViewInfo. getCardViewInfo hands that object to the base view, and
 * VideoWithTitleCardDrawManager draws from it. Focus changes go through updateView(isFocus), which
 * swaps the poster URL on that same info object and asks the draw manager to reload the poster.
 * The bean has to be set by updateView(bean, ...) before a focus swap can do anything, and
 * releaseRes drops it again.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.draw.VideoWithTitleCardDrawManager;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class VideoWithTitleCardView extends OptBaseCardView {

    private static final String TAG = "VideoWithTitleCardView";
    
    /**
     * Built in init with this view and the inherited mPaint. getDrawManager returns it, so it is
     * null until init has run.
     */
    private VideoWithTitleCardDrawManager mDrawManager;

    /**
     * Last bean accepted by updateView(bean, ...). It is null before that call and after
     * releaseRes, and in that state focus changes leave the poster alone.
     */
    private VideoEduViewInfo mVideoEduViewInfo;

    /**
     * One info object is reused across beans. Each update overwrites its fields instead of making
     * a new object, so any field that is not rewritten keeps its earlier value.
     */
    private OptCommonCardViewInfo mOptCommonCardViewInfo;

    private Resources mResources;
    
    public VideoWithTitleCardView(Context context) {
        super(context);
    }

    public VideoWithTitleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoWithTitleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // mResources comes from MdUiResourceManager, while the info object below is built from the
        // context's own Resources with -1 as its second argument.
        mResources = MdUiResourceManager.getResources(context);
        mDrawManager = new VideoWithTitleCardDrawManager(this, context, mPaint);
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(context.getResources(), -1);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mOptCommonCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    /**
     * Read by updateView(bean, ...) and by focus changes, where it picks the poster URL. Changing
     * it does not reload the current poster.
     */
    private boolean mIsSmallView;
    @Override
    public void setIsSmallView(boolean isSmallView) {
        this.mIsSmallView = isSmallView;
    }

    @Override
    public void releaseRes() {
        // The bean is cleared before the base release. A later updateView(isFocus) then finds no
        // URLs and returns or skips without touching the poster.
        mVideoEduViewInfo = null;
        super.releaseRes();
    }

    @Override
    public void updateView(boolean isFocus) {
        super.updateView(isFocus);
        // Both start empty, so a missing bean falls through to the no-change paths below.
        String url = "";
        String focUrl = "";
        if (mVideoEduViewInfo != null) {
            // The small poster is used only when small mode is on and the bean has one. This is
            // the same rule updateView(bean, ...) applies, so unfocusing restores the poster that
            // was first shown.
            url = mIsSmallView && !TextUtils.isEmpty(mVideoEduViewInfo.getmSmallPosterUrl())
                    ? mVideoEduViewInfo.getmSmallPosterUrl() : mVideoEduViewInfo.getPosterUrl();
            focUrl = mVideoEduViewInfo.getFocusPosterUrl();
        }
        // Example: with poster "p" and focus poster "f", gaining focus shows "f" and losing it
        // shows "p". If the focus URL is empty, neither branch touches the poster, since no swap
        // happened that needs undoing.
        if (isFocus) {
            if (TextUtils.isEmpty(focUrl)) {
                return;
            }
            mOptCommonCardViewInfo.setPosterUrl(focUrl);
            mDrawManager.updatePoster();
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(focUrl)) {
            mOptCommonCardViewInfo.setPosterUrl(url);
            mDrawManager.updatePoster();
        }
    }

    @Override
    public void updateView(IShowInfo bean, View progressView) {
        super.updateView(bean, progressView);

        if (bean == null) {
            LogUtil.w(TAG, "updateView(), bean is null, return");
            return;
        }

        if (!(bean instanceof VideoEduViewInfo)) {
            LogUtil.w(TAG, "updateView(), bean is not instanceof VideoEduViewInfo, return");
            return;
        }

        // Stored before anything else reads it, because getRightTopCornerInfo and
        // updateView(isFocus) both dereference it.
        mVideoEduViewInfo = (VideoEduViewInfo) bean;
        if (mIsSmallView && !TextUtils.isEmpty(mVideoEduViewInfo.getmSmallPosterUrl())) {
            mOptCommonCardViewInfo.setPosterUrl(mVideoEduViewInfo.getmSmallPosterUrl());
        } else {
            mOptCommonCardViewInfo.setPosterUrl(mVideoEduViewInfo.getPosterUrl());
        }

        mOptCommonCardViewInfo.setRightTopCornerInfo(getRightTopCornerInfo());

        // A sub-title counts only when it is non-empty and getMediaSubTitleVisible() returns
        // exactly 1. Any other value hides it even when the text exists.
        boolean isTitleValid = !TextUtils.isEmpty(mVideoEduViewInfo.getTitle());
        boolean isSubTitleValid = !TextUtils.isEmpty(mVideoEduViewInfo.getSubTitle())
                && mVideoEduViewInfo.getMediaSubTitleVisible() == 1;
        if (isTitleValid || isSubTitleValid) {
            OptSubTitleInfo focusTitleInfo;
            // With a valid sub-title, the focused title is built with dimen_98 and dimen_52 in
            // place of dimen_74 and dimen_22. The other arguments are the same in both branches.
            if (isSubTitleValid) {
                focusTitleInfo = new OptSubTitleInfo(MdUiResourceManager.getResources(getContext()),
                        R.dimen.dimen_30, R.color.color_323232,
                        R.dimen.dimen_98, R.dimen.dimen_4, R.dimen.dimen_0,
                        R.dimen.dimen_52, R.drawable.videowithtitle_focus_background_low_version);
            } else {
                focusTitleInfo = new OptSubTitleInfo(MdUiResourceManager.getResources(getContext()),
                        R.dimen.dimen_30, R.color.color_323232,
                        R.dimen.dimen_74, R.dimen.dimen_4, R.dimen.dimen_0,
                        R.dimen.dimen_22, R.drawable.videowithtitle_focus_background_low_version);
            }
            focusTitleInfo.setTitle(mVideoEduViewInfo.getTitle());
            // The focused title uses position 0. The unfocused one below uses position 1 with a
            // light text colour and the unfocus background.
            focusTitleInfo.setPosition(0);
            mOptCommonCardViewInfo.setFocusedTitle(focusTitleInfo);

            OptSubTitleInfo unfocusedTitleInfo = new OptSubTitleInfo(MdUiResourceManager.getResources(getContext()),
                    R.dimen.dimen_30, R.color.color_F1F1F1,
                    R.dimen.dimen_74, R.dimen.dimen_0, R.dimen.dimen_0,
                    R.dimen.dimen_16, R.drawable.videowithtitle_unfocus_background_low_version);
            unfocusedTitleInfo.setTitle(mVideoEduViewInfo.getTitle());
            unfocusedTitleInfo.setPosition(1);
            mOptCommonCardViewInfo.setUnfocusedTitle(unfocusedTitleInfo);
        }
        // If neither title nor sub-title is valid, the focused, unfocused and sub-title entries
        // keep whatever an earlier bean set. A title without a sub-title clears the sub-title to
        // null.
        if (isSubTitleValid) {
            OptSubTitleInfo subTitleInfo = new OptSubTitleInfo(MdUiResourceManager.getResources(getContext()),
                    R.dimen.dimen_24, R.color.color_323232_60,
                    R.dimen.dimen_0, R.dimen.dimen_4, R.dimen.dimen_0,
                    R.dimen.dimen_16, -1);
            subTitleInfo.setTitle(mVideoEduViewInfo.getSubTitle());
            subTitleInfo.setPosition(0);
            mOptCommonCardViewInfo.setSubTitle(subTitleInfo);
        } else if (isTitleValid) {
            mOptCommonCardViewInfo.setSubTitle(null);
        }
        
        // The base single-argument updateView runs last, with null, after every field of
        // mOptCommonCardViewInfo has been written for this bean.
        super.updateView(null);
    }
    
    /**
     * Needs mVideoEduViewInfo to be non-null, which holds because this is only called after the
     * bean is stored. The corner always gets the fixed size and colours. The image URL and corner
     * type 1 are added only when the bean has a right-top image URL and isShowMark() is true;
     * otherwise the corner carries no image.
     */
    private OptCardViewCornerInfo getRightTopCornerInfo() {
        OptCardViewCornerInfo cornerInfo = new OptCardViewCornerInfo(MdUiResourceManager.getResources(getContext()),
                R.dimen.dimen_82, R.dimen.dimen_82, R.color.color_88000000,
                R.dimen.dimen_24, R.color.color_FFFFFFFF, R.dimen.dimen_0,
                R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);
        if (!TextUtils.isEmpty(mVideoEduViewInfo.getRightTopCornerImageUrl()) && mVideoEduViewInfo.isShowMark()) {
            cornerInfo.setImageUrl(mVideoEduViewInfo.getRightTopCornerImageUrl());
            cornerInfo.setCornerType(1);
        }

        return cornerInfo;
    }
}

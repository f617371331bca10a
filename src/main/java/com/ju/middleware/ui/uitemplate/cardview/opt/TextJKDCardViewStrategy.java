/*
 * Drives a composite card layer that rotates a list of titles in a NoticeView, with a publish date
 * and a background poster. findStrategyViewTraversal must run first: it caches the child views and
 * installs the slide and fade animations that updateView and the lifecycle callbacks rely on.
 * updateView turns the carousel entries into notice messages and keeps the date and a position tag
 * on the parent in step with the selected entry. It also sets the rotation interval from the
 * device performance level. onVisible and onInVisible resume and pause rotation, and release hides
 * and stops it.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.bean.MsgDetail;
import com.ju.middleware.ui.adapt.view.GlideImageView;
import com.ju.middleware.ui.adapt.view.NoticeView;
import com.ju.middleware.ui.uitemplate.bean.TextJKDViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.playbean.IPlayBeanCard;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataCarouselJumpList;

import java.util.ArrayList;
import java.util.List;

/**
 * TEXT 轮播 剧看点 自定义符合层策略处理
 *
 */

public class TextJKDCardViewStrategy implements ICompositeViewUpdateStrategy, IPlayBeanCard {
    private static final String TAG = TextJKDCardViewStrategy.class.getSimpleName();
    /**
     * Interval in ms between notices on high performance devices; all other devices use
     * DEFAULT_DISPLAY_TIME.
     */
    protected static final int DISPLAY_TIME = 7000;  //轮播显示时间
    protected static final int DEFAULT_DISPLAY_TIME = 20 * 1000;  //轮播显示默认时间 20s
    protected TextView mDate;
    protected GlideImageView mPoster;
    protected NoticeView mNoticeView;
    protected View mFrame;

    @Override
    public void findStrategyViewTraversal(View view, int landscape) {
        // Kept so updateView and the selection listener can reach the parent of this layer's root
        // view.
        mFrame = view;

        mDate = view.findViewById(R.id.date);
        mNoticeView = view.findViewById(R.id.content);
        mPoster = view.findViewById(R.id.poster);

        // Each call builds fresh animation sets, because both static factories return a new
        // AnimationSet every time.
        mNoticeView.setEnterAnimation(createEnterAnimation());
        mNoticeView.setExitAnimation(createExitAnimation());
    }

    @Override
    public void onUnbindViewHolder() {
        LogUtil.d(TAG,"onUnbindViewHolder");
    }

    @Override
    public void onPageReloaded() {
        LogUtil.d(TAG,"onPageReloaded");
    }

    @Override
    public void onPageReleased() {
        LogUtil.d(TAG,"onPageReleased");
    }

    public static AnimationSet createEnterAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        // Enter animation: x stays fixed while y slides from one full view height below (1.0
        // relative to self) up to its final place (0), fading in at the same time.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 这里修改滚动动画的持续时间(不管进入动画还是退出动画)
        animationSet.setDuration(500);
        return animationSet;
    }

    public static AnimationSet createExitAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        // Exit animation mirrors the enter one: y slides from 0 to -1.0 of its own height while
        // fading out, so the outgoing and incoming notices both move upward.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 这里修改滚动动画的持续时间(不管进入动画还是退出动画)
        animationSet.setDuration(500);
        return animationSet;
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
        // Any other info type leaves the views untouched.
        if (!(showInfo instanceof TextJKDViewInfo)) {
            return;
        }
        LogUtil.d(TAG,"updateView");
        TextJKDViewInfo mTextJKDViewInfo = (TextJKDViewInfo) showInfo;
        // A non-empty list shows the date and notices over the background picture. A null or empty
        // list hides both and shows the front picture instead.
        if (mTextJKDViewInfo.getCarouselList() != null && mTextJKDViewInfo.getCarouselList().size() > 0) {
            ViewUtils.setVisibility(mDate, View.VISIBLE);
            ViewUtils.setVisibility(mNoticeView, View.VISIBLE);
            setUrl(mTextJKDViewInfo.getBgPicUrl());
            if (mDate != null) {
                // The date starts from the first non-null item so it matches the first notice before
                // any selection callback fires.
                int first = toListIndex(mTextJKDViewInfo.getCarouselList(), 0);
                if (first >= 0) {
                    mDate.setText(mTextJKDViewInfo.getCarouselList().get(first).getPubdate());
                }
            }

            // The message list must be set before start() below, so the notice view has items to
            // rotate.
            updateList(mTextJKDViewInfo.getCarouselList());
            mNoticeView.setOnItemSelectedListener((position) -> {
                // The list is read again on each selection, so the notice position is mapped to its
                // current list index, skipping null items.
                int index = toListIndex(mTextJKDViewInfo.getCarouselList(), position);
                if (mDate != null && index >= 0) {
                    mDate.setText(mTextJKDViewInfo.getCarouselList().get(index).getPubdate());
                }
                if (mFrame != null) {
                    // The parent receives the list index of the selected entry, or the raw
                    // position when mapping fails. Without a View parent, the frame itself is
                    // tagged with 0.
                    if (mFrame.getParent() instanceof View) {
                        ((View) mFrame.getParent()).setTag(ViewTagUtil.getViewTagValue("R.id.short_video_collection_positon"), index >= 0 ? index : position);
                    } else {
                        mFrame.setTag(ViewTagUtil.getViewTagValue("R.id.short_video_collection_positon"), 0);
                    }
                }
            });
            // Example: a high performance device shows each notice for 7000 ms; any other device
            // waits 20000 ms.
            if (isHighDevice()) {
                LogUtil.d(TAG, "isHighDevice",DISPLAY_TIME);
                mNoticeView.setNoticeDuration(DISPLAY_TIME);
            }else{
                mNoticeView.setNoticeDuration(DEFAULT_DISPLAY_TIME);
            }
            mNoticeView.start();
        } else {
            ViewUtils.setVisibility(mDate, View.GONE);
            ViewUtils.setVisibility(mNoticeView, View.GONE);
            setUrl(mTextJKDViewInfo.getFrontPic());
        }
        // Runs in both branches, so once this layer has content the composite card's own
        // background is always hidden.
        if (mFrame != null && mFrame.getParent() instanceof CompositeCardView) {
            ((CompositeCardView) mFrame.getParent()).setBgViewVisible(View.GONE);
        }
    }

    /**
     * Maps a position among the non-null entries to its raw list index. Example: list [A, null, B]
     * with position 1 skips index 1 and returns 2. Returns -1 for a null list or a position at or
     * beyond the non-null count.
     */
    private static int toListIndex(List<DataCarouselJumpList> list, int position) {
        if (list == null) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }
            if (count == position) {
                return i;
            }
            count++;
        }
        return -1;
    }

    private boolean isHighDevice() {
        DeviceCompatibilityHelper info = DeviceCompatibilityHelper.getsInstance();
        return info.getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
    }

    private void setUrl(String url) {
        if (mPoster != null) {
            mPoster.setUrl(url);
        }
    }

    /**
     * Null entries are dropped, so notice positions count only non-null items; toListIndex maps
     * them back. Each message takes the video title, the entry's params as its intent, and 0 as
     * the second constructor argument.
     */
    protected void updateList(List<DataCarouselJumpList> carouselList) {
        List<MsgDetail> msgDetails = new ArrayList<>();
        for (DataCarouselJumpList msg : carouselList) {
            if (msg == null) {
                continue;
            }
            MsgDetail msgDetail = new MsgDetail(msg.getVideoTitle(), 0);
            msgDetail.setIntent(msg.getParams());
            msgDetails.add(msgDetail);
        }
        mNoticeView.setNoticeList(msgDetails);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean focus) {
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo, View parentView) {
        updateView(context, view, showInfo);
    }

    /**
     * This card never shows a play bean, and reports type 0.
     */
    @Override
    public boolean canShowPlayBean() {
        return false;
    }

    @Override
    public int playBeanType() {
        return 0;
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {

    }

    @Override
    public void setIsSmallView(boolean isSmallView) {

    }

    /**
     * Resumes rotation when visible; pairs with pause() in onInVisible.
     */
    @Override
    public void onVisible() {
        LogUtil.d(TAG,"onVisible");
        mNoticeView.start();
    }

    @Override
    public void onInVisible() {
        LogUtil.d(TAG,"onInVisible");
        mNoticeView.pause();
    }

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    /**
     * Hides the date and notice view, stops rotation and clears the poster's image target. The
     * next updateView with a non-empty list makes the views visible again.
     */
    @Override
    public void release() {
        ViewUtils.setVisibility(mDate, View.GONE);
        if (mNoticeView != null) {

            mNoticeView.setVisibility(View.GONE);
            mNoticeView.stop();
        }
        if (mPoster != null) {
            mPoster.clearImageTarget();
        }
    }

    /**
     * Hook for CompositeCardViewFactory; each call returns a new strategy instance.
     */
    public static class TextJKDCardViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp {
        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new TextJKDCardViewStrategy();
        }
    }
}

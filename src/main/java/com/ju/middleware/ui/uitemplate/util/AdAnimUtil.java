/*
 * Runs a two-stage flip of a view around its X axis that switches it between an ad and its normal
 * content. It also keeps two Boolean view tags: whether a view is a flip-ad view, and whether it
 * is showing the ad right now. flipAnimatorX turns the view edge-on, then updates the current-ad
 * tag and calls the listener. After that it turns the view back to flat. Each tag key is a string
 * name that ViewTagUtil turns into a tag id, so a setter and its getter must use the same
 * constant.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;

/**
 * 广告动画工具类
 *
 */
@SuppressWarnings("all")
public class AdAnimUtil {

    private static final String TAG = "AdAnimUtil";

    /**
     * Called once per flip, at the midpoint when the view is edge-on, so callers can swap its
     * content while the change is hardest to see.
     */
    public interface FlipAnimationListener {

        // 显示广告View
        void onShowAd();

        // 显示正常View
        void onShowOriginalView();
    }

    /**
     * 是否是Flip广告视图标记
     */
    private static final String FLAG_IS_FLIP_AD = "R.id.middleware_flag_is_flip_ad";

    public static class HomeAdShowType {

        // 正常直接显示广告
        public static final int TYPE_NORMAL = 0;

        // 翻转动画显示广告
        public static final int TYPE_FLIP = 1;
    }

    /**
     * 当前是否正在展示广告标记
     */
    private static final String FLAG_IS_FLIP_AD_CURRENT_AD = "R.id.middleware_flag_is_flip_ad_current_ad";

    /**
     * Each half runs for time milliseconds, so a full flip takes twice that. With time = 300, the
     * view reaches -90° at 300 ms and is back at 0° at 600 ms. Any Throwable during setup is
     * caught and printed.
     */
    public static void flipAnimatorX(final View layoutView, final long time,
            final boolean isToShowAd, final FlipAnimationListener listener) {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutView,
                    "rotationX", 0, -90);
            // The second half starts from +90 rather than -90, so the view seems to keep turning
            // the same way and comes up from the opposite edge.
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(layoutView,
                    "rotationX", 90, 0);
            animator.setInterpolator(new AccelerateInterpolator());
            animator2.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    LogUtil.d(TAG, "onAnimationStart() time = ", time, ", isToShowAd = ", isToShowAd,
                            ", layoutView = ", layoutView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The tag is written before the listener runs, so a listener that calls
                    // isFlipViewNowShowAd already sees the new state.
                    if (isToShowAd) {
                        setFlipViewCurrentType(layoutView, true);
                        if (listener != null) {
                            listener.onShowAd();
                        }
                    } else {
                        setFlipViewCurrentType(layoutView, false);
                        if (listener != null) {
                            listener.onShowOriginalView();
                        }
                    }

                    // Started only after the first half ends, so the content swap done above
                    // happens while the view is edge-on.
                    animator2.setDuration(time).start();
                }
            });
            animator.setDuration(time).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否是FLip广告View
     */
    public static void setIsFlipAdFlag(View view, boolean isFlipAd) {
        if (view != null) {
            LogUtil.d(TAG, "setIsFlipAdFlag() view----->>", view, ", isFlipAd----->>", isFlipAd);
            view.setTag(ViewTagUtil.getViewTagValue(FLAG_IS_FLIP_AD), isFlipAd);
        }
    }

    /**
     * Returns false for a null view, for a tag that was never set, and for a tag that holds
     * something other than a Boolean.
     */
    public static boolean isFlipAdView(View view) {
        if (view != null) {
            Object tag = view.getTag(ViewTagUtil.getViewTagValue(FLAG_IS_FLIP_AD));
            if (tag instanceof Boolean) {
                return (boolean) tag;
            }
        }
        return false;
    }

    /**
     * 设置当前广告视图当前是否正在展示广告
     */
    public static void setFlipViewCurrentType(View view, boolean isNowShowAd) {
        if (view != null) {
            LogUtil.d(TAG, "setFlipViewCurrentType() view----->>", view, ", isNowShowAd----->>", isNowShowAd);
            view.setTag(ViewTagUtil.getViewTagValue(FLAG_IS_FLIP_AD_CURRENT_AD), isNowShowAd);
        }
    }

    /**
     * Reads the value written by setFlipViewCurrentType, including the write at the midpoint of
     * flipAnimatorX. Returns false when the tag is unset or is not a Boolean.
     */
    public static boolean isFlipViewNowShowAd(View view) {
        if (view != null) {
            Object tag = view.getTag(ViewTagUtil.getViewTagValue(FLAG_IS_FLIP_AD_CURRENT_AD));
            if (tag instanceof Boolean) {
                return (boolean) tag;
            }
        }
        return false;
    }
}
